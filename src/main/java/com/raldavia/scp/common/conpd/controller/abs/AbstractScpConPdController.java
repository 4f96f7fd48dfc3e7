/*
 * Maps three POST endpoints onto ScpConPdFacade: load one record with its related rows by id,
 * delete a posted list, and save a posted tree. Each handler forwards its input unchanged and
 * returns the facade's result, so the audit stamping and step handling live in the facade.
 */
package com.raldavia.scp.common.conpd.controller.abs;

import com.raldavia.scp.common.conpd.facade.ScpConPdFacade;
import com.raldavia.scp.common.conpd.model.ScpConPdVO;
import com.raldavia.scp.common.controller.ScpBaseController;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public abstract class AbstractScpConPdController<T extends ScpConPdVO> extends ScpBaseController<ScpConPdVO> {

	@Autowired
	private ScpConPdFacade scpConPdFacade;

	/**
	 * Narrows the return type so the handlers below can call the cascade methods as declared on
	 * ScpConPdFacade.
	 */
	@Override
	protected ScpConPdFacade getCapBaseFacade() {
		return scpConPdFacade;
	}

	@ApiOperation("级联查询")
	@PostMapping(value = "/cascadeQuery/{entityId}")
	public ScpConPdVO cascadeQuery(@PathVariable String entityId) {
		return getCapBaseFacade().cascadeQuery(entityId);
	}

	@ApiOperation("级联删除")
	@PostMapping(value = "/cascadeDel")
	public Boolean cascadeDel(@RequestBody List<ScpConPdVO> lstDelVO) {
		return getCapBaseFacade().cascadeDel(lstDelVO);
	}

	@ApiOperation("级联保存")
	@PostMapping(value = "/cascadeSave")
	public String cascadeSave(@RequestBody ScpConPdVO saveVO) {
		return getCapBaseFacade().cascadeSave(saveVO);
	}

}
