/*
 * Looks up user ids or phone numbers for a data area and function code. It calls ISubAccountFacade
 * by name through InvokeHelper, passing both arguments in order.
 */
package com.raldavia.scp.common.utils;

import com.garvabex.bizp.dart.framework.compensabletx.service.InvokeHelper;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ScpFuncCodeUserUtils {
    public List<String> getUserIdByFuncCode(String dataArea, String funcCode) {
        // The result is cast to a raw List, so element types are not checked here.
        return (List) InvokeHelper.invokeByIName(
                "com.raldavia.scp.supplier.permission.facade.ISubAccountFacade",
                "getUserIdByFuncCode",
                List.class,
                new Object[]{dataArea,funcCode});
    }

    public List<String> getUserPhoneByFuncCode(String dataArea, String funcCode) {
        return (List) InvokeHelper.invokeByIName(
                "com.raldavia.scp.supplier.permission.facade.ISubAccountFacade",
                "getUserPhoneByFuncCode",
                List.class,
                new Object[]{dataArea,funcCode});
    }
}
