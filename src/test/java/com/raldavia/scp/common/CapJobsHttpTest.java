/*
 * HTTP tests that call the application's generated endpoints through TestRestTemplate, posting
 * JSON and reading replies as String, Map or List. A contract rule (scpConPd) and a template rule
 * (scpTmplConPd) are saved with nested prices and price steps, reloaded, deleted and checked to
 * leave no children behind; the template rule is also queried by page with and without nested
 * children. A last check expects the connect endpoint to answer ok.
 */
package com.raldavia.scp.common;

import com.raldavia.scp.ScpApplication;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;

/** 合同规则/样板规则的级联保存、查询、删除与分页，服务连通验证：经HTTP调用 */
@SpringBootTest(classes = ScpApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CapJobsHttpTest {

    @Autowired
    private TestRestTemplate http;

    /**
     * Rule JSON whose createrId is filled by String.format, with two prices of two steps each; the
     * first price lists its steps as 2, 1 so the reload can show they are sorted by stepPriceSort.
     */
    private static final String RULE = "{\"createrId\":\"%s\",\"relationConPdPrice\":["
            + "{\"relationConPdPriceStep\":[{\"stepPriceSort\":2},{\"stepPriceSort\":1}]},"
            + "{\"relationConPdPriceStep\":[{\"stepPriceSort\":1},{\"stepPriceSort\":2}]}]}";

    /**
     * Posts body as JSON; it is called with a null body for endpoints that take the id in the
     * path.
     */
    private <T> T post(String url, Object body, Class<T> type) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return http.postForObject(url, new HttpEntity<>(body, headers), type);
    }

    @SuppressWarnings("unchecked")
    private void cascadeRoundTrip(String prefix) {
        // prefix serves as both the URL root and the createrId of the saved rule.
        String id = post("/" + prefix + "/cascadeSave", String.format(RULE, prefix), String.class);
        Map<String, Object> rule = post("/" + prefix + "/cascadeQuery/" + id, null, Map.class);
        List<Map<String, Object>> prices = (List<Map<String, Object>>) rule.get("relationConPdPrice");
        // Every price must point back to the rule through conPdId and have its steps returned as
        // 1, 2, whatever order they were sent in.
        assertThat(prices).hasSize(2).allSatisfy(p -> {
            assertThat(p.get("conPdId")).isEqualTo(id);
            assertThat((List<Map<String, Object>>) p.get("relationConPdPriceStep"))
                    .extracting(s -> s.get("stepPriceSort")).containsExactly(1, 2);
        });
        // After cascadeDel the rule loads as null, and the price and step query endpoints find
        // nothing under the rule id or any former price id.
        assertThat(post("/" + prefix + "/cascadeDel", List.of(rule), Boolean.class)).isTrue();
        assertThat(post("/" + prefix + "/loadById/" + id, null, Map.class)).isNull();
        for (Map<String, Object> price : prices) {
            assertThat(post("/" + prefix + "Price/queryVOList", Map.of("conPdId", id), List.class)).isEmpty();
            assertThat(post("/" + prefix + "PriceStep/queryVOList", Map.of("priceId", price.get("id")), List.class)).isEmpty();
        }
    }

    @Test
    void conPdCascadeSaveQueryDelete() {
        String id = post("/scpConPd/cascadeSave", String.format(RULE, "detail"), String.class);
        // The price get endpoint, given the rule id, is expected to return the rule's two prices.
        assertThat(post("/scpConPdPrice/get", Map.of("id", id), List.class)).hasSize(2);
        cascadeRoundTrip("scpConPd");
    }

    @Test
    @SuppressWarnings("unchecked")
    void tmplConPdCascadeAndPagedDeepQuery() {
        cascadeRoundTrip("scpTmplConPd");
        // Three more rules with createrId paged, then a cascaded page query of size 2 asking for
        // page 9.
        for (int i = 0; i < 3; i++) {
            post("/scpTmplConPd/cascadeSave", String.format(RULE, "paged"), String.class);
        }
        Map<?, ?> page = post("/scpTmplConPd/queryVOListByPage",
                Map.of("createrId", "paged", "pageNo", 9, "pageSize", 2, "isCascadeQuery", 1), Map.class);
        // 页号校正到最后一页
        assertThat(page.get("count")).isEqualTo(3);
        // 3 rows at 2 per page make 2 pages, so page 9 becomes 2, which holds the single remaining
        // row.
        assertThat(page.get("pageNo")).isEqualTo(2);
        List<Map<String, Object>> list = (List<Map<String, Object>>) page.get("list");
        assertThat(list).hasSize(1);
        // With isCascadeQuery set to 1 each rule comes back with prices and steps nested, the
        // steps sorted.
        List<Map<String, Object>> prices = (List<Map<String, Object>>) list.get(0).get("relationConPdPrice");
        assertThat((List<Map<String, Object>>) prices.get(0).get("relationConPdPriceStep"))
                .extracting(s -> s.get("stepPriceSort")).containsExactly(1, 2);
        // Without isCascadeQuery or pageNo, the first page of two rules comes back with no nested
        // prices.
        Map<?, ?> flat = post("/scpTmplConPd/queryVOListByPage", Map.of("createrId", "paged", "pageSize", 2), Map.class);
        assertThat((List<Map<String, Object>>) flat.get("list")).hasSize(2)
                .allSatisfy(r -> assertThat(r.get("relationConPdPrice")).isNull());
    }

    @Test
    void connectAnswersOkFromDatabase() {
        // The connect endpoint is expected to answer ok from the database.
        assertThat(post("/connect/getConnect", null, String.class)).isEqualTo("ok");
    }
}
