package com.raldavia.scp.common.conpd.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceVO;

/**
 * @Description:物流服务合同服务单价模板Scp Template Contract Physical Distribution Price
 */
public abstract class AbstractScpTmplConPdPriceAppService<T extends ScpTmplConPdPriceVO>
        extends ScpBaseAppService<T>
{
}
