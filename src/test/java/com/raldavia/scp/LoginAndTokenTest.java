/*
 * Exercises behaviour bound to the login against the running application. It covers the login
 * filter, app tokens, JWT signing and single-login redirects, the REST template wrapper, and
 * lookups keyed by the current user. The helper as passes a mock request carrying an access-token
 * header through the login filter and runs the body as the filter chain. It then checks that the
 * login user is cleared, so a user is present only inside the body. The assertions expect
 * token-lisi and token-zhangsan to resolve to lisi and zhangsan.
 */
package com.raldavia.scp;

import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.garvabex.jadp.auth.server.model.dto.AuthResultDTO;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;
import com.garvabex.standin.LoginUserFilter;
import com.raldavia.scp.common.ConstantsCommon;
import com.raldavia.scp.common.error.ScpException;
import com.raldavia.scp.common.facade.AppTokenFacade;
import com.raldavia.scp.common.facade.ScpClientConfigFacade;
import com.raldavia.scp.common.facade.ScpObjectTrackFacade;
import com.raldavia.scp.common.jwt.EbsSingleLoginServices;
import com.raldavia.scp.common.jwt.JadpSingleLoginServices;
import com.raldavia.scp.common.jwt.TokenUtils;
import com.raldavia.scp.common.model.ScpObjectTrackVO;
import com.raldavia.scp.common.rest.ScpRestTemplate;
import com.raldavia.scp.common.utils.ScpFuncCodeUserUtils;
import com.raldavia.scp.common.utils.ScpLoginUserUtil;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.SignatureException;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class LoginAndTokenTest {

    @Autowired
    private LoginUserFilter loginFilter;
    @Autowired
    private AppTokenFacade appTokens;
    @Autowired
    private ScpClientConfigFacade config;
    @Autowired
    private EbsSingleLoginServices ebsLogin;
    @Autowired
    private JadpSingleLoginServices smdLogin;
    @Autowired
    private ScpRestTemplate rest;
    @Autowired
    private ScpFuncCodeUserUtils funcCodeUsers;
    @Autowired
    private ScpObjectTrackFacade tracks;
    @Autowired
    private TestRestTemplate http;
    @LocalServerPort
    private int port;

    /** runs body inside a request that carries the access-token, as the service's filter sees it */
    private <T> T as(String token, Supplier<T> body) throws Exception {
        // The filter reads the token from this header. The first test shows that over HTTP a
        // cookie works too.
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("access-token", token);
        AtomicReference<T> result = new AtomicReference<>();
        // The chain lambda runs while the filter holds the login user. The AtomicReference carries
        // the body's result out of the lambda.
        loginFilter.doFilter(request, new MockHttpServletResponse(), (req, res) -> result.set(body.get()));
        // Once the filter returns, the thread must hold no login user. Otherwise the user would
        // leak into later calls on the same thread.
        assertThat(LoginUserUtil.getLoginUser()).isNull();
        return result.get();
    }

    @Test
    void requestWithAccessTokenRunsAsThatUser() throws Exception {
        ScpObjectTrackVO start = new ScpObjectTrackVO();
        start.setObjectId("login-track");
        start.setNodeType(ConstantsCommon.SCP_OBJECT_TRACK_NODE_TYPE_START);
        // saveVO runs as lisi and returns the id, and loadById runs outside any login. Creator 李四
        // and operator e2 therefore come from the user at save time.
        assertThat(tracks.loadById(as("token-lisi", () -> tracks.saveVO(start))))
                .extracting(ScpObjectTrackVO::getCreator, ScpObjectTrackVO::getOperatorId).containsExactly("李四", "e2");
        // An unknown token still passes through the filter, but no login user is set.
        assertThat(as("no-such-token", LoginUserUtil::getLoginUser)).isNull();
        // over HTTP, with the token in a cookie
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.add(HttpHeaders.COOKIE, "access-token=token-zhangsan");
        // cascadeSave with one empty price relation returns the new id. The record is then read
        // back to see who was stamped as its creator.
        String id = http.postForObject("/scpConPd/cascadeSave", new HttpEntity<>("{\"relationConPdPrice\":[{}]}", headers), String.class);
        // The keys creater and createrId are spelled as the endpoint returns them.
        assertThat(http.postForObject("/scpConPd/loadById/" + id, null, Map.class))
                .containsEntry("creater", "张三").containsEntry("createrId", "e1");
    }

    @Test
    void appTokenCreateCheckRefreshRemove() {
        // Stores t-1 for zhangsan. checkToken compares against the stored value, so t-2 fails.
        appTokens.crearteToken("zhangsan", "t-1");
        assertThat(appTokens.checkToken("zhangsan", "t-1")).isTrue();
        assertThat(appTokens.checkToken("zhangsan", "t-2")).isFalse();
        // A valid login token gives code 1 and a new token, which then checks as valid.
        AuthResultDTO refreshed = appTokens.refreshToken("zhangsan", "token-zhangsan");
        assertThat(refreshed.getCode()).isEqualTo(1);
        assertThat(appTokens.checkToken("zhangsan", refreshed.getToken())).isTrue();
        // A failed refresh gives code 0 and leaves the previously refreshed token valid.
        assertThat(appTokens.refreshToken("zhangsan", "no-such-token").getCode()).isZero();
        assertThat(appTokens.checkToken("zhangsan", refreshed.getToken())).isTrue();
        // After removal, even the refreshed token fails the check.
        appTokens.removeToken("zhangsan");
        assertThat(appTokens.checkToken("zhangsan", refreshed.getToken())).isFalse();
    }

    @Test
    void jwtAndSingleLoginRedirects() throws Exception {
        // The single-login key comes from a config item, so signing and verifying use the same
        // secret.
        String key = config.getBaseStringConfigValue("com.dingxing.scp.2ebs.singleLoginkey");
        // decodeJwtToken produces the token string, and encodeJwtToken verifies it with the key
        // and returns its claims. The first argument, "ebs", ends up as the audience.
        Claims claims = TokenUtils.encodeJwtToken(TokenUtils.decodeJwtToken("ebs", "zhangsan", "lisi", "/p", key, null), key);
        assertThat(claims.getAudience()).isEqualTo("ebs");
        // Verifying with a different key fails with SignatureException.
        assertThatThrownBy(() -> TokenUtils.encodeJwtToken(TokenUtils.decodeEbsToken("zhangsan", key), "b3RoZXIta2V5"))
                .isInstanceOf(SignatureException.class);

        // Runs as lisi. The redirect token carries main account zhangsan, sonAccount lisi and the
        // page path for function order.
        String ebsUrl = as("token-lisi", () -> ebsLogin.getRedirectEbsAppUrl("ebs", "order", true));
        assertThat(ebsUrl).startsWith("redirect:http://ebs-outer.localhost/ebs/sso/login?jadp_token=");
        // The token is the text after the first '=', which is the jadp_token value. It is verified
        // with the same key.
        assertThat(TokenUtils.encodeJwtToken(ebsUrl.substring(ebsUrl.indexOf('=') + 1), key)).containsEntry("account", "zhangsan")
                .containsEntry("sonAccount", "lisi").containsEntry("autoLoadURL", "/ebs/order/list");

        // The false argument here pairs with the inner host, as true paired with the outer EBS
        // host above.
        String smdUrl = as("token-zhangsan", () -> smdLogin.getRedirectSmdAppUrl("smd", "token-zhangsan", false));
        assertThat(smdUrl).startsWith("redirect:http://smd-inner.localhost/smd/index?jadp-token=");
        String issued = smdUrl.substring(smdUrl.indexOf('=') + 1);
        // The issued jadp-token is accepted by the login filter as an access token for zhangsan.
        assertThat(as(issued, () -> LoginUserUtil.getLoginUser().getAccount())).isEqualTo("zhangsan");

        String url = ScpLoginUserUtil.getUserAccountPassUrl();
        assertThat(TokenUtils.getJadpToken("wangwu", url, null)).startsWith("token-");
        // An unknown account makes getJadpToken throw with the 获取token失败 message.
        assertThatThrownBy(() -> TokenUtils.getJadpToken("nobody", url, null)).hasMessageContaining("获取token失败");
    }

    @Test
    void restTemplateSendsJsonAndFormsWithTheLoginToken() throws Exception {
        // Base of the jadp endpoints served by this same application.
        String jadp = "http://localhost:" + port + "/api/jadp";
        // A plain GET outside any login request succeeds for this query.
        assertThat(rest.getForObject(jadp + "/auth/users/queryUserByUserId?userId=u2", UserInfoDTO.class).getAccount()).isEqualTo("lisi");
        UserInfoDTO major = new UserInfoDTO();
        major.setAttribute_20("MAJOR");
        // Condition by attribute_20 "MAJOR" matches only u1.
        assertThat(rest.postJsonForObject(jadp + "/personnel/users/queryUserByCondition", major, UserInfoDTO[].class))
                .extracting(UserInfoDTO::getUserId).containsExactly("u1");
        String verify = jadp + "/auth/session/verifyToken";
        // Inside as, the template sends the login token and verifyToken answers code 1. Outside
        // it, the same call answers code 0.
        assertThat(as("token-lisi", () -> rest.postFormForObject(verify, null, AuthResultDTO.class)).getCode()).isEqualTo(1);
        assertThat(rest.postFormForObject(verify, null, AuthResultDTO.class).getCode()).isZero();
        // An unknown path surfaces as ScpException.
        assertThatThrownBy(() -> rest.getForObject(jadp + "/no/such/path", String.class)).isInstanceOf(ScpException.class);
    }

    @Test
    void loginUserAndFunctionCodeLookups() throws Exception {
        // The data privilege for a menu comes back as a semicolon-joined list of codes.
        assertThat(as("token-lisi", () -> ScpLoginUserUtil.getDataPrivilegeByMenuId("m1"))).isEqualTo("01;02;03");
        // lisi has no privilege on menu order, which gives an empty string rather than null.
        assertThat(as("token-lisi", () -> ScpLoginUserUtil.getDataPrivilegeByMenuCode("order"))).isEmpty();
        assertThat(as("token-zhangsan", () -> ScpLoginUserUtil.getDataPrivilegeByMenuCode("contract")))
                .isEqualTo("00;01;02;03;04;05;06;07;08;09");
        assertThat(as("token-lisi", ScpLoginUserUtil::getMainAccountAndSonAccount)).containsExactly("zhangsan", "lisi");
        // An empty user id falls back to the login user, lisi, whose org code is G010101. u1 gives
        // G0101 without any login.
        assertThat(as("token-lisi", () -> ScpLoginUserUtil.getOrgCodeByUserId(""))).isEqualTo("G010101");
        assertThat(ScpLoginUserUtil.getOrgCodeByUserId("u1")).isEqualTo("G0101");
        assertThat(ScpLoginUserUtil.getUserAccountByPhone("13800000003")).isEqualTo("wangwu");
        // An unregistered phone gives null.
        assertThat(ScpLoginUserUtil.getUserAccountByPhone("10000000000")).isNull();
        // Users holding contract.audit under code 01 are u2 and u3. Under 09 there are none.
        assertThat(funcCodeUsers.getUserIdByFuncCode("01", "contract.audit")).containsExactly("u2", "u3");
        // The phone variant returns numbers instead of ids: wangwu's 13800000003 for order.audit
        // under 02.
        assertThat(funcCodeUsers.getUserPhoneByFuncCode("02", "order.audit")).containsExactly("13800000003");
        assertThat(funcCodeUsers.getUserIdByFuncCode("09", "contract.audit")).isEmpty();
    }
}
