package com.raldavia.scp.common.conpd.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceStepVO;

/**
 * @Description:物流服务合同服务单价阶梯价
 */
public abstract class AbstractScpConPdPriceStepAppService<T extends ScpConPdPriceStepVO>
        extends ScpBaseAppService<T>
{
}
