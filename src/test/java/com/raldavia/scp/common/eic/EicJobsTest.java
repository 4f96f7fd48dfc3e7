/*
 * Tests the EIC Excel export and import plugins by posting forms and JSON to the /api/eic
 * endpoints of the running application, then reading back CSV text or an import summary. An export
 * names a loader class and a params JSON that picks a facade, a method and a query; rows are
 * fetched in pages of 2 and written under a title line and a header line. An import names a VO
 * class, an operator and per-column converters and validators, and the saved rows are read back
 * through the object-track facade. Further tests cover parameter checks, page-number correction,
 * cell converters and the EIC data source.
 */
package com.raldavia.scp.common.eic;

import com.garvabex.cap.runtime.base.util.BeanContextUtil;
import com.garvabex.eic.core.util.EicDataSourceManager;
import com.raldavia.scp.ScpApplication;
import com.raldavia.scp.common.eic.excelexport.exception.InvalidParameterValueException;
import com.raldavia.scp.common.eic.excelexport.exports.NormalExportSupport;
import com.raldavia.scp.common.eic.excelexport.facade.NormalExportSupportFacade;
import com.raldavia.scp.common.eic.excelimport.top.TopElementContext;
import com.raldavia.scp.common.facade.ScpObjectTrackFacade;
import com.raldavia.scp.common.model.ScpObjectTrackVO;
import com.raldavia.scp.common.utils.ExcelCellConvertUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/** EIC导出/导入插件经引擎替身（/api/eic）运行，导出辅助与单元格转换，EIC数据源 */
@SpringBootTest(classes = ScpApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class EicJobsTest {

    /**
     * Package prefixes joined with the simple class names that requests send.
     */
    private static final String EXPORTS = "com.raldavia.scp.common.eic.excelexport.exports.";
    private static final String IMPORTS = "com.raldavia.scp.common.eic.excelimport.imports.";
    /** the track state: checked against the dictionary, stored as its value */
    private static final Map<String, Object> STATE_COLUMN = Map.of("property", "state", "converter",
            Map.of("class", IMPORTS + "DictionaryCellConverter", "key", "scp.eic.trackState"),
            "validators", List.of(Map.of("class", IMPORTS + "TopElementCellValidator", "type", "dic", "key", "scp.eic.trackState")));
    /**
     * Export params: the first %s is the facade method, the second the createrId query value;
     * excelInfo gives the file name and the title line.
     */
    private static final String PARAMS = "{\"facade\":\"scpTmplConPdFacade\",\"method\":\"%s\","
            + "\"query\":{\"createrId\":\"%s\"},\"excelInfo\":{\"fileName\":\"规则\",\"title\":\"样板规则\"}}";

    @Autowired
    private TestRestTemplate http;
    @Autowired
    private NormalExportSupportFacade exportSupportFacade;
    @Autowired
    private ScpObjectTrackFacade trackFacade;

    /**
     * Creates count template rules for createrId through the HTTP save endpoint.
     */
    private void saveRules(String createrId, int count) {
        for (int i = 0; i < count; i++) {
            http.postForObject("/scpTmplConPd/save", Map.of("createrId", createrId), String.class);
        }
    }

    private ResponseEntity<String> export(String loader, String params) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("loader", EXPORTS + loader);
        // params travels URL-encoded inside the form field.
        form.add("params", URLEncoder.encode(params, StandardCharsets.UTF_8));
        // Page size 2 makes the loaders fetch several pages for the 3 or 4 rows the tests create;
        // columns maps header text to property in header-line order.
        form.add("pageSize", "2");
        form.add("columns", "{\"创建人\":\"createrId\",\"ID\":\"id\"}");
        return http.postForEntity("/api/eic/export", form, String.class);
    }

    @Test
    void normalExportPagesThroughFacadeWithoutRepeatingLastPage() {
        saveRules("eic-normal", 4);
        ResponseEntity<String> csv = export("NormalExport", String.format(PARAMS, "queryVOListByPage", "eic-normal"));
        assertThat(csv.getHeaders().getFirst(HttpHeaders.CONTENT_DISPOSITION)).contains("%E8%A7%84%E5%88%99.csv");
        // Lines split on CRLF: title, header, then one line per row.
        String[] lines = csv.getBody().split("\r\n");
        assertThat(lines[0]).isEqualTo("样板规则");
        assertThat(lines[1]).isEqualTo("创建人,ID");
        // 4 rows, 2 pages of 2: the last page must not come again
        assertThat(lines).hasSize(6);
        // The four row lines all belong to this creator and none repeats, as a second fetch of the
        // last page would cause.
        assertThat(List.of(lines).subList(2, 6)).allMatch(l -> l.startsWith("eic-normal,")).doesNotHaveDuplicates();
    }

    @Test
    void otherExportsRunThroughTheDriver() {
        saveRules("eic-other", 3);
        String params = String.format(PARAMS, "queryVOListByPage", "eic-other");
        for (String loader : List.of("QueryEvalutionResultExport", "SuRegistManageExport", "SupplierNoticeExport",
                "EvalutionResultExport")) {
            // Each loader gives the title, the header and 3 rows: 5 lines.
            assertThat(export(loader, params).getBody().split("\r\n")).as(loader).hasSize(5);
        }
        // 不分页方法：数量取列表大小
        assertThat(export("NormalExport", String.format(PARAMS, "queryVOList", "eic-other")).getBody()
                .split("\r\n")).hasSize(5);
        // 不理会页号的方法：每页只取本页的行，不重复
        assertThat(export("NormalExport", String.format(PARAMS, "queryVOListNoPaging", "eic-other")).getBody()
                .split("\r\n")).hasSize(5);
        // 只做initData，没有数据
        assertThat(export("collectionReportResultExport", params).getBody()).isEqualTo("创建人,ID\r\n");
    }

    @Test
    void invalidRequestParametersGiveTheirMessage() {
        // NormalExportSupport checks params in its constructor: an unknown facade bean is rejected
        // with a message quoting the key and value.
        assertThatThrownBy(() -> new NormalExportSupport(String.format(PARAMS, "queryVOListByPage", "x")
                .replace("scpTmplConPdFacade", "noSuchFacade")))
                .isInstanceOf(InvalidParameterValueException.class)
                .hasMessage("\"facade\":\"noSuchFacade\" is invalid key-value,please check up value");
        // An unknown method name is rejected in the same way and wording.
        assertThatThrownBy(() -> new NormalExportSupport(String.format(PARAMS, "noSuchMethod", "x")))
                .isInstanceOf(InvalidParameterValueException.class)
                .hasMessage("\"method\":\"noSuchMethod\" is invalid key-value,please check up value");
        // 只接受配置的导出方法：facade的save不是
        assertThatThrownBy(() -> new NormalExportSupport(String.format(PARAMS, "save", "x")))
                .isInstanceOf(InvalidParameterValueException.class)
                .hasMessage("\"method\":\"save\" is invalid key-value,please check up value");
    }

    @Test
    @SuppressWarnings("unchecked")
    void importValidatesAgainstPlatformDataAndInsertsTheValidRows() {
        // Three data rows: the second names a department that fails the organization check, the
        // others pass.
        String csv = "对象,状态,处理人,部门\n"
                + "eic-imp,执行中,集团/物资部/采购处/李四,集团/财务部\n"
                + "eic-imp,已完成,集团/物资部/采购处/李四,分公司/销售部\n"
                + "eic-imp,已完成,集团/物资部/张三,集团/物资部\n";
        // Columns line up with CSV columns by position: objectId, state, operator, nodeDesc.
        Map<String, Object> request = Map.of(
                "voClass", ScpObjectTrackVO.class.getName(),
                "operator", IMPORTS + "NormalImportOperator",
                "columns", List.of(
                        Map.of("property", "objectId"),
                        STATE_COLUMN,
                        // the validator stores its key in a Properties, which takes no null: one is configured
                        Map.of("property", "operator", "validators", List.of(Map.of("class",
                                IMPORTS + "TopElementCellValidator", "type", "user", "key", ""))),
                        Map.of("property", "nodeDesc", "validators",
                                List.of(Map.of("class", IMPORTS + "OrganizationCellValidator")))),
                "bizValidators", List.of(Map.of("class", IMPORTS + "TopElementAdapter", "type", "org")),
                "csv", csv);
        // total counts data rows and imported the rows that passed; the failing second data row is
        // reported as row 3, the header line counting as row 1, with its property and offending
        // text.
        Map<String, Object> result = http.postForObject("/api/eic/import", request, Map.class);
        assertThat(result.get("total")).isEqualTo(3);
        assertThat(result.get("imported")).isEqualTo(2);
        assertThat((List<Map<String, Object>>) result.get("errors")).singleElement().satisfies(e -> {
            assertThat(e.get("row")).isEqualTo(3);
            assertThat(e.get("column")).isEqualTo("nodeDesc");
            assertThat((String) e.get("message")).contains("分公司/销售部");
        });
        // Read back by state ascending: the two imported rows carry states 1 and 2 and keep the
        // departments of the valid rows.
        ScpObjectTrackVO query = new ScpObjectTrackVO();
        query.setObjectId("eic-imp");
        query.setSortFieldName("state");
        query.setSortType("asc");
        List<ScpObjectTrackVO> saved = trackFacade.queryVOList(query);
        assertThat(saved).extracting(ScpObjectTrackVO::getState).containsExactly(1, 2);
        assertThat(saved).extracting(ScpObjectTrackVO::getNodeDesc).containsExactly("集团/财务部", "集团/物资部");
    }

    @Test
    @SuppressWarnings("unchecked")
    void importReportsEachInvalidTopElementByItself() {
        // 下级部门不存在的路径与字典中没有的文字都是无效值，各行的消息只列出本单元格
        String csv = "对象,状态,部门\n"
                + "eic-top,执行中,分公司/销售部\n"
                + "eic-top,未知,集团/物资部/无此处\n";
        Map<String, Object> request = Map.of(
                "voClass", ScpObjectTrackVO.class.getName(),
                "operator", IMPORTS + "NormalImportOperator",
                "columns", List.of(
                        Map.of("property", "objectId"),
                        STATE_COLUMN,
                        Map.of("property", "nodeDesc", "validators", List.of(Map.of("class",
                                IMPORTS + "TopElementCellValidator", "type", "org", "key", "")))),
                "csv", csv);
        // Errors come in row then column order: row 1's department, row 2's state, then row 2's
        // department, each message naming only its own cell.
        Map<String, Object> result = http.postForObject("/api/eic/import", request, Map.class);
        assertThat((List<Map<String, Object>>) result.get("errors")).extracting(e -> e.get("message"))
                .containsExactly("invalid data:分公司/销售部", "invalid data:未知", "invalid data:集团/物资部/无此处");
        // 两个单元格同时校验：各自的内容不被另一个改掉
        TopElementContext first = BeanContextUtil.getBean(TopElementContext.class);
        TopElementContext second = BeanContextUtil.getBean(TopElementContext.class);
        first.setContent("集团/财务部");
        first.setType("org");
        second.setContent("分公司/销售部");
        second.setType("org");
        assertThat(first.isEffective()).isTrue();
        assertThat(second.isEffective()).isFalse();
    }

    @Test
    void rightPageNoAndCellConverters() {
        // 0-based page 1 is page 2; pages past the last are clamped to it
        assertThat(exportSupportFacade.getRightPageNo("scpTmplConPdFacade", 5, 1, 2)).isEqualTo(2);
        // 5 rows at 2 per page make 3 pages; 0-based page 7 lies past the end and is clamped to 3.
        assertThat(exportSupportFacade.getRightPageNo("scpTmplConPdFacade", 5, 7, 2)).isEqualTo(3);
        // timeFormatConvert writes yyyy-MM-dd HH:mm:ss and turns null into an empty string.
        assertThat(ExcelCellConvertUtils.timeFormatConvert(Timestamp.valueOf("2024-01-02 03:04:05")))
                .isEqualTo("2024-01-02 03:04:05");
        assertThat(ExcelCellConvertUtils.timeFormatConvert(null)).isEmpty();
        // datadictionaryConvert takes the value as number or string, and returns the input text
        // when the dictionary has no such value, as for 9.
        assertThat(ExcelCellConvertUtils.datadictionaryConvert("scp.eic.trackState", 1)).isEqualTo("执行中");
        assertThat(ExcelCellConvertUtils.datadictionaryConvert("scp.eic.trackState", "2")).isEqualTo("已完成");
        assertThat(ExcelCellConvertUtils.datadictionaryConvert("scp.eic.trackState", "9")).isEqualTo("9");
    }

    @Test
    void eicDataSourceReachesTheServiceDatabase() throws Exception {
        saveRules("eic-ds", 2);
        // The EIC data source is expected to reach the service's own database, so the two rules
        // saved over HTTP are counted there directly.
        try (Connection connection = EicDataSourceManager.getInstance().getConnection();
                PreparedStatement statement = connection.prepareStatement(
                        "select count(*) from SCP_TMPL_CON_PD where CREATER_ID = ?")) {
            statement.setString(1, "eic-ds");
            try (ResultSet rs = statement.executeQuery()) {
                assertThat(rs.next()).isTrue();
                assertThat(rs.getInt(1)).isEqualTo(2);
            }
        }
    }
}
