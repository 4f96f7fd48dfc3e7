package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpObjectTrackVO;

/**
 * 对象跟踪记录，接口服务扩展基类
 *
 */
public abstract class AbstractScpObjectTrackAppService<T extends ScpObjectTrackVO> extends ScpBaseAppService<T> {

}
