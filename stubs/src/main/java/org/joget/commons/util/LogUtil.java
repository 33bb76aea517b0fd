/*
 * Stand-in for the Joget platform's LogUtil: writes through java.util.logging.
 */
package org.joget.commons.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtil {

    public static void info(String className, String message) {
        Logger.getLogger(className).info(message);
    }

    public static void error(String className, Throwable e, String message) {
        Logger.getLogger(className).log(Level.SEVERE, message, e);
    }
}
