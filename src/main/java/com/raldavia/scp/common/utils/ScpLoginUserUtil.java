/*
 * Extends the login-user helper with supplier-specific lookups: data privileges, base info,
 * account names, org codes and accounts by phone. Several methods first ask
 * ScpClientUserManageFacade whether the current user's attribute_20 is MAJOR; such users get fixed
 * answers. Other users trigger HTTP GET calls through RestTemplate to scp-supplier-basic endpoints
 * on the host named by nginx.server.ip. All collaborators are static fields filled by the
 * constructor, so the static methods depend on Spring having created this bean first.
 */
package com.raldavia.scp.common.utils;

import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.error.ScpException;
import com.raldavia.scp.common.facade.ScpClientUserManageFacade;
import com.raldavia.scp.common.model.BaseInfoVO;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@Service
public class ScpLoginUserUtil extends LoginUserUtil {

    private static final Logger                   LOGGER =
            LoggerFactory.getLogger(ScpLoginUserUtil.class);

    private static ScpClientUserManageFacade      scpClientUserManageFacade;

    private static RestTemplate                   restTemplate;

    private static ScpPropertiesUtils             scpPropertiesUtils;

    @Autowired
    public ScpLoginUserUtil(ScpClientUserManageFacade clientUserManageFacade,RestTemplate restTemplate,ScpPropertiesUtils scpPropertiesUtils) {
        // These lines assign static fields through this, so the latest constructed instance sets
        // them for every static caller.
        this.scpClientUserManageFacade = clientUserManageFacade;
        this.restTemplate = restTemplate;
        this.scpPropertiesUtils = scpPropertiesUtils;
    }

    public static ScpPropertiesUtils getScpPropertiesUtils() {
        return scpPropertiesUtils;
    }

    public static String getDataPrivilegeByMenuId(String menuId) {
        // A MAJOR user gets all ten codes from 00 to 09 without any remote call.
        if("MAJOR".equals(scpClientUserManageFacade.queryUserByUserId(getLoginUserId()).getAttribute_20())){
            return "00;01;02;03;04;05;06;07;08;09";
        }else{
            // menuId and the login user id fill the {menuId} and {ywbh} template variables in that
            // order. RestTemplate's default handling throws RestClientException on an error
            // status, and that exception is not caught here.
            String url = String.format("http://%s/api/WZGYL/scp-supplier-basic/subAccountRole/getDataPrivilegeByMenuId/{menuId}/{ywbh}",scpPropertiesUtils.get("nginx.server.ip"));
            ResponseEntity<List>  responseEntity = restTemplate.getForEntity(
                    url, List.class,
                    menuId,getLoginUser().getUserId());
            // The raw List body is read as maps holding a dataArea entry; a null body makes
            // getDataAreas throw NullPointerException.
            List<Map<String,String>> configList = responseEntity.getBody();
            return getDataAreas(configList);
        }
    }

    private  static String getDataAreas(List<Map<String,String>> configList){
        // The set drops repeats while the builder keeps first-seen order, so entries "01,02",
        // "02,03" and an empty one give "01;02;03".
        Set<String> dataAreas = new HashSet<>();
        StringBuilder result = new StringBuilder();
        for (Map<String,String> config:configList) {
            if(null == config.get("dataArea") || config.get("dataArea").length() == 0){
                continue;
            }
            String[] area = config.get("dataArea").split(",");
            for (String dataArea : area) {
                if(!dataAreas.contains(dataArea)){
                    dataAreas.add(dataArea);
                    result.append(dataArea).append(";");
                }
            }
        }
        // Removes the trailing separator; with no areas the result stays "".
        if(result.length() > 0){
            result = new StringBuilder(result.substring(0,result.length()-1));
        }
        return result.toString();
    }

    public static String getDataPrivilegeByMenuCode(String menuCode) {
        if("MAJOR".equals(scpClientUserManageFacade.queryUserByUserId(getLoginUserId()).getAttribute_20())){
            return "00;01;02;03;04;05;06;07;08;09";
        }else{
            // The menu code is passed as the first URI variable, so it fills the {menuId} slot.
            String url = String.format("http://%s/api/WZGYL/scp-supplier-basic/subAccountRole/getDataPrivilegeByMenuCode/{menuId}/{ywbh}",scpPropertiesUtils.get("nginx.server.ip"));
            ResponseEntity<List>  responseEntity = restTemplate.getForEntity(
                    url, List.class,
                    menuCode,getLoginUser().getUserId());
            List<Map<String,String>> configList = responseEntity.getBody();
            return getDataAreas(configList);
        }
    }

    public static BaseInfoVO getBaseInfo() {
        String url = String.format("http://%s/api/WZGYL/scp-supplier-basic/baseInfo/getBaseInfoByLoginUser/{employee_id}/{userid}",scpPropertiesUtils.get("nginx.server.ip"));
        // The Object array is expanded as the URI variables, employee id first and then user id.
        ResponseEntity<BaseInfoVO>  responseEntity = restTemplate.getForEntity(
                url, BaseInfoVO.class,
                new Object[] {getLoginUser().getEmployeeId(),getLoginUserId()});
        return responseEntity.getBody();
    }

    public static String[] getMainAccountAndSonAccount(){
        // Index 0 holds the main account and index 1 the sub account. For a MAJOR user the login
        // account is the main one, and index 1 stays null.
        String[] accounts = new String[2];
        if("MAJOR".equals(scpClientUserManageFacade.queryUserByUserId(getLoginUserId()).getAttribute_20())){
            accounts[0] = getLoginUser().getAccount();
        }else{
            BaseInfoVO baseInfo =  getBaseInfo();
            accounts[0] = baseInfo.getUserName();
            accounts[1] = getLoginUser().getAccount();
        }
        return accounts;
    }

    public static String getOrgCodeByUserId(String userId){
        String url = String.format("http://%s/api/WZGYL/scp-supplier-basic/subAccount/getSubAccountOrgIdInfo/{userid}",scpPropertiesUtils.get("nginx.server.ip"));
        ResponseEntity<String> responseEntity = null;
        try{
            // A blank userId falls back to the logged-in user's id.
            if(StringUtils.isBlank(userId)){
                userId = getLoginUserId();
            }
            responseEntity = restTemplate.getForEntity(
                    url, String.class,
                    userId);
            return responseEntity.getBody();
        }catch (RestClientException e){
            // Logs the URL and user id before wrapping the failure in ScpException.
            LOGGER.error("restTemplate url={},params={}",url,userId);
            throw new ScpException(e);
        }
    }

    public static String getUserAccountByPhone(String phone){
        String url = String.format("http://%s/api/WZGYL/scp-supplier-basic/subAccount/getUserAccountByPhone/{phone}",scpPropertiesUtils.get("nginx.server.ip"));
        LOGGER.info("url:----------------"+url+"--------------"+phone);
        // Unlike getOrgCodeByUserId, this call lets request failures propagate as
        // RestClientException.
        ResponseEntity<String> responseEntity = restTemplate.getForEntity(
                url, String.class,
                phone);
        return responseEntity.getBody();
    }

    public static String getUserAccountPassUrl(){
        // Only builds the URL; no request is sent.
        return String.format("http://%s/api/jadp/auth/session/verifyAccountCiphertext",scpPropertiesUtils.get("nginx.server.ip"));
    }

}
