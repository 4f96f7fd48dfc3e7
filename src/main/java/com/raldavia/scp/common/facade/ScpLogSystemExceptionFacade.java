package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpLogSystemExceptionFacade;
import com.raldavia.scp.common.model.ScpLogSystemExceptionVO;

import org.springframework.stereotype.Service;

/**   
 * 业务日志
 */
@Service("scpLogSystemExceptionFacade")
public class ScpLogSystemExceptionFacade extends AbstractScpLogSystemExceptionFacade<ScpLogSystemExceptionVO> {
}
