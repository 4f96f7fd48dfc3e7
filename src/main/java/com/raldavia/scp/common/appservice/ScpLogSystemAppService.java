package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpLogSystemAppService;
import com.raldavia.scp.common.model.ScpLogSystemVO;

import org.springframework.stereotype.Service;

/**
 * 系统日志 - 应用服务类(自定义扩展)
 * 
 * @param <T> the generic type
 */
@Service("scpLogSystemAppService")
public class ScpLogSystemAppService<T extends ScpLogSystemVO> extends
		AbstractScpLogSystemAppService<ScpLogSystemVO> {

}
