package com.garvabex.bizp.dart.framework.configItem;

import com.garvabex.bizp.dart.framework.util.DartSpringContextUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.core.env.Environment;

/**
 * 本地配置获取器
 *
 * 
 */
public class LocalPropertyConfigGetter implements IConfigGetter {

  /**
   * 获取配置项
   *
   * @param key 获取项的名称
   * @return 获取项的值，不存在时返回null
   */
  @Override
  public Object getItem(String key) {
    // 从Spring环境配置中读取
    Environment environment = DartSpringContextUtil.getBean(Environment.class);
    // Returns null when the key is absent from every property source.
    return environment.getProperty(key);
  }

  /**
   * 从文件获取配置项，忽略文件名，直接从环境配置读取
   * @param fileName 文件名
   * @param key 获取项的名称
   * @return 获取项的值
   */
  @Override
  public Object getItemFromFile(String fileName, String key) {
    // 文件名不参与读取，直接从Spring环境配置中读取
    Environment environment = DartSpringContextUtil.getBean(Environment.class);
    // fileName is ignored, so the same key gives the same value for any file.
    return environment.getProperty(key);
  }

  /**
   * 获取整个配置文件，默认不支持
   * @param fileName 文件名
   * @return 空的配置集合
   */
  @Override
  public Map<String, Object> getFile(String fileName) {
    // A new empty map each call, so callers may modify it without side effects.
    return new HashMap<String, Object>();
  }

}
