/*
 * Splits a URL's raw query string into decoded name/value pairs, and getQueryParameter looks up
 * one name over the same parse.
 */
package com.landetia.platform.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlUtils {

    private static String AMPERSAND = "&";
    private static String EQUALS_SIGN = "=";

    private UrlUtils() {}

    public static Map<String, String> parseQueryParameters(URL url) {
        // LinkedHashMap keeps first-seen order. A repeated name keeps its first position but takes
        // the last value, so a=1&b&a=2 gives {a=2, b=""}.
        Map<String, String> parameterMap = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query == null || query.isEmpty()) {
            return parameterMap;
        }
        String[] pairs = query.split(AMPERSAND);
        String utf8Encoding = StandardCharsets.UTF_8.toString();
        try {
            for (String pair : pairs) {
                // Splits at the first '=' only, so x=a=b maps x to "a=b". URLDecoder also turns
                // '+' into a space.
                int index = pair.indexOf(EQUALS_SIGN);
                if (index < 0) {
                    // parameter without a value
                    parameterMap.put(URLDecoder.decode(pair, utf8Encoding), "");
                    continue;
                }
                parameterMap.put(URLDecoder.decode(pair.substring(0, index), utf8Encoding), URLDecoder.decode(pair.substring(index + 1), utf8Encoding));
            }
        } catch (UnsupportedEncodingException ex) {
            // can't happen
        }
        return parameterMap;
    }

    public static String getQueryParameter(URL url, String parameterName) {
        // Reparses the whole query on each call. It returns null when the name is absent and an
        // empty string when the name appears without a value.
        Map<String, String> parameterMap = parseQueryParameters(url);
        return parameterMap.get(parameterName);
    }
}
