package com.raldavia.scp.common.push.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

import java.util.List;

/**
 * 系统消息记录推送应用服务基类
 */
public abstract class AbstractScpMessageNoticeAppService<T extends ScpMessageNoticeVO> extends ScpBaseAppService<T> {

    /**
     * 查询用户提醒列表
     * @param entity
     * @return
     */
    public List<ScpMessageNoticeVO> getUserNoticesList(ScpMessageNoticeVO entity) {
        // The same object is both query parameters and paging source.
        // Paging comes from the entity's pageNo and pageSize, so callers must set them before
        // querying.
        return this.getCapBaseCommonDAO().queryList("com.raldavia.scp.common.push.model.scpMessageNotice_getUserNoticesList", entity, entity.getPageNo(), entity.getPageSize());
    }

    /**
     * 查询用户提醒总数
     * @param entity
     * @return
     */
    public Integer getUserNoticesListCount(ScpMessageNoticeVO entity) {
        // The count query returns an untyped object that is cast to Integer, so the mapped
        // statement must yield an integer result.
        return (Integer) this.getCapBaseCommonDAO().selectOne("com.raldavia.scp.common.push.model.scpMessageNotice_getUserNoticesListCount", entity);
    }
}
