/*
 * Prepares an Excel export from request parameters. initData decodes the parameter string, builds
 * a NormalExportSupport from it, and copies the export file name and the total row count onto the
 * parent loader. The sheet name is the one configured on the parent. The column, title, query and
 * column-saving hooks return null or do nothing. The two fields hold the support object and its
 * Excel settings once initData has run.
 */
package com.raldavia.scp.common.eic.excelexport.exports;

import com.garvabex.eic.core.excelexport.processor.AbstractExcelExportDataLoader;
import com.raldavia.scp.common.utils.ReflectUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cglib.beans.BeanGenerator;
import org.springframework.util.StringUtils;

public class collectionReportResultExport extends AbstractExcelExportDataLoader {

	/** Logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(EvalutionResultExport.class);
	
	/**
	 * Built in initData from the decoded parameters, and the source of both the Excel settings and
	 * the row count.
	 */
	private NormalExportSupport normalExportSupport;
	private ExcelInfo excelInfo;

	Class<?> dynamicClass = null;

	// 要输出的导出模板配置文件内容(xml里配元数据)
	@Override
	public List<String> getColumn() {
		return null;
	}

	public Map<String, List<Integer>> getColumnNameIndexMaping() {
		return null;
	}
	
	@Override
	public List<String> getSelectedColumn() {
		return null;
	}

	// 导出文件的Sheet名
	@Override
	public String getSheetNames() {
		// Returns the sheet name from the parent's configuration; this class adds no naming of its
		// own.
		return super.getConfSheetName();
	}

	Map<String, String> title = new HashMap<String, String>();
	
	@Override
	public LinkedHashMap<String, String> getTitleAndDataMapping() {
		return null;
	}

	@Override
	public void initData() {
		try {
			// The parameters are URL-decoded twice as UTF-8, so a value sent as "%2520" becomes
			// "%20" after the first pass and a space after the second.
			String strParams = URLDecoder.decode((URLDecoder.decode(super.getParams(), "UTF-8")), "UTF-8");
			normalExportSupport = ReflectUtils.newInstance(NormalExportSupport.class, strParams);
		} catch (UnsupportedEncodingException e) {
			LOGGER.error("导出数据时参数信息转换异常",e);
		}
		excelInfo = normalExportSupport.getExcelInfo();
		// The parent's Excel name is replaced only when the configured file name is non-empty; a
		// null or empty name keeps the existing one.
		if (!StringUtils.isEmpty(excelInfo.getFileName())) {
			this.setExcelName(excelInfo.getFileName());
		}
		// The total row count comes from the support object's business VO count.
		setTotalDataRows(normalExportSupport.getBusinessVOCount());
	}

	
	// 实体类的数据分批查询(使用管理台的查询接口)
	@Override
	public Map<String, Object> queryBusinessData(Map<String, String> paramMap, int startIndex, int rowNum) {
		return null;
	}

	// 实体类的数据分批查询(使用自定义报表查询)
	@Override
	public Map<String, Object> queryReportData(Map<String, String> params) {
		return null;
	}

	@Override
	public void saveUserdefinedColumn(List<String> showedColumns) {

	}

	private Class generateClass(Map<String, Class> propertyMap) {
		BeanGenerator generator = new BeanGenerator();
		Set keySet = propertyMap.keySet();
		for (Iterator i = keySet.iterator(); i.hasNext();) {
			String key = (String) i.next();
			generator.addProperty(key, propertyMap.get(key));
		}
		return (Class) generator.createClass();
	}

}
