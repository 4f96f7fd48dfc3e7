package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpBaseAppService;
import com.raldavia.scp.common.model.ScpBaseVO;

/** 
 * 基础-应用服务类层次（自定义扩展）
 * 
 * @param <T> the generic type
 */
public abstract class ScpBaseAppService<T extends ScpBaseVO> extends AbstractScpBaseAppService<T> {
	
}
