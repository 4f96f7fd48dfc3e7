package com.raldavia.scp.common.facade.inter;

import com.raldavia.scp.common.facade.abs.inter.IAbstractScpBaseQueryFacade;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

/**  
 * BASE   Facade组件接口
 */
public interface IScpBaseQueryFacade<T extends ScpBaseQueryVO> extends IAbstractScpBaseQueryFacade<T> {
    
}
