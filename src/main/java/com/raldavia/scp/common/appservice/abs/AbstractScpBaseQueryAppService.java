package com.raldavia.scp.common.appservice.abs;

import com.garvabex.cap.runtime.base.appservice.CapBaseQueryAppService;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

/**
 * (扩展基类,抽象类，定义为泛型类，供应用服务类扩展用)<br>
 *
 * @param <T> the type parameter
 */
public abstract class AbstractScpBaseQueryAppService<T extends ScpBaseQueryVO> extends CapBaseQueryAppService<T> {

}
