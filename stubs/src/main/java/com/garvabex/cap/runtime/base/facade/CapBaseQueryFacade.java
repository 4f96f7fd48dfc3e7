/*
 * Stand-in for the maker's framework (runtime base), which can't be had: the facade of a
 * query-only VO type.
 */
package com.garvabex.cap.runtime.base.facade;

import com.garvabex.cap.runtime.base.appservice.CapBaseQueryAppService;
import com.garvabex.cap.runtime.base.model.CapBaseQueryVO;

public abstract class CapBaseQueryFacade<T extends CapBaseQueryVO> {

    public abstract CapBaseQueryAppService<T> getAppService();
}
