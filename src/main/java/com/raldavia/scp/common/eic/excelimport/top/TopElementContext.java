/*
 * Front object that callers configure for each lookup. setType picks the organization, user or
 * dictionary handler bean and gives it this context's Properties object. setKey adds entries to
 * that same object, and setContent and setMode set the text and how it is split. isEffective and
 * getBaseData pass the content to the handler whole in single mode, or split on ";" in multi mode.
 * setType must come before isEffective, getBaseData, formatErrorElement or hasErrorElement, and an
 * unknown type leaves the handler null.
 */
package com.raldavia.scp.common.eic.excelimport.top;

import com.garvabex.cap.runtime.base.util.BeanContextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * @ClassName TopElementContext
 * @Description TopElement数据上下文
 *
 */
@Component
@Scope("prototype")
public class TopElementContext {

	/**
	 * Configuration key under which setType stores the type name.
	 */
	public static final String ELEMENT_TYPE = "type";
	// 组织机构
	public static final String ELEMENT_TYPE_ORG = "org";
	// 用户
	public static final String ELEMENT_TYPE_USER = "user";
	// 数据字典
	public static final String ELEMENT_TYPE_DIC = "dic";
	/**
	 * Configuration key that DictionaryHandler reads to choose the dictionary.
	 */
	public static final String DIC_KEY = "key";

	// 元素模式变量
	public static final String ELEMENT_MODE = "mode";
	// 单类型
	public static final String ELEMENT_MODE_SINGLE = "single";
	// 多类型
	public static final String ELEMENT_MODE_MULTI = "multi";

	// 内容
	private String content;

	// 单类型/多类型
	private String mode;

	// 配置项
	private Properties config = new Properties();

	// 元素处理类
	private ITopElementHandler elementHandler;

	/**
	 * 设置内容类型
	 * 
	 * @param type
	 */
	public void setType(String type) {

		// 存放配置项
		addProperty(ELEMENT_TYPE, type);

		// 内部状态类，仅用于选择出对应的类型处理类
		ElementTypeState elementTypeState = new ElementTypeState(type);

		// 根据不同类型加载不同的处理类
		elementHandler = elementTypeState.getElementHandler();

	}

	/**
	 * 设置模式
	 * 
	 * @param mode
	 */
	public void setMode(String mode) {
		// Any value other than "multi", including null, means single mode.
		this.mode = mode;
	}

	public void setKey(String key) {
		addProperty(DIC_KEY, key);
	}

	/**
	 * 设置元素内容
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 设置元素处理类
	 * 
	 * @param elementHandler
	 */
	public void setElementHandler(ITopElementHandler elementHandler) {
		this.elementHandler = elementHandler;
	}

	/**
	 * 添加配置项
	 * 
	 * @param key
	 * @param value
	 */
	public void addProperty(String key, Object value) {
		// Properties is a Hashtable, so a null key or value throws NullPointerException;
		// setType(null) or setKey(null) fails here.
		config.put(key, value);
	}

	/**
	 * @ClassName ElementTypeState
	 * @Description 内部类作为状态机，外部类操作刷新状态机状态，从而达到切换的目的
	 *
	 */
	private class ElementTypeState {

		private String elementType;

		/**
		 * 初始化状态类
		 * 
		 * @param elementType
		 */
		public ElementTypeState(String elementType) {
			this.elementType = elementType;
		}

		/**
		 * 获取元素处理类并初始化配置项
		 * 
		 * @return
		 */
		public ITopElementHandler getElementHandler() {

			ITopElementHandler result = null;
			// An unmatched type string returns null, and no handler is set up.
			if (TopElementContext.ELEMENT_TYPE_ORG.equals(elementType)) {
				result = BeanContextUtil.getBean(OrganizationHandler.class);
			} else if (TopElementContext.ELEMENT_TYPE_USER.equals(elementType)) {
				result = BeanContextUtil.getBean(UserHandler.class);
			} else if (TopElementContext.ELEMENT_TYPE_DIC.equals(elementType)) {
				result = BeanContextUtil.getBean(DictionaryHandler.class);
			}

			if (result != null) {
				// The handler receives this context's own Properties object, so later addProperty
				// calls reach it too.
				result.setProperties(config);
			}

			return result;
		}
	}

	/**
	 * @Title: isEffective
	 * @Description: 是否有效
	 * @return boolean
	 */
	public boolean isEffective() {

		boolean result = true;
		// 单值
		if (!ELEMENT_MODE_MULTI.equals(mode)) {
			// 设置内容
			elementHandler.setElementContent(content);
			// In single mode the whole content is checked once.
			result = elementHandler.isEffective();
		} else {// 多值
			// In multi mode "A/B;A/C" is checked as "A/B" and "A/C".
			String[] fullPaths = ContentUtils.getSplitPath(content, ";");

			List<Boolean> flags = new ArrayList<Boolean>();
			for (String fullPath : fullPaths) {
				elementHandler.setElementContent(fullPath);
				// Every entry is checked even after a failure, so each bad entry is recorded in
				// the handler's error set.
				flags.add(elementHandler.isEffective());
			}

			if (flags.contains(false)) {
				// One invalid entry makes the whole content invalid.
				result = false;
			}
		}

		return result;
	}

	/**
	 * @Title: getBaseData
	 * @Description: 获取基础数据
	 * @return Object
	 */
	@SuppressWarnings("unchecked")
	public Object getBaseData() {

		// 单值
		if (!ELEMENT_MODE_MULTI.equals(mode)) {
			// Single mode falls through to the final return, which gives the handler's map.
			elementHandler.setElementContent(content);
			// 多值
		} else {
			List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
			String[] elementContents = ContentUtils.getSplitPath(content, ";");

			for (String elementContent : elementContents) {

				elementHandler.setElementContent(elementContent);

				Map<String, Object> data = elementHandler.getBaseData();

				// Entries that failed are left out, so the list can be shorter than the number of
				// entries.
				if (data != null) {
					result.add(elementHandler.getBaseData());
				}
			}

			// Multi mode returns a List of maps while single mode returns a Map, which is why the
			// return type is Object.
			return result;
		}
		return elementHandler.getBaseData();
	}

	/**
	 * @Title: formatErrorElement
	 * @Description: 格式化错误元素
	 * @return String
	 */
	public String formatErrorElement() {

		StringBuilder result = new StringBuilder();
		// The handler's error set is sorted, so errors appear in string order.
		Set<String> errors = elementHandler.getErrorElementSet();
		Iterator<String> iterator = errors.iterator();
		if (iterator.hasNext()) {
			result.append(iterator.next());
		}
		if (!ELEMENT_MODE_MULTI.equals(mode)) {
			// Single mode returns only the first error, without brackets, or "" when there is
			// none.
			return result.toString();
		}
		while (iterator.hasNext()) {
			result.append(";" + iterator.next());
		}
		// Multi mode joins all errors as "[A/X;B/Y]", or gives "[]" when there is none.
		return "[" + result + "]";
	}

	/**
	 * @Title: hasErrorElement
	 * @Description: 判断解析数据是否有误
	 * @return boolean
	 */
	public boolean hasErrorElement() {
		return elementHandler.hasErrorElement();
	}
}
