/*
 * Stand-in for the Excel framework's row object, which can't be had: the business object built
 * from one row.
 */
package com.garvabex.eic.core.excelimport.model;

public class BizVO {

    private final Object bizObj;

    public BizVO(Object bizObj) {
        this.bizObj = bizObj;
    }

    public Object getBizObj() {
        return bizObj;
    }
}
