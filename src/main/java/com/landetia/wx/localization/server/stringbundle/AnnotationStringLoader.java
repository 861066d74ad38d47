/*
 * Gives the default text of each bundle method that carries StringBundle.Default, keyed by the
 * bundle's qualified name, and only when asked for the root locale, since those texts belong to no
 * particular language.
 */
package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.StringBundle;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The default texts: the {@link StringBundle.Default} annotations of the bundles' methods.
 */
public class AnnotationStringLoader implements StringLoader {

    private final List<Class<? extends StringBundle>> bundleClasses;

    public AnnotationStringLoader(List<Class<? extends StringBundle>> bundleClasses) {
        this.bundleClasses = bundleClasses;
    }

    @Override
    public Map<String, Map<String, String>> load(Locale locale) {
        // Any other locale yields nothing, so the defaults enter resolution once, at its first
        // step.
        if (!Locale.ROOT.equals(locale)) {
            return Collections.emptyMap();
        }
        Map<String, Map<String, String>> strings = new HashMap<>();
        for (Class<? extends StringBundle> bundle : bundleClasses) {
            // Each bundle gets an entry even without annotated methods, so the resolver knows its
            // qualified name before the site files refer to it by simple name.
            Map<String, String> texts = strings.computeIfAbsent(bundle.getName(), k -> new HashMap<>());
            for (Method method : bundle.getMethods()) {
                StringBundle.Default text = method.getAnnotation(StringBundle.Default.class);
                if (text != null) {
                    // Overloads of one name share a key, and the last one seen replaces the
                    // others.
                    texts.put(method.getName(), text.value());
                }
            }
        }
        return strings;
    }
}
