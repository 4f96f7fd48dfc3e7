/*
 * Stand-in for the Excel framework's engine (EIC), which can't be had: drives this project's export
 * loaders and import plug-ins as the engine does, with CSV in place of Excel files.
 */
package com.garvabex.standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvabex.eic.core.excelexport.processor.AbstractExcelExportDataLoader;
import com.garvabex.eic.core.excelimport.converter.AbstractCellConverter;
import com.garvabex.eic.core.excelimport.exception.ValidationException;
import com.garvabex.eic.core.excelimport.model.BizVO;
import com.garvabex.eic.core.excelimport.model.CellType;
import com.garvabex.eic.core.excelimport.model.CellVO;
import com.garvabex.eic.core.excelimport.operator.AbstractBufferedBizOperator;
import com.garvabex.eic.core.excelimport.validator.AbstractBizValidator;
import com.garvabex.eic.core.excelimport.validator.AbstractCellValidator;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.ClassUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/eic")
public class EicDriverController {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 导出：按类名建loader，设置参数与sheet名，initData后从第0页起逐页取数，直到不再返回数据；
     * 把各页的"list"按列（标题:属性，缺省取loader的映射）写成CSV，文件名取excelName
     */
    @PostMapping("/export")
    public ResponseEntity<String> export(@RequestParam String loader, @RequestParam String params,
            @RequestParam(required = false) String sheetName, @RequestParam(defaultValue = "100") int pageSize,
            @RequestParam(required = false) String columns) throws IOException {
        AbstractExcelExportDataLoader dataLoader = (AbstractExcelExportDataLoader) newInstance(loader);
        dataLoader.setParams(params);
        dataLoader.setConfSheetName(sheetName);
        dataLoader.initData();
        Map<String, String> titles = columns != null
                ? MAPPER.readValue(columns, new TypeReference<LinkedHashMap<String, String>>() { })
                : dataLoader.getTitleAndDataMapping();
        if (titles == null) {
            titles = Collections.emptyMap();
        }
        StringWriter out = new StringWriter();
        CSVPrinter csv = new CSVPrinter(out, CSVFormat.DEFAULT);
        Map<String, Object> page = dataLoader.queryBusinessData(new HashMap<>(), 0, pageSize);
        if (page != null && page.get("title") != null) {
            csv.printRecord(page.get("title"));
        }
        csv.printRecord(titles.keySet());
        for (int pageNo = 1; page != null && page.get("list") instanceof Collection
                && !((Collection<?>) page.get("list")).isEmpty(); pageNo++) {
            for (Object row : (Collection<?>) page.get("list")) {
                List<Object> cells = new ArrayList<>();
                for (String property : titles.values()) {
                    Object value = row instanceof Map ? ((Map<?, ?>) row).get(property)
                            : new BeanWrapperImpl(row).getPropertyValue(property);
                    cells.add(value == null ? "" : value);
                }
                csv.printRecord(cells);
            }
            page = dataLoader.queryBusinessData(new HashMap<>(), pageNo, pageSize);
        }
        csv.flush();
        String name = StringUtils.hasText(dataLoader.getExcelName()) ? dataLoader.getExcelName() : "export";
        return ResponseEntity.ok()
                .header(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment()
                        .filename(name + ".csv", StandardCharsets.UTF_8).build().toString())
                .contentType(new MediaType("text", "csv", StandardCharsets.UTF_8))
                .body(out.toString());
    }

    /**
     * 导入：请求体 {voClass, operator, columns:[{property, format, converter:{class,..}, validators:[{class,..}]}],
     * bizValidators:[{class,..}], params:{..}, csv}。CSV首行为标题；每个单元格先过校验器再转换，
     * 每行建BizVO后过业务校验器，无误的行在prepare与finish之间交给operator；错误按行号报告
     */
    @PostMapping("/import")
    @SuppressWarnings("unchecked")
    public Map<String, Object> importCsv(@RequestBody Map<String, Object> request) throws IOException {
        Class<?> voClass = ClassUtils.resolveClassName((String) request.get("voClass"), null);
        List<Map<String, Object>> columns = (List<Map<String, Object>>) request.get("columns");
        List<AbstractBizValidator> bizValidators = new ArrayList<>();
        for (Map<String, Object> config : list(request.get("bizValidators"))) {
            bizValidators.add((AbstractBizValidator) configured(config));
        }
        List<Map<String, Object>> errors = new ArrayList<>();
        List<BizVO> rows = new ArrayList<>();
        List<CSVRecord> records = CSVFormat.DEFAULT.parse(new StringReader((String) request.get("csv"))).getRecords();
        for (CSVRecord record : records.subList(Math.min(1, records.size()), records.size())) {
            long rowNo = record.getRecordNumber();
            Object vo = BeanUtils.instantiateClass(voClass);
            BeanWrapper bean = new BeanWrapperImpl(vo);
            int errorCount = errors.size();
            for (int i = 0; i < columns.size(); i++) {
                Map<String, Object> column = columns.get(i);
                String property = (String) column.get("property");
                String text = i < record.size() ? record.get(i) : "";
                try {
                    for (Map<String, Object> config : list(column.get("validators"))) {
                        ((AbstractCellValidator) configured(config)).validate(new CellVO(text));
                    }
                    Object value = StringUtils.hasLength(text) ? text : null;
                    if (column.get("converter") != null) {
                        value = ((AbstractCellConverter) configured((Map<String, Object>) column.get("converter")))
                                .convertCell(bean.getPropertyType(property), value == null ? CellType.BLANK
                                        : CellType.STRING, text, (String) column.get("format"));
                    }
                    bean.setPropertyValue(property, value);
                } catch (ValidationException | RuntimeException e) {
                    errors.add(error(rowNo, property, e.getMessage()));
                }
            }
            BizVO bizVO = new BizVO(vo);
            for (AbstractBizValidator validator : bizValidators) {
                try {
                    validator.validate(bizVO);
                } catch (ValidationException e) {
                    errors.add(error(rowNo, validator.getValidatorName(), e.getMessage()));
                }
            }
            if (errors.size() == errorCount) {
                rows.add(bizVO);
            }
        }
        AbstractBufferedBizOperator operator = (AbstractBufferedBizOperator) newInstance((String) request.get("operator"));
        operator.prepare();
        if (!rows.isEmpty()) {
            Map<?, ?> params = (Map<?, ?>) request.get("params");
            operator.operate(rows, params == null ? new HashMap<>() : params);
        }
        operator.finish();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", records.size() - Math.min(1, records.size()));
        result.put("imported", rows.size());
        result.put("errors", errors);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return value == null ? Collections.emptyList() : (List<Map<String, Object>>) value;
    }

    /** 按"class"建插件，其余键经setter配置 */
    private static Object configured(Map<String, Object> config) {
        Object plugin = newInstance((String) config.get("class"));
        BeanWrapper bean = new BeanWrapperImpl(plugin);
        config.forEach((name, value) -> {
            if (!"class".equals(name)) {
                bean.setPropertyValue(name, value);
            }
        });
        return plugin;
    }

    private static Object newInstance(String className) {
        return BeanUtils.instantiateClass(ClassUtils.resolveClassName(className, null));
    }

    private static Map<String, Object> error(long row, String column, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("row", row);
        error.put("column", column);
        error.put("message", message);
        return error;
    }
}
