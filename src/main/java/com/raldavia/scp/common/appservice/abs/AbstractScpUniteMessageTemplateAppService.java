package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpUniteMessageTemplateVO;

/**
 * (融合消息模板扩展服务)<br>
 *
 * @param <T> the generic type
 */
public abstract class AbstractScpUniteMessageTemplateAppService<T extends ScpUniteMessageTemplateVO> extends ScpBaseAppService<T> {

}
