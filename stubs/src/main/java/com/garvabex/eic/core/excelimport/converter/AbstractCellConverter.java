/*
 * Stand-in for the Excel framework's cell converter base, which can't be had: turns a cell's text
 * into the value of the target property.
 */
package com.garvabex.eic.core.excelimport.converter;

import com.garvabex.eic.core.excelimport.model.CellType;

public abstract class AbstractCellConverter {

    /** 引擎调用入口：转换一个单元格 */
    public Object convertCell(Class<?> targetClass, CellType cellType, String cellText, String cellFormat) {
        return convert(targetClass, cellType, cellText, cellFormat);
    }

    protected abstract Object convert(Class<?> targetClass, CellType cellType, String cellText, String cellFormat);
}
