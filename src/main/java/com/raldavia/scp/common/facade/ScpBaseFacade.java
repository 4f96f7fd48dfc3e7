package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpBaseFacade;
import com.raldavia.scp.common.facade.inter.IScpBaseFacade;
import com.raldavia.scp.common.model.ScpBaseVO;

/**
 * 公共基类Facade类
 */
public abstract class ScpBaseFacade<T extends ScpBaseVO> extends AbstractScpBaseFacade<T>
    implements IScpBaseFacade<T> {

}
