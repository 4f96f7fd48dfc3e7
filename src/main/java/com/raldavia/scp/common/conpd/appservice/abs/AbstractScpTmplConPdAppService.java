package com.raldavia.scp.common.conpd.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdVO;

/**
 * @Description:物流服务合同模板Scp Template Contract Physical Distribution
 */
public abstract class AbstractScpTmplConPdAppService<T extends ScpTmplConPdVO>
        extends ScpBaseAppService<T>
{
}
