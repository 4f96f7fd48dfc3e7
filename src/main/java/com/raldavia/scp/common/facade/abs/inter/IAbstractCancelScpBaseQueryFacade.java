package com.raldavia.scp.common.facade.abs.inter;

import com.raldavia.scp.common.model.ScpBaseQueryVO;

/**  
 * BASE   Facade组件抽象接口
 */
public interface IAbstractCancelScpBaseQueryFacade<T extends ScpBaseQueryVO> {
}
