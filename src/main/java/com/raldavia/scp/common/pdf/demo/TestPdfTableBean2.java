/*
 * Row bean for the first demo table: five String columns read through ScpPdfTableCell, the first a
 * sequence-number column fixed at width 50 and the other four declared with only a header label,
 * so they use the annotation's defaults. Getters and setters exist for every field, including
 * orderNumber, though the demo controller never sets it.
 */
package com.raldavia.scp.common.pdf.demo;

import com.raldavia.scp.common.pdf.annotation.ScpPdfTableCell;

/**
 * ScpPdfTableCell中的isNum,width不配置，会自动计算
 */
public class TestPdfTableBean2 {


    /**
     * isNum为true时生成序列数（1.。。。。）（从1开始生成）
     */
    @ScpPdfTableCell(value = "序号", isNum = true, width = 50)
    private String orderNumber;

    /**
     * This and the next three fields are the ones the demo controller fills.
     */
    @ScpPdfTableCell("公司名称")
    private String corporateName;

    @ScpPdfTableCell("部门名称")
    private String departmentName;

    @ScpPdfTableCell("员工名称")
    private String employeeName;

    @ScpPdfTableCell("身份证号码")
    private String idCardNo;

    /**
     * Has accessors, unlike num in TestPdfTableBean, yet its cell value comes from the isNum
     * setting.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }
}
