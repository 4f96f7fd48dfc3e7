/*
 * Stand-in for the sub-account service interface of the sibling service scp-supplier-basic, which
 * can't be had: the operations ScpFuncCodeUserUtils calls by name. The platform stand-in
 * (com.garvabex.standin.facade.SupplierSubAccountFacade) implements it.
 */
package com.raldavia.scp.supplier.permission.facade;

import java.util.List;

public interface ISubAccountFacade {

    /** 数据域内拥有该功能的用户 id */
    List<String> getUserIdByFuncCode(String dataArea, String funcCode);

    /** 数据域内拥有该功能的用户手机号 */
    List<String> getUserPhoneByFuncCode(String dataArea, String funcCode);
}
