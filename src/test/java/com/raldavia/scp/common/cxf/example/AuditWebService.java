/*
 * SOAP implementation of AuditService that echoes the code after audited:; SoaUsedApp ties its
 * header checks to the soa_audit settings.
 */
package com.raldavia.scp.common.cxf.example;

import com.raldavia.scp.common.cxf.util.SoaUsedApp;

import javax.jws.WebService;

import org.springframework.stereotype.Component;

/**
 * SOAP 示例服务：CxfConfig 发布于 /webservice/audit，按应用 soa_audit 校验头信息
 */
@Component
@SoaUsedApp(name = "soa_audit")
@WebService(name = "audit")
public class AuditWebService implements AuditService {

    @Override
    public String audit(String code) {
        return "audited:" + code;
    }
}
