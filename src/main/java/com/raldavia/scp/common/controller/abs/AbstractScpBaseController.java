/*
 * Abstract base that redeclares getCapBaseFacade with return type ScpBaseFacade, so each concrete
 * controller must supply that facade.
 */
package com.raldavia.scp.common.controller.abs;

import com.garvabex.cap.runtime.base.controller.CapBaseController;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpBaseVO;

/**
 * 基础控制器抽象类
 *
 * @param <T>
 */
public abstract class AbstractScpBaseController<T extends ScpBaseVO> extends CapBaseController<T> {

    /**
     * Kept abstract, so subclasses cannot inherit an implementation from above.
     */
    @Override
    protected abstract ScpBaseFacade getCapBaseFacade();

}
