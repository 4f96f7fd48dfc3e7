package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpWorkFlowFacade;
import com.raldavia.scp.common.facade.inter.IScpWorkFlowFacade;
import com.raldavia.scp.common.model.ScpWorkFlowVO;

/**
 * 工作流公共facade 后续所有的流程门面必须继承本类
 */
public abstract class ScpWorkFlowFacade<T extends ScpWorkFlowVO> extends AbstractScpWorkFlowFacade<T> implements
        IScpWorkFlowFacade<T> {}
