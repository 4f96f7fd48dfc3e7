/*
 * Base for the notice facade: it wires in the notice app service, declares the three operations
 * subclasses must supply, and adds paginated listing. That listing combines the app service's
 * count query and list query. The count runs first, and the page itself is queried only when there
 * is something to show.
 */
package com.raldavia.scp.common.push.facade.abs;

import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.msg.dto.ScpMessageNotice;
import com.raldavia.scp.common.push.appservice.ScpMessageNoticeAppService;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

/**
 * 系统消息记录推送门面基类
 *
 */
public abstract class AbstractScpMessageNoticeFacade<T extends ScpMessageNoticeVO> extends ScpBaseFacade<T> {
	
	/**
	 * 系统消息记录推送应用服务
	 */
    @Resource(name = "scpMessageNoticeAppService")
    protected ScpMessageNoticeAppService scpMessageNoticeAppService;
	
    /**
     * 获取应用服务
     */
	@Override
    public ScpMessageNoticeAppService getAppService() {
        return scpMessageNoticeAppService;
    }
	
    /**
     * 推送信息已读
     * @param noticeid
     * @return
     */
    public abstract Map<String, Object> noticeIsRead(String noticeid);

    /**
     * 发送推送消息
     * @param notice
     * @return
     */
    public abstract Map<String, Object> sendNotice(ScpMessageNotice notice);

    /**
     * 调用应用服务获取用户提醒
     * @param entity
     * @return
     */
    public List<ScpMessageNoticeVO> getUserNoticesList(ScpMessageNoticeVO entity){
    	return this.getAppService().getUserNoticesList(entity);
    }

    /**
     * 获取用户的提醒
     * @param entity
     * @return
     */
    public abstract Map<String, Object> getUserNotices(ScpMessageNoticeVO entity);

    /**
     * 调用应用服务查询用户提醒数量
     * @param entity
     * @return
     */
    public Integer getUserNoticesListCount(ScpMessageNoticeVO entity){
    	return this.getAppService().getUserNoticesListCount(entity);
    }

    /**
     * 分页返回用户提醒map
     * @param entity
     * @return
     */
    public Map<String, Object> getUserNoticesListPagination(ScpMessageNoticeVO entity){
    	Map<String, Object> ret = new HashMap<String, Object>(2);
    	int count = this.getAppService().getUserNoticesListCount(entity);
    	List<T> voList = null;
    	// With a count of zero the list query is skipped, so list is returned as null rather than
    	// as an empty list.
    	if(count>0){
    		// The requested page is replaced by what getRightPageNo derives from the count, page
    		// number and page size. It is stored back on the entity, so the list query and the
    		// returned pageNo use the same value.
    		Integer rightPageNo = getRightPageNo(count,entity.getPageNo(),entity.getPageSize());
    		entity.setPageNo(rightPageNo);
    		voList = this.getAppService().getUserNoticesList(entity);
    	}
    	ret.put("list", voList);
		ret.put("count", count);
		// pageNo is read from the entity after correction, letting the client see which page it
		// actually received.
		ret.put("pageNo", entity.getPageNo());
		return ret;
    }
}
