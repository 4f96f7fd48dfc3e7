package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpFileFerryFileInfoFacade;
import com.raldavia.scp.common.model.ScpFileFerryFileInfoVO;

import org.springframework.stereotype.Service;

/**
 * ScpFileFerryFileInfo Facade实现类
 */
@Service
public class ScpFileFerryFileInfoFacade extends
		AbstractScpFileFerryFileInfoFacade<ScpFileFerryFileInfoVO> {

}
