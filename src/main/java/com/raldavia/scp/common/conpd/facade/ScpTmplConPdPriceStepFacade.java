package com.raldavia.scp.common.conpd.facade;

import com.raldavia.scp.common.conpd.facade.abs.AbstractScpTmplConPdPriceStepFacade;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceStepVO;

import org.springframework.stereotype.Service;

/**
 * 样板合同规则表_结算单价阶梯递增价格FACADE服务实现类
 */
@Service("scpTmplConPdPriceStepFacade")
public class ScpTmplConPdPriceStepFacade extends AbstractScpTmplConPdPriceStepFacade<ScpTmplConPdPriceStepVO> {
	
}
