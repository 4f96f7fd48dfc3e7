package com.raldavia.scp.common.conpd.controller;

import com.raldavia.scp.common.conpd.controller.abs.AbstractScpConPdPriceController;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceVO;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:物流服务合同服务单价
 */
@Api(tags = "物流服务合同服务单价")
@RestController("scpConPdPriceController")
@RequestMapping("/scpConPdPrice")
public class ScpConPdPriceController extends AbstractScpConPdPriceController<ScpConPdPriceVO>
{	
}
