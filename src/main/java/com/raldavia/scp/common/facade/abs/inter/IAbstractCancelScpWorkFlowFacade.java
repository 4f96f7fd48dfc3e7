package com.raldavia.scp.common.facade.abs.inter;

import com.raldavia.scp.common.model.ScpWorkFlowVO;

/**  
 * 该接口为所有公用组件中的工作流Facade的接口
 */
public interface IAbstractCancelScpWorkFlowFacade<T extends ScpWorkFlowVO> {

}
