package com.raldavia.scp.common.connect.controller;

import com.raldavia.scp.common.connect.facade.ConnectFacade;
import com.raldavia.scp.common.controller.ScpBaseQueryController;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:服务连通验证
 */
@Api(tags = "服务连通验证")
@RestController("ConnectController")
@RequestMapping("/connect")
public class ConnectController extends ScpBaseQueryController
{
    @Autowired
    private ConnectFacade connectFacade;

    /**
     * Overrides the base controller's facade hook and narrows its return type to ConnectFacade, so
     * testConnect can be called on it.
     */
    @Override
    protected ConnectFacade getCapBaseFacade()
    {
        return connectFacade;
    }
    /**
     * 测试服务连通性
     * 
     * @return "ok"或"error"
     */
    @PostMapping("/getConnect")
    public String testConnect() {
        // The facade's plain string, ok or error, is returned as the response body.
        return this.getCapBaseFacade().testConnect();
    }
}
