package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

/**
 * Resolves the strings of a locale from the loaders: from the default texts to the most specific
 * locale (root, fi, fi_FI), and within one locale in loader order, a later string replaces an
 * earlier one.
 */
public class StringResolverServiceImpl {

    private List<StringLoader> stringLoaders = new ArrayList<>();

    public void setStringLoaders(List<StringLoader> stringLoaders) {
        this.stringLoaders = stringLoaders;
    }

    public StringMap getStringMap(Locale locale) {
        List<Locale> candidates = new ArrayList<>(ResourceBundle.Control.getControl(
                ResourceBundle.Control.FORMAT_DEFAULT).getCandidateLocales("", locale));
        Collections.reverse(candidates);
        Map<String, Map<String, String>> strings = new LinkedHashMap<>();
        for (Locale candidate : candidates) {
            for (StringLoader loader : stringLoaders) {
                loader.load(candidate).forEach((bundle, texts) -> {
                    for (String name : bundleNames(strings, bundle)) {
                        strings.computeIfAbsent(name, k -> new LinkedHashMap<>()).putAll(texts);
                    }
                });
            }
        }
        return new StringMapImpl(strings);
    }

    /** A simple name stands for every known bundle of that simple name. */
    private static List<String> bundleNames(Map<String, ?> strings, String bundle) {
        List<String> names = strings.keySet().stream().filter(n -> n.endsWith("." + bundle))
                .collect(Collectors.toList());
        return names.isEmpty() ? Collections.singletonList(bundle) : names;
    }
}
