package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpFileFerrySendTaskVO;

/**
 * (摆渡同步任务)<br>
 * @param <T> the generic type
 */
public abstract class AbstractScpFileFerrySendTaskAppService<T extends ScpFileFerrySendTaskVO> extends ScpBaseAppService<T> {

}
