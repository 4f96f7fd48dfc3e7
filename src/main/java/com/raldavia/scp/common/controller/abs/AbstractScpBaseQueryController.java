/*
 * Abstract query-controller base that redeclares getCapBaseFacade to return ScpBaseQueryFacade, so
 * each concrete subclass must provide that facade type.
 */
package com.raldavia.scp.common.controller.abs;

import com.garvabex.cap.runtime.base.controller.CapBaseQueryController;
import com.raldavia.scp.common.facade.ScpBaseQueryFacade;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

/**
 * 查询控制器抽象类
 *
 * @param <T>
 */
public abstract class AbstractScpBaseQueryController<T extends ScpBaseQueryVO> extends CapBaseQueryController<T> {

    /**
     * Redeclared abstract, so no inherited implementation can satisfy it.
     */
    @Override
    protected abstract ScpBaseQueryFacade getCapBaseFacade();

}
