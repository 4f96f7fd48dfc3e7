/*
 * Posts a valid and an invalid body to each /testValidation endpoint listed in a table, with the
 * content type given per row. A valid body must give HTTP 200 with no "state" key in the answer.
 * For an invalid body, a null message column means the endpoint handles its errors itself, so the
 * answer must still lack "state". Otherwise the answer is read as a map whose state is 0 and whose
 * msg contains the expected text.
 */
package com.raldavia.scp.common.validation;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ValidationEndpointsTest {

    @Autowired
    private TestRestTemplate rest;

    /**
     * The Content-Type is set by hand because the body is a raw String. The answer class decides
     * whether the reply is kept as text or decoded into a Map.
     */
    private <T> ResponseEntity<T> post(String path, String type, String body, Class<T> answer) {
        HttpHeaders headers = new HttpHeaders();
        headers.set(HttpHeaders.CONTENT_TYPE, type);
        return rest.postForEntity("/testValidation/" + path, new HttpEntity<>(body, headers), answer);
    }

    /** endpoint, content type, valid body, invalid body, the advised error's message (none: errors go to the binding result) */
    @Test
    void endpointsAcceptValidAndRejectInvalidBodies() {
        String json = "application/json", text = "text/plain", form = "application/x-www-form-urlencoded";
        // Each pair differs in one field so that exactly one rule flips. In
        // testPrivateMethodParameter the ten-digit text passes and "abc" fails, the reverse of
        // testParameter. In testIgnoreBean, id -1 with a blank idCard passes while id 2 with the
        // same blank idCard is rejected.
        String[][] cases = {
                {"testVo", json, "{\"id\":\"1\",\"idCard\":\"x\"}", "{\"id\":\"\",\"idCard\":\"x\"}", "id不能为空"},
                {"testVoBinding", json, "{\"id\":\"1\",\"idCard\":\"x\"}", "{\"id\":\"\",\"idCard\":\"x\"}", null},
                {"testParameter", text, "abc", "12345678901", "\"parameterName\":\"name\""},
                {"test4ParameterBinding", text, "abc", "12345678901", null},
                {"testPrivateMethodParameter", text, "1234567890", "abc", "\"parameterName\":\"name\""},
                {"testValidatorUtil", text, "11010519491231002X", " ", null},
                {"testValidatorAssertUtil", text, "11010519491231002X", " ", "notBlank校验不通过"},
                {"testParameters", form, "name=ab&code=cd&id=1&idCard=2", "name=ab&code=&id=1&idCard=2", "\"parameterName\":\"code\""},
                {"testIgnoreBean", json, "{\"id\":\"-1\",\"idCard\":\"\"}", "{\"id\":\"2\",\"idCard\":\"\"}", "身份证号不能为空"},
                {"testIgnoreParam", text, "12345678900987", "12345678900988", "\"parameterName\":\"idCard\""}};
        for (String[] c : cases) {
            ResponseEntity<String> ok = post(c[0], c[1], c[2], String.class);
            // .as(c[0]) labels each failure with its endpoint, since the loop would otherwise hide
            // which row failed.
            assertThat(ok.getStatusCodeValue()).as(c[0]).isEqualTo(200);
            // The absence of a "state" key shows that the error answer was not produced.
            assertThat(ok.getBody()).as(c[0]).doesNotContain("\"state\"");
            if (c[4] == null) {
                // Only the body is checked here; the status code of a rejected call in
                // binding-result mode is not asserted.
                assertThat(post(c[0], c[1], c[3], String.class).getBody()).as(c[0]).doesNotContain("\"state\"");
            } else {
                Map<?, ?> bad = post(c[0], c[1], c[3], Map.class).getBody();
                // Jackson decodes the JSON number as an Integer, so comparing it with the int 0
                // works.
                assertThat(bad.get("state")).as(c[0]).isEqualTo(0);
                // contains is used instead of equality because the message may carry more text
                // than the expected fragment, such as the JSON of a parameter name.
                assertThat((String) bad.get("msg")).as(c[0]).contains(c[4]);
            }
        }
    }
}
