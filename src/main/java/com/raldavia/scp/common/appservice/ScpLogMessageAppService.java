package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpLogMessageAppService;
import com.raldavia.scp.common.model.ScpLogMessageVO;

import org.springframework.stereotype.Service;

/**
 * 业务日志(原触发记录) - 应用服务类(自定义扩展)
 * 
 * @param <T> the generic type
 */
@Service("scpLogMessageAppService")
public class ScpLogMessageAppService<T extends ScpLogMessageVO> extends
		AbstractScpLogMessageAppService<ScpLogMessageVO> {

}
