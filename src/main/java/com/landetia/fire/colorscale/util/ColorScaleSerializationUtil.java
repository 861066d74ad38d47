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

public class ColorScaleSerializationUtil {

    private ColorScaleSerializationUtil() {
        throw new AssertionError("Utility class");
    }

    /**
     * A single mapper shared by all calls, configured once in the static block below.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        // Sorting map keys gives the same serializeV1 output for equal color scales, whatever
        // order the map iterates in.
        MAPPER.configure(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS, true);
    }

    /**
     * Constructs a {@link ColorScale} from a JSON representation. Validates that the color scale JSON is well-formed,
     * and that its version is supported.
     *
     * @param colorScale JSON representation of color scale to read
     * @return the read color scale
     * @throws ColorScaleSemanticsException if the color scale's version is unsupported
     * @throws ColorScaleSyntaxException if the color scale cannot be parsed
     * @throws RuntimeException if the color scale could not be read from the provided string
     */
    public static ColorScale from(String colorScale) {
        try {
            // A root that is not a JSON object causes a ClassCastException, which the catch-all
            // below turns into a RuntimeException.
            ObjectNode root = (ObjectNode) MAPPER.readTree(colorScale);
            JsonNode version = root.get("version");
            // A missing version is rejected. asInt() also accepts the text "1", and non-numeric
            // values read as 0 and are rejected.
            if (version == null || version.asInt() != 1) {
                throw new ColorScaleSemanticsException("Unsupported color scale version: '" + version + "'");
            }
            // The text is parsed a second time, into a map for ColorScaleSerializer.
            return deserializeV1(colorScale);
        } catch (JsonParseException e) {
            throw new ColorScaleSyntaxException("Failed to parse color scale version", e);
        } catch (ColorScaleSemanticsException | ColorScaleSyntaxException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Could not read color scale definition", e);
        }
    }

    /**
     * Writes a color scale in JSON to a string.
     *
     * @param colorScale the color scale to write
     * @return the written color scale
     * @throws RuntimeException if the color scale cannot be written for an unspecified reason
     */
    public static String serializeV1(ColorScale colorScale) {
        try {
            Map<String, Object> map = ColorScaleSerializer.serialize(colorScale);
            return MAPPER.writeValueAsString(map);
        } catch (JsonProcessingException e) {
            throw new RuntimeException("Color scale serialization to JSON failed", e);
        }
    }

    private static ColorScale deserializeV1(String json) throws IOException {
        // A parse error in this second read becomes a syntax exception; other IO errors propagate
        // to the caller.
        try {
            Map<String, Object> map = MAPPER.readValue(json, new TypeReference<HashMap<String, Object>>() {
            });
            return ColorScaleSerializer.deserialize(map);
        } catch (JsonParseException e) {
            throw new ColorScaleSyntaxException("Failed to parse color scale", e);
        }
    }
}
