/*
 * Data filler with a no-argument constructor that implements the same fill(Document) contract as
 * the table filler.
 */
package com.raldavia.scp.common.pdf.core.data;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.IOException;

/**
 * 通过freemark去填充
 *
 */
public class PdfFreemarkData extends AbstractPDFData {

	public PdfFreemarkData() {}
	
	@Override
	public void fill(Document document) throws DocumentException, IOException {
		
	}

}
