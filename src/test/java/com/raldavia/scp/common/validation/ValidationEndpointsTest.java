package com.raldavia.scp.common.validation;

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

    private ResponseEntity<String> post(String path, String type, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set(HttpHeaders.CONTENT_TYPE, type);
        return rest.postForEntity("/testValidation/" + path, new HttpEntity<>(body, headers), String.class);
    }

    /** endpoint, content type, valid body, invalid body, whether the invalid body is rejected */
    @Test
    void endpointsAcceptValidAndRejectInvalidBodies() {
        String json = "application/json", text = "text/plain", form = "application/x-www-form-urlencoded";
        String[][] cases = {
                {"testVo", json, "{\"id\":\"1\",\"idCard\":\"x\"}", "{\"id\":\"\",\"idCard\":\"x\"}", "y"},
                {"testVoBinding", json, "{\"id\":\"1\",\"idCard\":\"x\"}", "{\"id\":\"\",\"idCard\":\"x\"}", "n"},
                {"testParameter", text, "abc", "12345678901", "y"},
                {"test4ParameterBinding", text, "abc", "12345678901", "n"},
                {"testPrivateMethodParameter", text, "1234567890", "abc", "y"},
                {"testValidatorUtil", text, "11010519491231002X", " ", "n"},
                {"testValidatorAssertUtil", text, "11010519491231002X", " ", "y"},
                {"testParameters", form, "name=ab&code=cd&id=1&idCard=2", "name=ab&code=&id=1&idCard=2", "y"},
                {"testIgnoreBean", json, "{\"id\":\"-1\",\"idCard\":\"\"}", "{\"id\":\"2\",\"idCard\":\"\"}", "y"},
                {"testIgnoreParam", text, "12345678900987", "12345678900988", "y"}};
        for (String[] c : cases) {
            ResponseEntity<String> ok = post(c[0], c[1], c[2]);
            assertThat(ok.getStatusCodeValue()).as(c[0]).isEqualTo(200);
            assertThat(ok.getBody()).as(c[0]).doesNotContain("\"state\"");
            ResponseEntity<String> bad = post(c[0], c[1], c[3]);
            assertThat(bad.getStatusCodeValue()).as(c[0]).isEqualTo(c[4].equals("y") ? 500 : 200);
        }
    }
}
