package com.raldavia.scp.common.conpd.appservice;

import com.raldavia.scp.common.conpd.appservice.abs.AbstractScpConPdAppService;
import com.raldavia.scp.common.conpd.model.ScpConPdVO;

import org.springframework.stereotype.Service;

/**
 * @Description:物流服务合同
 */
@Service("scpConPdAppService")
public class ScpConPdAppService<T extends ScpConPdVO> extends AbstractScpConPdAppService<ScpConPdVO>
{
}
