package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpLogMessageVO;

/**
 * 日志消息表(ScpLogMessage)扩展接口服务
 *
 */
public abstract class AbstractScpLogMessageAppService<T extends ScpLogMessageVO> extends ScpBaseAppService<T> {

}
