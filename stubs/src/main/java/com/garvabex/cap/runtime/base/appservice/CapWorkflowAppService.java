/*
 * Stand-in for the maker's framework (runtime base), which can't be had: the application service
 * of a VO type that takes part in a workflow. The workflow engine itself can't be had either: a
 * module that runs flows supplies it as a CapWorkflowCoreService bean (and a WorkflowHelper);
 * without one the engine calls fail with CapWorkflowException.
 */
package com.garvabex.cap.runtime.base.appservice;

import com.garvabex.bpms.common.model.DoneTaskInfo;
import com.garvabex.bpms.common.model.NodeInfo;
import com.garvabex.bpms.common.model.ProcessInstanceInfo;
import com.garvabex.bpms.common.model.TodoTaskInfo;
import com.garvabex.cap.runtime.base.exception.CapWorkflowException;
import com.garvabex.cap.runtime.base.model.CapWorkflowParam;
import com.garvabex.cap.runtime.base.model.CapWorkflowVO;
import com.garvabex.jadp.auth.client.user.LoginUserUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class CapWorkflowAppService<T extends CapWorkflowVO> extends CapBaseAppService<T> {

    /** 流程引擎 */
    public interface CapWorkflowCoreService {

        ProcessInstanceInfo undoWorkFlow(CapWorkflowParam workflowParam, Map<String, Object> paramMap);

        DoneTaskInfo queryDoneTask(String processId, String todoTaskId);

        void updateWorkFlowDoneByTodoTask(CapWorkflowParam workflowParam, Object workVO, TodoTaskInfo todoTask,
                String description);
    }

    /** 流程辅助 */
    public interface WorkflowHelper {

        void setWorkflowParam(CapWorkflowParam workflowParam, String dataName);

        boolean isWaitFirstNode(NodeInfo[] nodeInfos, String processId, Map<String, Object> paramMap);

        String readTaskTableName(String processId, boolean done);
    }

    /** 当前用户 */
    public interface SystemHelper {

        String getUserId();
    }

    @Autowired(required = false)
    protected WorkflowHelper workflowHelper;

    protected SystemHelper systemHelper = LoginUserUtil::getLoginUserId;

    @Autowired(required = false)
    private CapWorkflowCoreService capWorkflowCoreService;

    /** 业务数据名 */
    public abstract String getDataName();

    /** 业务对象的流程ID */
    public abstract String getProcessId(T workVO);

    /** 已办业务数据 */
    public abstract T loadDoneVO(T workVO);

    public CapWorkflowCoreService getCapWorkflowCoreService() {
        if (capWorkflowCoreService == null) {
            throw new CapWorkflowException("没有可用的流程引擎。");
        }
        return capWorkflowCoreService;
    }

    /** 按业务ID加载业务对象 */
    public Object queryWorkVOByWorkId(String workId) {
        return loadVOById(workId);
    }

    /** 业务流程参数，子类按需扩展 */
    public Map<String, Object> getParamMap(T workVO) {
        return new HashMap<>();
    }

    public Map<String, Object> getParamMap(T workVO, CapWorkflowParam workflowParam) {
        return new HashMap<>();
    }

    /** 撤回后的业务回调，子类按需扩展 */
    public void undoCallback(T workVO, CapWorkflowParam workflowParam, ProcessInstanceInfo processInstanceInfo) {
    }

    public void updateWorkFlowDoneByTodoTask(CapWorkflowParam workflowParam, T workVO, TodoTaskInfo todoTask,
            String description) {
        getCapWorkflowCoreService().updateWorkFlowDoneByTodoTask(workflowParam, workVO, todoTask, description);
    }

    public DoneTaskInfo queryDoneTask(String processId, String todoTaskId) {
        return getCapWorkflowCoreService().queryDoneTask(processId, todoTaskId);
    }
}
