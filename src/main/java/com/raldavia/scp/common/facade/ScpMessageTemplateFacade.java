/*
 * Registers a Spring service bean that binds the inherited message-template facade to
 * ScpMessageTemplateVO without adding behaviour.
 */
package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpMessageTemplateFacade;
import com.raldavia.scp.common.model.ScpMessageTemplateVO;

import org.springframework.stereotype.Service;

@Service("scpMessageTemplateFacade")
public class ScpMessageTemplateFacade extends AbstractScpMessageTemplateFacade<ScpMessageTemplateVO> {
}
