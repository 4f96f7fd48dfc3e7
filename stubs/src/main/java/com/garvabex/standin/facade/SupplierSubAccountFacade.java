/*
 * Platform stand-in: the sub-account service of scp-supplier-basic over PlatformData.
 */
package com.garvabex.standin.facade;

import com.garvabex.jadp.user.model.dto.UserInfoDTO;
import com.garvabex.standin.PlatformData;
import com.raldavia.scp.supplier.permission.facade.ISubAccountFacade;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class SupplierSubAccountFacade implements ISubAccountFacade {

    private final PlatformData data;

    public SupplierSubAccountFacade(PlatformData data) {
        this.data = data;
    }

    @Override
    public List<String> getUserIdByFuncCode(String dataArea, String funcCode) {
        return data.supplier.funcCodes.stream()
                .filter(f -> f.get("dataArea").equals(dataArea) && f.get("funcCode").equals(funcCode))
                .map(f -> f.get("userId")).collect(Collectors.toList());
    }

    @Override
    public List<String> getUserPhoneByFuncCode(String dataArea, String funcCode) {
        return getUserIdByFuncCode(dataArea, funcCode).stream().map(data::user).filter(Objects::nonNull)
                .map(UserInfoDTO::getPhone).collect(Collectors.toList());
    }
}
