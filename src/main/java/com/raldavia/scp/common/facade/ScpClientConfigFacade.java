package com.raldavia.scp.common.facade;

import com.alibaba.dubbo.config.annotation.Reference;
import com.garvabex.jadp.cfg.client.facade.IClientConfigFacade;
import com.raldavia.scp.common.jadp.IJadpService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 配置服务，按 rpc2rest 配置选择 REST 或 Dubbo 调用
 */
@Component
public class ScpClientConfigFacade {

	/**
	 * The rpc2rest property must be defined, or the placeholder fails at startup; its text is read
	 * as a boolean.
	 */
	@Value("${rpc2rest}")
	private String isRest;
	
	/** jadp 服务*/
	@Autowired
	private IJadpService jadpService;
	
	@Reference
	private IClientConfigFacade iClientConfigFacade;

	/**
	 * 获取基础配置项值
	 * 
	 * @param configItemFullCode 基础配置项全限定名
	 * @return 基础配置项值
	 */
	public Object getBaseConfigValue(String configItemFullCode) {
		if (isRestPost()) {
			// REST mode returns the string lookup, so callers of the Object form receive a String
			// in this mode.
			return jadpService.getBaseStringConfigValue(configItemFullCode);
		} else {
			return iClientConfigFacade.getBaseConfigValue(configItemFullCode);
		}
	}
	
	/**
	 * 取配置项下的全部节点数据
	 * REST 方式下不传递查询参数
	 * @param fullCode 配置全限定名
	 * @param params 查询附带参数
	 * @return 节点数据
	 */
	public List<Map<String, String>> getAllValue(String fullCode,Map<String, String> params) {
		if (isRestPost()) {
			// REST mode drops params, so filtered queries return every node of the config item.
			return jadpService.getAllValue(fullCode);
		} else {
			return iClientConfigFacade.getAllValue(fullCode, params);
		}
	}
	
	/**
	 * 获取基础配置项值，只支持字符串
	 * 
	 * @param configItemFullCode 基础配置项全限定名
	 * @return 基础配置项值
	 */
	public String getBaseStringConfigValue(String configItemFullCode) {
	    if (isRestPost()) {
			return jadpService.getBaseStringConfigValue(configItemFullCode);
		} else {
			return iClientConfigFacade.getBaseStringConfigValue(configItemFullCode);
		}
	}

	
	/**
	 * 判断是否走 restPost服务验证
	 * @return true 走 REST，false 走 Dubbo
	 */
	private boolean isRestPost(){
		if (null != isRest ) {
			// Only "true", in any letter case, selects REST; any other text, such as "yes",
			// selects Dubbo.
			return Boolean.valueOf(isRest);
		}
		return false;
	}
}
