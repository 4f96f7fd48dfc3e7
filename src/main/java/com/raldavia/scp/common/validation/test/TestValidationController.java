/*
 * Exposes POST endpoints that exercise the validation module: request bodies, annotated
 * parameters, optional ScpBindingResult arguments, ignore lists on @ScpValidated, and the
 * chainable Constraints checker. Most handlers only log their input and echo it back, so what they
 * show depends on whatever processes the @ScpValidated class and method annotations.
 * testValidatorUtil drives ScpValidationUtil directly, including a reflective check of a private
 * method. testPrivateMethodParameter contrasts a plain self-call with a call through the current
 * Spring AOP proxy.
 */
package com.raldavia.scp.common.validation.test;

import com.garvabex.cip.json.JSON;
import com.raldavia.scp.common.validation.annotation.ScpValidated;
import com.raldavia.scp.common.validation.bindingResult.ScpBindingResult;
import com.raldavia.scp.common.validation.constraints.Constraints;
import com.raldavia.scp.common.validation.util.ScpValidationUtil;

import io.swagger.annotations.Api;

import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Length;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopContext;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 自定义校验测试controller
 */
@Api(tags = "自定义校验测试controller")
@RestController
@RequestMapping("testValidation")
@ScpValidated
public class TestValidationController {

    private final static Logger logger = LoggerFactory.getLogger(TestValidationController.class);

    /**
     * 实体校验
     *
     * @param vo 实体参数
     */
    @RequestMapping(value = "/testVo", method = RequestMethod.POST)
    public Object testVo(@RequestBody TestBean vo) {
        logger.info(JSON.toJSONString(vo));
        return vo;
    }

    /**
     * 实体校验，通过bindResult返回
     * @param vo 实体参数
     * @param bindResult 校验结果
     */
    @RequestMapping(value = "/testVoBinding", method = RequestMethod.POST)
    public Object testVoBinding(@RequestBody TestBean vo, ScpBindingResult bindResult) {
        logger.info(JSON.toJSONString(vo));
        // ScpValidationUtil.validateMethodVo skips ScpBindingResult arguments, so this result is
        // never itself validated as a bean.
        logger.info(JSON.toJSONString(bindResult));
        return vo;
    }

    /**
     * param校验
     * @param name 名称
     */
    @RequestMapping(value = "/testParameter", method = RequestMethod.POST)
    public Object testParameter(@RequestBody @Size(min = 1, max = 10) String name) {
        logger.info(JSON.toJSONString(name));
        return name;
    }

    /**
     * param校验，通过bindResult返回
     * @param name 名称
     * @param result 校验结果
     */
    @RequestMapping(value = "/test4ParameterBinding", method = RequestMethod.POST)
    public Object test4ParameterBinding(@RequestBody @Size(min = 1, max = 10) String name, ScpBindingResult result) {
        logger.info(name);
        logger.info(JSON.toJSONString(result));
        return name;
    }

    /**
     * param校验，先直接内部调用，再通过代理调用
     * @param name 名称
     */
    @PostMapping("testPrivateMethodParameter")
    public Object testPrivateMethodParameter(@RequestBody @Size(min = 1, max = 10) String name) {
        // A direct this-call does not go through the Spring proxy, so no AOP advice runs and the
        // @Size(min = 10) on testPrivateParameter is not applied to this call.
        this.testPrivateParameter(name);
        // AopContext.currentProxy() throws IllegalStateException unless the proxy is exposed.
        // Calling through it lets advice on the bean see this call, so the stricter 10 to 20 limit
        // can apply. Example: a 5-character name passes the outer 1 to 10 check but not the inner
        // one.
        return ((TestValidationController)AopContext.currentProxy()).testPrivateParameter(name);
    }

    public Object testPrivateParameter(@Size(min = 10, max = 20) String name) {
        return name;
    }

    /**
     *  校验工具类测试
     * @param idCard 身份证号
     * @return 实体
     */
    @PostMapping("testValidatorUtil")
    public Object testValidatorUtil(@RequestBody String idCard) {
        Constraints scpValidator = ScpValidationUtil.getScpValidator().notNull(idCard).notEmpty(idCard).notBlank(idCard).idCard(idCard);
        logger.info("存在错误：{}", scpValidator.hasErrors());
        logger.info("错误信息：{}", scpValidator.getMessage());


        Constraints scpValidatorAll = ScpValidationUtil.getScpValidator(true).notNull(idCard).notEmpty(idCard).notBlank(idCard).idCard(idCard).mobile(idCard);
        logger.info("存在错误：{}", scpValidatorAll.hasErrors());
        logger.info("错误信息：{}", scpValidatorAll.getMessage());

        TestBean vo = new TestBean();
        vo.setIdCard(idCard);

        // Each call builds a new checker, so the bean is validated twice: once to read hasErrors
        // and once to read the message.
        logger.info("存在错误：{}", ScpValidationUtil.getScpValidator().bean(vo).hasErrors());
        logger.info("错误信息：{}", ScpValidationUtil.getScpValidator().bean(vo).getMessage());

        // The three arrays are matched by index: parameterTypes selects the method, paramValues
        // supplies the argument and paramNames labels its violations.
        Class[] parameterTypes = new Class[]{String.class};
        Object[] paramValues = new Object[]{idCard};
        String[] paramNames = new String[]{"idCard"};
        // The lookup uses getDeclaredMethod, so the private method is found, and it validates with
        // checkAll true. An idCard longer than 10 characters breaks @Length(max = 10).
        ScpBindingResult result = ScpValidationUtil.validateMethod(this, "testValidatorPrivateMethod", parameterTypes, paramValues, paramNames);
        logger.info("result:{}", result);

        return vo;
    }
    /**
     *  校验异常测试
     * @param idCard 身份证号
     * @return 身份证号
     */
    @PostMapping("testValidatorAssertUtil")
    public Object testValidatorAssertUtil(@RequestBody String idCard) {
        // The chains put doAssert at different points, one with a custom message, to assert
        // between checks as well as at the end of a chain.
        ScpValidationUtil.getScpValidator(true).notNull(idCard).doAssert();
        ScpValidationUtil.getScpValidator(true).notNull(idCard).doAssert().notEmpty(idCard).doAssert("idCard 不能为空").notBlank(idCard).idCard(idCard).doAssert();
        ScpValidationUtil.getScpValidator(true).notNull(idCard).notEmpty(idCard).notBlank(idCard).doAssert().idCard(idCard).doAssert();
        return idCard;
    }

    /**
     * Reached only by name, through ScpValidationUtil.validateMethod in testValidatorUtil.
     */
    private Object testValidatorPrivateMethod(@Length(max = 10) String idCard) {
        return idCard;
    }

    /**
     * 多参数校验
     *
     * @param vo1 实体参数
     * @param vo2 实体参数
     * @param name 名称
     * @param code 编码
     * @param vo 实体参数
     */
    @PostMapping("/testParameters")
    public Object testParameters(TestBean vo1, TestBean vo2, @Size(min = 1, max = 10)String name, @Size(min = 1, max = 10)String code, TestBean vo) {
        // Without @RequestBody, Spring binds each TestBean from the same request parameters, so
        // vo1, vo2 and vo get the same property values. name and code come from request parameters
        // with those names.
        logger.info(name);
        logger.info(code);
        logger.info(JSON.toJSONString(vo1));
        logger.info(JSON.toJSONString(vo2));
        logger.info(JSON.toJSONString(vo));
        return name;
    }

    /**
     * 忽略实体属性测试
     * @param bean 实体参数
     */
    @PostMapping("/testIgnoreBean")
    @ScpValidated(ignore = {"bean", "id", "-1"})
    public Object testIgnoreBean(@RequestBody TestBean bean) {
        return JSON.toJSONString(bean);
    }

    /**
     * 忽略部分参数测试（方法级别校验）
     * @param idCard 身份证号
     */
    @PostMapping("/testIgnoreParam")
    @ScpValidated(ignore = {"idCard", "", "12345678900987"})
    public Object testIgnoreParam(@RequestBody @Length(max = 10) String idCard) {
        return idCard;
    }

}
