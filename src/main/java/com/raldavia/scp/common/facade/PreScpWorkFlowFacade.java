package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.inter.IPreScpWorkFlowFacade;
import com.raldavia.scp.common.model.ScpWorkFlowVO;

/**
 * 需要做流程处理的公共基类Facade类
 */
public abstract class PreScpWorkFlowFacade<T extends ScpWorkFlowVO> implements IPreScpWorkFlowFacade<T> {

}
