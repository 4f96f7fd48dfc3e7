/*
 * Runs three account lookups keyed by organisation code. Each method packs its arguments into a
 * parameter map, picks a fixed statement id, and passes both to the DAO reached through the
 * injected account app service. The list the DAO returns comes back unchanged; nothing here
 * filters results or checks arguments for null.
 */
package com.raldavia.scp.common.utils.account.facade;

import com.raldavia.scp.common.utils.account.facade.abs.AbstractAccountFacade;
import com.raldavia.scp.common.utils.account.model.AccountVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("accountFacade")
public class AccountFacade extends AbstractAccountFacade<AccountVO> implements IAccountFacade<AccountVO> {

    @Override
    public List<AccountVO> getAllAccount(String orgCode) {
        // A new map is built on each call, so concurrent calls share no parameter state.
        Map<String, Object> params = new HashMap<>();
        params.put("orgCode", orgCode);
        String statementId = "com.raldavia.scp.common.utils.account.model.queryAllAccountList";
        // super.getAppService() resolves to AbstractAccountFacade's override, so the injected
        // accountAppService must be present before any query runs; the map keys and statement id
        // are passed as they stand.
        return super.getAppService().getCapBaseCommonDAO().queryList(statementId, params);
    }

    @Override
    public List<AccountVO> getMainAccount(String orgCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgCode", orgCode);
        String statementId = "com.raldavia.scp.common.utils.account.model.queryMainAccountList";
        return super.getAppService().getCapBaseCommonDAO().queryList(statementId, params);
    }

    @Override
    public List<AccountVO> getSpecifiedAccount(String orgCode, String dataArea, String menuCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgCode", orgCode);
        params.put("dataArea", dataArea);
        params.put("menuCode", menuCode);
        String statementId = "com.raldavia.scp.common.utils.account.model.querySpecifiedAccountList";
        return super.getAppService().getCapBaseCommonDAO().queryList(statementId, params);
    }

}
