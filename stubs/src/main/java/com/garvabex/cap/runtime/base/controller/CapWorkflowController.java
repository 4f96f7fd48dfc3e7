/*
 * Stand-in for the maker's framework (runtime base), which can't be had: base of the controllers
 * of VO types that take part in a workflow.
 */
package com.garvabex.cap.runtime.base.controller;

import com.garvabex.cap.runtime.base.facade.CapWorkflowFacade;
import com.garvabex.cap.runtime.base.model.CapWorkflowVO;

public abstract class CapWorkflowController<T extends CapWorkflowVO> extends CapBaseController<T> {

    @Override
    protected abstract CapWorkflowFacade<T> getCapBaseFacade();
}
