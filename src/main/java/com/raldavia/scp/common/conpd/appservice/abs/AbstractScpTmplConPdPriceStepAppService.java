package com.raldavia.scp.common.conpd.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceStepVO;

/**
 * @Description:物流服务合同服务单价阶梯价模板Scp Template Contract Physical Distribution Price Step
 */
public abstract class AbstractScpTmplConPdPriceStepAppService<T extends ScpTmplConPdPriceStepVO>
        extends ScpBaseAppService<T>
{
}
