package com.landetia.fire.server.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Request Dispatcher argument as coming from a JsonObject object with a particular name.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonArg

{
  /**
   * Has no default, so every use must name it.
   */
  public String value();

  /**
   * The field to get from the JsonObject, if different from the value of the parameter itself.
   */
  public String property() default "";

  /**
   * Defaults to true, so an argument is required unless marked otherwise.
   */
  public boolean required() default true;
}
