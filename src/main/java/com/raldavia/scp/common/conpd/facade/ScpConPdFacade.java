/*
 * Extends the inherited cascade save, query and delete so that price-step rows nested under each
 * price are handled through ScpConPdPriceStepFacade after the parent operation. On save it first
 * stamps creator and modifier fields on the record, its prices and their steps, calls the parent
 * save, then collects every step, points it at its price's id and saves them as one list. On query
 * it loads the steps for each returned price, and on delete it looks up steps by the posted
 * prices' ids and deletes them after the parent delete.
 */
package com.raldavia.scp.common.conpd.facade;

import com.garvabex.jadp.auth.client.user.LoginUser;
import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.conpd.facade.abs.AbstractScpConPdFacade;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceStepVO;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceVO;
import com.raldavia.scp.common.conpd.model.ScpConPdVO;
import com.raldavia.scp.common.utils.collect.ListUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("scpConPdFacade")
public class ScpConPdFacade extends AbstractScpConPdFacade<ScpConPdVO> {
    
	/**
	 * Step facade used for all step saving, loading and deletion in this class.
	 */
	@Autowired
	private ScpConPdPriceStepFacade ConPdPriceStepFacade;
	
	@Override
	public String cascadeSave(ScpConPdVO saveVO) {
		// With no logged-in user the stamping is skipped entirely and the VOs are saved with
		// whatever audit fields they arrived with.
		LoginUser loginUser = LoginUserUtil.getLoginUser();
		if(loginUser != null) {
			// One timestamp is shared by every row, so a product with 2 prices of 3 steps each
			// gets the same create and modify time on all 9 VOs.
			Timestamp now = new Timestamp(System.currentTimeMillis());
			String employeeName = loginUser.getEmployeeName();
			String employeeId = loginUser.getEmployeeId();
			saveVO.setCreateDate(now);
			saveVO.setCreater(employeeName);
			saveVO.setCreaterId(employeeId);
			saveVO.setModifier(employeeName);
			saveVO.setModifyDate(now);
			saveVO.setModifyerId(employeeId);
			
			List<ScpConPdPriceVO> relationConPdPrice = saveVO.getRelationConPdPrice();
			if(ListUtils.isNotEmpty(relationConPdPrice)) {
				for (ScpConPdPriceVO scpConPdPriceVO : relationConPdPrice) {
					scpConPdPriceVO.setCreateDate(now);
					scpConPdPriceVO.setCreater(employeeName);
					scpConPdPriceVO.setCreaterId(employeeId);
					scpConPdPriceVO.setModifier(employeeName);
					scpConPdPriceVO.setModifyDate(now);
					scpConPdPriceVO.setModifyerId(employeeId);
					
					List<ScpConPdPriceStepVO> relationConPdPriceStep = scpConPdPriceVO.getRelationConPdPriceStep();
					if(ListUtils.isNotEmpty(relationConPdPriceStep)) {
						for (ScpConPdPriceStepVO scpConPdPriceStepVO : relationConPdPriceStep) {
							scpConPdPriceStepVO.setCreateDate(now);
							scpConPdPriceStepVO.setCreater(employeeName);
							scpConPdPriceStepVO.setCreaterId(employeeId);
							scpConPdPriceStepVO.setModifier(employeeName);
							scpConPdPriceStepVO.setModifyDate(now);
							scpConPdPriceStepVO.setModifyerId(employeeId);
						}
					}
				}
			}
		}
		// Steps are saved after the parent save, so any id the price VOs carry by then is the one
		// copied into their steps' priceId.
		String s = super.cascadeSave(saveVO);
		saveStep(saveVO);
		return s;
	}

	private void saveStep(ScpConPdVO saveVO) {
		// saveList is still called when this stays empty, for example when no price has steps.
		List<ScpConPdPriceStepVO> scpConPdPriceStepList = new ArrayList<>();
		if(ListUtils.isNotEmpty(saveVO.getRelationConPdPrice())) {
			List<ScpConPdPriceVO> relationConPdPrice = saveVO.getRelationConPdPrice();
			for (ScpConPdPriceVO scpConPdPriceVO : relationConPdPrice) {
				List<ScpConPdPriceStepVO> relationConPdPriceStep = scpConPdPriceVO.getRelationConPdPriceStep();
				if(ListUtils.isNotEmpty(relationConPdPriceStep)) {
					for (ScpConPdPriceStepVO scpConPdPriceStepVO : relationConPdPriceStep) {
						scpConPdPriceStepVO.setPriceId(scpConPdPriceVO.getId());
						scpConPdPriceStepList.add(scpConPdPriceStepVO);
					} 
				}
			}
		}
		ConPdPriceStepFacade.saveList(scpConPdPriceStepList);
	}

	
	@Override
	public ScpConPdVO cascadeQuery(String entityId) {
		// A null result is returned as is; otherwise each price triggers its own step query, so 5
		// prices mean 5 queries.
		ScpConPdVO scpConPdVO = super.cascadeQuery(entityId);
		if(scpConPdVO != null) {
			if(ListUtils.isNotEmpty(scpConPdVO.getRelationConPdPrice())) {
				List<ScpConPdPriceVO> relationConPdPrice = scpConPdVO.getRelationConPdPrice();
				ScpConPdPriceStepVO priceStepVO = null;
				for (ScpConPdPriceVO scpConPdPriceVO : relationConPdPrice) {
					priceStepVO = new ScpConPdPriceStepVO();
					priceStepVO.setPriceId(scpConPdPriceVO.getId());
					priceStepVO.setSortFieldName("stepPriceSort");//设置排序，用于确定阶梯价格的顺序
					priceStepVO.setSortType("asc");
					List<ScpConPdPriceStepVO> scpConPdPriceStepVOS = ConPdPriceStepFacade.queryVOList(priceStepVO);
					scpConPdPriceVO.setRelationConPdPriceStep(scpConPdPriceStepVOS);
				}
			}
		}
		return scpConPdVO;
	}

	@Override
	public Boolean cascadeDel(List<ScpConPdVO> lstDelVO) {
		// The returned flag comes only from the parent delete; step deletion runs afterwards
		// regardless of it and does not change it.
		Boolean isSuccess = super.cascadeDel(lstDelVO);
		deleteStepPrice(lstDelVO);
		return isSuccess;
	}

	/**
	 * Looks up the steps of each price carried in the posted VOs by price id and deletes them;
	 * steps are found only for prices present in the request. A null or empty list deletes nothing.
	 */
	private void deleteStepPrice(List<ScpConPdVO> lstDelVO) {
		if(ListUtils.isNotEmpty(lstDelVO)) {
			List<ScpConPdPriceStepVO> scpConPdPriceStepList = new ArrayList<>();
			ScpConPdPriceStepVO ConPdPriceStepVO = null;
			for (ScpConPdVO scpConPdVO : lstDelVO) {
				List<ScpConPdPriceVO> relationConPdPrice = scpConPdVO.getRelationConPdPrice();
				if(ListUtils.isNotEmpty(relationConPdPrice)) {
					for (ScpConPdPriceVO scpConPdPriceVO : relationConPdPrice) {
						ConPdPriceStepVO = new ScpConPdPriceStepVO();
						ConPdPriceStepVO.setPriceId(scpConPdPriceVO.getId());
						scpConPdPriceStepList.addAll(ConPdPriceStepFacade.queryVOList(ConPdPriceStepVO));
					}
				}
			}
			ConPdPriceStepFacade.deleteList(scpConPdPriceStepList);
		}
	}
	
}
