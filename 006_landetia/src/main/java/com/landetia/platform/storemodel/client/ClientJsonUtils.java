package com.landetia.platform.storemodel.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.http.client.URL;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONBoolean;
import com.google.gwt.json.client.JSONNull;
import com.google.gwt.json.client.JSONNumber;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;
import com.landetia.platform.storemodel.shared.StateDeserializeException;

/**
 * Converts between JSON text, JavaScript objects and the plain Java objects the store serializes
 * to (Map, List, String, Double, Boolean, null).
 */
public final class ClientJsonUtils {

    private ClientJsonUtils() {
    }

    public static Object parseJsonToObject(String json) {
        return toObject(JSONParser.parseStrict(json));
    }

    /** Reads state from a URL fragment: URL-encoded JSON; an empty fragment gives null. */
    public static Object parseJsUrlToObject(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        try {
            return parseJsonToObject(URL.decodeQueryString(token));
        } catch (RuntimeException e) {
            throw new StateDeserializeException("Unreadable state in URL: " + token);
        }
    }

    /** The URL fragment form of state, read back by {@link #parseJsUrlToObject}. */
    public static String stringifyObjectToJsUrl(Object object) {
        return URL.encodeQueryString(stringifyObjectToJson(object));
    }

    public static String stringifyObjectToJson(Object object) {
        return toJson(object).toString();
    }

    public static JavaScriptObject objectToJs(Map<String, Object> map) {
        return ((JSONObject) toJson(map)).getJavaScriptObject();
    }

    private static Object toObject(JSONValue value) {
        if (value == null || value.isNull() != null) {
            return null;
        }
        if (value.isString() != null) {
            return value.isString().stringValue();
        }
        if (value.isNumber() != null) {
            return value.isNumber().doubleValue();
        }
        if (value.isBoolean() != null) {
            return value.isBoolean().booleanValue();
        }
        if (value.isArray() != null) {
            JSONArray array = value.isArray();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                list.add(toObject(array.get(i)));
            }
            return list;
        }
        JSONObject object = value.isObject();
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : object.keySet()) {
            map.put(key, toObject(object.get(key)));
        }
        return map;
    }

    private static JSONValue toJson(Object object) {
        if (object == null) {
            return JSONNull.getInstance();
        }
        if (object instanceof String) {
            return new JSONString((String) object);
        }
        if (object instanceof Number) {
            return new JSONNumber(((Number) object).doubleValue());
        }
        if (object instanceof Boolean) {
            return JSONBoolean.getInstance((Boolean) object);
        }
        if (object instanceof List) {
            JSONArray array = new JSONArray();
            int i = 0;
            for (Object item : (List<?>) object) {
                array.set(i++, toJson(item));
            }
            return array;
        }
        if (object instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) object).entrySet()) {
                json.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return json;
        }
        throw new IllegalArgumentException("Not serializable to JSON: " + object);
    }
}
