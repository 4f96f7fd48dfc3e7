package com.raldavia.scp.common.appservice.abs;

import com.garvabex.cap.runtime.base.appservice.CapBaseAppService;
import com.raldavia.scp.common.model.ScpBaseVO;

/**
 * (扩展基类,抽象类，定义为泛型类，供应用服务类扩展用)<br>
 *
 * @param <T> the generic type
 */
public abstract class AbstractScpBaseAppService<T extends ScpBaseVO> extends CapBaseAppService<T> {

}
