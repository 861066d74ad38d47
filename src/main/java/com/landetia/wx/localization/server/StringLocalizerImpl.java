/*
 * Makes each bundle interface a dynamic proxy reading from the StringMap given at construction;
 * each call looks its text up under the bundle's qualified name and the method name. Every
 * getStringBundle call builds a new proxy.
 */
package com.landetia.wx.localization.server;

import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.shared.StringLocalizer;
import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/**
 * {@link StringLocalizer} over a resolved {@link StringMap}: each bundle method returns the string
 * under its name, arguments put in place of {@code {0}}, {@code {1}} ...
 */
public class StringLocalizerImpl implements StringLocalizer {

    private final StringMap stringMap;

    public StringLocalizerImpl(StringMap stringMap) {
        this.stringMap = stringMap;
    }

    @Override
    public <T extends StringBundle> T getStringBundle(Class<T> bundleClass) {
        return bundleClass.cast(Proxy.newProxyInstance(bundleClass.getClassLoader(), new Class<?>[] {bundleClass},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        if ("equals".equals(method.getName())) {
                            return proxy == args[0];
                        }
                        // Other Object methods, hashCode and toString among them, run on this
                        // localizer rather than the proxy, so proxies from one localizer share a
                        // hash code.
                        return method.invoke(this, args);
                    }
                    if (method.getDeclaringClass() == StringBundle.class) {
                        // The first argument of StringBundle's own method is taken as a string
                        // name within this bundle.
                        return stringMap.getLong(bundleClass.getName(), (String) args[0]);
                    }
                    // getLong throws MissingStringException when the resolved map lacks the
                    // string; nothing falls back to the method name here.
                    String pattern = stringMap.getLong(bundleClass.getName(), method.getName());
                    // Quotes are doubled so apostrophes print literally, as in I18NMessagesImpl;
                    // without arguments the text is returned unformatted.
                    return args == null || args.length == 0 ? pattern
                            : new MessageFormat(pattern.replace("'", "''")).format(args);
                }));
    }
}
