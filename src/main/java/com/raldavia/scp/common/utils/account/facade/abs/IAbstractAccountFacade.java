/*
 * Declares no methods; it only narrows the shared base facade interface to account value objects.
 */
package com.raldavia.scp.common.utils.account.facade.abs;

import com.raldavia.scp.common.facade.inter.IScpBaseFacade;
import com.raldavia.scp.common.utils.account.model.AccountVO;

public interface IAbstractAccountFacade<T extends AccountVO> extends IScpBaseFacade<T> {

}
