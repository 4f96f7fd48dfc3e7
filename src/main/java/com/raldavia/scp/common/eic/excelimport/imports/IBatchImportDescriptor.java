package com.raldavia.scp.common.eic.excelimport.imports;

/**
 * @ClassName IBatchImportDescriptor
 * @Description 批量导入功能描述接口
 *
 */
public interface IBatchImportDescriptor {

	/**
	 * @Title: executeInsertBusinessMethodName
	 * @Description: 执行新增业务方法名称
	 * @return String
	 */
	public String executeInsertBusinessMethodName();
}
