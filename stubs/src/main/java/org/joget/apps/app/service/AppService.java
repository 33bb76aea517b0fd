/*
 * Stand-in for the Joget platform's AppService: only getOriginProcessId, over sub-process links
 * that the host registers.
 */
package org.joget.apps.app.service;

import java.util.HashMap;
import java.util.Map;

public class AppService {

    private final Map<String, String> parentProcessIds = new HashMap<String, String>();

    public void linkSubProcess(String subProcessId, String parentProcessId) {
        parentProcessIds.put(subProcessId, parentProcessId);
    }

    /** The process at the top of the sub-process chain; the id itself where it has no parent. */
    public String getOriginProcessId(String processId) {
        String origin = processId;
        while (parentProcessIds.containsKey(origin)) {
            origin = parentProcessIds.get(origin);
        }
        return origin;
    }
}
