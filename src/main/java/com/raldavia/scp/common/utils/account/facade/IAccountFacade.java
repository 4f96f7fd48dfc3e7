package com.raldavia.scp.common.utils.account.facade;

import com.raldavia.scp.common.utils.account.facade.abs.IAbstractAccountFacade;
import com.raldavia.scp.common.utils.account.model.AccountVO;

import java.util.List;

/**
 * Methods return List of AccountVO whatever T is bound to.
 */
public interface IAccountFacade<T extends AccountVO> extends IAbstractAccountFacade<T> {

    /**
     * 获取所有账号
     *
     * @param orgCode
     * @return java.util.List<com.raldavia.scp.common.utils.account.model.AccountVO>
     */
    List<AccountVO> getAllAccount(String orgCode);

    /**
     * 获取主账号
     *
     * @param orgCode
     * @return java.util.List<com.raldavia.scp.common.utils.account.model.AccountVO>
     */
    List<AccountVO> getMainAccount(String orgCode);

    /**
     * 获取指定账号
     *
     * @param orgCode
     * @param dataArea
     * @param menuCode
     * @return java.util.List<com.raldavia.scp.common.utils.account.model.AccountVO>
     */
    List<AccountVO> getSpecifiedAccount(String orgCode, String dataArea, String menuCode);
}
