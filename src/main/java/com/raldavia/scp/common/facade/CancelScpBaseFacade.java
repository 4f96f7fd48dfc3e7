package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.inter.ICancelScpBaseFacade;
import com.raldavia.scp.common.model.ScpBaseVO;

/**
 * 需要做停活处理的公共基类Facade类
 */
public abstract class CancelScpBaseFacade<T extends ScpBaseVO> implements ICancelScpBaseFacade<T> {

}
