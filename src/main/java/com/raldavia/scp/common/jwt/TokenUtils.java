/*
 * Issues and verifies HS256 JWTs signed with a shared key, and obtains tokens from a jadp auth
 * service by posting an encrypted login payload over Apache HttpClient. decodeJwtToken and
 * decodeEbsToken build tokens, encodeJwtToken parses them, and getTokenFromCookies reads the
 * access-token cookie. The three-argument getJadpToken returns null on any failure, whereas the
 * account-based overloads throw. The five-argument one also rewrites JadpRSAUtil's static key
 * fields before encrypting and posting through visitJadpServer.
 */
package com.raldavia.scp.common.jwt;

import com.garvabex.jadp.auth.common.utils.JsonUtil;
import com.raldavia.scp.common.error.ScpException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenUtils {

    private static final Logger logger = LoggerFactory.getLogger(TokenUtils.class);

    /**
     * Lifetime is expirationTime milliseconds from now, or 30000 when null; a token issued at t
     * expires at t + 30000 ms. Issuer is SCP and audience targetApp, and the claims carry both
     * accounts and autoLoadPath as autoLoadURL.
     */
    public static String decodeJwtToken(String targetApp, String account, String sonAccount, String autoLoadPath, String selectKey, Long expirationTime) {
        if (expirationTime == null) {
            expirationTime = 30000L;
        }
        JwtBuilder builder = Jwts.builder().setIssuer("SCP").setIssuedAt(new Date(System.currentTimeMillis()))
                .setAudience(targetApp).setExpiration(new Date(System.currentTimeMillis() + expirationTime))
                .claim("account", account).claim("sonAccount", sonAccount).claim("autoLoadURL", autoLoadPath)
                .signWith(SignatureAlgorithm.HS256, selectKey);
        return builder.compact();
    }

    /**
     * The lifetime is fixed at 6000000 ms, which is 100 minutes, with audience ebs and only the
     * account claim.
     */
    public static String decodeEbsToken(String account, String selectKey) {
        JwtBuilder builder = Jwts.builder().setIssuer("SCP").setIssuedAt(new Date(System.currentTimeMillis()))
                .setAudience("ebs").setExpiration(new Date(System.currentTimeMillis() + 6000000))
                .claim("account", account).signWith(SignatureAlgorithm.HS256, selectKey);
        return builder.compact();
    }

    /**
     * The signature is checked with selectKey before the claims are returned; jjwt throws on a bad
     * signature, malformed text or an expired token, and this method does not catch it.
     */
    public static Claims encodeJwtToken(String token, String selectKey) {
        return Jwts.parser().setSigningKey(selectKey).parseClaimsJws(token).getBody();

    }

    /**
     * Sends {"ciphertext": ..., "data": null} with the caller's token as the access-token header
     * and returns the response's token field without checking its code. Any exception in
     * encryption, transport or parsing is logged and turned into null.
     */
    public static String getJadpToken(String url, Map<String, Object> scpParam, String token) {
        String strJson = JsonUtil.objectToJson(scpParam);
        String ciphertext = null;
        try {
            ciphertext = JadpRSAUtil.doEncrypt(strJson);
        } catch (Exception e) {
            logger.error("tokenUtils 加密出错！" + strJson, e);
            return null;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("ciphertext", ciphertext);
        param.put("data", null);
        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("Content-Type", "application/json;charset=utf8");
        httpPost.setHeader("access-token", token);
        String strJsonParam = JsonUtil.objectToJson(param);
        CloseableHttpResponse response = null;
        try {
            StringEntity strEntity = new StringEntity(strJsonParam);
            httpPost.setEntity(strEntity);
            response = httpClient.execute(httpPost);
            HttpEntity responseEntity = response.getEntity();
            String strResponseEntity = EntityUtils.toString(responseEntity);
            JadpAuthResultDTO objResultDTO = (JadpAuthResultDTO) JsonUtil.jsonToObject(strResponseEntity,
                    JadpAuthResultDTO.class);
            return objResultDTO.getToken();
        } catch (Exception e) {
            logger.error("访问jadp服务出错。" + url, e);
            return null;
        } finally {
            // The client is closed before the response; a failure while closing is only logged and
            // does not replace the returned value.
            try {
                if (httpClient != null) {
                    httpClient.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                logger.error("释放资源出错。", e);
            }
        }

    }

    /**
     * Returns the first cookie named access-token, or null when the request has no cookies or none
     * of them matches.
     */
    public static String getTokenFromCookies(HttpServletRequest request) {
        Cookie[] objCookies = request.getCookies();
        if (objCookies == null) {
            return null;
        }
        for (Cookie objCookie : objCookies) {
            if ("access-token".equals(objCookie.getName())) {
                return objCookie.getValue();
            }
        }
        return null;
    }

    /**
     * Passes null key parts, so JadpRSAUtil keeps whatever key fields it already holds.
     */
    public static String getJadpToken(String account, String url, Map<String, Object> param) throws Exception {
        return getJadpToken(account, url, null, null, param);
    }

    /**
     * 获取带 access-token 的请求头
     *
     * @param account 登录账号
     * @param url     jadp认证服务地址
     * @param param   扩展参数
     * @return 请求头
     */
    public static Map<String, String> getTokenHeader(String account, String url, Map<String, Object> param) {
        try {
            // Any failure, including an unreachable service or a code of 0, is rethrown wrapped in
            // ScpException.
            Map<String, String> tokenHeader = new HashMap<>(1);
            tokenHeader.put("access-token", getJadpToken(account, url, param));
            return tokenHeader;
        } catch (Exception e) {
            throw new ScpException(e);
        }
    }

    /**
     * jadp认证服务
     *
     * @param account   登录账号
     * @param url       jadp认证服务地址
     * @param publicExponent
     * @param modules
     * @param param     扩展参数
     * @return jadp token
     * @throws Exception 异常
     */
    public static String getJadpToken(String account, String url, String publicExponent, String modules,
                                      Map<String, Object> param) throws Exception {

        // Non-null key parts replace JadpRSAUtil's static fields, so they stay in force for every
        // later encryption in the process.
        if (publicExponent != null) JadpRSAUtil.publicExponent = publicExponent;
        if (modules != null) JadpRSAUtil.modules = modules;
        // A null param gets a fresh map; otherwise the caller's map is changed in place by the
        // ciphertext and data entries.
        if (param == null) param = new HashMap<>();

        ObjectMapper mapper = new ObjectMapper();
        Map<String, Object> objTempMap = new HashMap<>(3);
        // The payload names system EBS, unlike the SCP name that JadpSingleLoginServices sends.
        String systemName = "EBS";
        long dateTime = new Date().getTime();
        objTempMap.put("account", account);
        objTempMap.put("systemName", systemName);
        objTempMap.put("dateTime", dateTime);
        String strJson = mapper.writeValueAsString(objTempMap);
        String ciphertext = JadpRSAUtil.doEncrypt(strJson);
        param.put("ciphertext", ciphertext);
        param.put("data", null);
        JadpAuthResultDTO objResultDTO = visitJadpServer(url, param);
        // A missing result or a code of 0 counts as failure; any other code returns the token,
        // which may itself be null.
        if (null == objResultDTO) {
            throw new ScpException("jadp 响应结果为空！");
        } else if (objResultDTO.getCode() == 0) {
            throw new ScpException("获取token失败！" + objResultDTO.getMsg());
        }
        return objResultDTO.getToken();
    }

    /**
     * Posts param as JSON and maps the reply onto JadpAuthResultDTO with Jackson. Any failure is
     * logged and rethrown as ScpException with the cause's message appended, and resources are
     * closed as in the three-argument getJadpToken.
     */
    private static JadpAuthResultDTO visitJadpServer(String url, Map<String, Object> param) throws Exception {
        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("Content-Type", "application/json;charset=utf8");
        ObjectMapper mapper = new ObjectMapper();
        String strJsonParam = mapper.writeValueAsString(param);
        CloseableHttpResponse response = null;
        try {
            StringEntity strEntity = new StringEntity(strJsonParam);
            httpPost.setEntity(strEntity);
            response = httpClient.execute(httpPost);
            HttpEntity responseEntity = response.getEntity();
            String strResponseEntity = EntityUtils.toString(responseEntity);
            return mapper.readValue(strResponseEntity, JadpAuthResultDTO.class);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new ScpException("连接scp异常" + e.getMessage());
        } finally {
            try {
                if (httpClient != null) {
                    httpClient.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                logger.error("释放资源出错。", e);
            }
        }
    }

}
