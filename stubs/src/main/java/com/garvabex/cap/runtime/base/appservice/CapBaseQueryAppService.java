/*
 * Stand-in for the maker's framework (runtime base), which can't be had: base of the application
 * services of query-only VO types.
 */
package com.garvabex.cap.runtime.base.appservice;

import com.garvabex.cap.runtime.base.model.CapBaseQueryVO;

public abstract class CapBaseQueryAppService<T extends CapBaseQueryVO> {
}
