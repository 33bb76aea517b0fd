/*
 * Stand-in for the Joget platform's UuidGenerator: a fresh random UUID each call.
 */
package org.joget.commons.util;

import java.util.UUID;

public class UuidGenerator {

    private static final UuidGenerator INSTANCE = new UuidGenerator();

    public static UuidGenerator getInstance() {
        return INSTANCE;
    }

    public String getUuid() {
        return UUID.randomUUID().toString();
    }
}
