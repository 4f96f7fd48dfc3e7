package com.raldavia.scp.common.facade.inter;

import com.raldavia.scp.common.facade.abs.inter.IAbstractPreScpBaseQueryFacade;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

/**  
 * BASE   Facade组件接口
 */
public interface IPreScpBaseQueryFacade<T extends ScpBaseQueryVO> extends IAbstractPreScpBaseQueryFacade<T> {
    
}
