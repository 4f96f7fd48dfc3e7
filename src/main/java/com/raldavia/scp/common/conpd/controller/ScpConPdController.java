package com.raldavia.scp.common.conpd.controller;

import com.raldavia.scp.common.conpd.controller.abs.AbstractScpConPdController;
import com.raldavia.scp.common.conpd.model.ScpConPdVO;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:物流服务合同
 */
@Api(tags = "物流服务合同")
@RestController("scpConPdController")
@RequestMapping("/scpConPd")
public class ScpConPdController extends AbstractScpConPdController<ScpConPdVO>
{	
}
