/*
 * Starts the whole service on a random port and checks four behaviours: requests to the annotated
 * controller leave rows in SCP_LOG_SYSTEM, exceptions turn into API results plus rows in
 * SCP_LOG_SYSTEM_EXCEPTION, the log interceptor writes a failed row when it is called directly
 * with an exception and a class-based proxy, and an @AsyncRun call hands its result to its
 * callback. The logging tests read the database through the rows helper, which polls so that rows
 * written after the call returns are still found. Worker and Done share the static future DONE,
 * and the async test blocks on it.
 */
package com.raldavia.scp.common.log;

import com.raldavia.scp.common.asyncexecutor.AbstractCallback;
import com.raldavia.scp.common.asyncexecutor.AsyncResultVO;
import com.raldavia.scp.common.asyncexecutor.AsyncRun;
import com.raldavia.scp.common.error.BusinessException;
import com.raldavia.scp.common.log.annotation.ScpClassLog;
import com.raldavia.scp.common.log.annotation.ScpMethodLog;
import com.raldavia.scp.common.log.enums.OpType;
import com.raldavia.scp.common.log.interceptor.ScpLogInterceptor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.HandlerMethod;

import static org.assertj.core.api.Assertions.assertThat;

/** Request log row, exception advice with its row, and an @AsyncRun call reaching its callback. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class LoggingAdviceAsyncTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private Worker worker;
    /**
     * Injected so that afterCompletion can be called directly, without sending a request through
     * the dispatcher.
     */
    @Autowired
    private ScpLogInterceptor interceptor;
    @Autowired
    private LoggedController controller;

    /**
     * Runs the query up to 50 times and stops at the first non-empty result, so it waits about 5
     * seconds at most. The sleep is in the loop's update clause, so even a hit on the first query
     * costs one 100 ms pause. If no row ever appears, the empty list is returned and the caller's
     * get(0) throws, which fails the test.
     */
    private List<Map<String, Object>> rows(String sql, Object arg) throws InterruptedException {
        List<Map<String, Object>> rows = List.of();
        for (int i = 0; i < 50 && rows.isEmpty(); i++, Thread.sleep(100)) {
            rows = jdbc.queryForList(sql, arg);
        }
        return rows;
    }

    @Test
    void requestsLeaveLogRows() throws Exception {
        // TestRestTemplate sends the Map as JSON, which is why the content check expects
        // application/json and the name from the body.
        rest.postForEntity("/logTest/saveItem", Map.of("name", "张三"), String.class);
        // RES_ID is matched only by its ending, so anything stored before the path still matches.
        Map<String, Object> row = rows("select * from SCP_LOG_SYSTEM where RES_ID like ?", "%/logTest/saveItem").get(0);
        assertThat(row).containsEntry("IP", "127.0.0.1").containsEntry("OP_RESULT", "成功")
                .containsEntry("OP_TYPE", "ADD").containsEntry("APP_MODULE", "日志测试").containsEntry("APP_ID", "scp")
                .containsEntry("APP_NAME", "SCP公共服务");
        assertThat((String) row.get("OP_CONTENT")).contains("POST", "application/json", "张三");
        // find carries a method-level annotation, so this row should show its opType, resName and
        // level, while the module still comes from the class annotation.
        rest.getForObject("/logTest/find?id=q7", String.class);
        row = rows("select * from SCP_LOG_SYSTEM where OP_CONTENT like ?", "%q7%").get(0);
        assertThat(row).containsEntry("OP_TYPE", "UPDATE").containsEntry("RES_NAME", "查找");
        // Compared by string form, so whatever numeric type the driver returns for the column
        // still matches.
        assertThat(row.get("LOG_LEVEL")).hasToString("2");
    }

    @Test
    void unhandledExceptionOnAProxiedControllerIsAFailedRowWithItsModule() throws Exception {
        // With proxyTargetClass set, the handler bean is a generated subclass rather than
        // LoggedController itself; the APP_MODULE assertion shows that the class-level module is
        // still found through the proxy.
        ProxyFactory proxy = new ProxyFactory(controller);
        proxy.setProxyTargetClass(true);
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/logTest/saveUnhandled");
        // preHandle is never run on this path, so the time attribute is set by hand before
        // afterCompletion.
        request.setAttribute("scpResponseTimeKey", System.currentTimeMillis());
        // status still 200: no resolver handled the exception
        interceptor.afterCompletion(request, new MockHttpServletResponse(),
                new HandlerMethod(proxy.getProxy(), LoggedController.class.getMethod("save", Map.class)), new IllegalStateException("x"));
        // The row is marked failed only because an exception object was passed in, since the
        // response status was left at 200.
        assertThat(rows("select * from SCP_LOG_SYSTEM where RES_ID like ?", "%/logTest/saveUnhandled").get(0))
                .containsEntry("OP_RESULT", "失败").containsEntry("APP_MODULE", "日志测试");
    }

    @Test
    void exceptionsBecomeApiResultsAndExceptionRows() throws Exception {
        // A BusinessException becomes a result with state 2 and the exception message. Its
        // exception row carries APP_ID scp-common, unlike the scp in request rows.
        Map<String, Object> business = rest.getForObject("/logTest/find?id=b", Map.class);
        assertThat(business).containsEntry("state", 2).containsEntry("msg", "余额不足");
        assertThat(rows("select * from SCP_LOG_SYSTEM_EXCEPTION where MSG = ?", "余额不足").get(0))
                .containsEntry("APP_ID", "scp-common");
        // The IllegalStateException from find carries HTTP 401 text in its message, and the result
        // state becomes 401.
        assertThat(rest.getForObject("/logTest/find?id=401", Map.class)).containsEntry("state", 401);
    }

    @Test
    void asyncRunHandsTheResultToItsCallback() throws Exception {
        // The call on the proxy returns null at once; the real return value only reaches the
        // callback.
        assertThat(worker.work("x")).isNull();
        AsyncResultVO result = Worker.DONE.get(5, TimeUnit.SECONDS);
        // The thread name recorded in the result shows the method ran on a defaultExecutor-
        // thread, not on the test thread.
        assertThat((String) result.getResult()).startsWith("defaultExecutor-").endsWith(":x");
        // The result also keeps the call's arguments, here the single "x".
        assertThat(result.getRequest()).containsExactly("x");
    }
}

/* Beans of the started service for the tests above (top-level, so the component scan finds them). */
@RestController
@ScpClassLog(module = "日志测试")
class LoggedController {
    @PostMapping("/logTest/saveItem")
    public Object save(@RequestBody Map<String, Object> body) {
        return body;
    }

    /**
     * opType UPDATE on a GET is intentional test data; requestsLeaveLogRows checks that the
     * annotation value is used rather than one derived from the HTTP method.
     */
    @GetMapping("/logTest/find")
    @ScpMethodLog(resName = "查找", opType = OpType.UPDATE, logLevel = 2)
    public String find(String id) {
        // id "b" triggers the business error and "401" the status-bearing IllegalStateException;
        // any other id is echoed back.
        if ("b".equals(id)) {
            throw new BusinessException("余额不足");
        }
        if ("401".equals(id)) {
            throw new IllegalStateException("HTTP 401 Unauthorized");
        }
        return id;
    }
}

@Component
class Worker {
    /**
     * Static because Done is a separate bean with no reference to Worker. A CompletableFuture
     * completes only once, so only the first callback in the JVM decides what the test sees.
     */
    static final CompletableFuture<AsyncResultVO> DONE = new CompletableFuture<>();

    /**
     * callbackMethod names the bean class whose success or failure method receives the outcome.
     */
    @AsyncRun(callbackMethod = Done.class)
    public String work(String name) {
        return Thread.currentThread().getName() + ":" + name;
    }
}

@Component
class Done extends AbstractCallback {
    @Override
    public void successCallback(AsyncResultVO result) {
        // Completing the shared future releases the get with its 5-second limit in the async test.
        Worker.DONE.complete(result);
    }

    @Override
    public void failureCallback(AsyncResultVO result, Throwable throwable) {
        // On failure the future completes exceptionally, so the test's get throws instead of
        // timing out.
        Worker.DONE.completeExceptionally(throwable);
    }
}
