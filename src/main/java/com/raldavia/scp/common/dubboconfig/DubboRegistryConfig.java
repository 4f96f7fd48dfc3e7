/*
 * Spring configuration that enables Dubbo scanning of two package trees and binds dubbo.registry
 * properties into this registry bean, then registryConfig overwrites key settings with fixed
 * values.
 */
package com.raldavia.scp.common.dubboconfig;

import com.alibaba.dubbo.config.ConsumerConfig;
import com.alibaba.dubbo.config.ProviderConfig;
import com.alibaba.dubbo.config.RegistryConfig;
import com.alibaba.dubbo.config.spring.context.annotation.EnableDubbo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableDubbo(scanBasePackages = {"com.raldavia.scp", "com.garvabex"})
@ConfigurationProperties(prefix = "dubbo.registry")
public class DubboRegistryConfig extends RegistryConfig {
	/**
	 * Computed once when the class loads; nothing reads it.
	 */
	private static final Integer AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();

	@Autowired
	private DubboRegistryConfig dubboConfig;
	@Autowired
	private ProviderConfig providerConfig;
	@Autowired
	private ConsumerConfig consumerConfig;

	// Sets provider calls to a 15000 ms timeout and consumer calls to 10000 ms, both with no
	// retries, then returns the injected instance itself after fixing zookeeper via curator, no
	// startup check and a 60000 ms session; these values replace any bound from dubbo.registry.
	@Bean
	public RegistryConfig registryConfig() {
		providerConfig.setTimeout(15000);
		providerConfig.setRetries(0);

		consumerConfig.setTimeout(10000);
		consumerConfig.setRetries(0);

		dubboConfig.setProtocol("zookeeper");
		dubboConfig.setFile("disconf/dubbo/dubbo.cache");
		dubboConfig.setCheck(false);
		dubboConfig.setRegister(true);
		dubboConfig.setSubscribe(true);
		dubboConfig.setTimeout(15000);
		dubboConfig.setSession(60000);
		dubboConfig.setClient("curator");
		return dubboConfig;
	}
}
