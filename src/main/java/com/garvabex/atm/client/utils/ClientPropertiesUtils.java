/*
 * Reads ATM client settings from the Spring Environment. On the first call to any getter it looks
 * that Environment up through SpringBeanUtil and caches it in the public static field, so calls
 * must come after the Spring context exists. getInvokeType and getServiceUrl throw a
 * RuntimeException when a required key is blank. The generic getters return the raw value or a
 * number.
 */
package com.garvabex.atm.client.utils;

import com.garvabex.atm.util.StringUtils;
import com.raldavia.scp.common.utils.SpringBeanUtil;

import org.springframework.core.env.Environment;

/**
 * atm-client工程内获取配置工具类
 */
public class ClientPropertiesUtils {

  /**
   * 环境配置属性
   */
  public static Environment properties;

  /**
   * 获取远程调用类型
   * @return 远程调用类型
   */
  public static String getInvokeType() {
    if (properties == null) {
      properties = SpringBeanUtil.getBean(Environment.class);
    }
    String invokeType = properties.getProperty("atm.invoke.type");
    if (StringUtils.isBlank(invokeType)) {
      throw new RuntimeException("ATM客户端异常:atm.invoke.type值为空");
    }
    return invokeType;
  }

  /**
   * 获取服务器访问方式
   * @return 服务器访问方式
   */
  public static String getServiceUrl() {
    if (properties == null) {
      properties = SpringBeanUtil.getBean(Environment.class);
    }
    String ip = properties.getProperty("atm.service.ip");
    String port = properties.getProperty("atm.service.port");
    String contextPath = properties.getProperty("atm.service.contextPatn");

    if (StringUtils.isBlank(ip)) {
      throw new RuntimeException("ATM客户端异常:atm.service.ip值为空");
    }
    if (StringUtils.isBlank(port)) {
      throw new RuntimeException("ATM客户端异常:atm.service.port值为空");
    }
    if (StringUtils.isBlank(contextPath)) {
      throw new RuntimeException("ATM客户端异常:atm.service.contextPath值为空");
    }
    return ip + ":" + port + contextPath;
  }

  /**
   * 获取配置内容
   * @param key key
   * @return value
   */
  public static String getProperty(String key) {
    if (properties == null) {
      properties = SpringBeanUtil.getBean(Environment.class);
    }
    return properties.getProperty(key);
  }

  /**
   * 获取配置内容转成int
   * @param key key
   * @return int
   */
  public static int getPropertyByInt(String key) {
    String value = getProperty(key);
    // A missing or blank value yields 0, while a non-numeric one throws NumberFormatException.
    return StringUtils.isNotBlank(value) ? Integer.parseInt(value) : 0;
  }

  /**
   * 获取配置内容转成long
   * @param key key
   * @return Long
   */
  public static Long getPropertyByLong(String key) {
    String value = getProperty(key);
    // As with the int variant, a missing value yields 0L, here boxed as a Long.
    return StringUtils.isNotBlank(value) ? Long.parseLong(value) : 0L;
  }
}
