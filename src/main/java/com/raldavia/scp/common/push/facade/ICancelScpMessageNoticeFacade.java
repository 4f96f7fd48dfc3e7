package com.raldavia.scp.common.push.facade;

import com.raldavia.scp.common.push.facade.abs.IAbstractCancelScpMessageNoticeFacade;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

/**
 * 系统消息记录推送取消注册门面接口
 *
 */
public interface ICancelScpMessageNoticeFacade<T extends ScpMessageNoticeVO> extends IAbstractCancelScpMessageNoticeFacade<T>{

}
