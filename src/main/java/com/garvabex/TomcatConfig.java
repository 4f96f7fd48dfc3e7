/*
 * Supplies the embedded Tomcat servlet web server factory under a fixed bean name. One connector
 * customizer is attached to it, and it sets the sendReasonPhrase connector attribute. The
 * factory's other settings stay at their defaults.
 */
package com.garvabex;

import org.apache.catalina.connector.Connector;
import org.springframework.boot.autoconfigure.AutoConfigureOrder;
import org.springframework.boot.web.embedded.tomcat.TomcatConnectorCustomizer;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;

/**
 * Tomcat启动配置
 * 
 */
@AutoConfigureOrder(value = Ordered.HIGHEST_PRECEDENCE)
@Configuration
public class TomcatConfig {

  /**
   * 配置Tomcat容器的启动类
   * 
   * @return 返回容器对象
   */
  @Bean(name = "tomcatEmbeddedServletContainerFactory")
  public TomcatServletWebServerFactory factory() {
    TomcatServletWebServerFactory tomcat = new TomcatServletWebServerFactory();
    tomcat.addConnectorCustomizers(
        new TomcatConnectorCustomizer[] { new TomcatConnectorCustomizer() {

          @Override
          public void customize(Connector connector) {
            // With this attribute set, Tomcat writes the reason phrase in the status line, for
            // example "HTTP/1.1 404 Not Found" instead of just "HTTP/1.1 404".
            connector.setProperty("sendReasonPhrase", "true");
          }
        } });
    return tomcat;
  }
}
