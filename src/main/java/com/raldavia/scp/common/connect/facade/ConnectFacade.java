package com.raldavia.scp.common.connect.facade;

import com.raldavia.scp.common.conpd.facade.ScpConPdPriceStepFacade;
import com.raldavia.scp.common.facade.ScpBaseQueryFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Checks connectivity by running the testConnect query through the price-step facade's DAO and
 * reporting ok when rows come back.
 */
@Service("connectFacade")
public class ConnectFacade extends ScpBaseQueryFacade
{
    @Autowired
    private ScpConPdPriceStepFacade conPdPriceStepFacade;
    private static final Logger logger = LoggerFactory
            .getLogger(ConnectFacade.class);

    /**
     * 测试服务连通性，查询无结果时返回"error"
     * 
     * @return "ok"或"error"
     */
    public String testConnect() {
        // Starts as ok and changes only when the query returns nothing.
        String info = "ok";
        // The map is empty, so the query runs with no filter values.
        Map paramMap = new HashMap();
        List<Map> result = conPdPriceStepFacade.getAppService().getCapBaseCommonDAO().queryList("testConnect", paramMap);
        // A null result and an empty list both count as failure; an exception from the query is
        // not caught here and reaches the caller.
        if(result == null || result.size() == 0){
            info = "error";
        }
        return info;
    }
}
