/*
 * Two GET endpoints each build an in-memory list of demo row beans, wrap it in PdfTableData and
 * pass it with a title and the servlet response to PdfExport.export, which writes the PDF into
 * that response. The bean classes' ScpPdfTableCell annotations decide the columns, so the two
 * endpoints differ only in which bean type fills the rows. Each list holds one bean instance added
 * fourteen times, so every row of a table carries identical values. IOException and
 * DocumentException are not caught here and go up to Spring.
 */
package com.raldavia.scp.common.pdf.demo;

import com.raldavia.scp.common.pdf.core.data.PdfTableData;
import com.raldavia.scp.common.pdf.core.export.PdfExport;
import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class PdfDemoController {

    /**
     * Builds rows of TestPdfTableBean2 with only the four text columns set; orderNumber stays null
     * because its column is the isNum one.
     */
    @GetMapping("downloadTable")
    public void downloadTable(HttpServletResponse response) throws IOException, DocumentException {

        List<TestPdfTableBean2> tableBeanList = new ArrayList<>();

        TestPdfTableBean2 bean1 = new TestPdfTableBean2();
        bean1.setCorporateName("公司名称");
        bean1.setDepartmentName("部门名称");
        bean1.setEmployeeName("员工名称");
        bean1.setIdCardNo("身份证号码");

        // The same object is added each time, so changing bean1 after these calls would change all
        // fourteen rows.
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);

        PdfTableData data = new PdfTableData(tableBeanList);
        // Both endpoints pass the same title string to the export.
        PdfExport.export("测试3", response, data);
    }

    /**
     * Exercises date formatting: the three date fields of one bean are set from the current time,
     * so all three date columns show today's date under the same dateFormat pattern.
     */
    @GetMapping("downloadTable2")
    public void downloadTable2(HttpServletResponse response) throws IOException, DocumentException {

        List<TestPdfTableBean> tableBeanList = new ArrayList<>();

        TestPdfTableBean bean1 = new TestPdfTableBean();
        bean1.setLastTime(new Date(System.currentTimeMillis()));
        bean1.setDate(new java.util.Date());
        bean1.setTimestamp(new Timestamp(System.currentTimeMillis()));
        // An int column, here 0 for every row.
        bean1.setAlternatelyCount(0);
        bean1.setName("获取合同信息列表服务");
        // This field's column is the only one with rowspanFill; all fourteen rows hold the same
        // "0%" value.
        bean1.setInteractiveUnicomRatio("0%");
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);
        tableBeanList.add(bean1);

        PdfTableData data = new PdfTableData(tableBeanList);
        PdfExport.export("测试3", response, data);
    }
}
