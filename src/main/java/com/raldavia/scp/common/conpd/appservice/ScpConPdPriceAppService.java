package com.raldavia.scp.common.conpd.appservice;

import com.raldavia.scp.common.conpd.appservice.abs.AbstractScpConPdPriceAppService;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceVO;

import org.springframework.stereotype.Service;

/**
 * @Description:物流服务合同服务单价
 */
@Service("scpConPdPriceAppService")
public class ScpConPdPriceAppService<T extends ScpConPdPriceVO> extends AbstractScpConPdPriceAppService<ScpConPdPriceVO>
{
}
