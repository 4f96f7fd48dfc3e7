/*
 * Looks up a bean by name and reflectively calls the getRightPageNo method found on the superclass
 * of the bean's runtime class.
 */
package com.raldavia.scp.common.eic.excelexport.facade;

import com.garvabex.cap.runtime.base.util.BeanContextUtil;
import com.raldavia.scp.common.utils.ReflectUtils;

import java.lang.reflect.Method;

import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service("normalExportSupportFacade")
public class NormalExportSupportFacade {

	public int getRightPageNo(String facadeName, int businessVOCount, int pageNo, int pageSize) {
		Object object = BeanContextUtil.getBean(facadeName);
		Class<?> cls = object.getClass().getSuperclass();
		Method md = ReflectUtils.findMethod(cls, "getRightPageNo");
		Assert.notNull(md, "not find method : getRightPageNo");
		md.setAccessible(true);
		// The page number is passed one higher, so a caller's page 0 reaches getRightPageNo as
		// page 1. The Assert above throws if the superclass has no such method.
		return ReflectUtils.invoke(int.class, object, md, new Object[]{businessVOCount, pageNo + 1, pageSize});
	}
	
}
