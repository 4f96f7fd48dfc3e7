package com.raldavia.scp.common.conpd.controller;

import com.raldavia.scp.common.conpd.controller.abs.AbstractScpConPdPriceStepController;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceStepVO;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:物流服务合同服务单价阶梯价
 */
@Api(tags = "物流服务合同服务单价阶梯价")
@RestController("scpConPdPriceStepController")
@RequestMapping("/scpConPdPriceStep")
public class ScpConPdPriceStepController extends AbstractScpConPdPriceStepController<ScpConPdPriceStepVO>
{	
}
