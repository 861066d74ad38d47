/*
 * Turns a resolved StringMap into the JSON the client reads: one member per listed bundle, holding
 * the text of each of its strings.
 */
package com.landetia.wx.localization.server.stringbundle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The strings the GWT client reads (see StringsDictionary): a JSON object from each bundle's
 * qualified name to its key-to-text object.
 */
public final class StringBundleUtilsForClient {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private StringBundleUtilsForClient() {
    }

    public static String getStringBundlesAsJson(StringMap stringMap, List<Class<? extends StringBundle>> bundleClasses) {
        // LinkedHashMap keeps the JSON members in the order of bundleClasses.
        Map<String, Map<String, String>> bundles = new LinkedHashMap<>();
        for (Class<? extends StringBundle> bundle : bundleClasses) {
            // A bundle with no resolved strings still appears, as an empty object.
            bundles.put(bundle.getName(), stringMap.getMappingFor(bundle.getName()));
        }
        try {
            return MAPPER.writeValueAsString(bundles);
        } catch (JsonProcessingException e) {
            // The checked Jackson exception is rethrown unchecked, so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }
}
