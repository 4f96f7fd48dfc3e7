/*
 * Stand-in for the maker's framework (runtime base), which can't be had: the parameters of one
 * workflow operation (the members the project's workflow base class calls).
 */
package com.garvabex.cap.runtime.base.model;

import com.garvabex.bpms.common.model.NodeInfo;

import java.util.HashMap;
import java.util.Map;

public class CapWorkflowParam {

    private int operateType;
    private String workId;
    private String taskId;
    private NodeInfo[] waitingNodeInfos;
    private int flowState;
    private final Map<String, Object> paramMap = new HashMap<>();

    /** 设置流程实例、流程和节点参数 */
    public void setParam(String processInsId, String processId, NodeInfo[] nodeInfos) {
        paramMap.put("processInsId", processInsId);
        paramMap.put("processId", processId);
        paramMap.put("nodeInfos", nodeInfos);
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setWaitingNodeInfos(NodeInfo[] waitingNodeInfos) {
        this.waitingNodeInfos = waitingNodeInfos;
    }

    public void setFlowState(int flowState) {
        this.flowState = flowState;
    }
}
