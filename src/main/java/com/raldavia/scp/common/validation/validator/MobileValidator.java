/*
 * Bean Validation check that a mobile number matches a precompiled 11-digit pattern. Null values
 * pass.
 */
package com.raldavia.scp.common.validation.validator;

import java.lang.annotation.Annotation;
import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 手机号码校验（11位，1开头，第二位3-9），null视为通过
 */
public class MobileValidator implements ConstraintValidator<Annotation, CharSequence> {

    /**
     * "13800000000" matches. "+8613800000000", a 12-digit string and a number starting "12" do
     * not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    @Override
    public void initialize(Annotation constraintAnnotation) {
    }

    @Override
    public boolean isValid(CharSequence value, ConstraintValidatorContext context) {
        return value == null || MOBILE.matcher(value).matches();
    }
}
