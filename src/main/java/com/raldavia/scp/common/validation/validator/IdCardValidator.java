/*
 * Checks 18-character resident ID numbers. A regex first checks the shape, then the weighted sum
 * of the first 17 digits, taken mod 11, selects the expected last character from a lookup string.
 */
package com.raldavia.scp.common.validation.validator;

import java.lang.annotation.Annotation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 18位居民身份证号码校验（GB 11643：前17位数字加权求和模11得校验码），null视为通过
 */
public class IdCardValidator implements ConstraintValidator<Annotation, CharSequence> {

    /**
     * One weight per position for the first 17 digits.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Indexed by sum % 11. For example, remainder 0 maps to '1' and remainder 2 maps to 'X'.
     */
    private static final String CHECK_CODES = "10X98765432";

    @Override
    public void initialize(Annotation constraintAnnotation) {
    }

    @Override
    public boolean isValid(CharSequence value, ConstraintValidatorContext context) {
        if (value == null) {
            return true;
        }
        // Upper-casing lets a lower-case x pass as the check character.
        String idCard = value.toString().toUpperCase();
        // The regex guarantees exactly 18 characters, with the first 17 being digits. This keeps
        // charAt(17) and the digit arithmetic below in range.
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == idCard.charAt(17);
    }
}
