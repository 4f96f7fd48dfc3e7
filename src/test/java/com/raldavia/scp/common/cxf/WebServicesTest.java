/*
 * Tests for the sample SOAP and REST audit services, run with header.check.swith=true so SOAP
 * calls are checked against the soa_audit entry of the platform configuration: user, password and
 * allowed addresses. SOAP clients are built per call by ScpWsProxyFactoryBean against the random
 * local port. Tests edit that configuration map in place and put the password and ip entries back
 * in finally blocks so later tests see the original values.
 */
package com.raldavia.scp.common.cxf;

import com.garvabex.standin.PlatformData;
import com.raldavia.scp.ScpApplication;
import com.raldavia.scp.common.cxf.example.AuditService;

import java.util.List;
import java.util.Map;

import javax.xml.ws.WebServiceException;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.server.LocalServerPort;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/** CxfConfig 发布的示例 SOAP/REST 服务；SOAP 经 ScpWsProxyFactoryBean 调用，头信息按应用校验 */
@SpringBootTest(classes = ScpApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "header.check.swith=true")
class WebServicesTest {

    @LocalServerPort
    private int port;

    @Autowired
    private TestRestTemplate http;

    @Autowired
    private PlatformData platform;

    /**
     * Builds a new client for host; the host matters, as the client picks its header credentials
     * by address and the server checks the caller's address.
     */
    private AuditService client(String host) {
        ScpWsProxyFactoryBean factory = new ScpWsProxyFactoryBean();
        factory.setServiceClass(AuditService.class);
        factory.setAddress("http://" + host + ":" + port + "/webservice/audit");
        return (AuditService) factory.create();
    }

    @Test
    void soapCallWithTheAppsHeader() {
        assertThat(client("localhost").audit("c1")).isEqualTo("audited:c1");
    }

    @Test
    @SuppressWarnings("unchecked")
    void soapCallWithoutTheAppsHeaderOrWithAWrongPasswordIsRefused() {
        // 该地址无配置项：客户端不送用户与密码
        assertThatThrownBy(() -> client("127.0.0.1").audit("c1"))
                .isInstanceOf(WebServiceException.class).hasMessageContaining("10001-");
        // SoaFault builds its message from the cause, ending in :101002- followed by the cause's
        // message.
        assertThat(new SoaFault(new IllegalStateException("x")).getMessage()).endsWith(":101002-x");
        // The first soa_audit entry is changed in place, so the running server uses the new
        // password on the next call.
        Map<String, String> config = ((List<Map<String, String>>) platform.configs.get("soa.header.pwd.soa_audit")).get(0);
        config.put("pwd", "another-pwd");
        try {
            assertThatThrownBy(() -> client("localhost").audit("c1")).hasMessageContaining("10008-");
        } finally {
            config.put("pwd", "scp-soa-pwd");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void onlyTheListedAddressesPass() {
        Map<String, String> config = ((List<Map<String, String>>) platform.configs.get("soa.header.pwd.soa_audit")).get(0);
        config.put("ip", "127.0.0.10, 10.0.0.1");
        try {
            assertThatThrownBy(() -> client("localhost").audit("c1")).hasMessageContaining("10009-");
            config.put("ip", "10.0.0.1, 127.0.0.1");
            assertThat(client("localhost").audit("c1")).isEqualTo("audited:c1");
        } finally {
            config.put("ip", "");
        }
    }

    @Test
    void restCall() {
        // The REST service answers GET with the path code after audited:.
        assertThat(http.getForObject("/webservice/rest/audit/c2", String.class)).isEqualTo("audited:c2");
    }
}
