package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpFileFerryResultInfoFacade;
import com.raldavia.scp.common.model.ScpFileFerryResultInfoVO;

import org.springframework.stereotype.Service;

/**
 * ScpFileFerryResultInfo Facade实现类
 */
@Service
public class ScpFileFerryResultInfoFacade extends
		AbstractScpFileFerryResultInfoFacade<ScpFileFerryResultInfoVO> {

}
