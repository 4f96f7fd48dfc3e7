package com.raldavia.scp.common.pdf.annotation;

import com.raldavia.scp.common.pdf.common.Color;
import com.raldavia.scp.common.pdf.common.PdfDefaultValue;
import com.itextpdf.text.Element;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表格单元格的样式
 *
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ScpPdfCellStyle {

	/**
	 * 字体文件
	 */
	String fontFile() default PdfDefaultValue.FONT_FILE;
	
	/**
	 * 字号
	 */
	int fontSize() default PdfDefaultValue.FONT_SIZE;
	
	/**
	 * 字体风格
	 */
	int fontWidth() default PdfDefaultValue.FONT_WIDTH;
	
	/**
	 * 边框
	 */
	int border() default 1;
	
	/**
	 * 边框颜色
	 */
	Color borderColor() default Color.BLACK;
	
	/**
	 * 背景色
	 */
	Color backgroundColor() default Color.WHITE;
	
	/**
	 * 左内边距
	 */
	int paddingLeft() default 0;
	
	/**
	 * 固定高度
	 */
	int fixedHeight() default 20;
	
	/**
	 * 水平对齐样式
	 */
	int horizontalAlignment() default Element.ALIGN_CENTER;
	
	/**
	 * 垂直对齐样式
	 */
	int verticalAlignment() default Element.ALIGN_MIDDLE;
	
	
}
