package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpLogMessageAttributeVO;

/**
 * (日志消息属性扩展服务)<br>
 *
 * @param <T> the generic type
 */
public abstract class AbstractScpLogMessageAttributeAppService<T extends ScpLogMessageAttributeVO> extends ScpBaseAppService<T> {

}
