package com.garvabex;

import com.garvabex.bpms.filter.FlexUserFilter;

import flex.messaging.HttpFlexSession;
import flex.messaging.MessageBrokerServlet;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.directwebremoting.servlet.DwrServlet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * 监控jar包集成的Spring配置类
 * 
 */
@Configuration
@ImportResource(locations = { "classpath:applicationContext_bpmsmonitor.xml" })
public class MonitorConfigClass {

  /**
   * 日志对象
   */
  public static final Logger LOGGER = LoggerFactory.getLogger(MonitorConfigClass.class);

  /**
   * DWR 调试模式（测试页 /bpms/dwr/index.html），默认关闭
   */
  @Value("${bpms.dwr.debug:false}")
  private boolean dwrDebug;

  /**
   * FlexSession监听器加载
   *
   * @return 返回监听器注册对象
   */
  @Bean
  public ServletListenerRegistrationBean<?> FlexSession() {
    ServletListenerRegistrationBean<HttpFlexSession> registration = new ServletListenerRegistrationBean<>();
    // Registered as a servlet listener, HttpFlexSession is told by the container about HTTP
    // session lifecycle events.
    registration.setListener(new HttpFlexSession());
    LOGGER.error("FlexSession加载成功");
    return registration;
  }

  /**
   * flex消息服务加载
   *
   * @return 返回消息服务注册对象
   */
  @Bean
  public ServletRegistrationBean MessageServlet() {
    // Sized for the single init parameter placed in it below.
    Map<String, String> objInitParameters = new HashMap<>(1);
    ServletRegistrationBean objRegistration = new ServletRegistrationBean(new MessageBrokerServlet());
    String strUrl = getRealPath("WEB-INF/flex/services-config.xml");// 得到服务配置文件路径
    // Inside a packaged war the resource URL contains ".war!", which the message
    // broker cannot open as a file, so a path relative to the web application root is used
    // instead.
    if (strUrl.contains(".war!")) {
      strUrl = "/WEB-INF/classes/WEB-INF/flex/services-config.xml";
    }
    else if (strUrl.contains(".jar!")) {
      LOGGER.info("copy flex files");
      // 配置文件拷贝到物理硬盘
      try {
        // Only the path returned for services-config.xml becomes the init parameter; the other
        // four files are copied, but their returned paths are not kept.
        strUrl = FileCopyUtils.copy("WEB-INF/flex/services-config.xml");
        FileCopyUtils.copy("WEB-INF/flex/proxy-config.xml");
        FileCopyUtils.copy("WEB-INF/flex/messaging-config.xml");
        FileCopyUtils.copy("WEB-INF/flex/remoting-config.xml");
        FileCopyUtils.copy("WEB-INF/flex/version.properties");
      }
      catch (IOException e) {
        // On a copy failure the error is only logged, strUrl keeps the in-jar path, and the
        // servlet is still registered with it.
        LOGGER.error(e.getMessage(), e);
      }
    }

    LOGGER.error(("services.configuration.file路径为:" + strUrl));
    objInitParameters.put("services.configuration.file", strUrl);
    // A load-on-startup value of 1 makes the container initialise the broker when the application
    // starts rather than on the first request, so a bad configuration path shows up at startup.
    objRegistration.setLoadOnStartup(1);// 服务启动优先级
    objRegistration.setInitParameters(objInitParameters);// 初始化参数文件
    // This is the same pattern that flexUserFilter uses, so that filter sees every broker request.
    objRegistration.addUrlMappings(new String[] { "/messagebroker/*" });// 设置拦截路径
    LOGGER.error("MessageBrokerServlet加载成功");
    return objRegistration;

  }

  /**
   * DWR服务的加载
   *
   * @return DWR 服务
   */
  @Bean
  public ServletRegistrationBean DWRinvoker() {
    Map<String, String> initParameters = new HashMap<String, String>();
    ServletRegistrationBean registration = new ServletRegistrationBean(new DwrServlet());
    initParameters.put("debug", String.valueOf(dwrDebug));
    // DWR loads this class by name and uses it to build its configuration.
    initParameters.put("customConfigurator", "com.garvabex.DwrXmlLocalConfigurator");
    registration.setInitParameters(initParameters);
    registration.addUrlMappings(new String[] { "/bpms/dwr/*" });
    LOGGER.error("DWRinvoker加载成功");
    return registration;

  }

  /**
   * FlexUserFilter加载
   *
   * @return FlexUserFilter过滤器
   */
  @Bean
  public FilterRegistrationBean<?> flexUserFilter() {
    FilterRegistrationBean<FlexUserFilter> registration = new FilterRegistrationBean<FlexUserFilter>();
    registration.setFilter(new FlexUserFilter());
    registration.addUrlPatterns(new String[] { "/messagebroker/*" });
    return registration;

  }

  /**
   * 工具方法获取文件在类路径中的路径
   * @param name 文件名
   * @return 得到的路径
   */
  private String getRealPath(String name) {
    // For a file inside a jar, getPath gives something like
    // "file:/app.jar!/WEB-INF/flex/services-config.xml", which is the ".jar!" and ".war!" marker
    // that MessageServlet checks.
    URL url = getClass().getClassLoader().getResource(name);
    String urlStr = url.getPath();
    // A backslash separator means Windows, where getPath returns "/C:/app/WEB-INF/..." and
    // stripping the first character leaves the usable "C:/app/WEB-INF/...".
    if (File.separator.equals("\\") && urlStr.indexOf("/") == 0) {
      urlStr = urlStr.substring(1);
    }
    return urlStr;
  }
}
