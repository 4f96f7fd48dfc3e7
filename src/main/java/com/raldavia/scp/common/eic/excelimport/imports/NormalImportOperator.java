/*
 * Gathers the business objects of one batch and inserts them together. It does this by
 * reflectively calling insertList on a facade bean whose name is derived from the class of the
 * first object. prepare and finish do nothing.
 */
package com.raldavia.scp.common.eic.excelimport.imports;

import com.garvabex.cap.runtime.base.util.BeanContextUtil;
import com.garvabex.eic.core.excelimport.model.BizVO;
import com.garvabex.eic.core.excelimport.operator.AbstractBufferedBizOperator;
import com.raldavia.scp.common.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NormalImportOperator extends AbstractBufferedBizOperator{

	@Override
	public void prepare() {}

	@Override
	public void operate(List<BizVO> bizVOs, Map<?, ?> params) {

		List<Object> voList = new ArrayList<>();
		Iterator<BizVO> iterator = bizVOs.iterator();
		
		Object facade = null;
		if(iterator.hasNext()){
			BizVO bizVO = iterator.next();
			Object vo = bizVO.getBizObj();
			//根据实体名称生成对应的Facade,
			String voSimpleName = vo.getClass().getSimpleName();
			// Every "VO" in the simple name becomes "Facade" and the first letter is lowered, so
			// OrderVO becomes orderFacade.
			String facadeName = voSimpleName.replace("VO", "Facade");
			facadeName = Character.toLowerCase(facadeName.charAt(0)) + facadeName.substring(1);
			// The facade comes from the first element only, and later elements in the batch go to
			// the same facade.
			facade = BeanContextUtil.getBean(facadeName);
			voList.add(vo);
		}
		
		while (iterator.hasNext()) {
			BizVO bizVO = iterator.next();
			Object vo = bizVO.getBizObj();
			voList.add(vo);
		}
		
		// An empty batch leaves facade null, and no insert call is made.
		if(facade !=null){
			ReflectUtils.invoke(Integer.class, facade, ReflectUtils.findMethod(facade.getClass(), "insertList"), voList);
		}
		
	}

	@Override
	public void finish() {}

}
