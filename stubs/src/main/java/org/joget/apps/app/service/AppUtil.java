/*
 * Stand-in for the Joget platform's AppUtil: only the members the plug-in calls, written from its
 * callers. The host (the example in this module, or a test) hands in the Spring context.
 */
package org.joget.apps.app.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.springframework.context.ApplicationContext;

public class AppUtil {

    private static ApplicationContext applicationContext;

    public static void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    public static ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    /**
     * Text of a resource of the named plug-in, found by the plug-in's own class loader: the thread
     * context loader, which the host sets to the plug-in's loader while calling it. Null when the
     * resource is missing. The arguments and translation path are not used by this stand-in.
     */
    public static String readPluginResource(String pluginClassName, String path, Object[] args, boolean removeNewLines, String translationPath) {
        try {
            Class<?> pluginClass = Class.forName(pluginClassName, false, Thread.currentThread().getContextClassLoader());
            try (InputStream in = pluginClass.getResourceAsStream(path)) {
                if (in == null) {
                    return null;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
                String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
                return removeNewLines ? text.replaceAll("[\\r\\n]", "") : text;
            }
        } catch (ClassNotFoundException | IOException e) {
            throw new IllegalStateException("Cannot read " + path + " of " + pluginClassName, e);
        }
    }
}
