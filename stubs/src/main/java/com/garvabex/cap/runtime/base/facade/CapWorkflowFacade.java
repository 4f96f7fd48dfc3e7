/*
 * Stand-in for the maker's framework (runtime base), which can't be had: the facade of a VO type
 * that takes part in a workflow.
 */
package com.garvabex.cap.runtime.base.facade;

import com.garvabex.cap.runtime.base.appservice.CapWorkflowAppService;
import com.garvabex.cap.runtime.base.model.CapWorkflowVO;

public abstract class CapWorkflowFacade<T extends CapWorkflowVO> extends CapBaseFacade<T> {

    @Override
    public abstract CapWorkflowAppService<T> getAppService();
}
