package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.inter.IPreScpBaseQueryFacade;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

/**
 * 需要做流程处理的公共基类Facade类
 */
public abstract class PreScpBaseQueryFacade<T extends ScpBaseQueryVO> implements IPreScpBaseQueryFacade<T> {

}
