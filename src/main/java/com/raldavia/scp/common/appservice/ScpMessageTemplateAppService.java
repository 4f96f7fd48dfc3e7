package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpMessageTemplateAppService;
import com.raldavia.scp.common.model.ScpMessageTemplateVO;

import org.springframework.stereotype.Service;

/**
 * CATALOG_SCPMESSAGETEMPLATE - 应用服务类(自定义扩展)
 * 
 * @param <T> the generic type
 */
@Service("scpMessageTemplateAppService")
public class ScpMessageTemplateAppService<T extends ScpMessageTemplateVO> extends
		AbstractScpMessageTemplateAppService<ScpMessageTemplateVO> {

}
