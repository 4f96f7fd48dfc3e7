package com.raldavia.scp.common.cxf.example;

import javax.jws.WebService;

/**
 * SOAP 示例接口（客户端经 ScpWsProxyFactoryBean 调用）
 */
@WebService(name = "audit")
public interface AuditService {

    /**
     * The client proxy is built from this interface, so it must match AuditWebService.
     */
    String audit(String code);
}
