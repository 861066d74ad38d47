package com.landetia.wx.localization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A bundle of localizable strings: each method returns one string, {@code {0}}, {@code {1}} ... in it
 * replaced by the method's arguments. {@link Default} gives the English text.
 */
public interface StringBundle {

    /**
     * The string whose key (method name) is key.
     */
    String get(String key);

    /** Default (English) text of a string. */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface Default {
        String value();
    }
}
