package com.raldavia.scp.common.conpd.appservice;

import com.raldavia.scp.common.conpd.appservice.abs.AbstractScpTmplConPdPriceAppService;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceVO;

import org.springframework.stereotype.Service;

/**
 * @Description:物流服务合同服务单价模板Scp Template Contract Physical Distribution Price
 */
@Service("scpTmplConPdPriceAppService")
public class ScpTmplConPdPriceAppService<T extends ScpTmplConPdPriceVO> extends AbstractScpTmplConPdPriceAppService<ScpTmplConPdPriceVO>
{
}
