package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpFileFerryLogAppService;
import com.raldavia.scp.common.model.ScpFileFerryLogVO;

import org.springframework.stereotype.Service;

/** 
 * 文件交换日志 - 应用服务类
 * 
 * @param <T> the generic type
 */
@Service
public class ScpFileFerryLogAppService<T extends ScpFileFerryLogVO>
		extends AbstractScpFileFerryLogAppService<ScpFileFerryLogVO> {

}
