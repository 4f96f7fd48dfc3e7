/*
 * Mutable bean with one getter and setter per field and no checks, so either value stays null when
 * the request leaves it out.
 */
package com.raldavia.scp.common.eic.excelexport.exports;

/**
 * 导出请求中的excelInfo：导出文件名与标题
 */
public class ExcelInfo {

    private String fileName;
    private String title;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
