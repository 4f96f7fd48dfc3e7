package com.raldavia.scp.common.conpd.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.conpd.model.ScpConPdVO;

/**
 * @Description:物流服务合同
 */
public abstract class AbstractScpConPdAppService<T extends ScpConPdVO>
        extends ScpBaseAppService<T>
{
}
