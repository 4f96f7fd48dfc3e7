package com.raldavia.scp.common.appservice.abs;

import com.garvabex.cap.runtime.base.appservice.CapWorkflowAppService;
import com.raldavia.scp.common.model.ScpWorkFlowVO;

/**
 * (扩展基类,抽象类，定义为泛型类，供工作流应用服务类扩展用)<br>
 *
 * @param <T> the generic type
 * 
 */
public abstract class AbstractScpWorkFlowAppService<T extends ScpWorkFlowVO> extends CapWorkflowAppService<T> {

}
