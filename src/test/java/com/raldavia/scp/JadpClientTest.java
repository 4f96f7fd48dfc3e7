/*
 * Runs the application on a random port and drives the config, user and organisation client
 * facades. The parameterized test flips each facade's isRest field so the same assertions run once
 * over REST and once over Dubbo. Its writes embed the flag, so that one run's values cannot
 * satisfy the other run's read-backs. The remaining tests cover organisation lookups that take no
 * channel flag, and the building of REST URLs from configuration items.
 */
package com.raldavia.scp;

import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;
import com.raldavia.scp.common.facade.JADPDateBaseForDubbo;
import com.raldavia.scp.common.facade.ScpClientConfigFacade;
import com.raldavia.scp.common.facade.ScpClientOrganizationFacade;
import com.raldavia.scp.common.facade.ScpClientUserManageFacade;
import com.raldavia.scp.common.jadp.IJadpService;

import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class JadpClientTest {

    @Autowired
    private ScpClientConfigFacade config;
    @Autowired
    private ScpClientUserManageFacade users;
    @Autowired
    private ScpClientOrganizationFacade orgs;
    @Autowired
    private IJadpService jadp;
    @Autowired
    private JADPDateBaseForDubbo jadpConfig;
    @Autowired
    private TestRestTemplate http;
    /**
     * Port chosen at startup. The expected REST URLs embed it.
     */
    @LocalServerPort
    private int port;
    /**
     * Configured SMS port, compared with the value read back through the config facade.
     */
    @Value("${scp.msg.sms.port}")
    private String smsPort;

    /** rpc2rest true: REST through nginx.server.ip; false: Dubbo */
    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void configUsersAndOrgsOverRestOrDubbo(boolean rest) {
        // AopTestUtils unwraps any Spring proxy so that the field is set on the real bean. The
        // flag is passed as the string "true" or "false". The change is not reverted afterwards.
        Stream.of(config, users, orgs).forEach(facade ->
                ReflectionTestUtils.setField((Object) AopTestUtils.getUltimateTargetObject(facade), "isRest", String.valueOf(rest)));
        // A known key resolves to its value and an unknown key resolves to null, not an exception.
        assertThat(config.getBaseStringConfigValue("smd.home.path")).isEqualTo("/smd/index");
        assertThat(config.getBaseStringConfigValue("no.such.item")).isNull();
        // getAllValue returns rows. The functionCode of each row must be exactly "order" and then
        // "contract", in that order.
        assertThat(config.getAllValue("com.dingxing.scp.2ebs.functionPath", null)).extracting(row -> row.get("functionCode"))
                .containsExactly("order", "contract");

        assertThat(users.queryUserByUserId("u1").getAccount()).isEqualTo("zhangsan");
        assertThat(users.queryUserByUserId("nobody")).isNull();
        // Only the organisation is set, so the query returns the members of o3: u2, then u3.
        UserInfoDTO inOrg = new UserInfoDTO();
        inOrg.setOrgId("o3");
        assertThat(users.queryUserByCondition(inOrg)).extracting(UserInfoDTO::getUserId).containsExactly("u2", "u3");
        assertThat(users.queryUserByAccount("lisi")).extracting(UserInfoDTO::getUserId).containsExactly("u2");
        // Unknown ids are dropped. Three ids go in and two users come out.
        assertThat(users.queryUserListByUserIds(Arrays.asList("u1", "u3", "nobody"))).hasSize(2);
        // Only direct members of o2 are returned. u1 is one, while u2 and u3 sit in o3, the child
        // of o2.
        assertThat(users.queryUserDirectlyByOrgId("o2")).extracting(UserInfoDTO::getUserId).containsExactly("u1");
        UserInfoDTO renamed = new UserInfoDTO();
        renamed.setUserId("u3");
        // The name carries the flag, so the second run's read-back cannot pass on the first run's
        // write.
        renamed.setEmployeeName("王五" + rest);
        // updateUser returns the id of the updated user.
        assertThat(users.updateUser(renamed)).isEqualTo("u3");
        assertThat(users.queryUserByUserId("u3").getEmployeeName()).isEqualTo("王五" + rest);

        assertThat(orgs.queryOrganizationInfoByOrgId("o3").getOrgName()).isEqualTo("采购处");
        assertThat(orgs.queryOrganizationInfoByOrgId("nobody")).isNull();
        OrganizationInfoDTO org = new OrganizationInfoDTO();
        org.setOrgName("新部门" + rest);
        org.setParentOrgId("o4");
        // insertOrg returns the new id, which is stored on the DTO before updateOrg uses it.
        org.setOrgId(orgs.insertOrg(org));
        org.setOrgCode("NEW-" + rest);
        assertThat(orgs.updateOrg(org)).isTrue();
        assertThat(orgs.queryOrganizationInfoByOrgId(org.getOrgId()).getOrgCode()).isEqualTo("NEW-" + rest);
        // Updating an id that does not exist returns false rather than throwing.
        org.setOrgId("nobody");
        assertThat(orgs.updateOrg(org)).isFalse();
        // the REST form of the condition query asks the post endpoint, the Dubbo form the organisations
        OrganizationInfoDTO underO3 = new OrganizationInfoDTO();
        underO3.setParentOrgId("o3");
        // The expectation therefore depends on the channel: p1 over REST, and no result over
        // Dubbo.
        assertThat(orgs.queryOrganizationByCondition(underO3)).extracting(OrganizationInfoDTO::getOrgId)
                .containsExactly(rest ? new String[] {"p1"} : new String[0]);
    }

    /**
     * Sets no channel flag. The expectations are the same whichever isRest value the parameterized
     * test leaves on the facades.
     */
    @Test
    void organisationQueriesAlwaysOverOneChannel() {
        assertThat(jadp.getOrgByUserId("u2").getOrgId()).isEqualTo("o3");
        assertThat(jadp.getOrgByUserId("nobody")).isNull();
        assertThat(orgs.queryOrganizationByOrgName("采购处")).extracting(OrganizationInfoDTO::getOrgId).containsExactly("o3");
        // An empty name matches nothing, not every organisation.
        assertThat(orgs.queryOrganizationByOrgName("")).isEmpty();
        // The chain runs from the user's own organisation up to the root: o3, then o2, then o1.
        assertThat(orgs.queryOrganizationChainByUserId("u2")).extracting(OrganizationInfoDTO::getOrgId).containsExactly("o3", "o2", "o1");
        assertThat(orgs.queryOrganizationDirectlyByUserId("u1").getOrgId()).isEqualTo("o2");
        assertThat(orgs.queryOrganizationChainChild("o2")).extracting(OrganizationInfoDTO::getOrgId).containsExactly("o3");
        assertThat(orgs.hasUserInOrgChain("u2", "o1")).isTrue();
        assertThat(orgs.hasSubjectionChain("o4", "o3")).isFalse();
        // Round trip through the structure id of o3 leads to root o1, the top of the chain above.
        assertThat(orgs.queryRootIdByOrgStructureId(orgs.queryOrgStructureId("o3"))).isEqualTo("o1");
    }

    @Test
    void restUrlsFromConfigItems() {
        String project = "com.dingxing.scp.project.supplier";
        String controller = "com.dingxing.scp.controller.subAccount";
        // The URL is built from the project item, the controller item and the method name, and it
        // points at this service's own port.
        String url = jadpConfig.getRestUrlFromJadpConfig(project, controller, "getUserAccountByPhone");
        assertThat(url).isEqualTo("http://localhost:" + port + "/api/WZGYL/scp-supplier-basic/subAccount/getUserAccountByPhone");
        // Calling the built URL with a phone number appended as a path segment returns that
        // account, so the assembled route is live.
        assertThat(http.getForObject(url + "/13800000002", String.class)).isEqualTo("lisi");
        // Passing "local" as the extra argument gives the same URL as the three-argument form.
        assertThat(jadpConfig.getRestUrlFromJadpConfig(project, controller, "getUserAccountByPhone", "local")).isEqualTo(url);
        // An unknown method name gives the project base URL, without the controller or method
        // parts.
        assertThat(jadpConfig.getRestUrlFromJadpConfig(project, controller, "noSuchMethod"))
                .isEqualTo("http://localhost:" + port + "/api/WZGYL/scp-supplier-basic");
        // With system code "jadp", the path starts with /api/jadp in place of the project's path,
        // and the controller and method segments are kept.
        assertThat(jadpConfig.getSysCodeRestUrlFromJadpConfig(project, controller, "getSubAccountOrgIdInfo", "jadp"))
                .isEqualTo("http://localhost:" + port + "/api/jadp/subAccount/getSubAccountOrgIdInfo");
        assertThat(jadpConfig.getBaseValue("scp.msg.sms.port")).isEqualTo(smsPort);
        // A blank key is rejected with IllegalArgumentException.
        assertThatThrownBy(() -> jadpConfig.getListValue(" ")).isInstanceOf(IllegalArgumentException.class);
    }
}
