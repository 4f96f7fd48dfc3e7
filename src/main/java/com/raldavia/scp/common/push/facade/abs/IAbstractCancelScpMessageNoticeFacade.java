package com.raldavia.scp.common.push.facade.abs;

import com.raldavia.scp.common.facade.inter.ICancelScpBaseFacade;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

/**
 * 系统消息记录推送取消注册门面接口
 *
 */
public interface IAbstractCancelScpMessageNoticeFacade<T extends ScpMessageNoticeVO> extends ICancelScpBaseFacade<T> {

}
