/*
 * Intercepts each method execution in a package named facade under com and sends the call to the
 * scp-ses service instead of running it locally, since pjp.proceed is never called. The target
 * type name, method name, arguments and argument classes become an InvokeParameter, and the
 * current login user is attached as JSON. That is serialized by the configured SesSerializers,
 * wrapped in a VssParameter with a new call id, optionally HMAC-signed, and posted to a
 * load-balanced instance. The remote result string is deserialized and returned as the method's
 * result. Active only when aspect.switch is true; SesInvokeUtil covers dmzfacade packages when it
 * is false.
 */
package com.raldavia.scp.common.ses.aspect;

import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.ApiResult;
import com.raldavia.scp.common.error.ScpException;
import com.raldavia.scp.common.rest.ScpRestTemplate;
import com.raldavia.scp.common.ses.InvokeParameter;
import com.raldavia.scp.common.ses.SesConstants;
import com.raldavia.scp.common.ses.VssParameter;
import com.raldavia.scp.common.ses.util.SesSerializers;
import com.raldavia.scp.common.ses.util.VssSignUtil;
import com.raldavia.scp.common.utils.JacksonUtil;
import com.raldavia.scp.common.utils.idgen.IdGenerate;

import io.jsonwebtoken.lang.Assert;

import java.util.HashMap;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

@SuppressWarnings({"JpaQueryApiInspection", "ParameterCanBeLocal"})
@Aspect
@Component
@ConditionalOnProperty(prefix = "aspect", name = "switch", havingValue = "true")
public class FacadeMethodAspect {

    private static final Logger logger = LoggerFactory.getLogger(FacadeMethodAspect.class);

    // The URI of the chosen scp-ses instance fills %s, giving the full exchange endpoint.
    private static final String EXCHANGE_CHANNEL = "%s/api/ses/vss/SecurityExchangeChannel";

    // Channel identifier copied into every VssParameter this aspect sends.
    @Value("${scp.ses.channel}")
    private String channel;

    // Signing defaults to on and must agree with the receiving side, which checks the same HMAC
    // when its own switch is on.
    @Value("${aspect.sign.switch:true}")
    private boolean signSwitch;

    // Shared HMAC key; VssSignUtil rejects a blank key, so it must have text whenever signing is
    // on.
    @Value("${aspect.sign.key}")
    private String signKey;

    @Autowired
    private ScpRestTemplate scpRestTemplate;

    @Autowired
    private SesSerializers sesSerializers;

    @Autowired
    private LoadBalancerClient loadBalancerClient;

    // Matches any method of any type in a package named exactly facade anywhere below com,
    // including its subpackages.
    @Pointcut(value = "execution(* com..facade..*.*(..))")
    public void pointReqCut() {

    }

    @Around(value = " pointReqCut() ")
    public Object doAroundAdvice(ProceedingJoinPoint pjp) {
        try {
            long st = System.currentTimeMillis();
            String typeName = pjp.getTarget().getClass().getTypeName();
            String method = pjp.getSignature().getName();
            MethodSignature signature = (MethodSignature) pjp.getSignature();
            Object[] args = pjp.getArgs();
            Class<?>[] methodParameterTypes = signature.getParameterTypes();
            // Each non-null argument is sent with its runtime class so the receiver matches
            // methods by actual type; a null has no class, so the declared parameter type is used.
            // E.g. foo(Object o) called with an Integer sends Integer, called with null sends
            // Object.
            Class<?>[] parameterTypes = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    parameterTypes[i] = methodParameterTypes[i];
                } else {
                    parameterTypes[i] = args[i].getClass();
                }
            }
            InvokeParameter invokeParameter = new InvokeParameter(typeName, method, args, parameterTypes);
            // The login user travels as JSON in the extension map, which is created when absent,
            // so the receiver can restore it on its own thread.
            if(LoginUserUtil.getLoginUser() != null) {
                if (invokeParameter.getExts() == null) {
                    invokeParameter.setExts(new HashMap(1));
                }
                invokeParameter.getExts().put(SesConstants.LOGIN_USER, JacksonUtil.bean2json(LoginUserUtil.getLoginUser()));
            }
            // A new call id per invocation lets the log lines on both sides be matched.
            String callId = IdGenerate.uuid();
            String data = sesSerializers.serialize(invokeParameter);
            VssParameter vssParameter = new VssParameter(callId, channel, data);
            // The HMAC covers only the serialized data string, so signing must come after
            // serialization and data must not change afterwards.
            if (signSwitch) {
                VssSignUtil.sign(vssParameter, signKey);
            }
            // Picks one registered scp-ses instance; null means none is registered, and the
            // assertion then throws.
            ServiceInstance instance = loadBalancerClient.choose("scp-ses");
            Assert.notNull(instance, "未找微服务注册信息");
            String url = String.format(EXCHANGE_CHANNEL, instance.getUri());
            ApiResult<String> apiResult = scpRestTemplate.postJsonForObject(url, vssParameter, new ParameterizedTypeReference<ApiResult<String>>() {

            });
            // The far side's diagnostics arrive as extra result entries under these keys and are
            // logged before throwing with its message.
            if (apiResult.getState() != ApiResult.STATE_SUCCESS) {
                logger.error("channel : {}", apiResult.get("channel"));
                logger.error("callId : {}", apiResult.get("callId"));
                logger.error("invokeParameter : {}", apiResult.get("invokeParameter"));
                logger.error("对侧异常 stackTrace : {}", apiResult.get("stackTrace"));
                throw new ScpException(apiResult.getMsg());
            }
            // With FST, a null method result travels as an empty string and comes back as null
            // here.
            Object result = sesSerializers.unserialize(apiResult.getData());
            logger.info("进入调用交换服务,调用类方法:{}::{},耗时:{}ms,调用链id:{}",
                    invokeParameter.getBeanType(), invokeParameter.getMethodName(), System.currentTimeMillis() - st, vssParameter.getCallId());
            return result;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.error("{}.{}(...)", pjp.getTarget().getClass().getTypeName(), pjp.getSignature().getName());
            throw new ScpException(e);
        }
    }
}
