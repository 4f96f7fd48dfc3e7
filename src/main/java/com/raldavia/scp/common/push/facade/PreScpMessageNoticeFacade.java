package com.raldavia.scp.common.push.facade;

import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 系统消息记录推送前处理门面接口实现类
 *
 */
@Service(value = "preScpMessageNoticeFacade")
public class PreScpMessageNoticeFacade implements IPreScpMessageNoticeFacade<ScpMessageNoticeVO> {

	/**
	 * 系统消息记录推送门面接口
	 */
	@Resource(name = "scpMessageNoticeFacade")
    protected ScpMessageNoticeFacade scpMessageNoticeFacade;

}
