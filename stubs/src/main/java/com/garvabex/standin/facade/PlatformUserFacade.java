/*
 * Platform stand-in: the user service over PlatformData, exported as a Dubbo service.
 */
package com.garvabex.standin.facade;

import com.alibaba.dubbo.config.annotation.Service;
import com.garvabex.jadp.user.client.facade.IClientUserManageFacade;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;
import com.garvabex.standin.PlatformData;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

@Service
public class PlatformUserFacade implements IClientUserManageFacade {

    @Autowired
    private PlatformData data;

    @Override
    public UserInfoDTO queryUserByUserId(String userId) {
        return data.user(userId);
    }

    @Override
    public List<UserInfoDTO> queryUserListByUserIds(List<String> userIds) {
        return data.users.stream().filter(u -> userIds.contains(u.getUserId())).collect(Collectors.toList());
    }

    @Override
    public List<UserInfoDTO> queryUserByCondition(UserInfoDTO condition) {
        return data.users.stream().filter(PlatformData.matches(condition)).collect(Collectors.toList());
    }

    @Override
    public List<UserInfoDTO> queryUserByAccount(String account) {
        return data.users.stream().filter(u -> u.getAccount().equals(account)).collect(Collectors.toList());
    }

    @Override
    public List<UserInfoDTO> queryUserDirectlyByOrgId(String orgId) {
        return data.users.stream().filter(u -> orgId.equals(u.getOrgId())).collect(Collectors.toList());
    }

    @Override
    public String updateUser(UserInfoDTO userInfoDTO) {
        UserInfoDTO user = data.user(userInfoDTO.getUserId());
        if (user == null) {
            return null;
        }
        PlatformData.copyNonNull(userInfoDTO, user);
        return user.getUserId();
    }
}
