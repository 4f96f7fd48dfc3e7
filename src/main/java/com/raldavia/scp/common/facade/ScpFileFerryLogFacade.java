package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpFileFerryLogFacade;
import com.raldavia.scp.common.model.ScpFileFerryLogVO;

import org.springframework.stereotype.Service;

/**
 * 日志【ScpFileFerryLog】Facade实现类
 */
@Service
public class ScpFileFerryLogFacade extends AbstractScpFileFerryLogFacade<ScpFileFerryLogVO> {

}
