package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpBaseQueryFacade;
import com.raldavia.scp.common.facade.inter.IScpBaseQueryFacade;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

/**
 * 公共基类Facade类
 */
public abstract class ScpBaseQueryFacade<T extends ScpBaseQueryVO> extends AbstractScpBaseQueryFacade<T>
    implements IScpBaseQueryFacade<T> {

}
