/*
 * Stand-in for the maker's framework (runtime base, its common DAO), which can't be had. Each VO
 * is a row of the table its @Table/@Column/@Id name; the SQL built here takes every value as a
 * parameter (Spring JDBC). Named statements are handed on to MyBatis (mapper XML under
 * src/main/resources/mapper).
 */
package com.garvabex.cap.runtime.base.dao;

import com.garvabex.cap.runtime.base.annotation.DefaultValue;
import com.garvabex.cap.runtime.base.model.CapBaseVO;
import com.raldavia.scp.common.utils.idgen.IdGenerate;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.RowBounds;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.ReflectionUtils;

@Repository("capBaseCommonDAO")
public class CapBaseCommonDAO {

    private static final Map<Class<?>, Mapping> MAPPINGS = new ConcurrentHashMap<>();

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Autowired
    private SqlSessionTemplate sqlSession;

    /** 命名语句查询 */
    public <E> List<E> queryList(String key, Object param) {
        return sqlSession.selectList(key, param);
    }

    /** 命名语句分页查询，pageNo从1开始；无页号或页大小时不分页 */
    public <E> List<E> queryList(String key, Object param, Integer pageNo, Integer pageSize) {
        if (pageNo == null || pageSize == null || pageSize <= 0) {
            return queryList(key, param);
        }
        return sqlSession.selectList(key, param, new RowBounds((Math.max(pageNo, 1) - 1) * pageSize, pageSize));
    }

    /** 命名语句单条查询 */
    public Object selectOne(String key, Object param) {
        return sqlSession.selectOne(key, param);
    }

    /** 插入：空主键取32位UUID并写回对象，空字段按@DefaultValue取默认值 */
    public String insert(Object vo) {
        Mapping m = mapping(vo.getClass());
        if (StringUtils.isBlank((String) get(m.id, vo))) {
            set(m.id, vo, IdGenerate.uuid());
        }
        for (Field f : m.fields.values()) {
            DefaultValue dv = f.getAnnotation(DefaultValue.class);
            if (dv != null && get(f, vo) == null) {
                set(f, vo, defaultValue(dv.value(), f.getType()));
            }
        }
        String cols = String.join(",", m.fields.keySet());
        String values = m.fields.keySet().stream().map(c -> ":" + c).collect(Collectors.joining(","));
        jdbc.update("INSERT INTO " + m.table + " (" + cols + ") VALUES (" + values + ")", params(m, vo));
        return (String) get(m.id, vo);
    }

    /** 按主键更新；给出属性名时只更新这些列 */
    public int update(Object vo, String... attributes) {
        Mapping m = mapping(vo.getClass());
        List<String> cols = new ArrayList<>();
        if (attributes == null || attributes.length == 0) {
            m.fields.forEach((c, f) -> cols.add(c));
        } else {
            Arrays.stream(attributes).map(m.columns::get).filter(c -> c != null).forEach(cols::add);
        }
        String idCol = m.columnOf(m.id);
        cols.remove(idCol);
        if (cols.isEmpty()) {
            return 0;
        }
        String set = cols.stream().map(c -> c + " = :" + c).collect(Collectors.joining(", "));
        return jdbc.update("UPDATE " + m.table + " SET " + set + " WHERE " + idCol + " = :" + idCol, params(m, vo));
    }

    /** 保存：主键为空或库中不存在时插入，否则更新 */
    public String save(Object vo) {
        Mapping m = mapping(vo.getClass());
        String id = (String) get(m.id, vo);
        if (StringUtils.isNotBlank(id) && load(vo.getClass(), id) != null) {
            update(vo);
            return id;
        }
        return insert(vo);
    }

    /** 按主键删除 */
    public int delete(Object vo) {
        Mapping m = mapping(vo.getClass());
        return deleteBy(vo.getClass(), m.id.getName(), get(m.id, vo));
    }

    /** 删除某属性等于给定值的行 */
    public int deleteBy(Class<?> voClass, String fieldName, Object value) {
        if (value == null) {
            return 0;
        }
        Mapping m = mapping(voClass);
        String col = m.columns.get(fieldName);
        return jdbc.update("DELETE FROM " + m.table + " WHERE " + col + " = :v", new MapSqlParameterSource("v", value));
    }

    /** 按主键加载，不存在时返回null */
    public <T> T load(Class<T> voClass, String id) {
        if (StringUtils.isBlank(id)) {
            return null;
        }
        Mapping m = mapping(voClass);
        String idCol = m.columnOf(m.id);
        List<T> list = jdbc.query("SELECT * FROM " + m.table + " WHERE " + idCol + " = :v",
                new MapSqlParameterSource("v", id), rowMapper(voClass, m));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 按例查询：非空（字符串非空白）字段取等值并以AND连接，按sortFieldName/sortType排序，
     * pageNo（从1开始）与pageSize都给出时分页
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> query(T example, Integer pageNo, Integer pageSize) {
        Mapping m = mapping(example.getClass());
        MapSqlParameterSource p = new MapSqlParameterSource();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(m.table).append(where(m, example, p));
        CapBaseVO vo = (CapBaseVO) example;
        String sortCol = vo.getSortFieldName() == null ? null : m.columns.get(vo.getSortFieldName());
        if (sortCol != null) {
            sql.append(" ORDER BY ").append(sortCol).append("desc".equalsIgnoreCase(vo.getSortType()) ? " DESC" : " ASC");
        }
        if (pageNo != null && pageSize != null && pageSize > 0) {
            sql.append(" OFFSET :OFFSET_ ROWS FETCH NEXT :LIMIT_ ROWS ONLY");
            p.addValue("OFFSET_", (Math.max(pageNo, 1) - 1) * pageSize).addValue("LIMIT_", pageSize);
        }
        return jdbc.query(sql.toString(), p, rowMapper((Class<T>) example.getClass(), m));
    }

    /** 按例计数，条件同query */
    public int count(Object example) {
        Mapping m = mapping(example.getClass());
        MapSqlParameterSource p = new MapSqlParameterSource();
        Integer n = jdbc.queryForObject("SELECT COUNT(*) FROM " + m.table + where(m, example, p), p, Integer.class);
        return n == null ? 0 : n;
    }

    /** 取VO的主键值 */
    public String idOf(Object vo) {
        return (String) get(mapping(vo.getClass()).id, vo);
    }

    private static String where(Mapping m, Object example, MapSqlParameterSource p) {
        List<String> conditions = new ArrayList<>();
        m.fields.forEach((c, f) -> {
            Object v = get(f, example);
            if (v != null && !(v instanceof String && StringUtils.isBlank((String) v))) {
                conditions.add(c + " = :" + c);
                p.addValue(c, v);
            }
        });
        return conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions);
    }

    private static MapSqlParameterSource params(Mapping m, Object vo) {
        MapSqlParameterSource p = new MapSqlParameterSource();
        m.fields.forEach((c, f) -> p.addValue(c, get(f, vo)));
        return p;
    }

    private static <T> RowMapper<T> rowMapper(Class<T> voClass, Mapping m) {
        return (ResultSet rs, int rowNum) -> {
            T vo = BeanUtils.instantiateClass(voClass);
            for (Map.Entry<String, Field> e : m.fields.entrySet()) {
                set(e.getValue(), vo, value(rs, e.getKey(), e.getValue().getType()));
            }
            return vo;
        };
    }

    private static Object value(ResultSet rs, String column, Class<?> type) throws SQLException {
        Object v = JdbcUtils.getResultSetValue(rs, rs.findColumn(column), type);
        return v == null || type.isInstance(v) ? v : DefaultConversionService.getSharedInstance().convert(v, type);
    }

    private static Object defaultValue(String value, Class<?> type) {
        if ("sysdate".equalsIgnoreCase(value)) {
            return type == Timestamp.class ? new Timestamp(System.currentTimeMillis()) : new Date();
        }
        return DefaultConversionService.getSharedInstance().convert(value, type);
    }

    private static Object get(Field f, Object target) {
        return ReflectionUtils.getField(f, target);
    }

    private static void set(Field f, Object target, Object value) {
        ReflectionUtils.setField(f, target, value);
    }

    /** 取（并缓存）VO类的表映射 */
    private static Mapping mapping(Class<?> voClass) {
        return MAPPINGS.computeIfAbsent(voClass, Mapping::new);
    }

    /** 一个VO类的表名、列（列名→字段）与主键字段 */
    private static final class Mapping {

        private final String table;
        private final Map<String, Field> fields = new LinkedHashMap<>();
        /** 属性名→列名 */
        private final Map<String, String> columns = new LinkedHashMap<>();
        private Field id;

        Mapping(Class<?> voClass) {
            Table t = voClass.getAnnotation(Table.class);
            if (t == null) {
                throw new IllegalArgumentException(voClass.getName() + " is not mapped to a table (@Table)");
            }
            this.table = t.name();
            ReflectionUtils.doWithFields(voClass, f -> {
                ReflectionUtils.makeAccessible(f);
                String col = f.getAnnotation(Column.class).name();
                fields.put(col, f);
                columns.put(f.getName(), col);
                if (f.isAnnotationPresent(Id.class)) {
                    id = f;
                }
            }, f -> f.isAnnotationPresent(Column.class) && !Modifier.isStatic(f.getModifiers()));
            if (id == null) {
                throw new IllegalArgumentException(voClass.getName() + " has no @Id field");
            }
        }

        String columnOf(Field f) {
            return columns.get(f.getName());
        }
    }
}
