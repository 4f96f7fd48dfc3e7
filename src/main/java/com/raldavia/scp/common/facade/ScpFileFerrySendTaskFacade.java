package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpFileFerrySendTaskFacade;
import com.raldavia.scp.common.model.ScpFileFerrySendTaskVO;

import org.springframework.stereotype.Service;

/**
 * ScpFileFerrySendTask Facade实现类
 */
@Service
public class ScpFileFerrySendTaskFacade extends
		AbstractScpFileFerrySendTaskFacade<ScpFileFerrySendTaskVO> {

}
