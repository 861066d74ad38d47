/*
 * Bean Validation constraint for strings and other character sequences on methods, fields and
 * parameters, checked at runtime by the nested Validator.
 */
package com.landetia.platform.validation.constraints;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

/**
 * The string must be given and hold at least one character.
 */
@Documented
@Constraint(validatedBy = NotEmpty.Validator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface NotEmpty {
    String message() default "must not be empty";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    class Validator implements ConstraintValidator<NotEmpty, CharSequence> {
        @Override
        public boolean isValid(CharSequence value, ConstraintValidatorContext context) {
            // Null fails and any character counts, so " " passes though it is only whitespace;
            // StringUtils.isBlank, by contrast, would reject it.
            return value != null && value.length() > 0;
        }
    }
}
