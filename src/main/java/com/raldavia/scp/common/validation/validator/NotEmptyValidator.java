/*
 * Constraint check that rejects null and zero-length character sequences. A whitespace-only value
 * such as " " has length 1 and passes.
 */
package com.raldavia.scp.common.validation.validator;

import java.lang.annotation.Annotation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 非空校验：null或空字符串不通过
 */
public class NotEmptyValidator implements ConstraintValidator<Annotation, CharSequence> {

    @Override
    public void initialize(Annotation constraintAnnotation) {
    }

    @Override
    public boolean isValid(CharSequence value, ConstraintValidatorContext context) {
        return value != null && value.length() > 0;
    }
}
