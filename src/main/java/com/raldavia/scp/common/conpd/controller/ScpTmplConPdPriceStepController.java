package com.raldavia.scp.common.conpd.controller;

import com.raldavia.scp.common.conpd.controller.abs.AbstractScpTmplConPdPriceStepController;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceStepVO;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:物流服务合同服务单价阶梯价模板Scp Template Contract Physical Distribution Price Step
 */
@Api(tags = "物流服务合同服务单价阶梯价模板Scp Template Contract Physical Distribution Price Step ")
@RestController("scpTmplConPdPriceStepController")
@RequestMapping("/scpTmplConPdPriceStep")
public class ScpTmplConPdPriceStepController extends AbstractScpTmplConPdPriceStepController<ScpTmplConPdPriceStepVO>
{	
}
