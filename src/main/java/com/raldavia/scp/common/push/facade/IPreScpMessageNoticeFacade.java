package com.raldavia.scp.common.push.facade;

import com.raldavia.scp.common.push.facade.abs.IAbstractPreScpMessageNoticeFacade;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

/**
 * 系统消息记录推送前处理门面接口
 *
 */
public interface IPreScpMessageNoticeFacade<T extends ScpMessageNoticeVO> extends IAbstractPreScpMessageNoticeFacade<T>{

}
