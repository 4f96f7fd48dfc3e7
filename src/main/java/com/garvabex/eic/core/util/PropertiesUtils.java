/*
 * Offers two sources of settings. getValue reads a key from eic_config.properties on the
 * classpath, reloading the file on every call. getHotValue asks the current Spring Environment
 * each time. Both return null for a missing key.
 */
package com.garvabex.eic.core.util;

import com.raldavia.scp.common.error.ScpException;
import com.raldavia.scp.common.utils.SpringBeanUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * 获取属性文件
 * 
 */
public class PropertiesUtils {

  /**
   * 日志
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(PropertiesUtils.class);

  /**
   * 获取属性配置文件键对应的值，静态数据
   * 
   * @param key 键
   * @return 值
   */
  public static String getValue(String key) {
    try {
      // getValue declares no checked exception, so a load failure is logged and rethrown as the
      // unchecked ScpException.
      return PropertiesLoaderUtils.loadProperties(new ClassPathResource("eic_config.properties")).getProperty(key);
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
      throw new ScpException(e.getMessage());
    }
  }

  /**
   * 获取属性配置文件键对应的值，动态数据
   * 
   * @param key 键
   * @return 值
   */
  public static String getHotValue(String key) {
    // The Environment is looked up on each call, so this needs a started Spring context.
    Environment environment = SpringBeanUtil.getBean(Environment.class);
    return environment.getProperty(key);
  }

}
