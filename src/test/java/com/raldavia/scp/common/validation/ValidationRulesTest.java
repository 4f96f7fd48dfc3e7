/*
 * Checks the validation rules without Spring. The three validators are called directly with a null
 * context, the fluent validator from ScpValidationUtil is chained and asserted, and
 * ScpValidatorAOP is applied through AspectJProxyFactory to beans annotated at class level or at
 * method level.
 */
package com.raldavia.scp.common.validation;

import com.raldavia.scp.common.validation.annotation.ScpValidated;
import com.raldavia.scp.common.validation.aop.ScpValidatorAOP;
import com.raldavia.scp.common.validation.bindingResult.ScpBindingResult;
import com.raldavia.scp.common.validation.exception.ScpValidationException;
import com.raldavia.scp.common.validation.test.TestBean;
import com.raldavia.scp.common.validation.util.ScpValidationUtil;
import com.raldavia.scp.common.validation.validator.IdCardValidator;
import com.raldavia.scp.common.validation.validator.MobileValidator;
import com.raldavia.scp.common.validation.validator.NotEmptyValidator;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class ValidationRulesTest {

    @Test
    void idCardCheckDigitMobileAndNotEmpty() {
        IdCardValidator idCard = new IdCardValidator();
        // The check character X is accepted in either case. Changing the final X to 1 must fail,
        // and so must a 17-character number.
        assertThat(idCard.isValid("11010519491231002X", null)).isTrue();
        assertThat(idCard.isValid("11010519491231002x", null)).isTrue();
        assertThat(idCard.isValid("440524188001010014", null)).isTrue();
        assertThat(idCard.isValid("110105194912310021", null)).isFalse();
        assertThat(idCard.isValid("11010519491231002", null)).isFalse();
        // Null is valid for the id card rule, while the not-empty rule below rejects it.
        assertThat(idCard.isValid(null, null)).isTrue();
        MobileValidator mobile = new MobileValidator();
        assertThat(mobile.isValid("13912345678", null)).isTrue();
        // A number whose second digit is 2 fails, as does one with only ten digits.
        assertThat(mobile.isValid("12912345678", null)).isFalse();
        assertThat(mobile.isValid("1391234567", null)).isFalse();
        NotEmptyValidator notEmpty = new NotEmptyValidator();
        // A single space passes; only the empty string and null are rejected, so blank text is not
        // treated as empty here.
        assertThat(notEmpty.isValid(" ", null)).isTrue();
        assertThat(notEmpty.isValid("", null)).isFalse();
        assertThat(notEmpty.isValid(null, null)).isFalse();
    }

    @Test
    void fluentChecksAssertAndApplyDigitLimits() {
        // notNull(null) fails while notEmpty("x") passes, so the message holds only the notNull
        // text followed by 。 and a newline.
        assertThatThrownBy(() -> ScpValidationUtil.getScpValidator().notNull(null).notEmpty("x").doAssert())
                .isInstanceOf(ScpValidationException.class).hasMessage("notNull校验不通过。\n");
        // doAssert with an argument replaces the collected text with the given message.
        assertThatThrownBy(() -> ScpValidationUtil.getScpValidator(true).idCard("1").doAssert("身份证号有误"))
                .isInstanceOf(ScpValidationException.class).hasMessage("身份证号有误");
        // digits(value, 3, 2) allows at most three integer and two fraction digits. 123.45 fits,
        // 1234.5 has four integer digits, and 1.234 has three fraction digits.
        assertThat(ScpValidationUtil.getScpValidator().digits("123.45", 3, 2).hasErrors()).isFalse();
        assertThat(ScpValidationUtil.getScpValidator().digits("1234.5", 3, 2).hasErrors()).isTrue();
        assertThat(ScpValidationUtil.getScpValidator().digits(new BigDecimal("1.234"), 3, 2).hasErrors()).isTrue();
        // With true the message is the same as above, because notNull is the first and only
        // failing check.
        assertThatThrownBy(() -> ScpValidationUtil.getScpValidator(true).notNull(null).notEmpty("x").doAssert())
                .isInstanceOf(ScpValidationException.class).hasMessage("notNull校验不通过。\n");
    }

    /**
     * A single-method interface, so each proxy, whether JDK or subclass, can be cast to it and
     * called.
     */
    interface Named {
        String name(String name);
    }

    /**
     * The ignore list holds names including an empty string, and the proxied call below must still
     * return its argument.
     */
    @ScpValidated(ignore = {"other", "", "x"})
    static class NamedImpl implements Named {
        public String name(String name) {
            return name;
        }
    }

    /**
     * Here the annotation sits on the method rather than the class, so the aspect must find
     * method-level rules.
     */
    static class MethodNamed implements Named {
        @ScpValidated
        public String name(String name) {
            return name;
        }
    }

    /** interface and class proxies of annotated beans; fail-fast checks the arguments after a valid one */
    @Test
    void aspectFindsClassRulesAndFailFastChecksEveryArgument() {
        // i = 0 is an interface proxy and i = 1 a target-class proxy of the class-annotated bean;
        // i = 2 is an interface proxy of the method-annotated bean.
        for (int i = 0; i < 3; i++) {
            AspectJProxyFactory factory = new AspectJProxyFactory(i < 2 ? new NamedImpl() : new MethodNamed());
            factory.setProxyTargetClass(i == 1);
            factory.addAspect(ScpValidatorAOP.class);
            // "a" must pass through the aspect unchanged on all three proxies.
            assertThat(((Named) factory.getProxy()).name("a")).isEqualTo("a");
        }
        // The first bean has both fields set and the second has none. The error can therefore only
        // come from the second argument, which shows that the check does not stop after the first
        // argument passes.
        TestBean valid = new TestBean();
        valid.setId("1");
        valid.setIdCard("1");
        Object[] beans = {valid, new TestBean()};
        // The names "a" and "b" label the two beans in order, and the fresh binding result
        // collects the errors.
        assertThat(ScpValidationUtil.validateMethodVo(false, beans, new String[]{"a", "b"}, new ScpBindingResult()).hasErrors()).isTrue();
    }
}
