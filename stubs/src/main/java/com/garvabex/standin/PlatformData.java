/*
 * Platform stand-in (the platform's sign-in, user, organisation and config-centre services and the
 * sibling scp-supplier-basic service can't be had): the data of stubs resource platform-data.json,
 * held in memory. Inserts and updates change it until the service stops.
 */
package com.garvabex.standin;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvabex.jadp.extendattr.model.dto.ExtendAttrDefineDTO;
import com.garvabex.jadp.org.model.dto.OrganizationDTO;
import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlatformData {

    public CopyOnWriteArrayList<UserInfoDTO> users;
    public CopyOnWriteArrayList<OrganizationInfoDTO> orgs;
    public List<OrganizationInfoDTO> posts;
    public Map<String, String> structures;
    public List<ExtendAttrDefineDTO> extendAttrs;
    /** access-token -> userId */
    public ConcurrentHashMap<String, String> tokens;
    public Map<String, String> rsa;
    public Map<String, Object> configs;
    public Supplier supplier;

    private final Environment environment;

    public PlatformData(Environment environment) throws IOException {
        this.environment = environment;
        try (InputStream in = getClass().getResourceAsStream("/platform-data.json")) {
            new ObjectMapper().readerForUpdating(this).readValue(in);
        }
    }

    /** scp-supplier-basic 的数据 */
    public static class Supplier {
        public List<Map<String, String>> dataPrivileges;
        /** 子账号 userId -> 主账号 */
        public Map<String, String> mainAccounts;
        public List<Map<String, String>> funcCodes;
    }

    /** 配置项的值：字符串中的 ${...} 取自本服务的配置 */
    @SuppressWarnings("unchecked")
    public Object config(String code) {
        Object value = configs.get(code);
        if (value instanceof String) {
            return environment.resolvePlaceholders((String) value);
        }
        if (value instanceof List) {
            return ((List<Map<String, String>>) value).stream().map(row -> row.entrySet().stream().collect(
                    Collectors.toMap(Map.Entry::getKey, e -> environment.resolvePlaceholders(e.getValue()))))
                    .collect(Collectors.toList());
        }
        return value;
    }

    public UserInfoDTO user(String userId) {
        return users.stream().filter(u -> u.getUserId().equals(userId)).findFirst().orElse(null);
    }

    public OrganizationInfoDTO org(String orgId) {
        return orgs.stream().filter(o -> o.getOrgId().equals(orgId)).findFirst().orElse(null);
    }

    /** 条件对象中非空的属性都须相同 */
    public static <T> Predicate<T> matches(Object condition) {
        BeanWrapperImpl c = new BeanWrapperImpl(condition);
        return item -> {
            BeanWrapperImpl i = new BeanWrapperImpl(item);
            for (java.beans.PropertyDescriptor p : c.getPropertyDescriptors()) {
                Object v = p.getWriteMethod() == null ? null : c.getPropertyValue(p.getName());
                if (v != null && !"".equals(v) && !Objects.equals(v, i.getPropertyValue(p.getName()))) {
                    return false;
                }
            }
            return true;
        };
    }

    /** 把 source 中非空的属性复制到 target */
    public static void copyNonNull(Object source, Object target) {
        BeanWrapperImpl s = new BeanWrapperImpl(source);
        BeanWrapperImpl t = new BeanWrapperImpl(target);
        for (java.beans.PropertyDescriptor p : s.getPropertyDescriptors()) {
            Object v = p.getWriteMethod() == null ? null : s.getPropertyValue(p.getName());
            if (v != null && t.isWritableProperty(p.getName())) {
                t.setPropertyValue(p.getName(), v);
            }
        }
    }

    /** 组织自身及其各级上级，自下而上 */
    public List<OrganizationInfoDTO> chainUp(String orgId) {
        List<OrganizationInfoDTO> chain = new ArrayList<>();
        for (OrganizationInfoDTO o = org(orgId); o != null; o = o.getParentOrgId() == null ? null : org(o.getParentOrgId())) {
            chain.add(o);
        }
        return chain;
    }

    public List<OrganizationInfoDTO> children(String orgId) {
        return orgs.stream().filter(o -> orgId.equals(o.getParentOrgId())).collect(Collectors.toList());
    }

    public static OrganizationInfoDTO info(OrganizationDTO o) {
        OrganizationInfoDTO info = new OrganizationInfoDTO();
        copyNonNull(o, info);
        return info;
    }
}
