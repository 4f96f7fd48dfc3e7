package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.inter.ICancelScpWorkFlowFacade;
import com.raldavia.scp.common.model.ScpWorkFlowVO;

/**
 * 需要做停活处理的公共基类Facade类
 */
public abstract class CancelScpWorkFlowFacade<T extends ScpWorkFlowVO> implements ICancelScpWorkFlowFacade<T> {

}
