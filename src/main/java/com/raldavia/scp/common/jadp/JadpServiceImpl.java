/*
 * Reaches the jadp platform for configuration values, users and organizations, either as HTTP
 * calls through ScpRestTemplate to paths under one configured gateway address or as Dubbo calls on
 * two injected facades. createUrl prefixes every HTTP path with that address, and isRestPost reads
 * the rpc2rest property to pick the route. Only getAllValue, getBaseStringConfigValue,
 * queryUserByUserId and queryUserByCondition consult that switch; the other nine methods always go
 * over HTTP, so the facades serve just those four when the switch is off.
 */
package com.raldavia.scp.common.jadp;

import com.alibaba.dubbo.config.annotation.Reference;
import com.garvabex.jadp.cfg.client.facade.IClientConfigFacade;
import com.garvabex.jadp.org.model.dto.OrganizationDTO;
import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;
import com.garvabex.jadp.user.client.facade.IClientUserManageFacade;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;
import com.raldavia.scp.common.rest.ScpRestTemplate;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class JadpServiceImpl implements IJadpService {

    private final static Logger LOGGER = LoggerFactory.getLogger(JadpServiceImpl.class);

    /**
     * Gateway address template; the host comes from nginx.server.ip and the trailing %s is left
     * for createUrl.
     */
    @Value("http://${nginx.server.ip}/api/jadp%s")
    private String nginxIP;

    /**
     * Raw rpc2rest text, turned into the route choice by isRestPost on each call.
     */
    @Value("${rpc2rest}")
    private String isRest;

    @Autowired
    private ScpRestTemplate restTemplate;

    /**
     * Used only when rpc2rest is not true, by getAllValue and getBaseStringConfigValue.
     */
    @Reference
    private IClientConfigFacade iClientConfigFacade;

    /**
     * Used only when rpc2rest is not true, by queryUserByUserId and queryUserByCondition.
     */
    @Reference
    private IClientUserManageFacade iClientUserManageFacade;


    private String createUrl(String url) {
        // The path fills the %s at the end of the configured address; a % inside the path is
        // inserted as it is.
        return String.format(nginxIP, url);
    }

    @Override
    public List<Map<String, String>> getAllValue(String fullcode) {
        if (isRestPost()) {
            // The code is wrapped in braces in the query and is also passed as the trailing
            // argument, so ScpRestTemplate receives both.
            String url = createUrl("/cfg/config/getAllValue?fullcode={" + fullcode + "}");
            return this.restTemplate.getForObject(url, new ParameterizedTypeReference<List<Map<String, String>>>() {
            }, fullcode);
        } else {
            // The facade route passes null as the second argument.
            return iClientConfigFacade.getAllValue(fullcode, null);
        }
    }

    @Override
    public String getBaseStringConfigValue(String configItemFullCode) {
        if (isRestPost()) {
            String url = createUrl("/cfg/config/getBaseStringConfigValue?configItemFullCode={" + configItemFullCode + "}");
            return this.restTemplate.getForObject(url, new ParameterizedTypeReference<String>() {
            }, configItemFullCode);
        } else {
            return iClientConfigFacade.getBaseStringConfigValue(configItemFullCode);
        }
    }

    @Override
    public UserInfoDTO queryUserByUserId(String userId) {
        if (isRestPost()) {
            // Here the id is appended without braces, yet still passed as an argument too.
            String url = createUrl("/auth/users/queryUserByUserId?userId=" + userId);
            return this.restTemplate.getForObject(url, UserInfoDTO.class, userId);
        } else {
            return iClientUserManageFacade.queryUserByUserId(userId);
        }
    }

    @Override
    public OrganizationDTO getOrgByUserId(String userId) {
        String url = createUrl("/personnel/orgs/getOrgByUserId?userId=" + userId);
        return this.restTemplate.getForObject(url, OrganizationDTO.class, userId);
    }

    @Override
    public List<UserInfoDTO> queryUserByCondition(UserInfoDTO userInfoDTO) {
        if (isRestPost()) {
            String url = createUrl("/personnel/users/queryUserByCondition");
            return this.restTemplate.postJsonForObject(url, userInfoDTO, new ParameterizedTypeReference<List<UserInfoDTO>>() {
            });
        } else {
            return iClientUserManageFacade.queryUserByCondition(userInfoDTO);
        }
    }

    @Override
    public List<UserInfoDTO> queryUserListByUserIds(List<String> list) {
        String url = createUrl("/personnel/users/queryUserListByUserIds");
        return this.restTemplate.postJsonForObject(url, list, new ParameterizedTypeReference<List<UserInfoDTO>>() {
        });
    }

    @Override
    public List<UserInfoDTO> queryUserByAccount(String account) {
        String url = createUrl("/personnel/users/queryUserByUserAccount?userAccount=" + account);
        return this.restTemplate.getForObject(url, new ParameterizedTypeReference<List<UserInfoDTO>>() {
        }, account);
    }

    @Override
    public List<UserInfoDTO> queryUserDirectlyByOrgId(String orgId) {
        String url = createUrl("/personnel/users/queryUserDirectlyByOrgId");
        // The bare org id string is posted as the JSON body rather than placed in the URL.
        return this.restTemplate.postJsonForObject(url, orgId, new ParameterizedTypeReference<List<UserInfoDTO>>() {
        });
    }

    @Override
    public String updateUser(UserInfoDTO userInfoDTO) {
        String url = createUrl("/personnel/users");
        // The user goes out as a JSON PUT, and the response body text is returned as it is.
        ResponseEntity<String> stringResponseEntity = this.restTemplate.exchangeJson(url, userInfoDTO, HttpMethod.PUT, String.class);
        return stringResponseEntity.getBody();
    }

    @Override
    public OrganizationInfoDTO queryOrganizationInfoByOrgId(String orgId) {
        // The org id becomes a brace-wrapped path segment and is also passed as the template
        // argument.
        String url = createUrl("/personnel/orgs/{" + orgId + "}");
        return this.restTemplate.getForObject(url, OrganizationInfoDTO.class, orgId);
    }

    @Override
    public List<OrganizationInfoDTO> queryOrganizationByCondition(OrganizationInfoDTO organizationInfoDTO) {
        // Organization conditions are posted to the post query path.
        String url = createUrl("/personnel/post/queryPostByCondition");
        return this.restTemplate.postJsonForObject(url, organizationInfoDTO, new ParameterizedTypeReference<List<OrganizationInfoDTO>>() {
        });
    }

    @Override
    public String insertOrg(OrganizationInfoDTO orgDTO) {
        String url = createUrl("/personnel/orgs");
        return this.restTemplate.postJsonForObject(url, orgDTO, new ParameterizedTypeReference<String>() {
        });
    }

    @Override
    public boolean updateOrg(OrganizationDTO orgDTO) {
        String url = createUrl("/personnel/orgs");
        ResponseEntity<String> stringResponseEntity = this.restTemplate.exchangeJson(url, orgDTO, HttpMethod.PUT, String.class);
        // Only an exact 200 counts as success; a 201 or 204 from the same PUT returns false.
        return stringResponseEntity.getStatusCode().value() == 200;
    }

    /**
     * A null property gives false; Boolean.valueOf maps "true" in any letter case to true and
     * every other text to false.
     */
    private boolean isRestPost() {
        if (isRest != null) {
            return Boolean.valueOf(isRest);
        }
        return false;
    }

}
