package com.landetia.platform.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.immutables.value.Value;

/**
 * Immutables style of the platform value types: a public {@code <Type>Builder} holding the
 * package-private {@code Immutable<Type>} implementation, plain attribute names as initializers.
 */
@Target({ElementType.PACKAGE, ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@Value.Style(get = {"is*", "get*"}, init = "*", typeBuilder = "*Builder", jdkOnly = true,
        visibility = Value.Style.ImplementationVisibility.PACKAGE, privateNoargConstructor = true,
        clearBuilder = true, implementationNestedInBuilder = true,
        builderVisibility = Value.Style.BuilderVisibility.PUBLIC, depluralize = true)
public @interface DefaultImmutableStyle {
}
