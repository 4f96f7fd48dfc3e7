/*
 * Declares lookups of configuration items, users and organizations, plus updates to users and
 * organizations and insertion of organizations, returning the DTO types of the jadp model
 * packages; JadpServiceImpl in this package answers each call.
 */
package com.raldavia.scp.common.jadp;

import com.garvabex.jadp.org.model.dto.OrganizationDTO;
import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;

import java.util.List;
import java.util.Map;

public interface IJadpService {


    List<Map<String, String>> getAllValue(String fullcode);

    String getBaseStringConfigValue(String configItemFullCode);

    UserInfoDTO queryUserByUserId(String userId);

    OrganizationDTO getOrgByUserId(String userId);

    List<UserInfoDTO> queryUserByCondition(UserInfoDTO userInfoDTO);

    List<UserInfoDTO> queryUserListByUserIds(List<String> list);

    List<UserInfoDTO> queryUserByAccount(String account);

    List<UserInfoDTO> queryUserDirectlyByOrgId(String orgId);

    String updateUser(UserInfoDTO userInfoDTO);

    OrganizationInfoDTO queryOrganizationInfoByOrgId(String orgId);

    List<OrganizationInfoDTO> queryOrganizationByCondition(OrganizationInfoDTO organizationInfoDTO);

    String insertOrg(OrganizationInfoDTO orgDTO);

    /**
     * Reports the outcome of an organization update as a boolean, while updateUser and insertOrg
     * return a String.
     */
    boolean updateOrg(OrganizationDTO orgDTO);
}
