package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpLogSystemVO;

/**
 * (平台系统运行日志扩展服务)<br>
 *
 */
public abstract class AbstractScpLogSystemAppService<T extends ScpLogSystemVO> extends ScpBaseAppService<T> {

}
