package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpFileFerryLogVO;

/**
 * 文件摆渡日志(ScpFileFerryLog)扩展接口服务
 *
 * @param <T> the type parameter
 */
public abstract class AbstractScpFileFerryLogAppService<T extends ScpFileFerryLogVO> extends ScpBaseAppService<T> {

}
