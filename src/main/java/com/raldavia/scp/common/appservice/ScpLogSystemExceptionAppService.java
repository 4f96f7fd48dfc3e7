package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpLogSystemExceptionAppService;
import com.raldavia.scp.common.model.ScpLogSystemExceptionVO;

import org.springframework.stereotype.Service;

/**
 * 系统异常表 - 应用服务类(自定义扩展)
 * 
 * @param <T> the generic type
 */
@Service("scpLogSystemExceptionAppService")
public class ScpLogSystemExceptionAppService<T extends ScpLogSystemExceptionVO> extends
		AbstractScpLogSystemExceptionAppService<ScpLogSystemExceptionVO> {

}
