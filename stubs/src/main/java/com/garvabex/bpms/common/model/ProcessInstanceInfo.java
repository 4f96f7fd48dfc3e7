/*
 * Stand-in for the maker's workflow engine model, which can't be had: a process instance and the
 * nodes it waits on.
 */
package com.garvabex.bpms.common.model;

import java.io.Serializable;

public class ProcessInstanceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private NodeInfo[] nodeInfos;

    public NodeInfo[] getNodeInfos() {
        return nodeInfos;
    }

    public void setNodeInfos(NodeInfo[] nodeInfos) {
        this.nodeInfos = nodeInfos;
    }
}
