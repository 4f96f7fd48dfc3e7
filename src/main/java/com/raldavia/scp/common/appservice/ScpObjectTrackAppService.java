package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpObjectTrackAppService;
import com.raldavia.scp.common.model.ScpObjectTrackVO;

import org.springframework.stereotype.Service;

/**
 * 数据对象跟踪日志 - 应用服务类(自定义扩展)
 * 
 * @param <T> the generic type
 */
@Service("scpObjectTrackAppService")
public class ScpObjectTrackAppService<T extends ScpObjectTrackVO> extends
		AbstractScpObjectTrackAppService<ScpObjectTrackVO> {

}
