package com.raldavia.scp.common.push.appservice;

import com.raldavia.scp.common.push.appservice.abs.AbstractScpMessageNoticeAppService;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

import org.springframework.stereotype.Service;

/**
 * 系统消息记录推送应用服务类
 */
@Service(value = "scpMessageNoticeAppService")
public class ScpMessageNoticeAppService<T extends ScpMessageNoticeVO> extends AbstractScpMessageNoticeAppService<ScpMessageNoticeVO> {
	
}
