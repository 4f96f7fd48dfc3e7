/*
 * Spring RestTemplate interceptor that adds two headers to each outgoing request before passing it
 * down the chain: the current login user's token as access-token, and the fixed ctp-t-code value.
 * A header the caller has already set is left as it is, so values set per call take priority over
 * these defaults.
 */
package com.raldavia.scp.common.rest;

import com.garvabex.jadp.auth.client.user.LoginUserUtil;

import java.io.IOException;

import javax.annotation.Nonnull;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * rest 调用头信息
 *
 */
public class CustomRestTempInterceptor implements ClientHttpRequestInterceptor{
    
    /**
     * Value sent in the ctp-t-code header whenever the request does not already carry one.
     */
    private static final String DWGLPTGYL ="wzgyl";

    private static final String CTP_T_CODE ="ctp-t-code";



    @Nonnull
    @Override
    public ClientHttpResponse intercept(HttpRequest httpRequest, @Nonnull byte[] bytes,
            @Nonnull ClientHttpRequestExecution clientHttpRequestExecution) throws IOException {
        HttpHeaders headers = httpRequest.getHeaders();
        // The token is added only when a login user is present; with no user, for example on a
        // thread that has no login context, the request goes out without access-token.
        // getLoginUser is called twice, so both calls must see the same user.
        if(!headers.containsKey("access-token") && LoginUserUtil.getLoginUser()!=null) {
            headers.add("access-token",LoginUserUtil.getLoginUser().getToken());
        }
        if(!headers.containsKey(CTP_T_CODE)) {
            headers.add(CTP_T_CODE,DWGLPTGYL);
        }
        // Hands the possibly amended request to the rest of the chain and returns its response
        // unchanged.
        return clientHttpRequestExecution.execute(httpRequest, bytes);
    }
    
}
