/*
 * Streams a PDF built with iText straight into an HTTP response as a download, and lets each data
 * filler add its content, in the order given, to one shared document.
 */
package com.raldavia.scp.common.pdf.core.export;

import com.raldavia.scp.common.pdf.core.data.AbstractPDFData;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

/**
 * pdf文件导出
 *
 */
public class PdfExport {

	/**
	 * 生成pdf并作为附件（name.pdf）写入响应，各数据填充器依次填充同一文档
	 * @param name 文件名（不含扩展名）
	 * @param response 响应
	 * @param datas 数据填充器
	 */
	public static void export(String name, HttpServletResponse response, AbstractPDFData... datas) throws IOException, DocumentException {
		response.setContentType("application/pdf");
		// The file name is URL-encoded as UTF-8 so non-ASCII names survive in the header;
		// URLEncoder turns spaces into plus signs.
		response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(name + ".pdf", "UTF-8"));
		Document document = new Document();
		// Binds the writer to the response stream; the document has to be opened after this and
		// before any filler adds content.
		PdfWriter.getInstance(document, response.getOutputStream());
		document.open();
		for (AbstractPDFData data : datas) {
			data.fill(document);
		}
		// Closing the document finishes the PDF output; if a filler throws, this line is not
		// reached.
		document.close();
	}
}
