/*
 * Checks that the application starts on a random port and answers HTTP. An unknown path gives 404
 * with a JSON error body that names the path.
 */
package com.raldavia.scp;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ScpApplicationTest {

    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void startedServiceAnswersHttp() {
        // Reading the error body as a Map needs it to be JSON. A "path" entry equal to the
        // requested path shows that the error handler rendered this response.
        ResponseEntity<Map> response = restTemplate.getForEntity("/no-such-endpoint", Map.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(response.getBody()).containsEntry("path", "/no-such-endpoint");
    }
}
