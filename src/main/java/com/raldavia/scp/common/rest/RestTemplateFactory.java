/*
 * Spring configuration that builds the HTTP client stack: a JDK-based request factory with fixed
 * timeouts, and the primary RestTemplate that uses it with CustomRestTempInterceptor attached.
 * Every bean that injects RestTemplate without a qualifier receives this one, so all such calls
 * get these timeouts and headers.
 */
package com.raldavia.scp.common.rest;

import java.util.Collections;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * rest template 配置
 *
 */
@Configuration
public class RestTemplateFactory {

  @Bean
  public ClientHttpRequestFactory factory() {
    SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
    // 连接超时时间（毫秒）
    requestFactory.setConnectTimeout(10 * 1000);
    // 读取超时时间（毫秒）
    requestFactory.setReadTimeout(20 * 1000);
    // 关闭请求体的流式输出
    requestFactory.setOutputStreaming(false);
    // Connect times out after 10 s and reads after 20 s. With output streaming off, the body is
    // buffered in memory before sending, so its length is known in advance.
    return requestFactory;
  }

  @Primary
  @Bean
  public RestTemplate getRestTemplate(ClientHttpRequestFactory factory) {
    RestTemplate restTemplate = new RestTemplate(factory);
    // This is the only interceptor, so every request gets the access-token and ctp-t-code headers.
    restTemplate.setInterceptors(Collections.singletonList(new CustomRestTempInterceptor()));
    return restTemplate;
  }
}
