/*
 * Runtime-visible marker annotation for method parameters, readable by reflection, with no
 * elements.
 */
package com.landetia.wx.gwtrpc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface LocalParameter {}
