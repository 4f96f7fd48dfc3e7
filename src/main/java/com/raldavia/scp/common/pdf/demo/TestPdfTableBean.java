/*
 * Row bean for the second demo table: each field annotated with ScpPdfTableCell becomes a column
 * whose header is the annotation's value, with width, dateFormat, isNum and rowspanFill read by
 * the PDF export code. It mixes String, int and three date types so the export's per-type handling
 * is shown. The num field has no getter or setter, so nothing ever fills it and its column depends
 * only on isNum.
 */
package com.raldavia.scp.common.pdf.demo;

import com.raldavia.scp.common.pdf.annotation.ScpPdfTableCell;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * ScpPdfTableCell中的isNum,width不配置，会自动计算
 */
public class TestPdfTableBean {


    /**
     * isNum为true时生成序列数（1.。。。。）（从1开始生成）
     */
    @ScpPdfTableCell(value = "序号", isNum = true, width = 50)
    private String num;

    /**
     * Only the header label is given, so every other annotation attribute keeps its default.
     */
    @ScpPdfTableCell("业务场景名称")
    private String name;

    /**
     * A primitive int, so an unset value exports as 0 rather than empty.
     */
    @ScpPdfTableCell(value = "交互次数", width = 60)
    private int alternatelyCount;

    /**
     * 当属性为java.sql.Date类型时，配置dateFormat可生成格式化好的日期
     */
    @ScpPdfTableCell(value = "sql.date", dateFormat = "yyyy年MM月dd日")
    private java.sql.Date lastTime;

    /**
     * 当属性为java.util.Date类型时，配置dateFormat可生成格式化好的日期
     */
    @ScpPdfTableCell(value = "util.date", dateFormat = "yyyy年MM月dd日")
    private java.util.Date date;

    /**
     * 当属性为java.sql.Timestamp类型时，配置dateFormat可生成格式化好的日期
     */
    @ScpPdfTableCell(value = "timestamp", dateFormat = "yyyy年MM月dd日")
    private Timestamp timestamp;

    /**
     * The only field in this class with rowspanFill set.
     */
    @ScpPdfTableCell(value = "交互联通比例", rowspanFill = true, width = 60)
    private String interactiveUnicomRatio;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAlternatelyCount() {
        return alternatelyCount;
    }

    public void setAlternatelyCount(int alternatelyCount) {
        this.alternatelyCount = alternatelyCount;
    }

    /**
     * Date here is java.sql.Date from the imports, whereas getDate below returns java.util.Date;
     * the two getters are not interchangeable.
     */
    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public String getInteractiveUnicomRatio() {
        return interactiveUnicomRatio;
    }

    public void setInteractiveUnicomRatio(String interactiveUnicomRatio) {
        this.interactiveUnicomRatio = interactiveUnicomRatio;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
