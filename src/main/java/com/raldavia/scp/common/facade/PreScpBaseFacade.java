package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.inter.IPreScpBaseFacade;
import com.raldavia.scp.common.model.ScpBaseVO;

/**
 * 需要做流程处理的公共基类Facade类
 */
public abstract class PreScpBaseFacade<T extends ScpBaseVO> implements IPreScpBaseFacade<T> {

}
