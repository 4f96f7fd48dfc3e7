package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpLogSystemFacade;
import com.raldavia.scp.common.model.ScpLogSystemVO;

import org.springframework.stereotype.Service;

/**   
 * 业务日志
 */
@Service("scpLogSystemFacade")
public class ScpLogSystemFacade extends AbstractScpLogSystemFacade<ScpLogSystemVO> {
}
