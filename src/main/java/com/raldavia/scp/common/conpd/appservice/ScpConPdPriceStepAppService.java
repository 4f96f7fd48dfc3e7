package com.raldavia.scp.common.conpd.appservice;

import com.raldavia.scp.common.conpd.appservice.abs.AbstractScpConPdPriceStepAppService;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceStepVO;

import org.springframework.stereotype.Service;

/**
 * @Description:物流服务合同服务单价阶梯价
 */
@Service("scpConPdPriceStepAppService")
public class ScpConPdPriceStepAppService<T extends ScpConPdPriceStepVO> extends AbstractScpConPdPriceStepAppService<ScpConPdPriceStepVO>
{
}
