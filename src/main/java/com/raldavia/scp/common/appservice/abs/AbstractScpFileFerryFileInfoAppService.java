package com.raldavia.scp.common.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.model.ScpFileFerryFileInfoVO;

/**
 * (文件摆渡文件信息，接口服务扩展基类)<br>
 * 
 * @param <T> the generic type
 * 
 */
public abstract class AbstractScpFileFerryFileInfoAppService<T extends ScpFileFerryFileInfoVO> extends ScpBaseAppService<T> {

}
