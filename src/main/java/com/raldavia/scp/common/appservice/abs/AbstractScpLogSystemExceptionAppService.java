package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpLogSystemExceptionVO;

/**
 * (平台系统运行异常日志扩展服务)<br>
 *
 * @param <T> the generic type
 * 
 */
public abstract class AbstractScpLogSystemExceptionAppService<T extends ScpLogSystemExceptionVO> extends ScpBaseAppService<T> {

}
