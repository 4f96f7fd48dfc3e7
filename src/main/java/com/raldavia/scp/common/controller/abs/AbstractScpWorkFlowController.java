/*
 * Abstract workflow-controller base that redeclares getCapBaseFacade to return ScpWorkFlowFacade,
 * so concrete subclasses must provide one.
 */
package com.raldavia.scp.common.controller.abs;

import com.garvabex.cap.runtime.base.controller.CapWorkflowController;
import com.raldavia.scp.common.facade.ScpWorkFlowFacade;
import com.raldavia.scp.common.model.ScpWorkFlowVO;

/**
 * 工作流控制器抽象类
 * 
 * @param <T>
 */
public abstract class AbstractScpWorkFlowController<T extends ScpWorkFlowVO> extends CapWorkflowController<T> {

	/**
	 * Left abstract, so each concrete subclass must implement it.
	 */
	@Override
	protected abstract ScpWorkFlowFacade getCapBaseFacade();

}
