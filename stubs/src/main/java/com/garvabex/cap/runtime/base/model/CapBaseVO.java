/*
 * Stand-in for the maker's framework (runtime base), which can't be had: base of every stored VO,
 * carrying the sort and paging of a query by example.
 */
package com.garvabex.cap.runtime.base.model;

import java.io.Serializable;

public abstract class CapBaseVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 排序字段（VO属性名） */
    private String sortFieldName;
    /** 排序方式 asc/desc */
    private String sortType;
    /** 页号，从1开始 */
    private Integer pageNo;
    /** 每页条数 */
    private Integer pageSize;

    /** 主键值，由子类返回 */
    public String getPrimaryValue() {
        return null;
    }

    public String getSortFieldName() {
        return sortFieldName;
    }

    public void setSortFieldName(String sortFieldName) {
        this.sortFieldName = sortFieldName;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
