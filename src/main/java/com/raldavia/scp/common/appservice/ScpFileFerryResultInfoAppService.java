package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpFileFerryResultInfoAppService;
import com.raldavia.scp.common.model.ScpFileFerryResultInfoVO;

import org.springframework.stereotype.Service;

/** 
 * 发送回执接收信息表 - 应用服务类
 * 
 * @param <T> the generic type
 */
@Service
public class ScpFileFerryResultInfoAppService<T extends ScpFileFerryResultInfoVO>
		extends AbstractScpFileFerryResultInfoAppService<ScpFileFerryResultInfoVO> {

}
