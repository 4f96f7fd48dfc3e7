/*
 * Keeps one token per account in Redis, stored as an MD5 hex digest under a prefixed account key
 * that expires after 20 minutes. checkToken hashes the presented token the same way and compares
 * it with the cached digest, and removeToken deletes the key. refreshToken sends the old token in
 * a header to a verification endpoint on the configured host. When that call succeeds, it caches
 * the returned token through crearteToken, replacing the previous entry.
 */
package com.raldavia.scp.common.facade;

import com.garvabex.jadp.auth.server.model.dto.AuthResultDTO;
import com.raldavia.scp.common.utils.codec.bouncycastle.DigestUtil;

import io.jsonwebtoken.lang.Assert;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * APP模块服务层
 */
@Component
public class AppTokenFacade {

    private static final Logger LOGGER = LoggerFactory.getLogger(AppTokenFacade.class);

    /**
     * Key prefix "Scp-AppTokenFacade:", so account "u01" is stored under "Scp-AppTokenFacade:u01".
     */
    private static final String SCP_APP_TOKEN_FACADE = "Scp-" + AppTokenFacade.class.getSimpleName() + ":";

    private static final String REFRESH_TOKEN = "http://%s/api/jadp/auth/session/verifyToken";

    /**
     * App端的 token key
     */
    public static final String TOKEN_KEY = "access-token";

    private static final int SUCCESSFUL = 1;

    /**
     * 1200 seconds; every crearteToken call restarts this expiry.
     */
    private static final int EXPIRE_TIME = 60 * 20;// token过期时间

    @Value("${nginx.server.ip}")
    private String nginxIP;
    
    @Autowired
    private RedisTemplate<String, Serializable> redisTemplate;

    @Autowired
    private RestTemplate restTemplate;

    /**
     * 创建新token
     * 
     * @param account 用户账号
     * @param token token数据
     */
    public void crearteToken(String account, String token) {
        token = tokenToMD5(token);
        // Overwrites any earlier digest, so only the most recently created token for an account
        // passes checkToken.
        redisTemplate.opsForValue().set(accountToKey(account), token, EXPIRE_TIME, TimeUnit.SECONDS);
    }

    /**
     * 验证token
     * 
     * @param account 账号信息
     * @param token jwt token
     * @return true 合法，false 非法
     */
    public boolean checkToken(String account, String token) {
        // Returns false before the asserting helpers run, so blank input never throws here.
        if (StringUtils.isBlank(token) || StringUtils.isBlank(account)) {
            return false;
        }

        // 校验token 加密token 需要使用md5 压缩一下
        token = tokenToMD5(token);
        String cachedToken = (String) redisTemplate.opsForValue().get(accountToKey(account));

        // A missing, expired or removed key yields null, which never equals the computed digest.
        return StringUtils.equals(token, cachedToken);
    }

    /**
     * 移除token 退出登录
     * 
     * @param account 账号
     */
    public void removeToken(String account) {
        redisTemplate.delete(accountToKey(account));
    }
    
    /**
     * 刷新token
     * 
     * @param account 账号
     * @param token 旧token
     * @return AuthResultDTO
     * */
    public AuthResultDTO refreshToken(String account, String token) {
        String jadpApiUrl = String.format(REFRESH_TOKEN, nginxIP);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.add(TOKEN_KEY, token);
        LOGGER.info("刷新token: url:{}", jadpApiUrl);
        // The request has no body; the old token is sent only in the access-token header.
        HttpEntity<?> request = new HttpEntity<Object>(null, headers);
        ResponseEntity<AuthResultDTO> response = restTemplate.postForEntity(jadpApiUrl, request, AuthResultDTO.class);
        AuthResultDTO authResult = response.getBody();
        // The body may be null, so the log and the code check below guard it.
        LOGGER.info("刷新toekn: 返回code:{}", authResult == null ? null : authResult.getCode());
        // The cache is updated only when the status is OK and the body code is 1; otherwise the
        // old entry stays and the body is still returned.
        if (HttpStatus.OK.equals(response.getStatusCode())) {
            if (authResult != null && authResult.getCode() == SUCCESSFUL) {
                String newToken = authResult.getToken();
                // A blank returned token makes tokenToMD5's assertion throw.
                crearteToken(account, newToken);
            }
        }

        return authResult;
    }
    
    private String tokenToMD5(String token) {
        // Throws IllegalArgumentException on a null or blank token.
        Assert.hasText(token, "token 不能为空");
        return DigestUtil.md5(token).toHex();
    }

    private String accountToKey(String account) {
        Assert.hasText(account, "account 不能为空");
        return SCP_APP_TOKEN_FACADE + account;
    }

}
