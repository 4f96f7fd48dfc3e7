package com.raldavia.scp.common.conpd.appservice;

import com.raldavia.scp.common.conpd.appservice.abs.AbstractScpTmplConPdAppService;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdVO;

import org.springframework.stereotype.Service;

/**
 * @Description:物流服务合同模板Scp Template Contract Physical Distribution
 */
@Service("scpTmplConPdAppService")
public class ScpTmplConPdAppService<T extends ScpTmplConPdVO> extends AbstractScpTmplConPdAppService<ScpTmplConPdVO>
{
}
