package com.raldavia.scp.common.facade;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * jadp数据服务类
 */
@Component
public class JADPDateBaseForDubbo {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(JADPDateBaseForDubbo.class);

    /**
     * 当前激活的环境配置
     */
    @Value("${spring.profiles.active}")
    private String env;
    
    /**
     * 配置中心服务类
     */
    @Autowired
    private ScpClientConfigFacade clientConfigFacade;
    
    /**
     * 根据全限定名获取jadp配置下的key-VALUE值
     * @param fullCode 配置全限定名
     * @return List<Map<String, String>> 查询结果
     */
    public  List<Map<String, String>> getListValue(String fullCode) {
        // Blank codes throw IllegalArgumentException before any remote call is made.
        Assert.hasText(fullCode, "fullCode not is null");
        return clientConfigFacade.getAllValue(fullCode, null);
    }
    
    /**
     * 根据全限定名获取jadp配置下的基本值
     * @param configItemFullCode 配置全限定名 
     * @return String 查询结果
     */
    public  String getBaseValue(String configItemFullCode) {
        Assert.hasText(configItemFullCode, "configItemFullCode not is null");
        return clientConfigFacade.getBaseStringConfigValue(configItemFullCode);
    }

    /**
     * 根据配置中心项目全限定名 获取该项目REST-HTTP 接口地址
     * @param projectFullCode 配置中心项目全限定名
     * @param controllerFullCode 配置中心方法接口名称
     * @param methodFullCode 配置中心方法名称
     * @return 组合后请求REST HTTP URL
     */
    public String getRestUrlFromJadpConfig(String projectFullCode , String controllerFullCode , String methodFullCode) {
        // Uses the active Spring profile string as the environment selector.
        return getRestUrlFromJadpConfig(projectFullCode, controllerFullCode, methodFullCode, env);
    }
    
    
    /**
     * 根据配置中心项目全限定名 获取该项目REST-HTTP 接口地址
     * @param projectFullCode 配置中心项目全限定名
     * @param controllerFullCode 配置中心方法接口名称
     * @param methodFullCode 配置中心方法名称
     * @param nacosProfile 环境
     * @return 组合后请求REST HTTP URL
     */
    public String getRestUrlFromJadpConfig(String projectFullCode , String controllerFullCode , String methodFullCode, String nacosProfile) {
        
        // The base URL comes from the environment-specific project config; an empty string is kept
        // if nothing is found.
        String url = getBaseUrl(projectFullCode, nacosProfile);
        
        List<Map<String, String>> projectConfiglist = getListValue(controllerFullCode);
        
        for (Map<String, String> map : projectConfiglist) {
            // When no entry's CODE matches, the base URL is returned without any method path
            // appended.
            if (methodFullCode.equals(map.get("CODE"))) {
                // URL 绝对路径规则 http://ip:host/{context}/{requestMappingUrl}
                // 所以可以用这个拼接
                url += "/" + map.get("URL");
                break;
            }
        }
        
        return url;
    }

    /**
     * 获取具体环境的路径
     * @param projectFullCode 项目配置key
     * @param env 具体环境
     * @return 项目基础路径，取首条配置
     */
    private String getBaseUrl(String projectFullCode, String env){
        // 通过环境变量 获取,需要的数据
        String code;
        if (StringUtils.isNotEmpty(env)) {
            // The second comma-separated part, or the only one, becomes the code suffix. Example:
            // "dev,sit" turns "proj" into "proj.sit", "dev" turns it into "proj.dev".
            String[] envArray = env.split(",");
            String suffix = envArray[envArray.length > 1 ? 1 : 0];
            code = projectFullCode + "." + suffix;
        } else {
            code = projectFullCode;
        }

        String url = "";

        List<Map<String, String>> projectConfigList = getListValue(code);

        // Only the first config entry is used; the loop breaks after building it.
        for (Map<String, String> map : projectConfigList) {
            String port = "";

            if (StringUtils.isNotEmpty(map.get("PORT"))) {
                port = ":" + map.get("PORT");
            }
            url = map.get("ADDRESS") + port + "/" + map.get("CONTEXT");
            break;
        }
        return url;
    }
    
    
    /**
     * 根据配置中心项目全限定名 获取该项目REST-HTTP 接口地址
     * @param projectFullCode 配置中心项目全限定名
     * @param controllerFullCode 配置中心方法接口名称
     * @param methodFullCode 配置中心方法名称
     * @param sysCode 子系统编码
     * @return 组合后请求REST HTTP URL
     */
    public String getSysCodeRestUrlFromJadpConfig(String projectFullCode , String controllerFullCode , String methodFullCode,String sysCode) {
        return getSysCodeRestUrlFromJadpConfig(projectFullCode, controllerFullCode, methodFullCode,sysCode,env);
    }
    
    
    /**
     * 根据配置中心项目全限定名 获取该项目REST-HTTP 接口地址
     * @param projectFullCode 配置中心项目全限定名
     * @param controllerFullCode 配置中心方法接口名称
     * @param methodFullCode 配置中心方法名称
     * @param sysCode 子系统编码
     * @param nacosProfile 环境
     * @return 组合后请求REST HTTP URL
     */
    public String getSysCodeRestUrlFromJadpConfig(String projectFullCode , String controllerFullCode , String methodFullCode,String sysCode,String nacosProfile) {
        
        // This differs from getRestUrlFromJadpConfig only in picking the base entry by its CODE
        // equal to sysCode.
        String url = getSysCodeBaseUrl(projectFullCode, sysCode ,nacosProfile);
        
        List<Map<String, String>> projectConfiglist = getListValue(controllerFullCode);
        
        for (Map<String, String> map : projectConfiglist) {
            if (methodFullCode.equals(map.get("CODE"))) {
                // URL 绝对路径规则 http://ip:host/{context}/{requestMappingUrl}
                // 所以可以用这个拼接
                url += "/" + map.get("URL");
                break;
            }
        }
        
        return url;
    }

    /**
     * 获取具体环境的路径
     * @param projectFullCode 项目配置key
     * @param sysCode 子系统编码
     * @param env 具体环境
     * @return 子系统基础路径，未匹配时为空串
     */
    public String getSysCodeBaseUrl(String projectFullCode,String sysCode, String env){
        // 通过环境变量 获取,需要的数据
        String code;
        if (StringUtils.isNotEmpty(env)) {
            String[] envArray = env.split(",");
            String suffix = envArray[envArray.length > 1 ? 1 : 0];
            code = projectFullCode + "." + suffix;
        } else {
            code = projectFullCode;
        }

        String url = "";

        List<Map<String, String>> projectConfigList = getListValue(code);

        for (Map<String, String> map : projectConfigList) {
        	// Entries without a CODE are skipped; if none matches sysCode, the result stays an
        	// empty string.
        	if(map.get("CODE")!=null && map.get("CODE").equals(sysCode)){
        		String port = "";
        		if (StringUtils.isNotEmpty(map.get("PORT"))) {
        			port = ":" + map.get("PORT");
        		}
        		url = map.get("ADDRESS") + port + "/" + map.get("CONTEXT");
        		break;
        	}
        }
        return url;
    }

}
