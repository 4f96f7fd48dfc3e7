/*
 * Maps cascade query, delete and save POST endpoints onto ScpTmplConPdPriceFacade for
 * ScpTmplConPdPriceVO records. Each handler forwards its path id or request body unchanged and
 * returns the facade's result; unlike the non-template price controller it has no detail lookup.
 */
package com.raldavia.scp.common.conpd.controller.abs;

import com.raldavia.scp.common.conpd.facade.ScpTmplConPdPriceFacade;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceVO;
import com.raldavia.scp.common.controller.ScpBaseController;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public abstract class AbstractScpTmplConPdPriceController<T extends ScpTmplConPdPriceVO>
		extends ScpBaseController<ScpTmplConPdPriceVO> {

	@Autowired
	private ScpTmplConPdPriceFacade scpTmplConPdPriceFacade;

	/**
	 * Overrides the base accessor with the template price facade; the handlers below depend on
	 * this narrowed type to reach the cascade methods.
	 */
	@Override
	protected ScpTmplConPdPriceFacade getCapBaseFacade() {
		return scpTmplConPdPriceFacade;
	}

	@ApiOperation("级联查询")
	@PostMapping(value = "/cascadeQuery/{entityId}")
	public ScpTmplConPdPriceVO cascadeQuery(@PathVariable String entityId) {
		return getCapBaseFacade().cascadeQuery(entityId);
	}

	@ApiOperation("级联删除")
	@PostMapping(value = "/cascadeDel")
	public Boolean cascadeDel(@RequestBody List<ScpTmplConPdPriceVO> lstDelVO) {
		return getCapBaseFacade().cascadeDel(lstDelVO);
	}

	@ApiOperation("级联保存")
	@PostMapping(value = "/cascadeSave")
	public String cascadeSave(@RequestBody ScpTmplConPdPriceVO saveVO) {
		return getCapBaseFacade().cascadeSave(saveVO);
	}

}
