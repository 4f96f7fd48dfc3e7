/*
 * Applies table, cell and font styling to iText objects, taking values from optional annotations
 * found by reflection: ScpPdfCellStyle on a field and ScpPdfTable on a class. When the annotation
 * is absent, each method falls back to the PdfDefaultValue constants. Header cells differ from
 * body cells in two ways: they get no rowspan, and their font is always bold. Callers style a
 * PdfPTable with getTableStyle and its per-column widths, then build each cell with a font from
 * getFont and finish it with setCellStyle.
 */
package com.raldavia.scp.common.pdf.common;

import com.raldavia.scp.common.pdf.annotation.ScpPdfCellStyle;
import com.raldavia.scp.common.pdf.annotation.ScpPdfTable;
import com.raldavia.scp.common.pdf.annotation.ScpPdfTableCell;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 表格样式配置
 *
 */
public class PdfTableStyleConfig {

	/**
	 * 把pdf字段的属性配置到单元格中
	 * @param cell
	 * @param field
	 * @param annotation
	 */
	public static void setCellStyle(PdfPCell cell, Field field, ScpPdfTableCell annotation) {
		// Treats the cell as a body cell, so the annotation's rowspan is applied.
		setCellStyle(cell, field, annotation, false);
	}
	
	/**
	 * 把pdf字段的属性配置到单元格中
	 * @param cell
	 * @param field
	 * @param annotation
	 */
	public static void setCellStyle(PdfPCell cell, Field field, ScpPdfTableCell annotation, boolean isHeader) {
		// Header cells keep iText's default rowspan of 1, so the header stays one row high even
		// when the column spans several data rows.
		if (!isHeader) {
			cell.setRowspan(annotation.rowspan());
		}
		cell.setColspan(annotation.colspan());
		ScpPdfCellStyle cellStyle = field.getAnnotation(ScpPdfCellStyle.class);
		if (cellStyle == null) {
			cell.setBorderColor(PdfDefaultValue.BORDER_COLOR);
			cell.setBackgroundColor(PdfDefaultValue.BACKGROUND_COLOR);
			cell.setPaddingLeft(PdfDefaultValue.PADDING_LEFT);
			cell.setFixedHeight(PdfDefaultValue.FIXED_HEIGHT);
			cell.setHorizontalAlignment(PdfDefaultValue.HORIZONTAL_ALIGNMENT);
			cell.setVerticalAlignment(PdfDefaultValue.VERTICAL_ALIGNMENT);
		} else {
			Color borderColor = cellStyle.borderColor();
			// The annotation holds the project's Color type, so its red, green and blue parts are
			// copied into a new iText BaseColor.
			cell.setBorderColor(new BaseColor(borderColor.getR() , borderColor.getG(), borderColor.getB()));
			Color backgroundColor = cellStyle.backgroundColor();
			cell.setBackgroundColor(new BaseColor(backgroundColor.getR() , backgroundColor.getG(), backgroundColor.getB()));
			cell.setPaddingLeft(cellStyle.paddingLeft());
			cell.setFixedHeight(cellStyle.fixedHeight());
			cell.setHorizontalAlignment(cellStyle.horizontalAlignment());
			cell.setVerticalAlignment(cellStyle.verticalAlignment());
		}
	}
	
	/**
	 * 设置字体
	 * @param field
	 * @return
	 * @throws IOException 
	 * @throws DocumentException 
	 */
	public static Font getFont(Field field, boolean isHeader) throws IOException, DocumentException {
		Font font = null;
		ScpPdfCellStyle scpPdfCellStyle = field.getAnnotation(ScpPdfCellStyle.class);
		if (scpPdfCellStyle == null) {
			// A new BaseFont is created from the font file on every call, and nothing is cached.
			// Identity-H encoding lets it map Unicode text, including CJK glyphs.
			BaseFont bfChinese = BaseFont.createFont(PdfDefaultValue.FONT_FILE, "Identity-H", false);
			// For a header, Font.BOLD replaces the configured font style.
			font = new Font(bfChinese, PdfDefaultValue.FONT_SIZE, isHeader ? Font.BOLD : PdfDefaultValue.FONT_WIDTH);
		} else {
			BaseFont bfChinese = BaseFont.createFont(scpPdfCellStyle.fontFile(), "Identity-H", false);
			font = new Font(bfChinese, scpPdfCellStyle.fontSize(), isHeader ? Font.BOLD : scpPdfCellStyle.fontWidth());
		}
		return font;
	}
	
	/**
	 * 设置字体
	 * @param field
	 * @return
	 * @throws IOException 
	 * @throws DocumentException 
	 */
	public static Font getFont(Field field) throws IOException, DocumentException {
		// Body cells use the field's configured font style.
		return getFont(field, false);
	}
	
	/**
	 * 查询表格类中pdf表格配置属性
	 * @param table
	 * @param clazz
	 * @return
	 * @throws DocumentException
	 */
	public static PdfPTable getTableStyle(PdfPTable table, Class<?> clazz, float[] totalWidth) throws DocumentException {
		ScpPdfTable scpPdfTable = clazz.getAnnotation(ScpPdfTable.class);
		if (scpPdfTable == null) {
			table.setWidthPercentage(PdfDefaultValue.WIDTH_PERCENTAGE);
			table.setTotalWidth(PdfDefaultValue.TOTAL_WIDTH);
			// The per-column array replaces the scalar default total: the total becomes the sum of
			// the array. For example, widths {100, 200} give a total of 300, not 500. iText throws
			// DocumentException if the array length differs from the column count.
			table.setTotalWidth(totalWidth);
			table.setLockedWidth(PdfDefaultValue.LOCKED_WIDTH);
			table.setSpacingBefore(PdfDefaultValue.SPACING_BEFORE);
			table.setSpacingAfter(PdfDefaultValue.SPACING_AFTER);
		} else {
			table.setWidthPercentage(scpPdfTable.widthPercentage());
			table.setTotalWidth(scpPdfTable.totalWidth());
			// When useWidth is false, the annotation's totalWidth stays and the column proportions
			// are left unchanged.
			if (scpPdfTable.useWidth()) {
				table.setTotalWidth(totalWidth);
			}
			table.setLockedWidth(scpPdfTable.lockedWidth());
			table.setSpacingBefore(scpPdfTable.spacingBefore());
			table.setSpacingAfter(scpPdfTable.spacingAfter());
		}
		// The same table instance is changed in place and returned.
		return table;
	}
	
}
