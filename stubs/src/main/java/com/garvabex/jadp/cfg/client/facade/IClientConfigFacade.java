/*
 * Stand-in for the platform's config-centre service interface, which can't be had: the called
 * operations. The platform stand-in (com.garvabex.standin) implements it.
 */
package com.garvabex.jadp.cfg.client.facade;

import java.util.List;
import java.util.Map;

public interface IClientConfigFacade {

    /**
     * 配置项下的全部节点，params 中非空的键值须与节点相同
     */
    List<Map<String, String>> getAllValue(String fullCode, Map<String, String> params);

    String getBaseStringConfigValue(String configItemFullCode);

    Object getBaseConfigValue(String configItemFullCode);
}
