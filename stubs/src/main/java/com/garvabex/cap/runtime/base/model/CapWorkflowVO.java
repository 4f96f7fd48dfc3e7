/*
 * Stand-in for the maker's framework (runtime base), which can't be had: a stored VO taking part
 * in a workflow, with the values the done-task query reads.
 */
package com.garvabex.cap.runtime.base.model;

public abstract class CapWorkflowVO extends CapBaseVO {

    private static final long serialVersionUID = 1L;

    private String processInsId;
    private String transActor;
    private String processId;
    private String transTableName;
    private String primaryName;

    public String getProcessInsId() {
        return processInsId;
    }

    public void setProcessInsId(String processInsId) {
        this.processInsId = processInsId;
    }

    public String getTransActor() {
        return transActor;
    }

    public void setTransActor(String transActor) {
        this.transActor = transActor;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getTransTableName() {
        return transTableName;
    }

    public void setTransTableName(String transTableName) {
        this.transTableName = transTableName;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }
}
