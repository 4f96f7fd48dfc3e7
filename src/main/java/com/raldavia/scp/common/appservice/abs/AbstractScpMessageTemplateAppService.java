package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpMessageTemplateVO;

/**
 * (消息模板扩展服务)<br>
 *
 * @param <T> the generic type
 * 
 */
public abstract class AbstractScpMessageTemplateAppService<T extends ScpMessageTemplateVO> extends ScpBaseAppService<T> {

}
