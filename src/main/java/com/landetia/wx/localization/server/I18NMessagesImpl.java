/*
 * Builds one dynamic proxy of the bundle interface at construction and hands that same proxy out
 * from get, so its strings come from the interface's annotations and never from translations.
 * Object methods are answered by identity or by this object, StringBundle's own methods look a
 * string up by name, and every other method returns its default text, formatted with MessageFormat
 * when it takes arguments.
 */
package com.landetia.wx.localization.server;

import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.localization.StringBundle;
import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/**
 * {@link I18NMessages} answering each string of a bundle with its {@link StringBundle.Default} text,
 * arguments put in place of {@code {0}}, {@code {1}} ...
 *
 * @param <T> bundle type
 */
public class I18NMessagesImpl<T extends StringBundle> implements I18NMessages<T> {

    private final T bundle;

    public I18NMessagesImpl(Class<T> bundleClass) {
        this.bundle = bundleClass.cast(Proxy.newProxyInstance(bundleClass.getClassLoader(), new Class<?>[] {bundleClass},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        if ("equals".equals(method.getName())) {
                            // Equality is by proxy identity, matching the identity hash code
                            // below.
                            return proxy == args[0];
                        }
                        if ("hashCode".equals(method.getName())) {
                            return System.identityHashCode(proxy);
                        }
                        // Other Object methods, such as toString, run on this I18NMessagesImpl,
                        // not on the proxy.
                        return method.invoke(this, args);
                    }
                    if (method.getDeclaringClass() == StringBundle.class) {
                        // The first argument of StringBundle's own method is taken as the string's
                        // name.
                        return defaultText(bundleClass, (String) args[0]);
                    }
                    StringBundle.Default text = method.getAnnotation(StringBundle.Default.class);
                    // A method without a default text answers with its own name.
                    String pattern = text != null ? text.value() : method.getName();
                    // Single quotes are doubled so MessageFormat prints them as written instead of
                    // starting a quoted section; "Don't {0}" with "go" gives "Don't go". Calls
                    // without arguments return the text unprocessed, so braces stay as written.
                    return args == null || args.length == 0 ? pattern
                            : new MessageFormat(pattern.replace("'", "''")).format(args);
                }));
    }

    /** The default text of the string named key, or key itself when the bundle has none. */
    private static String defaultText(Class<?> bundleClass, String key) {
        // getMethods includes inherited public methods; the first one with this name and a default
        // text wins, and getMethods gives no fixed order among overloads.
        for (java.lang.reflect.Method m : bundleClass.getMethods()) {
            StringBundle.Default text = m.getAnnotation(StringBundle.Default.class);
            if (m.getName().equals(key) && text != null) {
                return text.value();
            }
        }
        return key;
    }

    @Override
    public T get() {
        return bundle;
    }
}
