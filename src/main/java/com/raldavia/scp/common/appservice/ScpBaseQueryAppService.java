package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpBaseQueryAppService;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

/** 
 * 基础-应用服务类层次（自定义扩展）
 * 
 * @param <T> the generic type
 */
public abstract class ScpBaseQueryAppService<T extends ScpBaseQueryVO> extends AbstractScpBaseQueryAppService<T> {
	
}
