package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpFileFerryResultInfoVO;

/**
 * (文件摆渡结果信息，接口服务扩展基类)<br>
 * @param <T> the generic type
 *
 */
public abstract class AbstractScpFileFerryResultInfoAppService<T extends ScpFileFerryResultInfoVO> extends ScpBaseAppService<T> {

}
