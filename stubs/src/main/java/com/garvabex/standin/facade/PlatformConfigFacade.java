/*
 * Platform stand-in: the config centre over PlatformData, exported as a Dubbo service.
 */
package com.garvabex.standin.facade;

import com.alibaba.dubbo.config.annotation.Service;
import com.garvabex.jadp.cfg.client.facade.IClientConfigFacade;
import com.garvabex.standin.PlatformData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

@Service
public class PlatformConfigFacade implements IClientConfigFacade {

    @Autowired
    private PlatformData data;

    @Override
    @SuppressWarnings("unchecked")
    public List<Map<String, String>> getAllValue(String fullCode, Map<String, String> params) {
        Object value = data.config(fullCode);
        if (!(value instanceof List)) {
            return new ArrayList<>();
        }
        return ((List<Map<String, String>>) value).stream()
                .filter(row -> params == null || params.entrySet().stream()
                        .allMatch(p -> p.getValue() == null || Objects.equals(p.getValue(), row.get(p.getKey()))))
                .collect(Collectors.toList());
    }

    @Override
    public String getBaseStringConfigValue(String configItemFullCode) {
        Object value = data.config(configItemFullCode);
        return value instanceof String ? (String) value : null;
    }

    @Override
    public Object getBaseConfigValue(String configItemFullCode) {
        return getBaseStringConfigValue(configItemFullCode);
    }
}
