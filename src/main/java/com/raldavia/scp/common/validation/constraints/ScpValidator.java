/*
 * Runs single-value checks by reusing Hibernate Validator's built-in constraint validators and a
 * few project validators. Each validator is configured through reflective field writes and then
 * called with a null context. Every check records its outcome in notExistedError, replacing the
 * previous result rather than combining with it, and returns this so calls can be chained. Only
 * bean(...) adds text to message; hasErrors and getMessage read the two fields, and doAssert turns
 * a recorded failure into a ScpValidationException. ScpValidatorProxy reads and writes these
 * package-private fields directly, combining results across a chain and appending a line for each
 * failed check.
 */
package com.raldavia.scp.common.validation.constraints;

import com.raldavia.scp.common.utils.ReflectUtils;
import com.raldavia.scp.common.validation.bindingResult.ScpBindingResult;
import com.raldavia.scp.common.validation.exception.ScpValidationException;
import com.raldavia.scp.common.validation.util.ScpValidationUtil;
import com.raldavia.scp.common.validation.validator.IdCardValidator;
import com.raldavia.scp.common.validation.validator.MobileValidator;
import com.raldavia.scp.common.validation.validator.NotEmptyValidator;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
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
import org.hibernate.validator.internal.constraintvalidators.hv.NotBlankValidator;
import org.hibernate.validator.internal.constraintvalidators.hv.URLValidator;

public class ScpValidator implements Constraints {
    /**
     * true means the most recent check passed, and starting at true lets a fresh validator report
     * no errors. Each check assigns it outright, so in a direct sequence such as
     * notNull(null).notBlank("x") the first failure is forgotten once the second check passes.
     */
    boolean notExistedError = true;
    /**
     * Collects failure text. In this class only bean appends to it, while ScpValidatorProxy adds
     * one line for each failed check it forwards.
     */
    StringBuilder message;
    /**
     * Not read in this class; ScpValidatorProxy reads it to decide whether checks after a failure
     * still run.
     */
    boolean checkAll;


    /**
     * The flag becomes checkAll and message starts empty, while notExistedError keeps its initial
     * true.
     */
    public ScpValidator(boolean flag) {
        this.checkAll = flag;
        this.message = new StringBuilder();
    }

    @Override
    public boolean hasErrors() {
        // Inverts the flag, so the answer reflects whichever check last wrote notExistedError.
        return !notExistedError;
    }

    @Override
    public String getMessage() {
        // On the bare validator this stays empty after failures from any check other than bean,
        // since only bean writes to message here.
        return message.toString();
    }

    @Override
    public Constraints doAssert(String... messages) {
        // Nothing is thrown when the last recorded result passed, and the validator is returned so
        // the chain can continue.
        if (hasErrors()) {
            String msg = message.toString();
            // Caller-supplied messages replace the accumulated text: doAssert("name", "age")
            // throws with "name,age", while doAssert() throws with whatever message holds, which
            // may be empty.
            if (ArrayUtils.isNotEmpty(messages)) {
                msg = StringUtils.join(messages, ",");
            }
            throw new ScpValidationException(msg);
        }
        return this;
    }

    @Override
    public Constraints ean(String value) {
        // Fetches the validator instance from ScpValidationUtil and calls isValid with a null
        // context; the same two steps repeat in each check below.
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(EANValidator.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }


    @Override
    public Constraints email(String value) {
        // The address is passed unchanged, so how null or empty input is treated is left to the
        // library validator.
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(EmailValidator.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints length(String value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(LengthValidator.class);
        // min and max are written into the validator's fields by name through ReflectUtils before
        // isValid reads them. Unlike size, no range checks are made here, so a min greater than
        // max goes straight to the validator.
        ReflectUtils.setPropertyValue(constraintValidator, "min", min);
        ReflectUtils.setPropertyValue(constraintValidator, "max", max);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints notBlank(String value) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(NotBlankValidator.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints notEmpty(String value) {
        // NotEmptyValidator comes from the project's own validator package rather than
        // Hibernate's, and is used without any configuration.
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(NotEmptyValidator.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints url(String value, String protocol, String host, int port) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(URLValidator.class);
        // protocol, host and port must match the names of fields in the validator, since nothing
        // at compile time ties these strings to the library class.
        ReflectUtils.setPropertyValue(constraintValidator, "protocol", protocol);
        ReflectUtils.setPropertyValue(constraintValidator, "host", host);
        ReflectUtils.setPropertyValue(constraintValidator, "port", port);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }


    @Override
    public Constraints assertFalse(Boolean value) {

        // The Boolean is handed over as is, leaving the library validator to decide how null is
        // treated.
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(AssertFalseValidator.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints assertTrue(Boolean value) {

        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(AssertTrueValidator.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }


    @Override
    public Constraints decimalMax(CharSequence value, String maxValue, boolean... inclusives) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(DecimalMaxValidatorForCharSequence.class);
        // The helper's boolean becomes the new flag. If the helper throws, for example on an
        // unparsable maxValue, the flag keeps its previous value.
        notExistedError = decimalMax(constraintValidator, value, maxValue, inclusives);
        return this;
    }

    @Override
    public Constraints decimalMax(Number value, String maxValue, boolean... inclusives) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(DecimalMaxValidatorForNumber.class);
        notExistedError = decimalMax(constraintValidator, value, maxValue, inclusives);
        return this;
    }

    private boolean decimalMax(ConstraintValidator constraintValidator, Object value, String maxValue, boolean... inclusives) {
        // maxValue must parse as a BigDecimal, otherwise new BigDecimal throws
        // NumberFormatException before any field is set.
        BigDecimal bigDecimal = new BigDecimal(maxValue);
        boolean inclusive = true;
        // Only the first element of the varargs is used, and inclusive defaults to true. So
        // decimalMax(n, "10") accepts 10, decimalMax(n, "10", false) rejects it, and any extra
        // flags are ignored.
        if (ArrayUtils.isNotEmpty(inclusives)) {
            inclusive = inclusives[0];
        }
        ReflectUtils.setPropertyValue(constraintValidator, "maxValue", bigDecimal);
        ReflectUtils.setPropertyValue(constraintValidator, "inclusive", inclusive);
        return constraintValidator.isValid(value, null);
    }


    @Override
    public Constraints decimalMin(CharSequence value, String minValue, boolean... inclusives) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(DecimalMinValidatorForCharSequence.class);
        notExistedError = decimalMin(constraintValidator, value, minValue, inclusives);
        return this;
    }

    @Override
    public Constraints decimalMin(Number value, String minValue, boolean... inclusives) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(DecimalMinValidatorForNumber.class);
        notExistedError = decimalMin(constraintValidator, value, minValue, inclusives);
        return this;
    }

    /**
     * Mirrors the decimalMax helper but writes minValue instead of maxValue, with the same parsing
     * and inclusive defaulting.
     */
    private boolean decimalMin(ConstraintValidator constraintValidator, Object value, String minValue, boolean... inclusives) {
        BigDecimal bigDecimal = new BigDecimal(minValue);
        boolean inclusive = true;
        if (ArrayUtils.isNotEmpty(inclusives)) {
            inclusive = inclusives[0];
        }
        ReflectUtils.setPropertyValue(constraintValidator, "minValue", bigDecimal);
        ReflectUtils.setPropertyValue(constraintValidator, "inclusive", inclusive);
        return constraintValidator.isValid(value, null);
    }

    @Override
    public Constraints digits(CharSequence value, int integer, int fraction) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(DigitsValidatorForCharSequence.class);
        notExistedError = digits(constraintValidator, value, integer, fraction);
        return this;
    }

    @Override
    public Constraints digits(Number value, int integer, int fraction) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(DigitsValidatorForNumber.class);
        notExistedError = digits(constraintValidator, value, integer, fraction);
        return this;
    }


    private boolean digits(ConstraintValidator constraintValidator, Object value, int integer, int fraction) {
        // Negative limits are rejected before any field is set, so a bad argument leaves
        // notExistedError at its previous value. Limits of 0 are accepted.
        if (integer < 0) {
            throw new ScpValidationException("integer不能小于0");
        }
        if (fraction < 0) {
            throw new ScpValidationException("fraction不能小于0");
        }
        // With integer 3 and fraction 2, a value such as 123.45 fits both limits, while 1234.5 has
        // too many integer digits.
        ReflectUtils.setPropertyValue(constraintValidator, "maxIntegerLength", integer);
        ReflectUtils.setPropertyValue(constraintValidator, "maxFractionLength", fraction);
        return constraintValidator.isValid(value, null);
    }


    @Override
    public Constraints future(Date value) {
        // The library validator compares against the current time, so the same Date can pass now
        // and fail on a later call.
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(FutureValidatorForDate.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints max(CharSequence value, long maxValue) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(MaxValidatorForCharSequence.class);
        // The CharSequence validator is given the bound as a BigDecimal, whereas the Number
        // overloads pass the long itself, boxed to Long.
        BigDecimal decimal = BigDecimal.valueOf(maxValue);
        notExistedError = maxOrMin(constraintValidator, value, "maxValue", decimal);
        return this;
    }

    @Override
    public Constraints max(Number value, long maxValue) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(MaxValidatorForNumber.class);
        notExistedError = maxOrMin(constraintValidator, value, "maxValue", maxValue);
        return this;
    }

    @Override
    public Constraints min(CharSequence value, long minValue) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(MinValidatorForCharSequence.class);
        BigDecimal decimal = BigDecimal.valueOf(minValue);
        notExistedError = maxOrMin(constraintValidator, value, "minValue", decimal);
        return this;
    }

    @Override
    public Constraints min(Number value, long minValue) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(MinValidatorForNumber.class);
        notExistedError = maxOrMin(constraintValidator, value, "minValue", minValue);
        return this;
    }

    /**
     * fieldName selects which bound is written, "maxValue" or "minValue". The value is set by
     * name, and isValid then runs with a null context.
     */
    private boolean maxOrMin(ConstraintValidator constraintValidator, Object value, String fieldName, Object maxOrMinValue) {
        ReflectUtils.setPropertyValue(constraintValidator, fieldName, maxOrMinValue);
        return constraintValidator.isValid(value, null);
    }

    @Override
    public Constraints notNull(Object value) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(NotNullValidator.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints isNull(Object value) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(NullValidator.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints past(Date value) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(PastValidatorForDate.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints pattern(CharSequence value, String regexp, Pattern.Flag... flags) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(PatternValidator.class);
        // Each Pattern.Flag maps to a java.util.regex.Pattern constant, and the flags are OR-ed
        // into one mask: CASE_INSENSITIVE (2) with MULTILINE (8) gives 10, and no flags gives 0.
        int intFlag = 0;
        for (Pattern.Flag flag : flags) {
            intFlag |= flag.getValue();
        }
        java.util.regex.Pattern pattern = null;
        // The regex is compiled on every call and the compiled Pattern is written into the
        // validator. A syntax error surfaces as ScpValidationException with a fixed message, and
        // the PatternSyntaxException is not kept as its cause.
        try {
            pattern = java.util.regex.Pattern.compile(regexp, intFlag);
        } catch (PatternSyntaxException e) {
            throw new ScpValidationException("pattern 出错。");
        }
        ReflectUtils.setPropertyValue(constraintValidator, "pattern", pattern);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }


    @Override
    public Constraints size(Object[] value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForArray.class);
        // The helper assigns notExistedError itself, so unlike the digits and decimal overloads
        // nothing is assigned here.
        size(constraintValidator, value, min, max);
        return this;
    }


    @Override
    public Constraints size(boolean[] value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForArraysOfBoolean.class);
        size(constraintValidator, value, min, max);
        return this;
    }

    @Override
    public Constraints size(byte[] value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForArraysOfByte.class);
        size(constraintValidator, value, min, max);
        return this;
    }

    @Override
    public Constraints size(char[] value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForArraysOfChar.class);
        size(constraintValidator, value, min, max);
        return this;
    }

    @Override
    public Constraints size(double[] value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForArraysOfDouble.class);
        size(constraintValidator, value, min, max);
        return this;
    }

    @Override
    public Constraints size(float[] value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForArraysOfFloat.class);
        size(constraintValidator, value, min, max);
        return this;
    }

    @Override
    public Constraints size(int[] value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForArraysOfInt.class);
        size(constraintValidator, value, min, max);
        return this;
    }


    @Override
    public Constraints size(long[] value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForArraysOfLong.class);
        size(constraintValidator, value, min, max);
        return this;
    }


    @Override
    public Constraints size(short[] value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForArraysOfShort.class);
        size(constraintValidator, value, min, max);
        return this;
    }

    @Override
    public Constraints size(CharSequence value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForCharSequence.class);
        size(constraintValidator, value, min, max);
        return this;
    }

    @Override
    public Constraints size(Collection<?> value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForCollection.class);
        size(constraintValidator, value, min, max);
        return this;
    }

    @Override
    public Constraints size(Map<?, ?> value, int min, int max) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(SizeValidatorForMap.class);
        size(constraintValidator, value, min, max);
        return this;
    }

    /**
     * Shared by every size overload: it checks the bounds, writes min and max by name, and then
     * stores the isValid result.
     */
    private void size(ConstraintValidator constraintValidator, Object value, int min, int max) {
        // Bounds are checked in order: min, then max, then their relation, so size(list, 5, 2)
        // throws the third exception. Equal bounds such as 3 and 3 are allowed and demand exactly
        // that size. Any exception here leaves notExistedError unchanged.
        if (min < 0) {
            throw new ScpValidationException("min 不能小于0");
        }
        if (max < 0) {
            throw new ScpValidationException("max 不能小于0");
        }
        if (max < min) {
            throw new ScpValidationException("max 不能小于 min");
        }
        ReflectUtils.setPropertyValue(constraintValidator, "min", min);
        ReflectUtils.setPropertyValue(constraintValidator, "max", max);
        notExistedError = constraintValidator.isValid(value, null);
    }


    @Override
    public Constraints mobile(CharSequence value) {
        // MobileValidator and IdCardValidator are project validators, used like the library ones
        // with no configuration before isValid.
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(MobileValidator.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints idCard(CharSequence value) {
        ConstraintValidator constraintValidator = ScpValidationUtil.getConstraintValidator(IdCardValidator.class);
        notExistedError = constraintValidator.isValid(value, null);
        return this;
    }

    @Override
    public Constraints propertiesNotNull() {
        // Changes neither notExistedError nor message, so in a chain the previous result carries
        // through.
        return this;
    }

    @Override
    public Constraints nullAble() {
        // Like propertiesNotNull, this returns without touching any state.
        return this;
    }

    /**
     * The only check that appends to message directly: the error message followed by a newline, only
     * when the bean has errors.
     */
    @Override
    public Constraints bean(Object value) {
        // checkBean validates the whole object and returns a ScpBindingResult. Its hasErrors
        // decides the flag, following the same replace-not-combine rule as the other checks.
        ScpBindingResult result = ScpValidationUtil.checkBean(value);
        this.notExistedError = !result.hasErrors();
        if (result.hasErrors()) {
            // Each failing bean adds its error text on its own line, so several bean calls build a
            // multi-line message.
            this.message.append(result.getErrorMessage() + "\n");
        }
        return this;
    }
}
