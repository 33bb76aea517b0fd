/*
 * Stand-in for the Joget platform's WorkflowAssignment: only the process id.
 */
package org.joget.workflow.model;

public class WorkflowAssignment {

    private String processId;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
