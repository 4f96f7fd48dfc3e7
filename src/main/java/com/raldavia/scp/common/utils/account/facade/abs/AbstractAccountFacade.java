/*
 * Gives the account facades their app service: the field is injected by bean name, and
 * getAppService returns it for the concrete facade's queries.
 */
package com.raldavia.scp.common.utils.account.facade.abs;

import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.utils.account.appservice.AccountAppService;
import com.raldavia.scp.common.utils.account.model.AccountVO;

import javax.annotation.Resource;

public abstract class AbstractAccountFacade<T extends AccountVO> extends ScpBaseFacade<T> {

    @Resource(name = "accountAppService")
    protected AccountAppService accountAppService;

    @Override
    public AccountAppService getAppService() {
        return accountAppService;
    }
}
