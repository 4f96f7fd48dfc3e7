package com.raldavia.scp.common.conpd.controller;

import com.raldavia.scp.common.conpd.controller.abs.AbstractScpTmplConPdController;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdVO;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:物流服务合同模板Scp Template Contract Physical Distribution
 */
@Api(tags = "物流服务合同模板Scp Template Contract Physical Distribution")
@RestController("scpTmplConPdController")
@RequestMapping("/scpTmplConPd")
public class ScpTmplConPdController extends AbstractScpTmplConPdController<ScpTmplConPdVO>
{	
}
