package com.raldavia.scp.common.push.facade.abs;

import com.raldavia.scp.common.facade.inter.IScpBaseFacade;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

/**
 * 系统消息记录推送门面接口
 *
 */
public interface IAbstractScpMessageNoticeFacade<T extends ScpMessageNoticeVO> extends IScpBaseFacade<T>{

}
