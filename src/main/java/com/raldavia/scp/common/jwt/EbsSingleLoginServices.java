/*
 * Builds redirect addresses that carry a signed JWT for single login into the e-commerce site,
 * pointing at either its outer or inner network address. Settings live in static fields shared by
 * every instance: getConfig fills them from ScpClientConfigFacade, and resetConfig clears them.
 * getRedirectEbsAppUrl reloads only when its page code is unknown, while goToJadpAppFromEbsUrl
 * reloads on each call. The token comes from TokenUtils.decodeJwtToken with the current login's
 * main and son accounts.
 */
package com.raldavia.scp.common.jwt;

import com.raldavia.scp.common.error.BusinessException;
import com.raldavia.scp.common.facade.ScpClientConfigFacade;
import com.raldavia.scp.common.utils.ConvertUtils;
import com.raldavia.scp.common.utils.ScpLoginUserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EbsSingleLoginServices {

    @Autowired
    private ScpClientConfigFacade icClientConfigFacade;
    // token过期日期（单位毫秒）
    private static Long expirationTime;
    // 电商内网地址
    private static String ebsInnerIpPortContext;
    // 电商外网地址
    private static String ebsOuterIpPortContext;
    // 电商登录页面路径
    private static String ebsLoginPage;
    // 电商站地上下文；
    private static String content;
    // 电商认证秘钥
    private static String ebsToSingleKey;
    // 电商各页面地址集合
    private static volatile Map<String, String> codeToPagePathMap;

    /**
     * aspectSwitch true picks the outer address and false the inner. Example: with outer address
     * O, context /c and login page /l, the result is redirect:O/c/l?jadp_token=T, and the page
     * path travels only in the token's autoLoadURL claim.
     */
    public String getRedirectEbsAppUrl(String appCode, String pathCode, boolean aspectSwitch) {
        // Also reloads when the map lacks pathCode, so a newly configured code is picked up
        // without a restart; if the code is still absent, pagePath stays null and is signed as is.
        if (codeToPagePathMap == null || codeToPagePathMap.get(pathCode) == null) {
            getConfig(aspectSwitch);
        }

        String pagePath = codeToPagePathMap.get(pathCode);

        if (ebsLoginPage == null) {
            throw new BusinessException("电商认证页面未配置！");
        }

        if (ebsToSingleKey == null) {
            throw new BusinessException("电商认证秘钥未配置！");
        }
        // 主账号
        String account = ScpLoginUserUtil.getMainAccountAndSonAccount()[0];

        // 员工账号
        String sonAccount = ScpLoginUserUtil.getMainAccountAndSonAccount()[1];
        // 传输链接
        String token = TokenUtils.decodeJwtToken(appCode, account, sonAccount, pagePath, ebsToSingleKey, expirationTime);

        if (aspectSwitch) {
            return "redirect:" + ebsOuterIpPortContext + content + ebsLoginPage + "?jadp_token=" + token;
        } else {
            return "redirect:" + ebsInnerIpPortContext + content + ebsLoginPage + "?jadp_token=" + token;
        }

    }

    /**
     * Here the caller's pagePath is signed into the token and is also the redirect target after
     * the context, giving redirect:O/c followed by pagePath.
     */
    public String goToJadpAppFromEbsUrl(String appCode, String pagePath, boolean aspectSwitch) {
        getConfig(aspectSwitch);

        if (ebsLoginPage == null) {
            throw new BusinessException("电商认证页面未配置！");
        }

        if (ebsToSingleKey == null) {
            throw new BusinessException("电商认证秘钥未配置！");
        }
        // 主账号
        String account = ScpLoginUserUtil.getMainAccountAndSonAccount()[0];

        // 员工账号
        String sonAccount = ScpLoginUserUtil.getMainAccountAndSonAccount()[1];
        // 传输链接
        String token = TokenUtils.decodeJwtToken(appCode, account, sonAccount, pagePath, ebsToSingleKey, expirationTime);
        if (aspectSwitch) {
            return "redirect:" + ebsOuterIpPortContext + content + pagePath + "?jadp_token=" + token;
        } else {
            return "redirect:" + ebsInnerIpPortContext + content + pagePath + "?jadp_token=" + token;
        }

    }

    /**
     * The next getRedirectEbsAppUrl call reloads everything; content is not cleared and is
     * overwritten on that load.
     */
    public void resetConfig() {
        ebsLoginPage = null;
        codeToPagePathMap = null;
        ebsToSingleKey = null;
        expirationTime = null;
        ebsOuterIpPortContext = null;
        ebsInnerIpPortContext = null;
    }

    private void getConfig(boolean aspectSwitch) {
        // A fresh map is filled and then published, so stale codes never survive a reload and
        // readers never see a half-filled map.
        Map<String, String> pagePaths = new HashMap<>();
        ebsOuterIpPortContext = icClientConfigFacade.getBaseStringConfigValue("com.dingxing.scp.realAddress.outer");
        ebsInnerIpPortContext = icClientConfigFacade.getBaseStringConfigValue("com.dingxing.scp.realAddress.inner");
        content = icClientConfigFacade.getBaseStringConfigValue("com.dingxing.scp.2ebs.content");
        expirationTime = ConvertUtils.createLong(icClientConfigFacade.getBaseConfigValue("com.raldavia.scp.singlelogin.time"));
        ebsLoginPage = icClientConfigFacade.getBaseStringConfigValue("com.dingxing.scp.2ebs.login");
        ebsToSingleKey = icClientConfigFacade.getBaseStringConfigValue("com.dingxing.scp.2ebs.singleLoginkey");
        List<Map<String, String>> pageConfigList = icClientConfigFacade.getAllValue("com.dingxing.scp.2ebs.functionPath", new HashMap<>());
        for (Map<String, String> pageConfig : pageConfigList) {
            // Each url is stored already prefixed with content and keyed by functionCode; a
            // repeated functionCode keeps the last entry.
            pagePaths.put(pageConfig.get("functionCode"), content + pageConfig.get("url"));
        }
        codeToPagePathMap = pagePaths;
    }

}
