package com.raldavia.scp.common.facade.inter;

import com.raldavia.scp.common.facade.abs.inter.IAbstractScpBaseFacade;
import com.raldavia.scp.common.model.ScpBaseVO;

/**  
 * BASE   Facade组件接口
 */
public interface IScpBaseFacade<T extends ScpBaseVO> extends IAbstractScpBaseFacade<T> {
    
}
