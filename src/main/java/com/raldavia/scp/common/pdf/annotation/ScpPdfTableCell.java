package com.raldavia.scp.common.pdf.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表格单元格属性注解
 *
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ScpPdfTableCell {

	/**
	 * 标题
	 */
	String value();
	
	/**
	 * 行跨度
	 */
	int rowspan() default 1;
	
	/**
	 * 是否填充跨度
	 */
	boolean rowspanFill() default false;
	
	/**
	 * 列跨度
	 */
	int colspan() default 1;
	
	/**
	 * 排序
	 */
	int sort() default -1;
	
	/**
	 * 是否是序号列
	 */
	boolean isNum() default false;
	
	/**
	 * 单元格宽度
	 */
	float width() default 100;
	
	/**
	 * 默认值，当内容为空时，返回的默认值
	 */
	String defaultValue() default "";
	
	/**
	 * 日期的格式化
	 */
	String dateFormat() default "";
	
	
	
}
