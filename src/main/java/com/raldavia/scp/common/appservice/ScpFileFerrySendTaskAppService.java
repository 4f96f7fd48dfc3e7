package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpFileFerrySendTaskAppService;
import com.raldavia.scp.common.model.ScpFileFerrySendTaskVO;

import org.springframework.stereotype.Service;

/** 
 * 文件发送任务 - 应用服务类
 * 
 * @param <T> the generic type
 */
@Service
public class ScpFileFerrySendTaskAppService<T extends ScpFileFerrySendTaskVO>
		extends AbstractScpFileFerrySendTaskAppService<ScpFileFerrySendTaskVO> {

}
