/*
 * Stand-in for the Excel framework's cell types, which can't be had: a CSV cell is text or blank.
 */
package com.garvabex.eic.core.excelimport.model;

public enum CellType {
    STRING, BLANK
}
