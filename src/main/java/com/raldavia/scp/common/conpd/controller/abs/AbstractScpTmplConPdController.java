/*
 * Maps cascade query, delete and save POST endpoints onto ScpTmplConPdFacade, mirroring the
 * non-template controller with ScpTmplConPdVO in place of ScpConPdVO. Each handler forwards its
 * path id or request body unchanged and returns the facade's answer.
 */
package com.raldavia.scp.common.conpd.controller.abs;

import com.raldavia.scp.common.conpd.facade.ScpTmplConPdFacade;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdVO;
import com.raldavia.scp.common.controller.ScpBaseController;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public abstract class AbstractScpTmplConPdController<T extends ScpTmplConPdVO> extends ScpBaseController<ScpTmplConPdVO> {

	@Autowired
	private ScpTmplConPdFacade scpTmplConPdFacade;

	/**
	 * The narrowed return type lets the handlers call cascadeQuery, cascadeDel and cascadeSave as
	 * declared on ScpTmplConPdFacade.
	 */
	@Override
	protected ScpTmplConPdFacade getCapBaseFacade() {
		return scpTmplConPdFacade;
	}

	@ApiOperation("级联查询")
	@PostMapping(value = "/cascadeQuery/{entityId}")
	public ScpTmplConPdVO cascadeQuery(@PathVariable String entityId) {
		return getCapBaseFacade().cascadeQuery(entityId);
	}

	@ApiOperation("级联删除")
	@PostMapping(value = "/cascadeDel")
	public Boolean cascadeDel(@RequestBody List<ScpTmplConPdVO> lstDelVO) {
		return getCapBaseFacade().cascadeDel(lstDelVO);
	}

	@ApiOperation("级联保存")
	@PostMapping(value = "/cascadeSave")
	public String cascadeSave(@RequestBody ScpTmplConPdVO saveVO) {
		return getCapBaseFacade().cascadeSave(saveVO);
	}

}
