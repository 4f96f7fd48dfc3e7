package com.raldavia.scp.common.ses.dmzfacade;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 测试用 dmzfacade：返回执行它的实例的端口
 */
@Component
public class SesProbeDmzFacade {

    @Autowired
    private Environment environment;

    public String where(String caller) {
        return caller + "@" + environment.getProperty("local.server.port");
    }
}
