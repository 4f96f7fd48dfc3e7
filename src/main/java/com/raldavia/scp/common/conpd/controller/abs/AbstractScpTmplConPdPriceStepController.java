/*
 * Binds the template price-step controller to ScpTmplConPdPriceStepFacade via the getCapBaseFacade
 * override; it adds no endpoints, leaving request handling to whatever ScpBaseController provides.
 */
package com.raldavia.scp.common.conpd.controller.abs;

import com.raldavia.scp.common.conpd.facade.ScpTmplConPdPriceStepFacade;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceStepVO;
import com.raldavia.scp.common.controller.ScpBaseController;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractScpTmplConPdPriceStepController<T extends ScpTmplConPdPriceStepVO>
		extends ScpBaseController<ScpTmplConPdPriceStepVO> {

	@Autowired
	private ScpTmplConPdPriceStepFacade scpTmplConPdPriceStepFacade;

	@Override
	protected ScpTmplConPdPriceStepFacade getCapBaseFacade() {
		return scpTmplConPdPriceStepFacade;
	}

}
