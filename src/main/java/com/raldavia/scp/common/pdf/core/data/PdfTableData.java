/*
 * Renders a list of objects as a single iText table. Columns are the fields of the first element's
 * class that carry ScpPdfTableCell, placed in order of their sort value. A bold header row shows
 * each column title, followed by one row per item. Cell values are read by reflection: dates are
 * formatted, nulls become defaults, and a column that spans rows is skipped on the rows its
 * earlier cell already covers.
 */
package com.raldavia.scp.common.pdf.core.data;

import com.garvabex.eic.apache.commons.collections.CollectionUtils;
import com.raldavia.scp.common.pdf.annotation.ScpPdfTableCell;
import com.raldavia.scp.common.pdf.common.PdfTableStyleConfig;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 构建表格
 *
 */
public class PdfTableData extends AbstractPDFData {

	private List<?> data;
	
	public PdfTableData(List<?> data) {
		this.data = data;
	}
	
	@Override
	public void fill(Document document) throws DocumentException, IOException {
		// A null or empty list writes a placeholder paragraph instead of a table.
		if (CollectionUtils.isEmpty(data)) {
			//表示没有数据
			document.add(new Paragraph("没有数据"));
			return;
		}
		// Only the first element's class is inspected, and getDeclaredFields leaves out inherited
		// fields.
		Class<?> clazz = data.get(0).getClass();
		Field[] fields = clazz.getDeclaredFields();
		List<Field> listFields = new ArrayList<Field>();
		for (Field field : fields) {
			if (field.isAnnotationPresent(ScpPdfTableCell.class)) {
				ScpPdfTableCell annotation = field.getAnnotation(ScpPdfTableCell.class);
				int sort = annotation.sort();
				// A sort of -1 appends the field, while any other value inserts it at that index.
				// For example, A(-1) then B(0) gives [B, A]. Because of this, the result depends
				// on the order of getDeclaredFields.
				if (sort == -1) {
					listFields.add(field);
				} else {
					listFields.add(sort, field);
				}
	        }
		}
		// 列宽按排序后的列顺序，每列一项
		float[] totalWidth = new float[listFields.size()];
		for (int i = 0; i < totalWidth.length; i++) {
			totalWidth[i] = listFields.get(i).getAnnotation(ScpPdfTableCell.class).width();
		}
		
		// 创建一个pdf表格
		PdfPTable table = new PdfPTable(listFields.size());
		PdfTableStyleConfig.getTableStyle(table, clazz, totalWidth);
		PdfPCell cell = null;
		ScpPdfTableCell annotation = null;
		// 处理表头数据
		for (Field field : listFields) {
			annotation = field.getAnnotation(ScpPdfTableCell.class);
			cell = new PdfPCell(new Paragraph(annotation.value(), PdfTableStyleConfig.getFont(field, true)));
			PdfTableStyleConfig.setCellStyle(cell, field, annotation, true);
			table.addCell(cell);
		}
		//使用map记录跨行数据
		Map<String, Integer> mapSpan = new HashMap<String, Integer>();
		int dataLength = data.size();
		// 将数据放入表中 
		for (int j = 0; j < dataLength; j++) {
			try {
				Object item = data.get(j);
				for (Field field : listFields) {
					annotation = field.getAnnotation(ScpPdfTableCell.class);
					int rowspan = annotation.rowspan();
					// rowspanFill makes this column a single cell spanning every data row.
					if (annotation.rowspanFill()) {
						rowspan = dataLength;
					}
					if (rowspan > 1) {
						// The counter is keyed by column title. With rowspan 3: row 0 stores 3 and
						// emits a cell, rows 1 and 2 count down to 1 and are skipped, and row 3
						// stores 3 again and emits.
						Integer flag = mapSpan.get(annotation.value());
						if (flag != null && flag.intValue() != 1) {
							mapSpan.put(annotation.value(), flag.intValue()-1);
							continue;
						} else {
							mapSpan.put(annotation.value(), rowspan);
						}
					}
					String value = null;
					if (annotation.isNum()) {
						// The number column shows the 1-based row index.
						value = j + 1 + "";
					} else {
						field.setAccessible(true);
						Object obj = field.get(item);
						// Dates are formatted only when dateFormat is non-blank; otherwise
						// toString is used.
						if ((obj instanceof Date || obj instanceof java.sql.Date || obj instanceof Timestamp) && StringUtils.isNotBlank(annotation.dateFormat())) {
							SimpleDateFormat format = new SimpleDateFormat(annotation.dateFormat());
							value = format.format(obj);
						} else {
							// A null value becomes defaultValue, which is an empty string unless
							// set.
							value = (obj == null ? annotation.defaultValue() : obj.toString());
						}
					}
					cell = new PdfPCell(new Paragraph(value, PdfTableStyleConfig.getFont(field)));
					PdfTableStyleConfig.setCellStyle(cell, field, annotation);
					if (annotation.rowspanFill()) {
						// This overrides the annotation's rowspan that setCellStyle applied.
						cell.setRowspan(dataLength);
					}
					table.addCell(cell);
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		document.add(table);
	}

}
