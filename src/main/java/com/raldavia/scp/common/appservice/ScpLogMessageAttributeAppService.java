package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpLogMessageAttributeAppService;
import com.raldavia.scp.common.model.ScpLogMessageAttributeVO;

import org.springframework.stereotype.Service;

/**
 * CATALOG_SCPLOGMESSAGEATTRIBUTE - 应用服务类(自定义扩展)
 * 
 * @param <T> the generic type
 */
@Service("scpLogMessageAttributeAppService")
public class ScpLogMessageAttributeAppService<T extends ScpLogMessageAttributeVO> extends
		AbstractScpLogMessageAttributeAppService<ScpLogMessageAttributeVO> {

}
