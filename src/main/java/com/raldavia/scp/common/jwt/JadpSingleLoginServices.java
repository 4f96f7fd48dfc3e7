/*
 * Builds a redirect into the smd application for the logged-in user. It posts an encrypted payload
 * of the account, system name SCP and current time to a configured token service through
 * TokenUtils, then appends the returned token to the home page under the outer or inner address.
 * Settings are re-read into static fields on every call.
 */
package com.raldavia.scp.common.jwt;

import com.raldavia.scp.common.error.BusinessException;
import com.raldavia.scp.common.facade.ScpClientConfigFacade;
import com.raldavia.scp.common.utils.ScpLoginUserUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JadpSingleLoginServices {

    @Autowired
    private ScpClientConfigFacade icClientConfigFacade;

    private static String tokenPath;
    private static String homePath;
    private static String outerAddress;
    private static String innerAddress;
    private static String authurl;

    /**
     * The caller's token goes out as the access-token header, and a null result from TokenUtils,
     * which stands for any failure there, becomes a BusinessException. The query key here is
     * jadp-token, with a hyphen.
     */
    public String getRedirectSmdAppUrl(String appCode, String token, boolean aspectSwitch) {

        Map<String, Object> param = new HashMap<>();
        String account = ScpLoginUserUtil.getLoginUser().getAccount();

        param.put("account", account);
        param.put("systemName", "SCP");
        param.put("dateTime", new Date().getTime());

        getConfig();
        System.out.println(authurl);
        String jadptoken = TokenUtils.getJadpToken(tokenPath, param, token);
        if (jadptoken == null) {
            throw new BusinessException("获取token失败！");
        }

        if (aspectSwitch) {
            return "redirect:" + outerAddress + homePath + "?jadp-token=" + jadptoken;
        } else {
            return "redirect:" + innerAddress + homePath + "?jadp-token=" + jadptoken;
        }


    }

    /**
     * The checks run after all four assignments, so a missing value still overwrites the earlier
     * static value before the exception is thrown.
     */
    private void getConfig() {
        tokenPath = icClientConfigFacade.getBaseStringConfigValue("smd.token.path");
        homePath = icClientConfigFacade.getBaseStringConfigValue("smd.home.path");
        outerAddress = icClientConfigFacade.getBaseStringConfigValue("smd.outer.address");
        innerAddress = icClientConfigFacade.getBaseStringConfigValue("smd.inner.address");

        if (tokenPath == null) {
            throw new BusinessException("认证路径为空");
        }
        if (homePath == null) {
            throw new BusinessException("首页路径为空");
        }
        if (outerAddress == null) {
            throw new BusinessException("外网地址为空");
        }
        if (innerAddress == null) {
            throw new BusinessException("内网地址为空");
        }


    }

}
