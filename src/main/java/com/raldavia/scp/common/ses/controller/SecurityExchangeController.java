/*
 * Receives forwarded facade calls, checks their HMAC, rebuilds the InvokeParameter and runs the
 * named method on the local Spring bean by reflection. The caller's login user from the extension
 * map is put into LoginUserUtil's thread-local, reached reflectively in the static block, so the
 * invoked bean can read it. CapBaseQueryVO arguments get two fields reset before the call. The
 * serialized return value goes back in a success ApiResult. Any failure instead returns an error
 * ApiResult with channel, call id, stack trace and parameter text, under the keys
 * FacadeMethodAspect logs on failure.
 */
package com.raldavia.scp.common.ses.controller;

import com.garvabex.cap.runtime.base.model.CapBaseQueryVO;
import com.garvabex.jadp.auth.client.user.LoginUser;
import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.ApiResult;
import com.raldavia.scp.common.ses.InvokeParameter;
import com.raldavia.scp.common.ses.SesConstants;
import com.raldavia.scp.common.ses.VssParameter;
import com.raldavia.scp.common.ses.util.SesSerializers;
import com.raldavia.scp.common.ses.util.VssSignUtil;
import com.raldavia.scp.common.utils.ConvertUtils;
import com.raldavia.scp.common.utils.JacksonUtil;
import com.raldavia.scp.common.utils.SpringBeanUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Optional;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.Assert;
import org.springframework.util.ReflectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@SuppressWarnings({"Duplicates", "ConstantConditions"})
@RestController
@RequestMapping("ses")
public class SecurityExchangeController {
    private static final Logger logger = LoggerFactory.getLogger(SecurityExchangeController.class);

    // LoginUserUtil's own thread-local, reached through reflection; setting it makes
    // LoginUserUtil.getLoginUser return the forwarded user on the current thread.
    private static ThreadLocal<LoginUser> USER_THREAD_LOCAL;

    // Reflective handles to CapBaseQueryVO fields that execute replaces on each query argument.
    private static Field columnNameMap;

    private static Field sortFields;

    @Autowired
    private SesSerializers sesSerializers;

    @Value("${aspect.sign.switch:true}")
    private boolean signSwitch;

    @Value("${aspect.sign.key}")
    private String signKey;

    static {
        // Runs once at class load; if any of these fields is not found, findField returns null and
        // class initialization fails.
        Field userThreadlocal = ReflectionUtils.findField(LoginUserUtil.class, "USER_THREADLOCAL");
        ReflectionUtils.makeAccessible(userThreadlocal);
        USER_THREAD_LOCAL = (ThreadLocal<LoginUser>) ReflectionUtils.getField(userThreadlocal, LoginUserUtil.class);
        columnNameMap = ReflectionUtils.findField(CapBaseQueryVO.class, "columnNameMap");
        sortFields = ReflectionUtils.findField(CapBaseQueryVO.class, "sortFields");
        ReflectionUtils.makeAccessible(columnNameMap);
        ReflectionUtils.makeAccessible(sortFields);
    }

    @PostMapping("SecurityExchange")
    public ApiResult<String> execute(@RequestBody VssParameter vssParameter) {
        InvokeParameter invokeParameter = null;
        try {
            long st = System.currentTimeMillis();
            // Verification recomputes the HMAC over data, which overwrites the sign field, then
            // compares it with the saved received value; a missing or different sign fails the
            // assertion.
            if (signSwitch) {
                String sign = vssParameter.getSign();
                VssSignUtil.sign(vssParameter, signKey);
                Assert.isTrue(StringUtils.equals(sign, vssParameter.getSign()), "签名校验失败");
            }
            invokeParameter = (InvokeParameter) sesSerializers.unserialize(vssParameter.getData());
            Assert.notNull(invokeParameter, "反序列化数据失败");
            Optional.ofNullable(invokeParameter.getExts())
                    .ifPresent(map -> {
                        String loginUserJson = map.get(SesConstants.LOGIN_USER);
                        // Only a non-blank login-user entry is restored.
                        if(StringUtils.isNotBlank(loginUserJson)) {
                            LoginUser loginUser = JacksonUtil.json2bean(loginUserJson, LoginUser.class);
                            USER_THREAD_LOCAL.set(loginUser);
                        }

                    });
            Assert.notNull(invokeParameter, "解析json失败");
            // 只调用两侧切面转发的 facade、dmzfacade 包中的 bean
            Assert.isTrue(invokeParameter.getBeanType().matches("com(\\..+)?\\.(dmz)?facade\\..+"), "不可调用的bean");
            Object bean = SpringBeanUtil.getBean(Class.forName(invokeParameter.getBeanType()));
            // Each CapBaseQueryVO argument gets new empty columnNameMap and sortFields, so any
            // values that arrived for them are discarded.
            Arrays.stream(invokeParameter.getArgs()).forEach(o -> {
                if (o instanceof CapBaseQueryVO) {
                    ReflectionUtils.setField(columnNameMap, o, new HashMap<String,String>(1));
                    ReflectionUtils.setField(sortFields, o, new ArrayList<>(1));
                }
            });
            // MethodUtils finds a method compatible with the sent types, so a runtime subclass
            // still matches a method declared with its supertype.
            Object result = MethodUtils.invokeMethod(bean,
                    invokeParameter.getMethodName(),
                    invokeParameter.getArgs(),
                    invokeParameter.getParameterTypes());
            // The result uses the same serializer as the request, so both services need the same
            // ses.serializers setting.
            String res = sesSerializers.serialize(result);
            logger.info("进入本地反射调用,调用类方法:{}::{},耗时:{}ms,调用链id:{}",
                    invokeParameter.getBeanType(), invokeParameter.getMethodName(), System.currentTimeMillis() - st, vssParameter.getCallId());
            return ApiResult.newSuccessInstance(res);
        } catch (Exception e) {
            logger.error("Channel:{}, 调用链id:{}", vssParameter.getChannel(), vssParameter.getCallId());
            // invokeParameter is still null here if the failure came before or during
            // deserialization.
            logger.error("invokeParameter : {}", invokeParameter);
            logger.error(e.getMessage(), e);
            ApiResult result = ApiResult.newBusinessErrorInstance(e);
            result.put("channel", vssParameter.getChannel());
            result.put("callId", vssParameter.getCallId());
            result.put("stackTrace", ExceptionUtils.getStackTrace(e));
            result.put("invokeParameter", ConvertUtils.createString(invokeParameter));
            return result;
        }
    }

}
