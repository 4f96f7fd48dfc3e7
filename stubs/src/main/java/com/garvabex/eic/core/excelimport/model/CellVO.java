/*
 * Stand-in for the Excel framework's cell value, which can't be had: the text of one cell.
 */
package com.garvabex.eic.core.excelimport.model;

public class CellVO {

    private final String text;

    public CellVO(String text) {
        this.text = text;
    }

    public Object getValue() {
        return text;
    }
}
