/*
 * Stand-in for the maker's framework (runtime base), which can't be had: base of the controllers
 * of query-only VO types.
 */
package com.garvabex.cap.runtime.base.controller;

import com.garvabex.cap.runtime.base.facade.CapBaseQueryFacade;
import com.garvabex.cap.runtime.base.model.CapBaseQueryVO;

public abstract class CapBaseQueryController<T extends CapBaseQueryVO> {

    protected abstract CapBaseQueryFacade<T> getCapBaseFacade();
}
