package com.raldavia.scp.common.push.facade;

import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 系统消息记录推送取消注册门面接口实现类
 *
 */
@Service(value = "cancelScpMessageNoticeFacade")
@com.alibaba.dubbo.config.annotation.Service(protocol = "dubbo")
public class CancelScpMessageNoticeFacade implements ICancelScpMessageNoticeFacade<ScpMessageNoticeVO> {

	/**
	 * 系统消息记录推送门面接口
	 */
    @Resource(name = "scpMessageNoticeFacade")
    protected ScpMessageNoticeFacade scpMessageNoticeFacade;

}
