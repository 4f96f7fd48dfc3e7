/*
 * Carries out notice actions for whoever is logged in according to LoginUserUtil: marking a notice
 * read, sending a notice, and listing the user's notices a page at a time. Each method answers
 * with a map whose state is 1, even when nothing was changed. Callers therefore cannot tell from
 * state alone whether any work was done.
 */
package com.raldavia.scp.common.push.facade;

import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.msg.dto.ScpMessageNotice;
import com.raldavia.scp.common.msg.service.ScpMessageService;
import com.raldavia.scp.common.push.facade.abs.AbstractScpMessageNoticeFacade;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 系统消息记录推送门面接口实现类
 *
 */
@Service(value = "scpMessageNoticeFacade")
@com.alibaba.dubbo.config.annotation.Service(protocol = "dubbo")
public class ScpMessageNoticeFacade extends AbstractScpMessageNoticeFacade<ScpMessageNoticeVO> implements IScpMessageNoticeFacade<ScpMessageNoticeVO>{

	@Autowired
	ScpMessageService scpMessageService;
	/**
	 * 推送信息已读
	 * @param noticeid
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<String,Object> noticeIsRead(String noticeid){
		ScpMessageNoticeVO vo = (ScpMessageNoticeVO) this.getAppService().loadVOById(noticeid);
		// Only the recipient may mark a notice read; an unknown id or another user's notice is
		// left unchanged without any error.
		if(vo!=null && vo.getRecvUserId().equals(LoginUserUtil.getLoginUserId())){
			vo.setIsRead(1);
			this.getAppService().update(vo);
		}
		Map<String, Object> returnMap = new HashMap<String, Object>();
		returnMap.put("state",1);
		return returnMap;
    }

	/**
	 * 发送通知
	 * @param notice
	 * @return
	 */
	@Override
	public Map<String, Object> sendNotice(ScpMessageNotice notice){
			// Without a logged-in user nothing is sent. Otherwise the creation time and sender are
			// set from the server clock and the session, replacing any values in the request body.
			if (LoginUserUtil.getLoginUserId() != null) {
				notice.setCreateTime(new Timestamp(System.currentTimeMillis()));
				notice.setSendUserId(LoginUserUtil.getLoginUserId());
				scpMessageService.send(notice);
			}
		Map<String, Object> returnMap = new HashMap<String, Object>();
		returnMap.put("state",1);
		return returnMap;
	}

	/**
	 * 获取用户提醒Map
	 * @param entity
	 * @return
	 */
	@Override
    public Map<String, Object> getUserNotices(ScpMessageNoticeVO entity){
		// The recipient is forced to the current user, so a caller cannot list someone else's
		// notices by setting recvUserId.
		entity.setRecvUserId(LoginUserUtil.getLoginUserId());
		Map<String, Object> returnMap = new HashMap<String, Object>();
		Map<String, Object> dataMap = getUserNoticesListPagination(entity);
		returnMap.put("state",1);
		returnMap.put("data",dataMap);
		return returnMap;
    }
}
