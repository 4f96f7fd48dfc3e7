/*
 * Account-typed layer over the shared base app service; it declares no members of its own.
 */
package com.raldavia.scp.common.utils.account.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.utils.account.model.AccountVO;

public abstract class AbstractAccountAppService<T extends AccountVO> extends ScpBaseAppService<T> {

}
