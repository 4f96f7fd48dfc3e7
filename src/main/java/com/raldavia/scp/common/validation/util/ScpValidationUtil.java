/*
 * Static helpers around Hibernate Validator. The bean checks and the method checks build a fresh
 * Validator per call and turn each ConstraintViolation into an entry in an ScpBindingResult.
 * validateMethod first validates every non-null argument as a bean, then the method's parameter
 * constraints; in fail-fast mode it skips the second pass once the first finds errors. A static
 * table maps constraint validator classes to one shared instance each, and getScpValidator hands
 * out the chainable Constraints checker.
 */
package com.raldavia.scp.common.validation.util;

import com.raldavia.scp.common.validation.bindingResult.ScpBindingResult;
import com.raldavia.scp.common.validation.constraints.Constraints;
import com.raldavia.scp.common.validation.constraints.ScpValidator;
import com.raldavia.scp.common.validation.constraints.ScpValidatorProxy;
import com.raldavia.scp.common.validation.validator.IdCardValidator;
import com.raldavia.scp.common.validation.validator.MobileValidator;
import com.raldavia.scp.common.validation.validator.NotEmptyValidator;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintViolation;
import javax.validation.Path;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.executable.ExecutableValidator;
import javax.validation.groups.Default;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.hibernate.validator.HibernateValidator;
import org.hibernate.validator.internal.constraintvalidators.bv.AssertFalseValidator;
import org.hibernate.validator.internal.constraintvalidators.bv.AssertTrueValidator;
import org.hibernate.validator.internal.constraintvalidators.bv.DecimalMaxValidatorForCharSequence;
import org.hibernate.validator.internal.constraintvalidators.bv.DecimalMaxValidatorForNumber;
import org.hibernate.validator.internal.constraintvalidators.bv.DecimalMinValidatorForCharSequence;
import org.hibernate.validator.internal.constraintvalidators.bv.DecimalMinValidatorForNumber;
import org.hibernate.validator.internal.constraintvalidators.bv.DigitsValidatorForCharSequence;
import org.hibernate.validator.internal.constraintvalidators.bv.DigitsValidatorForNumber;
import org.hibernate.validator.internal.constraintvalidators.bv.MaxValidatorForCharSequence;
import org.hibernate.validator.internal.constraintvalidators.bv.MaxValidatorForNumber;
import org.hibernate.validator.internal.constraintvalidators.bv.MinValidatorForCharSequence;
import org.hibernate.validator.internal.constraintvalidators.bv.MinValidatorForNumber;
import org.hibernate.validator.internal.constraintvalidators.bv.NotNullValidator;
import org.hibernate.validator.internal.constraintvalidators.bv.NullValidator;
import org.hibernate.validator.internal.constraintvalidators.bv.PatternValidator;
import org.hibernate.validator.internal.constraintvalidators.bv.future.FutureValidatorForDate;
import org.hibernate.validator.internal.constraintvalidators.bv.past.PastValidatorForDate;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForArray;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForArraysOfBoolean;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForArraysOfByte;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForArraysOfChar;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForArraysOfDouble;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForArraysOfFloat;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForArraysOfInt;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForArraysOfLong;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForArraysOfShort;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForCharSequence;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForCollection;
import org.hibernate.validator.internal.constraintvalidators.bv.size.SizeValidatorForMap;
import org.hibernate.validator.internal.constraintvalidators.hv.EANValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.EmailValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.LengthValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.LuhnCheckValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.Mod10CheckValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.Mod11CheckValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.NotBlankValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.ParameterScriptAssertValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.SafeHtmlValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.ScriptAssertValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.URLValidator;

/**
 * 校验工具类
 */
public class ScpValidationUtil {
    /**
     * Filled once in the static block and only read afterwards. Every lookup for a class returns
     * the same instance, so state set on it through initialize is shared by all callers.
     */
    private static Map<Class, ConstraintValidator> CONSTRAINT_VALIDATOR = new HashMap<Class, ConstraintValidator>();

    static {
        // Keys are the validator classes themselves, so lookups must use e.g.
        // LengthValidator.class, not the Length annotation class.
        CONSTRAINT_VALIDATOR.put(AssertFalseValidator.class, new AssertFalseValidator());
        CONSTRAINT_VALIDATOR.put(AssertTrueValidator.class, new AssertTrueValidator());
        CONSTRAINT_VALIDATOR.put(DecimalMaxValidatorForCharSequence.class, new DecimalMaxValidatorForCharSequence());
        CONSTRAINT_VALIDATOR.put(DecimalMaxValidatorForNumber.class, new DecimalMaxValidatorForNumber());
        CONSTRAINT_VALIDATOR.put(DecimalMinValidatorForCharSequence.class, new DecimalMinValidatorForCharSequence());
        CONSTRAINT_VALIDATOR.put(DecimalMinValidatorForNumber.class, new DecimalMinValidatorForNumber());
        CONSTRAINT_VALIDATOR.put(DigitsValidatorForCharSequence.class, new DigitsValidatorForCharSequence());
        CONSTRAINT_VALIDATOR.put(DigitsValidatorForNumber.class, new DigitsValidatorForNumber());
        CONSTRAINT_VALIDATOR.put(MaxValidatorForCharSequence.class, new MaxValidatorForCharSequence());
        CONSTRAINT_VALIDATOR.put(MaxValidatorForNumber.class, new MaxValidatorForNumber());
        CONSTRAINT_VALIDATOR.put(MinValidatorForCharSequence.class, new MinValidatorForCharSequence());
        CONSTRAINT_VALIDATOR.put(MinValidatorForNumber.class, new MinValidatorForNumber());
        CONSTRAINT_VALIDATOR.put(NotNullValidator.class, new NotNullValidator());
        CONSTRAINT_VALIDATOR.put(NullValidator.class, new NullValidator());
        CONSTRAINT_VALIDATOR.put(PatternValidator.class, new PatternValidator());
        CONSTRAINT_VALIDATOR.put(FutureValidatorForDate.class, new FutureValidatorForDate());
        CONSTRAINT_VALIDATOR.put(PastValidatorForDate.class, new PastValidatorForDate());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForArray.class, new SizeValidatorForArray());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForArraysOfBoolean.class, new SizeValidatorForArraysOfBoolean());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForArraysOfByte.class, new SizeValidatorForArraysOfByte());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForArraysOfChar.class, new SizeValidatorForArraysOfChar());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForArraysOfDouble.class, new SizeValidatorForArraysOfDouble());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForArraysOfFloat.class, new SizeValidatorForArraysOfFloat());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForArraysOfInt.class, new SizeValidatorForArraysOfInt());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForArraysOfLong.class, new SizeValidatorForArraysOfLong());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForArraysOfShort.class, new SizeValidatorForArraysOfShort());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForCharSequence.class, new SizeValidatorForCharSequence());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForCollection.class, new SizeValidatorForCollection());
        CONSTRAINT_VALIDATOR.put(SizeValidatorForMap.class, new SizeValidatorForMap());
        CONSTRAINT_VALIDATOR.put(EANValidator.class, new EANValidator());
        CONSTRAINT_VALIDATOR.put(EmailValidator.class, new EmailValidator());
        CONSTRAINT_VALIDATOR.put(LengthValidator.class, new LengthValidator());
        CONSTRAINT_VALIDATOR.put(LuhnCheckValidator.class, new LuhnCheckValidator());
        CONSTRAINT_VALIDATOR.put(Mod10CheckValidator.class, new Mod10CheckValidator());
        CONSTRAINT_VALIDATOR.put(Mod11CheckValidator.class, new Mod11CheckValidator());
        CONSTRAINT_VALIDATOR.put(NotBlankValidator.class, new NotBlankValidator());
        CONSTRAINT_VALIDATOR.put(ParameterScriptAssertValidator.class, new ParameterScriptAssertValidator());
        CONSTRAINT_VALIDATOR.put(SafeHtmlValidator.class, new SafeHtmlValidator());
        CONSTRAINT_VALIDATOR.put(ScriptAssertValidator.class, new ScriptAssertValidator());
        CONSTRAINT_VALIDATOR.put(URLValidator.class, new URLValidator());

        //自定义校验
        CONSTRAINT_VALIDATOR.put(IdCardValidator.class, new IdCardValidator());
        CONSTRAINT_VALIDATOR.put(MobileValidator.class, new MobileValidator());
        CONSTRAINT_VALIDATOR.put(NotEmptyValidator.class, new NotEmptyValidator());
    }

    /**
     * 返回校验器class对应的ConstraintValidator实现类实例
     *
     * @param clazz 校验器class
     * @return ConstraintValidator实现类
     */
    public static ConstraintValidator getConstraintValidator(Class clazz) {
        // HashMap.get returns null for any class not registered in the static block, including
        // annotation classes.
        return CONSTRAINT_VALIDATOR.get(clazz);
    }

    /**
     * 创建一个hibernate validator
     *
     * @param failFast 是否快速失败
     * @return 校验实例
     */
    public static Validator createValidator(boolean failFast) {
        // Each call bootstraps a new ValidatorFactory, so every helper here pays that cost per
        // invocation. With failFast true, Hibernate stops at the first violation it finds.
        return Validation.byProvider(HibernateValidator.class).configure()
                .failFast(failFast)//是否快速失败，true-单个失败就返回，false-全字段校验
                .buildValidatorFactory().getValidator();
    }

    /**
     * 创建一个hibernate validator，默认快速失败
     *
     * @return 校验实例
     */
    public static Validator createValidator() {
        return createValidator(true);
    }

    /**
     * 校验bean参数,返回ScpBindingResult
     *
     * @param bean     校验参数
     * @param failFast 是否快速失败
     * @return ScpBindingResult
     */
    public static ScpBindingResult checkBean(Object bean, boolean failFast) {
        // A new result per call, so violations never accumulate across calls.
        ScpBindingResult result = new ScpBindingResult();
        Validator validator = createValidator(failFast);

        // Only the Default group is validated; constraints declared for other groups are not
        // checked here.
        Set<ConstraintViolation<Object>> validate = validator.validate(bean, Default.class);
        // Violations are recorded against the whole bean with an empty parameter name, since no
        // method parameter is involved.
        bindingResult(validate, result , bean);
        return result;
    }

    /**
     * 校验bean参数,返回ScpBindingResult，默认快速失败
     *
     * @param bean 校验参数
     * @return ScpBindingResult
     */
    public static ScpBindingResult checkBean(Object bean) {
        // Fail-fast, so only the first violation found is recorded.
        return checkBean(bean, true);
    }

    /**
     * 将校验违规信息写入校验结果
     *
     * @param validate 校验违规信息
     * @param result 校验结果
     * @param paramValue 校验参数
     * @return 校验结果
     */
    private static ScpBindingResult bindingResult(Set<ConstraintViolation<Object>> validate, ScpBindingResult result, Object paramValue){
        // A null or empty violation set leaves result unchanged, because
        // CollectionUtils.isNotEmpty treats null as empty.
        if (CollectionUtils.isNotEmpty(validate)) {
            for (ConstraintViolation<Object> objectConstraintViolation : validate) {
                String fieldName = null;
                Path propertyPath = objectConstraintViolation.getPropertyPath();
                // The path is relative to the validated bean, so a top-level field yields just its
                // own name.
                fieldName = propertyPath.toString();
                result.put(paramValue, fieldName, "", objectConstraintViolation.getMessage());
            }
        }
        return result;
    }

    /**
     * 校验bean的单个属性
     *
     * @param bean 实例
     * @param propertyName   校验字段
     * @return 无异常返回true，有异常返回false
     */
    public static boolean checkBeanProperty(Object bean, String propertyName) {
        // Uses the fail-fast default validator and the Default group. validateProperty does not
        // cascade into nested beans.
        Validator validator = createValidator();
        Set<ConstraintViolation<Object>> constraintViolations = validator.validateProperty(bean, propertyName);
        // true only when no violation is found for that one property.
        return constraintViolations.size() == 0 ? true : false;
    }

    /**
     * 获取链式校验器
     *
     * @param flag 第一个值为true时校验全部，否则快速失败
     * @return Constraints
     */
    public static Constraints getScpValidator(boolean... flag) {
        // Only the first vararg counts: getScpValidator() and getScpValidator(false) give
        // fail-fast, and getScpValidator(true, false) checks all.
        boolean checkAll = false;
        if (ArrayUtils.isNotEmpty(flag)) {
            checkAll = flag[0];
        }
        // A new ScpValidator and proxy are built on every call, so chains never share state
        // through this method.
        return new ScpValidatorProxy(new ScpValidator(checkAll)).getProxy();
    }

    /**
     * 校验普通vo参数,hibernate快速失败或全部字段
     *
     * @param checkAll 是否校验全部
     * @param paramValues 校验参数
     * @param paramNames 校验参数名称
     * @param bindResult 校验结果
     * @return 校验结果
     */
    public static ScpBindingResult validateMethodVo(boolean checkAll, Object[] paramValues, String[] paramNames, ScpBindingResult bindResult) {
        // checkAll is inverted into failFast: true builds a validator that reports every
        // violation, false one that stops at the first.
        Validator validator = createValidator(!checkAll);
        for (int i = 0;i<paramValues.length; i++) {
            Object paramValue = paramValues[i];
            // Null arguments and the ScpBindingResult argument itself are skipped. Plain values
            // such as a String carry no bean constraints and yield no violations here; their
            // parameter annotations are checked in validateMethodParameter.
            if ((paramValue != null) && !(paramValue instanceof ScpBindingResult)) {
                Set<ConstraintViolation<Object>> validate = validator.validate(paramValue, Default.class);
                if (CollectionUtils.isNotEmpty(validate)) {
                    for (ConstraintViolation<Object> objectConstraintViolation : validate) {
                        Path propertyPath = objectConstraintViolation.getPropertyPath();
                        String fieldName = propertyPath.toString();
                        // For every index that has violations, paramNames needs an entry, or an
                        // ArrayIndexOutOfBoundsException escapes.
                        String parameterName = paramNames[i];
                        // The whole argument object is stored as the value, whereas
                        // validateMethodParameter stores the violating value itself.
                        bindResult.put(paramValue, fieldName, parameterName, objectConstraintViolation.getMessage());
                    }
                }
                // Without checkAll, validation stops after the first argument that has errors.
                if (!checkAll && bindResult.hasErrors()) {
                    return bindResult;
                }
            }
        }

        return bindResult;
    }

    /**
     * 校验方法参数上的约束
     *
     * @param checkAll 是否校验全部
     * @param method 方法
     * @param target 目标对象
     * @param paramValues 参数值
     * @param paramNames 参数名称
     * @param bindResult 校验结果
     * @return 校验结果
     */
    public static ScpBindingResult validateMethodParameter(boolean checkAll, Method method, Object target, Object[] paramValues, String[] paramNames, ScpBindingResult bindResult) {
        boolean flag = true;
        Validator validator = createValidator(!checkAll);
        // forExecutables checks the constraints declared on the method's parameters, plus cascaded
        // @Valid parameters.
        ExecutableValidator validatorParam = validator.forExecutables();

        // paramValues must match the method's parameter count and order; each violation path
        // starts with the method name.
        Set<ConstraintViolation<Object>> validate = validatorParam.validateParameters(target, method, paramValues);
        for (ConstraintViolation<Object> objectConstraintViolation : validate) {
            Path propertyPath = objectConstraintViolation.getPropertyPath();
            String fieldName = propertyPath.toString();
            // Stays empty when the path has no dot or the index cannot be resolved.
            String parameterName = "";
            // path形如 方法名.arg0，取arg后的下标得到参数名
            if (fieldName.contains(".")) {
                // For a path like "save.arg2" or "save.arg2.name", "arg2" becomes "2" and the name is
                // paramNames[2].
                String indexName = fieldName.split("\\.")[1].replace("arg", "");
                try {
                    // Example: path "test.arg0" gives index "0" and paramNames[0]. If the name
                    // provider reports real names, e.g. "test.idCard", parseInt throws
                    // NumberFormatException; an index past paramNames throws
                    // ArrayIndexOutOfBoundsException. Both are caught and printed, the name stays
                    // empty, and the violation is still recorded.
                    parameterName = paramNames[Integer.parseInt(indexName)];
                } catch (Exception e) {
                    //非数字情况出错
                    e.printStackTrace();
                }
            }
            // For a simple parameter this is the argument value itself; for a cascaded bean it is
            // the failing property's value.
            Object invalidValue = objectConstraintViolation.getInvalidValue();
            bindResult.put(invalidValue, fieldName, parameterName, objectConstraintViolation.getMessage());
        }
        return bindResult;
    }

    /**
     * 校验方法的vo参数及参数约束
     *
     * @param checkAll 是否校验全部
     * @param method 方法
     * @param target 目标对象
     * @param paramValues 参数值
     * @param paramNames 参数名称
     * @return 校验结果
     */
    public static ScpBindingResult validateMethod(boolean checkAll, Method method, Object target, Object[] paramValues, String[] paramNames) {
        // Both passes write into this one result, so bean violations are added before parameter
        // violations.
        ScpBindingResult result = new ScpBindingResult();
        validateMethodVo(checkAll, paramValues, paramNames, result);
        // checkAll runs both passes regardless; fail-fast runs the parameter pass only when the
        // bean pass found nothing. Example: a failing bean argument plus a too-long String
        // parameter yields two entries with checkAll and one without.
        if (checkAll) {
            validateMethodParameter(checkAll, method, target, paramValues, paramNames, result);
        }else if (!result.hasErrors()) {
            validateMethodParameter(checkAll, method, target, paramValues, paramNames, result);
        }
        return result;
    }

    /**
     * 按方法名校验目标对象的方法参数,全字段
     *
     * @param target 目标对象
     * @param methodName 方法名
     * @param parameterTypes 参数类型
     * @param paramValues 参数值
     * @param paramNames 参数名称
     * @return 校验结果
     */
    public static ScpBindingResult validateMethod(Object target, String methodName, Class[] parameterTypes, Object[] paramValues, String[] paramNames) {
      ScpBindingResult result = new ScpBindingResult();
      // A null or empty paramValues returns an empty result before any method lookup is done.
      if (ArrayUtils.isEmpty(paramValues)) {
          return result;
      }
        // getDeclaredMethod searches only this runtime class, not its superclasses, but does find
        // private methods; parameterTypes must match the declared types exactly.
        Class<? extends Object> clazz = target.getClass();
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            // Always checkAll true, so every bean and parameter violation is collected.
            result = validateMethod(true, method, target, paramValues, paramNames);
        } catch (NoSuchMethodException e) {
            // A missing method is the caller's error, not a valid call.
            throw new IllegalArgumentException(e);
        }
        return result;
    }
}
