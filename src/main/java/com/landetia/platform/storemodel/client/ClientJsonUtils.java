/*
 * Converts between GWT JSON values, the plain Java objects the store serializes to, and the
 * compact URL form. Each public method delegates to a private recursive worker: toObject and
 * toJson walk JSON values, writeJsUrl and writeText produce the URL form, and a JsUrlReader
 * consumes it through a single cursor. The class holds no shared state; each parse makes its own
 * reader. Any failure while reading the URL form surfaces as StateDeserializeException, while
 * unsupported types on writing throw IllegalArgumentException.
 */
package com.landetia.platform.storemodel.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gwt.core.client.JavaScriptObject;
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
 * to (Map, List, String, Double, Boolean, null), and between those objects and the URL form of
 * state: objects {@code (key:value,...)} with bare keys, strings {@code 'text} (no closing quote),
 * lists {@code !(value,...)}, {@code !t}, {@code !f}, {@code !n} for true, false and null, and
 * numbers as written. In keys and strings every character but letters, digits and {@code _.@-} is
 * written {@code *XX} (its hex code), or {@code **XXXX} above FF, so that {@code , ) :} and the
 * characters a URL or form changes can stand in them.
 */
public final class ClientJsonUtils {

    private ClientJsonUtils() {
    }

    public static Object parseJsonToObject(String json) {
        // parseStrict throws on malformed JSON; numbers come back as Double even when written as
        // integers.
        return toObject(JSONParser.parseStrict(json));
    }

    /** Reads state from a URL fragment in the URL form; an empty fragment gives null. */
    public static Object parseJsUrlToObject(String token) {
        // A null result makes ModelManager.deserializeFromObject leave the model unchanged, so an
        // empty fragment keeps the current state.
        if (token == null || token.isEmpty()) {
            return null;
        }
        try {
            JsUrlReader reader = new JsUrlReader(token);
            Object object = reader.readValue();
            // A complete value must use the whole token: for "!t,x" the reader stops at position 2
            // after "!t", which is not 4, so the token is rejected.
            if (reader.pos != token.length()) {
                throw new IllegalArgumentException("text after the state");
            }
            return object;
        } catch (RuntimeException e) {
            throw new StateDeserializeException("Unreadable state in URL: " + token);
        }
    }

    /** The URL fragment form of state, read back by {@link #parseJsUrlToObject}. */
    public static String stringifyObjectToJsUrl(Object object) {
        StringBuilder out = new StringBuilder();
        writeJsUrl(object, out);
        return out.toString();
    }

    public static String stringifyObjectToJson(Object object) {
        return toJson(object).toString();
    }

    public static JavaScriptObject objectToJs(Map<String, Object> map) {
        return ((JSONObject) toJson(map)).getJavaScriptObject();
    }

    private static void writeJsUrl(Object object, StringBuilder out) {
        if (object == null) {
            out.append("!n");
        } else if (object instanceof String) {
            // No closing quote is written because the reader ends a string at an unescaped ',' or
            // ')' or at the end of the text, and writeText always escapes those characters.
            out.append('\'');
            writeText((String) object, out);
        } else if (object instanceof Boolean) {
            out.append((Boolean) object ? "!t" : "!f");
        } else if (object instanceof Number) {
            // Numbers are written through toString and read back with Double.valueOf, so an
            // Integer written here returns as a Double.
            out.append(object);
        } else if (object instanceof List) {
            out.append("!(");
            String separator = "";
            for (Object item : (List<?>) object) {
                out.append(separator);
                writeJsUrl(item, out);
                separator = ",";
            }
            out.append(')');
        } else if (object instanceof Map) {
            out.append('(');
            String separator = "";
            // Entries are written in the map's iteration order; the reader fills a LinkedHashMap,
            // so that order survives a round trip.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) object).entrySet()) {
                out.append(separator);
                // Keys are written without a quote; the reader takes a key up to the next ':',
                // which writeText escapes inside keys.
                writeText(String.valueOf(e.getKey()), out);
                out.append(':');
                writeJsUrl(e.getValue(), out);
                separator = ",";
            }
            out.append(')');
        } else {
            throw new IllegalArgumentException("Not serializable to the URL form: " + object);
        }
    }

    private static void writeText(String text, StringBuilder out) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "_.@-".indexOf(c) >= 0) {
                out.append(c);
            } else {
                String hex = Integer.toHexString(c);
                // The padding zeros bring the hex to two or four digits. A space (20) gives "*20",
                // a newline (hex "a") gives "*0a", and U+20AC gives "**20ac". toHexString writes
                // lowercase, which parseInt reads back.
                out.append(c > 0xff ? "**" + "0000".substring(hex.length()) : "*" + "00".substring(hex.length()))
                        .append(hex);
            }
        }
    }

    /** Reads the URL form from its start, one value at a time. */
    private static final class JsUrlReader {
        private final String text;
        /**
         * The cursor is shared by every read method; parseJsUrlToObject checks afterwards that it
         * reached the end.
         */
        private int pos;

        JsUrlReader(String text) {
            this.text = text;
        }

        Object readValue() {
            // The first character chooses the kind of value. Reading past the end throws
            // StringIndexOutOfBoundsException, which the caller turns into
            // StateDeserializeException.
            char c = text.charAt(pos++);
            if (c == '\'') {
                // A string stops at ',' or ')' so the enclosing map or list sees its separator;
                // "'" at the end gives the empty string.
                return readText(",)");
            }
            if (c == '(') {
                Map<String, Object> map = new LinkedHashMap<>();
                // "()" is an empty map; otherwise at least one key:value pair must follow.
                if (!skip(')')) {
                    do {
                        String key = readText(":");
                        expect(':');
                        // A repeated key replaces the earlier value but keeps the position where
                        // it first appeared, as LinkedHashMap does.
                        map.put(key, readValue());
                    } while (!endOfItems());
                }
                return map;
            }
            if (c == '!') {
                c = text.charAt(pos++);
                if (c == '(') {
                    List<Object> list = new ArrayList<>();
                    if (!skip(')')) {
                        do {
                            list.add(readValue());
                        } while (!endOfItems());
                    }
                    return list;
                }
                if (c == 't' || c == 'f' || c == 'n') {
                    // "!n" gives null, "!t" true and "!f" false; any other letter after '!' is
                    // rejected below.
                    return c == 'n' ? null : Boolean.valueOf(c == 't');
                }
                throw new IllegalArgumentException("unknown value !" + c);
            }
            // Stepping back puts the first character into the number text: "-2.5)" reads "-2.5",
            // and Double.valueOf gives -2.5.
            pos--;
            return Double.valueOf(readText(",)"));
        }

        /** Reads text up to (not including) one of the end characters or the end of the text. */
        private String readText(String ends) {
            StringBuilder out = new StringBuilder();
            // An end character is left unconsumed, so endOfItems or expect can check it next.
            while (pos < text.length() && ends.indexOf(text.charAt(pos)) < 0) {
                char c = text.charAt(pos++);
                if (c == '*') {
                    // A second '*' means four hex digits follow it, otherwise two: "*2c" gives ','
                    // and "**20ac" skips the second star and parses "20ac". A truncated escape
                    // such as "*2" fails in substring.
                    int digits = text.charAt(pos) == '*' ? 4 : 2;
                    pos += digits == 4 ? 1 : 0;
                    c = (char) Integer.parseInt(text.substring(pos, pos + digits), 16);
                    pos += digits;
                }
                out.append(c);
            }
            return out.toString();
        }

        /** After an item: true at the closing parenthesis, false at a comma. */
        private boolean endOfItems() {
            if (skip(',')) {
                return false;
            }
            expect(')');
            return true;
        }

        private boolean skip(char c) {
            // The bounds check makes skip return false at the end of the text, so expect reports
            // the missing character instead of indexing past it.
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!skip(c)) {
                throw new IllegalArgumentException("expected " + c + " at " + pos);
            }
        }
    }

    private static Object toObject(JSONValue value) {
        // Both a Java null and JSON null map to null.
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
        // Any value that is not null, string, number, boolean or array is treated as an object.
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
            // Every number becomes a double, so longs above 2^53 lose precision.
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
                // Keys are stringified with String.valueOf, so two keys with the same text
                // collapse into one and the later entry wins.
                json.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return json;
        }
        throw new IllegalArgumentException("Not serializable to JSON: " + object);
    }
}
