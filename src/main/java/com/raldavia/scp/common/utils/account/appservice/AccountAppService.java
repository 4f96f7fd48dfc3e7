/*
 * Spring bean registered as accountAppService, which the account facade injects by that name; it
 * declares no members, so all behaviour comes from its base classes.
 */
package com.raldavia.scp.common.utils.account.appservice;

import com.raldavia.scp.common.utils.account.appservice.abs.AbstractAccountAppService;
import com.raldavia.scp.common.utils.account.model.AccountVO;

import org.springframework.stereotype.Service;

@Service("accountAppService")
public class AccountAppService<T extends AccountVO> extends AbstractAccountAppService<AccountVO> {


}
