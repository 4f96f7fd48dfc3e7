/*
 * Exposes notice operations as POST endpoints under /scpMessageNotice. Each endpoint hands its
 * path variable or JSON body to the injected ScpMessageNoticeFacade and returns that facade's
 * result map unchanged. The endpoints hold no logic of their own, so any checks on the current
 * user happen in the facade.
 */
package com.raldavia.scp.common.push.controller.abs;

import com.raldavia.scp.common.controller.ScpBaseController;
import com.raldavia.scp.common.msg.dto.ScpMessageNotice;
import com.raldavia.scp.common.push.facade.ScpMessageNoticeFacade;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 系统消息记录推送Action基类
 */
public abstract class AbstractScpMessageNoticeController<T extends ScpMessageNoticeVO> extends ScpBaseController<ScpMessageNoticeVO> {

	@Autowired
	private ScpMessageNoticeFacade scpMessageNoticeFacade;

	/**
	 * Returning the concrete facade type is what lets the endpoints below call its notice-specific
	 * methods through this accessor.
	 */
	@SuppressWarnings("unchecked")
	@Override
    protected ScpMessageNoticeFacade getCapBaseFacade() {
        return scpMessageNoticeFacade;
    }

    /**
     * 推送信息已读
     * @param noticeid
     * @return
     */
    @ApiOperation("推送信息已读")
    @PostMapping(value = "/isHadRead/{noticeid}")
    public Map<String, Object> noticeIsRead(@PathVariable(value = "noticeid") String noticeid) {
        // The id comes straight from the URL, and the facade decides whether the caller may mark
        // that notice read.
        return getCapBaseFacade().noticeIsRead(noticeid);
    }

    /**
     * 发送通知
     * @param notice
     * @return
     */
    @ApiOperation("发送通知")
    @PostMapping(value = "/sendNotice")
    public Map<String, Object> sendNotice(@RequestBody ScpMessageNotice notice) {
        return getCapBaseFacade().sendNotice(notice);
    }

    /**
     * 获取用户提醒map
     * @param notice
     * @return
     */
    @ApiOperation("获取用户提醒map")
    @PostMapping(value = "/getUserNotices")
    public Map<String, Object> getUserNotices(@RequestBody ScpMessageNoticeVO notice) {
        // The facade overwrites the recipient with the logged-in user, so a recvUserId sent in the
        // body has no effect.
        return getCapBaseFacade().getUserNotices(notice);
    }
}
