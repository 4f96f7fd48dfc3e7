package com.raldavia.scp.common.facade.abs.inter;

import com.raldavia.scp.common.model.ScpBaseVO;

/**  
 * BASE   Facade组件抽象接口
 */
public interface IAbstractScpBaseFacade<T extends ScpBaseVO> {
}
