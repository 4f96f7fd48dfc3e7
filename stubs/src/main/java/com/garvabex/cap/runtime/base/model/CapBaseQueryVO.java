/*
 * Stand-in for the maker's framework (runtime base), which can't be had: base of query-only VOs.
 * The two private fields are set by reflection in SecurityExchangeController.
 */
package com.garvabex.cap.runtime.base.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public abstract class CapBaseQueryVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 查询列名映射 */
    private Map<String, String> columnNameMap;
    /** 排序字段 */
    private List<String> sortFields;
}
