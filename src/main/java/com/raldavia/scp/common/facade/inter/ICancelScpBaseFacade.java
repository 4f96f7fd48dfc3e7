package com.raldavia.scp.common.facade.inter;

import com.raldavia.scp.common.facade.abs.inter.IAbstractCancelScpBaseFacade;
import com.raldavia.scp.common.model.ScpBaseVO;

/**  
 * BASE   Facade组件接口
 */
public interface ICancelScpBaseFacade<T extends ScpBaseVO> extends IAbstractCancelScpBaseFacade<T> {
    
}
