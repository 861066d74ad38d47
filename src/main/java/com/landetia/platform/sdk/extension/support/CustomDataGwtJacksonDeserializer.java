/*
 * Turns a JSON value into a CustomData for the GWT-Jackson parser. The raw text of the next JSON
 * value is parsed again by a separately generated string-to-string map mapper, and the resulting
 * map is passed to the CustomData constructor. Any runtime failure in that parse or in
 * construction is rethrown as an IllegalArgumentException.
 */
package com.landetia.platform.sdk.extension.support;

import com.github.nmorel.gwtjackson.client.JsonDeserializationContext;
import com.github.nmorel.gwtjackson.client.JsonDeserializer;
import com.github.nmorel.gwtjackson.client.JsonDeserializerParameters;
import com.github.nmorel.gwtjackson.client.ObjectMapper;
import com.github.nmorel.gwtjackson.client.stream.JsonReader;
import com.google.gwt.core.client.GWT;
import com.landetia.platform.sdk.extension.CustomData;

import java.util.Map;

/**
 * Class responsible for deserializing {@link com.landetia.platform.sdk.extension.CustomData}.
 * <p/>
 * It's used by the GWTJackson parser to build the {@link com.landetia.platform.sdk.extension.CustomData} object from JSON.
 */
public class CustomDataGwtJacksonDeserializer extends JsonDeserializer<CustomData> {

    /**
     * GWT.create produces the mapper implementation for MapReader, built once per deserializer
     * instance.
     */
    private final ObjectMapper<Map<String, String>> objectMapper = GWT.create(MapReader.class);

    @Override
    protected CustomData doDeserialize(JsonReader reader, JsonDeserializationContext ctx, JsonDeserializerParameters params) {
        try {
            // nextValue returns the whole next JSON value as text and moves the reader past it, so
            // the map mapper parses that text on its own.
            Map<String, String> customDataAsMap = objectMapper.read(reader.nextValue());
            return new CustomData(customDataAsMap);
        } catch(RuntimeException ex) {
            String message = "The given content contains invalid formatted custom data";
            throw new IllegalArgumentException(message, ex);
        }
    }

    /**
     * Declared only so GWT.create can generate a mapper for this map type.
     */
    public interface MapReader extends ObjectMapper<Map<String, String>> {
    }
}
