/*
 * Stand-in for the Excel framework's export data loader base, which can't be had: the hooks a
 * project loader fills in and the values the engine hands to it (see standin.EicDriverController).
 */
package com.garvabex.eic.core.excelexport.processor;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractExcelExportDataLoader {

    private String params;
    private String confSheetName;
    private String excelName;
    private int totalDataRows;

    public abstract List<String> getColumn();

    public abstract Map<String, List<Integer>> getColumnNameIndexMaping();

    public abstract List<String> getSelectedColumn();

    public abstract String getSheetNames();

    /** 列标题到数据属性的映射 */
    public abstract LinkedHashMap<String, String> getTitleAndDataMapping();

    public abstract void initData();

    /** 取第pageNo页（从0开始）的数据，没有更多数据时返回null */
    public abstract Map<String, Object> queryBusinessData(Map<String, String> paramMap, int pageNo, int pageSize);

    public abstract Map<String, Object> queryReportData(Map<String, String> paramMap);

    public abstract void saveUserdefinedColumn(List<String> newUserdefinedColumn);

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getConfSheetName() {
        return confSheetName;
    }

    public void setConfSheetName(String confSheetName) {
        this.confSheetName = confSheetName;
    }

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    public int getTotalDataRows() {
        return totalDataRows;
    }

    public void setTotalDataRows(int totalDataRows) {
        this.totalDataRows = totalDataRows;
    }
}
