/*
 * Compiles a Groovy script into an object once per id, keeps that object in a process-wide cache,
 * and calls its run method with the given arguments.
 */
package com.raldavia.scp.common.msg.builed;

import com.raldavia.scp.common.utils.SpringBeanUtil;

import groovy.lang.GroovyClassLoader;
import groovy.lang.GroovyObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroovyUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(GroovyUtil.class);
    private static final Map<String, GroovyObject> SCRIPT_CACHE = new ConcurrentHashMap<>();
    public static final GroovyClassLoader GROOVY_CLASS_LOADER = new GroovyClassLoader();

    /**
     * @param id      脚本id
     * @param script  实际的groovy 脚本
     * @param objects 执行的 参数
     * @return 执行的结果
     */
    public static Object invorkScript(String id, String script, Object... objects) {
        try {
            // The cache is keyed by id only, so a later call with the same id but different script
            // text reuses the first compiled object until clearCache runs.
            GroovyObject o = SCRIPT_CACHE.get(id);
            if (o == null) {
                Class<?> aClass = GROOVY_CLASS_LOADER.parseClass(script);
                o = (GroovyObject) aClass.newInstance();
                // Lets Spring inject beans into the script object before it is cached.
                SpringBeanUtil.autowireBean(o);
                SCRIPT_CACHE.put(id, o);
            }
            return o.invokeMethod("run", objects);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(),e);
            LOGGER.error( id+" Groovy脚本执行有误" );
            LOGGER.error( "Groovy脚本:"+script );
            return null;
        }
    }

    public static void clearCache() {
        SCRIPT_CACHE.clear();
    }
}
