package com.raldavia.scp.common.push.facade.abs;

import com.raldavia.scp.common.facade.inter.IPreScpBaseFacade;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

/**
 * 系统消息记录推送前处理门面接口
 *
 */
public interface IAbstractPreScpMessageNoticeFacade<T extends ScpMessageNoticeVO> extends IPreScpBaseFacade<T>{

}
