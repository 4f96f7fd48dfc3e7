/*
 * Exposes AbstractScpConPdPriceFacade for ScpConPdPriceVO as the Spring bean scpConPdPriceFacade,
 * adding no members of its own.
 */
package com.raldavia.scp.common.conpd.facade;

import com.raldavia.scp.common.conpd.facade.abs.AbstractScpConPdPriceFacade;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceVO;

import org.springframework.stereotype.Service;

@Service("scpConPdPriceFacade")
public class ScpConPdPriceFacade extends AbstractScpConPdPriceFacade<ScpConPdPriceVO> {

}
