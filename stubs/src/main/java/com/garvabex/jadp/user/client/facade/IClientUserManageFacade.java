/*
 * Stand-in for the platform's user service interface, which can't be had: the called operations.
 * The platform stand-in (com.garvabex.standin) implements it.
 */
package com.garvabex.jadp.user.client.facade;

import com.garvabex.jadp.user.model.dto.UserInfoDTO;

import java.util.List;

public interface IClientUserManageFacade {

    UserInfoDTO queryUserByUserId(String userId);

    List<UserInfoDTO> queryUserListByUserIds(List<String> userIds);

    /**
     * 条件中非空的属性须相同
     */
    List<UserInfoDTO> queryUserByCondition(UserInfoDTO condition);

    List<UserInfoDTO> queryUserByAccount(String account);

    List<UserInfoDTO> queryUserDirectlyByOrgId(String orgId);

    /**
     * 修改用户，返回用户 id，用户不存在时为 null
     */
    String updateUser(UserInfoDTO userInfoDTO);
}
