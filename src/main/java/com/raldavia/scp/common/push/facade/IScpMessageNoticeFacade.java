package com.raldavia.scp.common.push.facade;

import com.raldavia.scp.common.push.facade.abs.IAbstractScpMessageNoticeFacade;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

/**
 * 系统消息记录推送门面接口
 *
 */
public interface IScpMessageNoticeFacade<T extends ScpMessageNoticeVO> extends IAbstractScpMessageNoticeFacade<T>{

}
