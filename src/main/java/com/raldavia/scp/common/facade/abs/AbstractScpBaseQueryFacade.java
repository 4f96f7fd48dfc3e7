/*
 * Base query facade for ScpBaseQueryVO types that narrows the inherited getAppService return type
 * to ScpBaseQueryAppService.
 */
package com.raldavia.scp.common.facade.abs;

import com.garvabex.cap.runtime.base.facade.CapBaseQueryFacade;
import com.raldavia.scp.common.appservice.ScpBaseQueryAppService;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

/**
 * 公共scpFacade
 */
public abstract class AbstractScpBaseQueryFacade<T extends ScpBaseQueryVO> extends CapBaseQueryFacade<T> {
	/**
	 * 返回对应 AppService
	 *
	 * @return CapAppService AppService
	 */
	@Override
	public ScpBaseQueryAppService getAppService() {
		// Returns null, so no query app service is available here unless a subclass overrides this
		// method.
		return null;
	}
}
