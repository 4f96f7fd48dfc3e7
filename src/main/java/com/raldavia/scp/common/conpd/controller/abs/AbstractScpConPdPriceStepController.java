/*
 * Binds the price-step controller to ScpConPdPriceStepFacade through the getCapBaseFacade override
 * and declares no endpoints of its own, so whatever it serves comes from ScpBaseController.
 */
package com.raldavia.scp.common.conpd.controller.abs;

import com.raldavia.scp.common.conpd.facade.ScpConPdPriceStepFacade;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceStepVO;
import com.raldavia.scp.common.controller.ScpBaseController;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractScpConPdPriceStepController<T extends ScpConPdPriceStepVO>
		extends ScpBaseController<ScpConPdPriceStepVO> {

	@Autowired
	private ScpConPdPriceStepFacade scpConPdPriceStepFacade;

	@Override
	protected ScpConPdPriceStepFacade getCapBaseFacade() {
		return scpConPdPriceStepFacade;
	}

}
