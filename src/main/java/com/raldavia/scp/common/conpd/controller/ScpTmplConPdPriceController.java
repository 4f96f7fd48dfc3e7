package com.raldavia.scp.common.conpd.controller;

import com.raldavia.scp.common.conpd.controller.abs.AbstractScpTmplConPdPriceController;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceVO;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:物流服务合同服务单价模板Scp Template Contract Physical Distribution Price
 */
@Api(tags = "物流服务合同服务单价模板Scp Template Contract Physical Distribution Price ")
@RestController("scpTmplConPdPriceController")
@RequestMapping("/scpTmplConPdPrice")
public class ScpTmplConPdPriceController extends AbstractScpTmplConPdPriceController<ScpTmplConPdPriceVO>
{	
}
