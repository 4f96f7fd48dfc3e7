package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpLogMessageAttributeFacade;
import com.raldavia.scp.common.model.ScpLogMessageAttributeVO;

import org.springframework.stereotype.Service;

/**
 * 消息日志和前台消息属性表【scp_log_message_attribute】Facade实现类
 */
@Service(value = "scpLogMessageAttributeFacade")
public class ScpLogMessageAttributeFacade extends AbstractScpLogMessageAttributeFacade<ScpLogMessageAttributeVO> {}
