/*
 * Generic loader behind the Excel export: it gives the export request to NormalExportSupport and
 * reads rows back from it page by page. initData sets the support object, the ExcelInfo and the
 * total row count, and queryBusinessData needs all of them, so it must run after initData. Each
 * page is returned as a map holding the rows under "list", the ExcelCellConvertUtils bean under
 * "cellConverter", an optional "title", and the page number and size. A null return tells the
 * caller there are no more pages.
 */
package com.raldavia.scp.common.eic.excelexport.exports;

import com.garvabex.cap.runtime.base.util.BeanContextUtil;
import com.garvabex.eic.core.excelexport.processor.AbstractExcelExportDataLoader;
import com.raldavia.scp.common.utils.ExcelCellConvertUtils;
import com.raldavia.scp.common.utils.ReflectUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * 导出公共类
 *
 *
 */
public class NormalExport extends AbstractExcelExportDataLoader {

    private static final Logger LOGGER = LoggerFactory.getLogger(NormalExport.class);

    private NormalExportSupport normalExportSupport;
    private ExcelInfo excelInfo;

    @Override
    public List<String> getColumn() {
        return null;
    }

    @Override
    public Map<String, List<Integer>> getColumnNameIndexMaping() {
        return null;
    }

    @Override
    public List<String> getSelectedColumn() {
        return null;
    }

    @Override
    public String getSheetNames() {
        // The sheet name comes from the base class's configuration, not from the request's
        // ExcelInfo.
        return super.getConfSheetName();
    }

    @Override
    public LinkedHashMap<String, String> getTitleAndDataMapping() {
        return null;
    }

    @Override
    public void initData() {
        try {
            // 这里需要对平台传过来的参数进行多次解码
            String strParams = URLDecoder.decode(URLDecoder.decode(super.getParams(), "UTF-8"), "UTF-8");
            normalExportSupport = ReflectUtils.newInstance(NormalExportSupport.class, strParams);
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("导出数据时参数信息转换异常", e);
        }

        excelInfo = normalExportSupport.getExcelInfo();

        if (!StringUtils.isEmpty(excelInfo.getFileName())) {
            super.setExcelName(excelInfo.getFileName());
        }
        // Counting may run the whole export query once when the method is unpaged, because the
        // count is then the size of its full result.
        super.setTotalDataRows(normalExportSupport.getBusinessVOCount());
    }

    @Override
    public Map<String, Object> queryBusinessData(Map<String, String> paramMap, int pageNo, int pageSize) {
        // Page numbers here are zero-based. With 7 rows and pageSize 5, ceil(1.4) - 1 = 1, so
        // pages 0 and 1 are served and page 2 returns null.
        int iPageNum = (int) Math.ceil((double) this.getTotalDataRows() / pageSize) - 1;
        if (pageNo > iPageNum) {
            return null;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("list", normalExportSupport.getBusinessVOList(getTotalDataRows(), pageNo, pageSize));
        map.put("cellConverter", BeanContextUtil.getBean(ExcelCellConvertUtils.class));

        if (!StringUtils.isEmpty(excelInfo.getTitle())) {
            map.put("title", excelInfo.getTitle());// sheet
        }

        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return map;
    }

    @Override
    public Map<String, Object> queryReportData(Map<String, String> paramMap) {
        return null;
    }

    @Override
    public void saveUserdefinedColumn(List<String> newUserdefinedColumn) {

    }

}
