package com.landetia.fire.server.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Request Dispatcher argument as coming from the request body.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestBodyParam {

    /**
     * Optional; it may be left out.
     */
    public String value() default "";
    /**
     * Defaults to true, so a body argument is required unless marked otherwise.
     */
    public boolean required() default true;
}
