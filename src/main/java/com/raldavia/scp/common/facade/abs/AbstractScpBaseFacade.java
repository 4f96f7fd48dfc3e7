/*
 * Base facade for ScpBaseVO types that narrows the inherited getAppService return type to
 * ScpBaseAppService.
 */
package com.raldavia.scp.common.facade.abs;

import com.garvabex.cap.runtime.base.facade.CapBaseFacade;
import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpBaseVO;

/**
 * 公共scpFacade
 */
public abstract class AbstractScpBaseFacade<T extends ScpBaseVO> extends CapBaseFacade<T> {
	/**
	 * 返回对应 AppService
	 *
	 * @return CapAppService AppService
	 */
	@Override
	public ScpBaseAppService getAppService() {
		// Returns null, so no app service is available here unless a subclass overrides this
		// method.
		return null;
	}
}
