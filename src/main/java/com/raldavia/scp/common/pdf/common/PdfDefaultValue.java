package com.raldavia.scp.common.pdf.common;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;

/**
 * PDF文件生成的默认设置值
 *
 */
public class PdfDefaultValue {
	
	/** 默认字体文件:simhei.ttf */
	public static final String FONT_FILE = "font/simhei.ttf";
	/** 默认字号大小:11 */
	public static final int FONT_SIZE = 11;
	/** 默认字体风格；Font.NORMAL：0，Font.BOLD:1 */
	public static final int FONT_WIDTH = Font.NORMAL;
	/** 表格宽度占整个页面的百分比 */
	public static final int WIDTH_PERCENTAGE = 100;
	/** 表格总宽度 */
	public static int TOTAL_WIDTH = 500;
	/** 是否锁定表格宽度 */
	public static boolean LOCKED_WIDTH = true;
	/** 绘制前间隔 */
	public static float SPACING_BEFORE = 10f;
	/** 绘制后间隔 */
	public static float SPACING_AFTER = 10f;
	/** 边框 */
	public static int BORDER = 1;
	/** 边框颜色 */
	public static BaseColor BORDER_COLOR = BaseColor.BLACK;
	/** 背景颜色 */
	public static BaseColor BACKGROUND_COLOR = BaseColor.WHITE;
	/** 左内边距 */
	public static int PADDING_LEFT = 0;
	/** 默认固定高度 */
	public static int FIXED_HEIGHT = 20;
	/** 默认水平布局 */
	public static int HORIZONTAL_ALIGNMENT = Element.ALIGN_CENTER;
	/** 默认垂直布局 */
	public static int VERTICAL_ALIGNMENT = Element.ALIGN_MIDDLE;
}
