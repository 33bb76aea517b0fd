/*
 * Stand-in for the Joget platform's base class of process tools: properties that the host sets,
 * and the methods that the host calls on a plug-in.
 */
package org.joget.plugin.base;

import java.util.HashMap;
import java.util.Map;

public abstract class DefaultApplicationPlugin {

    private final Map<String, Object> properties = new HashMap<String, Object>();

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /** The property as text; empty where it is not set. */
    public String getPropertyString(String name) {
        Object value = properties.get(name);
        return value == null ? "" : value.toString();
    }

    public abstract Object execute(Map properties);

    public abstract String getName();

    public abstract String getVersion();

    public abstract String getDescription();

    public abstract String getLabel();

    public abstract String getClassName();

    public abstract String getPropertyOptions();
}
