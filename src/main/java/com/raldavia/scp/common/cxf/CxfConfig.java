package com.raldavia.scp.common.cxf;

import com.garvabex.jadp.common.base.utils.StringUtil;
import com.raldavia.scp.common.cxf.interceptor.BindCheckError;
import com.raldavia.scp.common.cxf.interceptor.CSGIIOutInterceptor;
import com.raldavia.scp.common.cxf.interceptor.HeaderCheckInInterceptor;
import com.raldavia.scp.common.cxf.util.SoaUsedApp;
import com.raldavia.scp.common.utils.collect.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.ws.rs.Path;
import javax.ws.rs.ext.Provider;
import javax.xml.ws.Endpoint;

import org.apache.cxf.bus.spring.SpringBus;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.jaxrs.provider.JAXBElementProvider;
import org.apache.cxf.jaxws.EndpointImpl;
import org.apache.cxf.transport.servlet.CXFServlet;
import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The CXF configuration class.
 *
 */
@Configuration
public class CxfConfig {
	/**
	 * Static logger used by both publishing methods to report filtering and failures.
	 */
	private static final Logger logger = LoggerFactory.getLogger(CxfConfig.class);

	/**
	 * Class-name prefix that decides which annotated beans get published, both SOAP and REST.
	 */
	private String scanPath = "com.raldavia.scp";
	/**
	 * Defaults to true when the property is missing, so message logging is on unless turned off.
	 */
	@Value("${request.debug:true}")
	private Boolean requestDebug ;
	/**
	 * Registers the default CXF Bus.
	 */
	@Bean(name = "cxf")
	public SpringBus springBus() {
		// Registers the default CXF Bus.
		SpringBus bus = new SpringBus();
		
		//控制报文打印日志
		if (requestDebug) {
			//设置报文日志的大小上限
			LoggingInInterceptor inInterceptor=new LoggingInInterceptor();
			// Messages longer than this many characters are cut off in the log.
			inInterceptor.setLimit(2048000);
			bus.getInInterceptors().add(inInterceptor);  
	    	//设置报文日志的大小上限
	    	LoggingOutInterceptor outInterceptor=new LoggingOutInterceptor();
	    	outInterceptor.setLimit(2048000);
	    	bus.getOutInterceptors().add(outInterceptor);  
		}
		
		//错误信息处理
		bus.getOutInterceptors().add(new CSGIIOutInterceptor());
		// Calls to springBus() elsewhere in this @Configuration class return this same singleton
		// bean, so all endpoints share its interceptors.
		return bus;
	}

	@Bean
	public ServletRegistrationBean disServlet() {
		// Every request under /webservice/ is handled by CXF, and the publish addresses below are
		// relative to this path.
		return new ServletRegistrationBean(new CXFServlet(), "/webservice/*");
	}

	@Bean
	@ConditionalOnMissingBean
	public ObjectMapper objectMapper() {
		// Used only if the context has no ObjectMapper bean yet.
		return new ObjectMapper();
	}

	@Bean
	@ConditionalOnMissingBean
	public JacksonJsonProvider jsonProvider(ObjectMapper objectMapper) {
		// The JAXB-aware provider is returned under the JacksonJsonProvider type, so it also
		// honours JAXB annotations.
		JacksonJaxbJsonProvider jsonProvider = new JacksonJaxbJsonProvider();
		jsonProvider.setMapper(objectMapper);
		return jsonProvider;
	}

	@Bean
	@ConditionalOnMissingBean
	public JAXBElementProvider xmlProvider() {
		return new JAXBElementProvider();
	}

	@Bean
	public List<Endpoint> endpoints(ApplicationContext ctx) {
		List<Endpoint> endpoints = new ArrayList<Endpoint>();
		try {
		// Also returns framework beans, which the prefix filter below skips.
		Map<String, Object> map = ctx.getBeansWithAnnotation(WebService.class);
		List<Object> serviceBeans = new ArrayList<>(map.values());
		// Without service beans, an empty list is returned and no endpoint is published.
		if (ListUtils.isEmpty(serviceBeans)) {
			logger.info("serviceBeans is empty");
			return endpoints;
		}
		EndpointImpl endpoint = null;
		for (Object webService : serviceBeans) {
			String webServiceClassName = webService.getClass().getName();
			// A prefix test, so a class in a package such as com.raldavia.scpx would also match.
			boolean startsWith = webServiceClassName.startsWith(scanPath);
			logger.info("SOAP endpoints:\nwebServiceClassName:{}\nscanPath:{}\nwebServiceClassName.startsWith(scanPath):{}",
					webServiceClassName,scanPath,startsWith);
			if (startsWith) {// 筛选服务类，只获取业务实现类
				WebService annotation = webService.getClass().getAnnotation(WebService.class);
				// getAnnotation checks only the runtime class, so a bean annotated only on a
				// superclass or interface is skipped here.
				if (annotation == null) {
					continue;
				}
				// Falls back to serviceName when name is empty; for example,
				// @WebService(serviceName="OrderService") is published at "/OrderService".
				String name = annotation.name();
				if (StringUtil.isEmpty(name)) {
					name = annotation.serviceName();
				}
				if (StringUtil.isEmpty(name)) {
					logger.error("webservice " + webService.getClass().getSimpleName() + " 实现类没有 @WebService(name='xxx') 的注解");
					continue;
				}
				// springBus() goes through the configuration proxy, so this is the shared "cxf"
				// bus, not a new one.
				endpoint = new EndpointImpl(springBus(), webService);
				endpoint.publish("/" + name);
				//按应用进行单独的安全认证
				SoaUsedApp soaUsedApp = webService.getClass().getAnnotation(SoaUsedApp.class);
				// Beans without SoaUsedApp get the no-argument header check; annotated beans pass
				// their app name so the check is per application.
				if(soaUsedApp == null){
					endpoint.getInInterceptors().add(new HeaderCheckInInterceptor());
				}else{
					endpoint.getInInterceptors().add(new HeaderCheckInInterceptor(soaUsedApp.name()));
				}
				// Attached to every published endpoint, so SOAP faults all pass through the same
				// handler.
				endpoint.getOutFaultInterceptors().add(new BindCheckError());
				endpoints.add(endpoint);
			}
		}
		} catch (Exception e) {
			logger.error("cxf soap error……");
			logger.error(e.getMessage(), e);
		}
		// After an exception, this still returns the endpoints published before the failure.
		return endpoints;
	}

	@Bean
	@ConditionalOnMissingBean
	public Server jaxRsServer(ApplicationContext ctx) {
		try {
		Iterator<Object> iterator;
		// Collects every @Path bean; those outside scanPath are removed below.
		Map<String, Object> map = ctx.getBeansWithAnnotation(Path.class);
		List<Object> serviceBeans = new ArrayList<>(map.values());
		if (ListUtils.isEmpty(serviceBeans)) {
			logger.info("found serviceBeans is empty in spring application context.");
			// Returning null here and below means no JAX-RS server is created.
			return null;
		}
		logger.info("serviceBeans:{}", serviceBeans.size());
		iterator = serviceBeans.iterator();
		while(iterator.hasNext()) {
			Object next = iterator.next();
			String serviceBeanClassName = next.getClass().getName();
			boolean startsWith = serviceBeanClassName.startsWith(scanPath);
			logger.info("REST endpoints:\nserviceBeanClassName:{}\nscanPath:{}\nwebServiceClassName.startsWith(scanPath):{}",
					serviceBeanClassName,scanPath,startsWith);
			if (!startsWith) {// 筛选服务类，只获取业务实现类
				// Removes the bean through the iterator, so serviceBeans is filtered in place
				// without a concurrent-modification error.
				iterator.remove();
			}
		}
		if (ListUtils.isEmpty(serviceBeans)) {
			logger.info("found serviceBeans is empty in {}.", scanPath);
			return null;
		}
		logger.info("serviceBeans:{}", serviceBeans.size());
		
		// Providers are not filtered by scanPath: every @Provider bean in the context is
		// registered.
		Map<String, Object> pmap = ctx.getBeansWithAnnotation(Provider.class);
		List<Object> providers = new ArrayList<>(pmap.values());
		

		// Lets a path suffix pick the media type, so a request ending in .json is served as
		// application/json.
		Map<Object, Object> extensionMappings = new HashMap<>();
		extensionMappings.put("xml", "application/xml");
		extensionMappings.put("json", "application/json");
		

		JAXRSServerFactoryBean factory = new JAXRSServerFactoryBean();
		factory.setBus(springBus());
		// REST resources sit under /rest relative to the CXF servlet, beside the SOAP endpoints.
		factory.setAddress("/rest");
		factory.setServiceBeans(serviceBeans);
		factory.setProviders(providers);
		factory.setExtensionMappings(extensionMappings);

		// create() builds and starts the server; any exception falls through to the catch and
		// yields null.
		return factory.create();
		} catch (Exception e) {
			logger.error("cxf rest error……");
			logger.error(e.getMessage(), e);
		}
		return null;
	}
}
