package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.inter.ICancelScpBaseQueryFacade;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

/**
 * 需要做停活处理的公共基类Facade类
 */
public abstract class CancelScpBaseQueryFacade<T extends ScpBaseQueryVO> implements ICancelScpBaseQueryFacade<T> {

}
