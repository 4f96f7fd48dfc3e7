package com.raldavia.scp.common.conpd.facade;

import com.raldavia.scp.common.conpd.facade.abs.AbstractScpTmplConPdPriceFacade;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceVO;

import org.springframework.stereotype.Service;

/**
 * 样板规则表_结算单价FACADE服务实现类
 */
@Service("scpTmplConPdPriceFacade")
public class ScpTmplConPdPriceFacade extends AbstractScpTmplConPdPriceFacade<ScpTmplConPdPriceVO> {
	
}
