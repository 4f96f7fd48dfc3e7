package com.raldavia.scp.common.pdf.annotation;

import com.raldavia.scp.common.pdf.common.PdfDefaultValue;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * PDF表格注解
 *
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ScpPdfTable {

	/**
	 * 表格宽度占整个页面的百分比
	 */
	int widthPercentage() default PdfDefaultValue.WIDTH_PERCENTAGE;
	
	/**
	 * 优先根据cell的宽度来设置表格宽度
	 */
	boolean useWidth() default true;
	
	/**
	 * 表格总宽度
	 */
	int totalWidth() default 500;
	
	/**
	 * 是否锁定表格宽度
	 */
	boolean lockedWidth() default true;
	
	/**
	 * 绘制前间隔
	 */
	float spacingBefore() default 10f;
	
	/**
	 * 绘制后间隔
	 */
	float spacingAfter() default 10f;
	
}
