package com.landetia.platform.auth.security;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.springframework.context.annotation.Conditional;

/**
 * The bean is made only when the boolean property {@link #value()} equals {@link #result()}.
 *
 * @see OnEnvironmentPropertyCondition
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Conditional(OnEnvironmentPropertyCondition.class)
public @interface ConditionalOnEnvironmentProperty {

    /** Name of the property. */
    String value();

    /** Value the property must have. */
    boolean result() default true;
}
