/*
 * Writes a CustomData as JSON for the GWT-Jackson parser. Its map view is copied into a HashMap,
 * the generated string-to-string mapper turns that into JSON text, and the text is emitted
 * directly as the value.
 */
package com.landetia.platform.sdk.extension.support;

import com.github.nmorel.gwtjackson.client.JsonSerializationContext;
import com.github.nmorel.gwtjackson.client.JsonSerializer;
import com.github.nmorel.gwtjackson.client.JsonSerializerParameters;
import com.github.nmorel.gwtjackson.client.ObjectMapper;
import com.github.nmorel.gwtjackson.client.stream.JsonWriter;
import com.google.gwt.core.client.GWT;
import com.landetia.platform.sdk.extension.CustomData;

import java.util.HashMap;
import java.util.Map;

/**
 * Class responsible for serializing {@link com.landetia.platform.sdk.extension.CustomData}.
 * <p/>
 * It's used during generating JSON with the GWTJackson parser.
 */
public class CustomDataGwtJacksonSerializer  extends JsonSerializer<CustomData> {

    private final ObjectMapper<Map<String, String>> objectMapper = GWT.create(MapReader.class);

    @Override
    protected void doSerialize(JsonWriter writer, CustomData value, JsonSerializationContext ctx, JsonSerializerParameters params) {

        // Because the entries are copied into a HashMap, the key order in the output follows
        // HashMap iteration rather than the order of asMap.
        String write = objectMapper.write(new HashMap<>(value.asMap()));
        // rawValue inserts the text unchanged, so the mapper output itself becomes this value's
        // JSON.
        writer.rawValue(write);
    }

    public interface MapReader extends ObjectMapper<Map<String, String>> {
    }
}
