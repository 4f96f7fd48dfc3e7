package com.raldavia.scp.common.eic.excelimport.top;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * @ClassName ITopElementHandler
 * @Description Top元素处理接口
 *
 */
public interface ITopElementHandler {

	/**
	 * 设置元素内容
	 * 
	 * @param elementContent
	 */
	void setElementContent(String elementContent);

	/**
	 * @Title: setProperties
	 * @Description: 设置配置项
	 * @param config
	 *            void
	 */
	void setProperties(Properties config);

	/**
	 * @Title: getProperty
	 * @Description: 获取配置项
	 * @param key
	 * @return Object
	 */
	Object getProperty(String key);

	/**
	 * @Title: getBaseData
	 * @Description: 返回对应的元数据
	 * @return Map<String,Object>
	 */
	Map<String, Object> getBaseData();

	/**
	 * @Title: isEffective
	 * @Description: 元素是否有效
	 * @return boolean
	 */
	boolean isEffective();

	/**
	 * @Title: getErrorElementSet
	 * @Description: 获取错误的元素集合
	 * @return Set<String>
	 */
	Set<String> getErrorElementSet();

	/**
	 * @Title: hasErrorElement
	 * @Description: 判断解析数据是否存在错误数据
	 * @return boolean
	 */
	boolean hasErrorElement();

}
