/*
 * Converts color scales to and from JSON through one shared Jackson mapper that sorts map keys on
 * output. Reading parses the text twice. First it parses a tree to check that "version" is 1, then
 * it parses a map that ColorScaleSerializer.deserialize turns into a ColorScale. Malformed JSON
 * becomes ColorScaleSyntaxException and a wrong or missing version becomes
 * ColorScaleSemanticsException. Any other failure is wrapped in a plain RuntimeException.
 */
package com.landetia.fire.colorscale.util;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.landetia.fire.colorscale.shared.ColorScaleSemanticsException;
import com.landetia.fire.colorscale.shared.ColorScaleSyntaxException;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.util.ColorScaleSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ColorScaleSerializationUtil
{
    private ColorScaleSerializationUtil() {
        throw new AssertionError("Utility class");
    }

    private static final ObjectMapper MAPPER = new ObjectMapper();

    static
    {
        // Sorting map entries by key means the same color scale always serializes to the same JSON
        // text, whatever order the map from ColorScaleSerializer iterates in.
        MAPPER.configure(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS, true);
    }

    public static ColorScale from(String colorScale) {
        try {
            // A top-level array or scalar fails this cast with ClassCastException, which the
            // generic catch below wraps as RuntimeException.
            ObjectNode root = (ObjectNode) MAPPER.readTree(colorScale);
            JsonNode version = root.get("version");
            // asInt turns a non-numeric node into 0, so {"version":2} and {"version":"x"} are
            // rejected. A missing field leaves version null and the message shows 'null'.
            if (version == null || version.asInt() != 1) {
                throw new ColorScaleSemanticsException("Unsupported color scale version: '" + version + "'");
            }
            return deserializeV1(colorScale);
        } catch (JsonParseException e) {
            throw new ColorScaleSyntaxException("Failed to parse color scale version", e);
        } catch (ColorScaleSemanticsException | ColorScaleSyntaxException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Could not read color scale definition", e);
        }
    }

    public static String serializeV1(ColorScale colorScale)
    {
        try {
            Map<String, Object> map = ColorScaleSerializer.serialize(colorScale);
            return MAPPER.writeValueAsString(map);
        }
        catch (JsonProcessingException e)
        {
            throw new RuntimeException("Color scale serialization to JSON failed", e);
        }
    }

    private static ColorScale deserializeV1(String json) throws IOException
    {
        try
        {
            // The anonymous TypeReference subclass keeps the generic HashMap<String, Object> type
            // for Jackson at runtime.
            Map<String, Object> map = MAPPER.readValue(json, new TypeReference<HashMap<String, Object>>()
            {
            });
            return ColorScaleSerializer.deserialize(map);
        }
        catch (JsonParseException e)
        {
            throw new ColorScaleSyntaxException("Failed to parse color scale", e);
        }
    }
}
