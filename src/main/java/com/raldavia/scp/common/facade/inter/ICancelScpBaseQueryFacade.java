package com.raldavia.scp.common.facade.inter;

import com.raldavia.scp.common.facade.abs.inter.IAbstractCancelScpBaseQueryFacade;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

/**  
 * BASE   Facade组件接口
 */
public interface ICancelScpBaseQueryFacade<T extends ScpBaseQueryVO> extends IAbstractCancelScpBaseQueryFacade<T> {
    
}
