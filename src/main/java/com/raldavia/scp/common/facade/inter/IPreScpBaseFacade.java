package com.raldavia.scp.common.facade.inter;

import com.raldavia.scp.common.facade.abs.inter.IAbstractPreScpBaseFacade;
import com.raldavia.scp.common.model.ScpBaseVO;

/**  
 * BASE   Facade组件接口
 */
public interface IPreScpBaseFacade<T extends ScpBaseVO> extends IAbstractPreScpBaseFacade<T> {
    
}
