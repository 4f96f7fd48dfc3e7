package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpFileFerryFileInfoAppService;
import com.raldavia.scp.common.model.ScpFileFerryFileInfoVO;

import org.springframework.stereotype.Service;

/** 
 * 文件表(用于文件上传) - 应用服务类
 * 
 * @param <T> the generic type
 */
@Service
public class ScpFileFerryFileInfoAppService<T extends ScpFileFerryFileInfoVO>
		extends AbstractScpFileFerryFileInfoAppService<ScpFileFerryFileInfoVO> {

}
