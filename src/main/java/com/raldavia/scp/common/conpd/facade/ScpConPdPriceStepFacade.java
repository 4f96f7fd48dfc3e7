/*
 * Exposes AbstractScpConPdPriceStepFacade for ScpConPdPriceStepVO as the Spring bean
 * scpConPdPriceStepFacade, which ScpConPdFacade uses to save, query and delete steps.
 */
package com.raldavia.scp.common.conpd.facade;

import com.raldavia.scp.common.conpd.facade.abs.AbstractScpConPdPriceStepFacade;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceStepVO;

import org.springframework.stereotype.Service;

@Service("scpConPdPriceStepFacade")
public class ScpConPdPriceStepFacade extends AbstractScpConPdPriceStepFacade<ScpConPdPriceStepVO> {

}
