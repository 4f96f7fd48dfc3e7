/*
 * Registers fastjson's global parser config as a Spring bean, with autoType turned off.
 */
package com.raldavia.scp.common.config.fastjson;

import com.alibaba.fastjson.parser.ParserConfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @Description: 关闭fastjson的autoType支持
 */
@Configuration
public class FastJsonConfig {
   @Bean
   ParserConfig config() {
      // Turning off autoType stops type names in JSON input from choosing which classes get
      // created.
      ParserConfig.getGlobalInstance().setAutoTypeSupport(false);
      return ParserConfig.getGlobalInstance();
   }
}
