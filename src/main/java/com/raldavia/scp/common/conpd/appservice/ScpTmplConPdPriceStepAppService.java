package com.raldavia.scp.common.conpd.appservice;

import com.raldavia.scp.common.conpd.appservice.abs.AbstractScpTmplConPdPriceStepAppService;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceStepVO;

import org.springframework.stereotype.Service;

/**
 * @Description:物流服务合同服务单价阶梯价模板Scp Template Contract Physical Distribution Price Step
 */
@Service("scpTmplConPdPriceStepAppService")
public class ScpTmplConPdPriceStepAppService<T extends ScpTmplConPdPriceStepVO> extends AbstractScpTmplConPdPriceStepAppService<ScpTmplConPdPriceStepVO>
{
}
