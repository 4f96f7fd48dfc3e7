/*
 * Maps POST endpoints onto ScpConPdPriceFacade for cascade query, delete and save of price
 * records, plus a lookup that returns the price rows for a posted ScpConPdVO. Every handler passes
 * its request body or path id straight to the facade and returns its result.
 */
package com.raldavia.scp.common.conpd.controller.abs;

import com.raldavia.scp.common.conpd.facade.ScpConPdPriceFacade;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceVO;
import com.raldavia.scp.common.conpd.model.ScpConPdVO;
import com.raldavia.scp.common.controller.ScpBaseController;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public abstract class AbstractScpConPdPriceController<T extends ScpConPdPriceVO> extends ScpBaseController<ScpConPdPriceVO> {

	@Autowired
	private ScpConPdPriceFacade scpConPdPriceFacade;

	/**
	 * The covariant return lets the handlers reach the price facade's own methods, such as
	 * getScpConPdPriceDetail, without casting.
	 */
	@Override
	protected ScpConPdPriceFacade getCapBaseFacade() {
		return scpConPdPriceFacade;
	}

	@ApiOperation("级联查询")
	@PostMapping(value = "/cascadeQuery/{entityId}")
	public ScpConPdPriceVO cascadeQuery(@PathVariable String entityId) {
		return getCapBaseFacade().cascadeQuery(entityId);
	}

	@ApiOperation("级联删除")
	@PostMapping(value = "/cascadeDel")
	public Boolean cascadeDel(@RequestBody List<ScpConPdPriceVO> lstDelVO) {
		return getCapBaseFacade().cascadeDel(lstDelVO);
	}

	@ApiOperation("级联保存")
	@PostMapping(value = "/cascadeSave")
	public String cascadeSave(@RequestBody ScpConPdPriceVO saveVO) {
		return getCapBaseFacade().cascadeSave(saveVO);
	}

	@ApiOperation("获取合同明细")
	@PostMapping(value = "/get")
	public List<ScpConPdPriceVO> getScpConPdPriceDetail(@RequestBody ScpConPdVO scpConPd) {
		return getCapBaseFacade().getScpConPdPriceDetail(scpConPd);
	}

}
