/*
 * Contract for a component that writes its content into an open iText Document.
 */
package com.raldavia.scp.common.pdf.core.data;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.IOException;

/**
 * pdf文件数据填充器
 *
 */
public abstract class AbstractPDFData {

	public abstract void fill(Document document) throws DocumentException, IOException;
	
}
