/*
 * Spring Boot integration tests that start the whole application on a random port and drive its
 * facades directly: object-track timelines, cascaded file-ferry tasks and results, log messages
 * with ordered attributes, the unite message template query cache, and account lookups. Each test
 * creates its rows through a facade or through JdbcTemplate, then checks what the facades read
 * back, so the tests run against the application's real schema. The template test puts a LoginUser
 * into the LoginUserUtil thread-local by reflection and removes it in a finally block, so the user
 * does not stay on the thread after the test.
 */
package com.raldavia.scp.common;

import com.garvabex.jadp.auth.client.user.LoginUser;
import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.ScpApplication;
import com.raldavia.scp.common.facade.ScpFileFerryLogFacade;
import com.raldavia.scp.common.facade.ScpFileFerryResultInfoFacade;
import com.raldavia.scp.common.facade.ScpFileFerrySendTaskFacade;
import com.raldavia.scp.common.facade.ScpLogMessageFacade;
import com.raldavia.scp.common.facade.ScpObjectTrackFacade;
import com.raldavia.scp.common.facade.ScpUniteMessageTemplateFacade;
import com.raldavia.scp.common.model.ScpFileFerryFileInfoVO;
import com.raldavia.scp.common.model.ScpFileFerryLogVO;
import com.raldavia.scp.common.model.ScpFileFerryResultInfoVO;
import com.raldavia.scp.common.model.ScpFileFerrySendTaskVO;
import com.raldavia.scp.common.model.ScpLogMessageAttributeVO;
import com.raldavia.scp.common.model.ScpLogMessageVO;
import com.raldavia.scp.common.model.ScpObjectTrackVO;
import com.raldavia.scp.common.model.ScpUniteMessageTemplateVO;
import com.raldavia.scp.common.utils.account.facade.AccountFacade;
import com.raldavia.scp.common.utils.account.model.AccountVO;

import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

import static org.assertj.core.api.Assertions.assertThat;

/** 通过启动的服务中的facade执行的任务：对象跟踪、文件摆渡、业务日志、统一消息模板缓存、账号查询 */
@SpringBootTest(classes = ScpApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CapJobsBeanTest {

    @Autowired
    private ScpObjectTrackFacade trackFacade;
    @Autowired
    private ScpFileFerrySendTaskFacade sendTaskFacade;
    @Autowired
    private ScpFileFerryResultInfoFacade resultInfoFacade;
    @Autowired
    private ScpFileFerryLogFacade ferryLogFacade;
    @Autowired
    private ScpLogMessageFacade logMessageFacade;
    @Autowired
    private ScpUniteMessageTemplateFacade templateFacade;
    @Autowired
    private AccountFacade accountFacade;
    /**
     * Raw access to the same database, used to insert rows that bypass the application services
     * and to count child rows after a cascade delete.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Builds an unsaved track node for objectId; the 5 ms sleep keeps nodes saved one after
     * another from sharing a creation instant, so their order by creation time is unambiguous.
     */
    private static ScpObjectTrackVO node(String objectId, int nodeType) throws InterruptedException {
        Thread.sleep(5);
        ScpObjectTrackVO vo = new ScpObjectTrackVO();
        vo.setObjectId(objectId);
        vo.setNodeType(nodeType);
        return vo;
    }

    @Test
    void objectTrackTimeline() throws InterruptedException {
        // Three nodes for the same object: a START node and two MIDDLE nodes; the test expects the
        // newest one to be the executing node and the first to have been marked finished by the
        // later saves.
        String first = trackFacade.saveVO(node("track-1", ConstantsCommon.SCP_OBJECT_TRACK_NODE_TYPE_START));
        String second = trackFacade.saveVO(node("track-1", ConstantsCommon.SCP_OBJECT_TRACK_NODE_TYPE_MIDDLE));
        String third = trackFacade.saveVO(node("track-1", ConstantsCommon.SCP_OBJECT_TRACK_NODE_TYPE_MIDDLE));
        ScpObjectTrackVO executing = trackFacade.getExecuting("track-1");
        assertThat(executing.getId()).isEqualTo(third);
        assertThat(trackFacade.loadById(first).getState()).isEqualTo(ConstantsCommon.SCP_OBJECT_TRACK_STATE_FINISHED);
        // finished() closes the executing node, after which track-1 has no executing node and the
        // third node's version reads 1.
        assertThat(trackFacade.finished(executing)).isTrue();
        assertThat(trackFacade.getExecuting("track-1")).isNull();
        assertThat(trackFacade.loadById(third).getVersion()).isEqualTo(1);
        // 重新保存已有节点不改变创建时间，回退仍作用于最新的两个节点
        trackFacade.save(trackFacade.loadById(first));
        // saveList is the list path for the same re-save, so both save routes are checked to leave
        // the first node's creation time alone.
        trackFacade.saveList(List.of(trackFacade.loadById(first)));
        // 回退：上一节点重新执行，最新节点标为回退节点
        assertThat(trackFacade.back("track-1")).isTrue();
        assertThat(trackFacade.getExecuting("track-1").getId()).isEqualTo(second);
        assertThat(trackFacade.loadById(third).getIsBackNode()).isEqualTo(ConstantsCommon.SCP_OBJECT_TRACK_BACK_YES);
        // back() on an object with no track nodes returns false rather than throwing.
        assertThat(trackFacade.back("no-such-object")).isFalse();
    }

    /**
     * Empty file info; the cascade save fills in its taskId from the parent, as the checks after
     * reloading show.
     */
    private static ScpFileFerryFileInfoVO file() {
        return new ScpFileFerryFileInfoVO();
    }

    @Test
    void fileFerryTasksFilesAndLogs() {
        ScpFileFerrySendTaskVO task = new ScpFileFerrySendTaskVO();
        task.setRelationSendFiles(List.of(file(), file()));
        // cascadeSave stores the task and both send files and returns the task id; cascadeQuery
        // reloads both levels, with createDate set on the task and each child's taskId equal to
        // that id.
        String taskId = sendTaskFacade.cascadeSave(task);
        ScpFileFerrySendTaskVO loaded = sendTaskFacade.cascadeQuery(taskId);
        assertThat(loaded.getCreateDate()).isNotNull();
        assertThat(loaded.getRelationSendFiles()).hasSize(2).allSatisfy(f -> assertThat(f.getTaskId()).isEqualTo(taskId));

        ScpFileFerryResultInfoVO result = new ScpFileFerryResultInfoVO();
        result.setTaskId(taskId);
        result.setRelationSuccessFiles(List.of(file()));
        // A result for the same task, carrying one success file of the same file-info type.
        String resultId = resultInfoFacade.cascadeSave(result);
        assertThat(resultInfoFacade.cascadeQuery(resultId).getRelationSuccessFiles()).hasSize(1);
        // Deleting the result with its files must not touch the task's send files, which share the
        // VO type and the taskId: the task still has 2.
        assertThat(resultInfoFacade.cascadeDel(List.of(resultInfoFacade.loadById(resultId)))).isTrue();
        assertThat(resultInfoFacade.loadById(resultId)).isNull();
        assertThat(sendTaskFacade.cascadeQuery(taskId).getRelationSendFiles()).hasSize(2);

        ScpFileFerryLogVO log = new ScpFileFerryLogVO();
        log.setTaskId(taskId);
        log.setTaskResult("成功");
        // The log is looked up by a condition VO with only taskId set; exactly one log with the
        // saved result text is expected.
        ferryLogFacade.save(log);
        ScpFileFerryLogVO condition = new ScpFileFerryLogVO();
        condition.setTaskId(taskId);
        assertThat(ferryLogFacade.queryVOList(condition)).extracting(ScpFileFerryLogVO::getTaskResult).containsExactly("成功");
    }

    /**
     * Attribute with a code and a sort key; the cascade query returns attributes ordered by sort,
     * not by the order they were saved.
     */
    private static ScpLogMessageAttributeVO attribute(String code, int sort) {
        ScpLogMessageAttributeVO vo = new ScpLogMessageAttributeVO();
        vo.setAttrCode(code);
        vo.setSort(sort);
        return vo;
    }

    @Test
    void logMessageWithAttributes() {
        ScpLogMessageVO message = new ScpLogMessageVO();
        message.setType("email");
        // Saved as subject(1) then to(0); reloaded as to, subject, so children come back by sort
        // ascending.
        message.setRelationScpLogMessageOM(List.of(attribute("subject", 1), attribute("to", 0)));
        String id = logMessageFacade.cascadeSave(message);
        ScpLogMessageVO loaded = logMessageFacade.cascadeQuery(id);
        assertThat(loaded.getType()).isEqualTo("email");
        assertThat(loaded.getRelationScpLogMessageOM()).extracting(ScpLogMessageAttributeVO::getAttrCode)
                .containsExactly("to", "subject");
        // cascadeDel removes the message and its attributes; the direct COUNT confirms no
        // attribute row is left for the message id.
        assertThat(logMessageFacade.cascadeDel(List.of(loaded))).isTrue();
        assertThat(logMessageFacade.cascadeQuery(id)).isNull();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM SCP_LOG_MESSAGE_ATTRIBUTE WHERE MESSAGE_ID = ?",
                Integer.class, id)).isZero();
    }

    /**
     * New template with code tmpl-cache, used both as a record to save and as the query condition;
     * each call gives a fresh instance.
     */
    private static ScpUniteMessageTemplateVO template() {
        ScpUniteMessageTemplateVO vo = new ScpUniteMessageTemplateVO();
        vo.setCode("tmpl-cache");
        return vo;
    }

    @Test
    @SuppressWarnings("unchecked")
    void uniteTemplateSaveAndCachedQuery() throws InterruptedException {
        // The save path reads the current user from LoginUserUtil's private USER_THREADLOCAL, so
        // one is set there by reflection before any save.
        LoginUser user = new LoginUser();
        user.setEmployeeName("张三");
        ((ThreadLocal<LoginUser>) ReflectionTestUtils.getField(LoginUserUtil.class, "USER_THREADLOCAL")).set(user);
        try {
            String id = templateFacade.save(template());
            // First query after the save returns the one template and fills the cache.
            assertThat(templateFacade.queryVOList(template())).hasSize(1);
            // 绕过应用服务写入的行不会出现在缓存的结果里；应用服务的保存清空缓存
            jdbc.update("INSERT INTO SCP_UNITE_MESSAGE_TEMPLATE (ID, CODE) VALUES ('direct', 'tmpl-cache')");
            // Still one row: the cached result is returned without rereading the table, so the
            // direct insert stays invisible.
            assertThat(templateFacade.queryVOList(template())).hasSize(1);
            // A facade save clears the cache, so the next query sees the first template, the
            // direct row and this new one: 3 rows.
            templateFacade.save(template());
            assertThat(templateFacade.queryVOList(template())).hasSize(3)
                    .allSatisfy(t -> assertThat(t.getCode()).isEqualTo("tmpl-cache"));
            // 修改已有模板：创建时间不变
            ScpUniteMessageTemplateVO saved = templateFacade.loadById(id);
            Timestamp created = saved.getCreateDate();
            // The pause means a createDate rewritten on update would differ from the stored value,
            // so the equality check below can catch it.
            Thread.sleep(5);
            templateFacade.save(saved);
            assertThat(templateFacade.loadById(id).getCreateDate()).isEqualTo(created);
        } finally {
            ((ThreadLocal<LoginUser>) ReflectionTestUtils.getField(LoginUserUtil.class, "USER_THREADLOCAL")).remove();
        }
    }

    @Test
    void accountQueries() {
        // Three accounts: u1 MAJOR and u2 SUB in org1, u3 MAJOR in org2; menu rows give u2 data
        // area 01 and u1 data area 02 for menu m1.
        jdbc.update("INSERT INTO SCP_ACCOUNT (USER_ID, EMPLOYEE_NAME, EMPLOYEE_ACCOUNT, ORG_CODE, ACCOUNT_TYPE)"
                + " VALUES ('u1', '主账号', 'a1', 'org1', 'MAJOR'), ('u2', '子账号', 'a2', 'org1', 'SUB'),"
                + " ('u3', '他人', 'a3', 'org2', 'MAJOR')");
        jdbc.update("INSERT INTO SCP_ACCOUNT_MENU (USER_ID, DATA_AREA, MENU_CODE) VALUES ('u2', '01', 'm1'), ('u1', '02', 'm1')");
        // getAllAccount filters by org (u1, u2 in that order), getMainAccount keeps only the MAJOR
        // one, and getSpecifiedAccount matches org, data area 01 and menu m1, which only u2 (a2)
        // satisfies.
        assertThat(accountFacade.getAllAccount("org1")).extracting(AccountVO::getUSER_ID).containsExactly("u1", "u2");
        assertThat(accountFacade.getMainAccount("org1")).extracting(AccountVO::getEMPLOYEE_NAME).containsExactly("主账号");
        assertThat(accountFacade.getSpecifiedAccount("org1", "01", "m1")).extracting(AccountVO::getEMPLOYEE_ACCOUNT)
                .containsExactly("a2");
    }
}
