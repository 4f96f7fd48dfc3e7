/*
 * Turns exceptions thrown from any controller into an ApiResult body, picking the handler by
 * exception type. Each handler logs the request URL with the message, and most pass the exception
 * to saveException. saveException builds a log record with the stack trace, application and
 * login-user details, and stores it through the facade only when both config flags allow. The
 * catch-all handler also maps messages containing 401 or 403 to matching states.
 */
package com.raldavia.scp.common.controller;

import com.garvabex.jadp.auth.client.user.LoginUser;
import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.ApiResult;
import com.raldavia.scp.common.error.BusinessException;
import com.raldavia.scp.common.error.ScpException;
import com.raldavia.scp.common.facade.ScpLogSystemExceptionFacade;
import com.raldavia.scp.common.model.ScpLogSystemExceptionVO;
import com.raldavia.scp.common.utils.CheckContainChineseUtil;
import com.raldavia.scp.common.validation.exception.ScpValidationException;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 控制器 通用异常处理
 *
 */
@RestControllerAdvice
public class ScpExceptionControllerAdvice {

    /**
     * Per-instance logger; the advice is a single Spring bean, so there is one.
     */
    private Logger logger = LoggerFactory.getLogger(ScpExceptionControllerAdvice.class);

    /**
     * Store used by saveException when records go straight to the database.
     */
    @Autowired
    private ScpLogSystemExceptionFacade scpLogSystemExceptionFacade;

    /**
     * Master switch: when false, saveException returns at once and nothing is recorded.
     */
    @Value("${scp.log.system.save.enable}")
    private boolean saveEnable;

    /**
     * Chooses the branch in saveException; when true, the facade is not called.
     */
    @Value("${scp.log.system.is.push.kafka}")
    private boolean isPushKafka;

    /**
     * Service id copied into every saved record.
     */
    @Value("${spring.application.name}")
    private String appId;

    /**
     * Display name copied into every saved record.
     */
    @Value("${spring.application.cn.name}")
    private String appName;

    // 业务提示
    @ResponseBody
    @ExceptionHandler(value = BusinessException.class)
    public ApiResult businessError(HttpServletRequest request, BusinessException ex) {
        // The request URL is prefixed so each log line ties the failure to its endpoint.
        logger.error(request.getRequestURL() + ":" + ex.getMessage(), ex);
        saveException(ex);
        return ApiResult.newBusinessErrorInstance(ex);
    }

    // SCP系统错误
    @ResponseBody
    @ExceptionHandler(value = ScpException.class)
    public ApiResult scpException(HttpServletRequest request, ScpException ex) {
        logger.error(request.getRequestURL() + ":" + ex.getMessage(), ex);
        saveException(ex);
        return ApiResult.newErrorInstance(ex);
    }

    // 参数异常
    @ResponseBody
    @ExceptionHandler(value = IllegalArgumentException.class)
    public ApiResult businessError(HttpServletRequest request, IllegalArgumentException ex) {
        logger.error(request.getRequestURL() + ":" + ex.getMessage(), ex);
        saveException(ex);
        return ApiResult.newErrorInstance(ex);
    }

    // 请求类型异常
    @ResponseBody
    @ExceptionHandler(value = {HttpMessageNotReadableException.class, HttpRequestMethodNotSupportedException.class})
    public ApiResult requestError(HttpServletRequest request, Exception ex) {
        // Unreadable bodies and unsupported HTTP methods get a fixed reply and skip saveException,
        // so they never reach the exception store.
        logger.error(request.getRequestURL() + ":" + ex.getMessage(), ex);
        return ApiResult.newErrorInstance("不支持的请求");
    }

    // scp参数校验异常
    @ResponseBody
    @ExceptionHandler(value = ScpValidationException.class)
    public ApiResult scpValidationException(HttpServletRequest request, Exception ex) {
        logger.error(request.getRequestURL() + ":" + ex.getMessage(), ex);
        saveException(ex);
        // Returns only the message text, so the validation text reaches the caller unchanged.
        return ApiResult.newErrorInstance(ex.getMessage());
    }

    // 系统错误
    @ResponseBody
    @ExceptionHandler(value = Exception.class)
    public ApiResult error(HttpServletRequest request, Exception ex) {
        // Spring chooses the closest matching handler, so this one runs only for exceptions no
        // handler above covers.
        logger.error(request.getRequestURL() + ":" + ex.getMessage(), ex);
        saveException(ex);
        String message = ex.getMessage();
        // Plain substring test: a message such as "Status 401 Unauthorized" gives state 401.
        // Because 401 is tested first, a message containing both codes yields 401.
        if (message != null && message.contains("401")) {
            ApiResult<String> stringApiResult = ApiResult.newErrorInstance("您的登录已失效，请重新登录！");
            stringApiResult.setState(401);
            return stringApiResult;
        }
        if (message != null && message.contains("403")) {
            ApiResult<String> stringApiResult = ApiResult.newErrorInstance("此账号无分配权限，请联系管理员！");
            stringApiResult.setState(403);
            return stringApiResult;
        }
        // If the helper finds Chinese characters in the message, the exception's own text is sent
        // back; otherwise a fixed generic text replaces it.
        if(CheckContainChineseUtil.checkStringContainChinese(ex.getMessage())){
            return ApiResult.newErrorInstance(ex);
        }else{
            return ApiResult.newErrorInstance("服务出错，请联系管理员！");
        }
    }

    /**
     * Public so other code can record an exception without going through a handler.
     */
    public void saveException(Exception ex) {
        if (!saveEnable) {
            return;
        }
        // When no user is logged in, the user and org fields stay unset but the record is still
        // built.
        LoginUser loginUser = LoginUserUtil.getLoginUser();
        ScpLogSystemExceptionVO scpLogSystemExceptionVO = new ScpLogSystemExceptionVO();
        // The full stack trace, including causes, becomes the stored log text.
        String stackTrace = ExceptionUtils.getStackTrace(ex);
        scpLogSystemExceptionVO.setLog(stackTrace);
        scpLogSystemExceptionVO.setMsg(ex.getMessage());
        scpLogSystemExceptionVO.setAppId(appId);
        scpLogSystemExceptionVO.setAppName(appName);
        if (loginUser != null) {
            scpLogSystemExceptionVO.setUserId(loginUser.getEmployeeId());
            scpLogSystemExceptionVO.setUserName(loginUser.getEmployeeName());
            scpLogSystemExceptionVO.setOrgId(loginUser.getOrgId());
            scpLogSystemExceptionVO.setOrgName(loginUser.getOrgName());
        }
        // Time the record was built, not when the exception was thrown.
        scpLogSystemExceptionVO.setOpTime(new Timestamp(System.currentTimeMillis()));
        // Only one branch runs; the facade save happens only when isPushKafka is false.
        if (isPushKafka) {
            logger.info("将异常日志推送到kafka");
        }else {
            logger.info("将异常日志直接保存到数据库");
            scpLogSystemExceptionFacade.save(scpLogSystemExceptionVO);
        }
    }
}
