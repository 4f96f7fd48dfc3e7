package com.raldavia.scp.common.appservice;

import com.garvabex.bpms.common.model.DoneTaskInfo;
import com.garvabex.bpms.common.model.ProcessInstanceInfo;
import com.garvabex.cap.runtime.base.exception.CapWorkflowException;
import com.garvabex.cap.runtime.base.model.CapWorkflowParam;
import com.garvabex.cap.runtime.base.util.CapRuntimeUtils;
import com.raldavia.scp.common.ConstantsCommon;
import com.raldavia.scp.common.appservice.abs.AbstractScpWorkFlowAppService;
import com.raldavia.scp.common.model.ScpWorkFlowVO;

import java.util.List;
import java.util.Map;

/**
 * 业务流程(基类) - 应用服务类(自定义扩展)
 * 
 * @param <T> 业务流程po
 */
public abstract class ScpWorkFlowAppService<T extends ScpWorkFlowVO> extends AbstractScpWorkFlowAppService<T> {

	// 撤回已办实现
	public void undo(CapWorkflowParam workflowParam) {
		// 加载流程参数
		workflowHelper.setWorkflowParam(workflowParam, getDataName());
		// 加载业务参数
		T workVO = (T) queryWorkVOByWorkId(workflowParam.getWorkId());
		// 设置操作日志类型（7：撤回）
		workflowParam.setOperateType(7);
		// 1.检测当前测试的回退任务是否符合条件
		DoneTaskInfo doneTaskInfo = this.queryDoneTask(getProcessId(workVO), workflowParam.getTaskId());
		// A null result means no done task matches this process and task id, so the withdrawal is
		// refused before any parameters are built or the engine is called.
		if (null == doneTaskInfo) {
			throw new CapWorkflowException("您的已办已被撤回。");
		}

		// 2.获取流程所有参数
		workflowParam.setParam(workVO.getProcessInsId(), getProcessId(workVO), null);
		Map<String, Object> objMap = workflowParam.getParamMap();
		// Later putAll calls win on duplicate keys: values from getParamMap(workVO, workflowParam)
		// override those from getParamMap(workVO), which in turn override the parameters set on
		// workflowParam just above.
		objMap.putAll(getParamMap(workVO));
		objMap.putAll(getParamMap(workVO, workflowParam));

		// 3.调用引擎执行撤回
		ProcessInstanceInfo processInstanceInfo = this.getCapWorkflowCoreService()
				.undoWorkFlow(workflowParam, objMap);
		workflowParam.setWaitingNodeInfos(processInstanceInfo.getNodeInfos());
		// 4.设置流程实例状态（0：停留在首节点，1：流转中）
		boolean isInFirstNode = workflowHelper.isWaitFirstNode(processInstanceInfo.getNodeInfos(),
				getProcessId(workVO), objMap);
		workflowParam.setFlowState(isInFirstNode ? ConstantsCommon.PROCESS_INS_FLOW_STATE_TOENTRY
				: ConstantsCommon.PROCESS_INS_FLOW_STATE_TODO);
		try {
			// 5. 业务方回调
			this.undoCallback(workVO, workflowParam, processInstanceInfo);
		} catch (Exception e) {
			throw new CapWorkflowException(e.getMessage(), e);
		}

		// 6. 引擎结束后处理待办、已办等信息，该函数可以根据条件重写，只处理待办或已办任务
		this.updateWorkFlowDoneByTodoTask(workflowParam, workVO, null, "撤回一条");
	}

	/**
	 * @see com.raldavia.scp.common.appservice.abs.AbstractScpWorkFlowAppService#loadDoneVO(java.lang.Object)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public T loadDoneVO(T workVO) {
		// The VO is changed in place: the fields set below are what it carries into the "loadDone"
		// query.
		String primaryName = CapRuntimeUtils.getPrimaryName(workVO);
		// 当前用户账号
		String curUserId = this.systemHelper.getUserId();
		// 设置处理人ID
		workVO.setTransActor(curUserId);
		// 设置流程ID
		String strProcessId = this.getProcessId(workVO);
		workVO.setProcessId(strProcessId);
		// 设置流程相关表，读取已办表名
		workVO.setTransTableName(this.workflowHelper.readTaskTableName(strProcessId, true));
		// 设置业务主键名
		workVO.setPrimaryName(primaryName);

		List<T> listResult = this.getCapBaseCommonDAO().queryList(CapRuntimeUtils.getSqlKey(workVO, "loadDone", ""),
				workVO);

		// Only the first row is returned; a null or empty result gives null.
		return ((listResult != null && listResult.size() > 0) ? listResult.get(0) : null);
	}

	/**
	 * 流程任务的已办数据
	 * 
	 * @param processId 流程ID
	 * @param todoTaskId 待办任务ID
	 * @return 已办数据
	 */
	@Override
	public DoneTaskInfo queryDoneTask(String processId, String todoTaskId) {
		return super.queryDoneTask(processId, todoTaskId); 
	}
}
