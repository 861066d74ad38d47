/*
 * Writes a Location as JSON for the GWT-Jackson parser, but only when it is a PointLocation. The
 * point is converted to a string-to-object map by LocationDesSerUtils, the generated mapper turns
 * that map into JSON text, and the text is emitted raw. Any other Location type raises an
 * IllegalArgumentException, so a Location field can be written only while it holds a point.
 */
package com.landetia.platform.sdk.location.support;

import com.github.nmorel.gwtjackson.client.JsonSerializationContext;
import com.github.nmorel.gwtjackson.client.JsonSerializer;
import com.github.nmorel.gwtjackson.client.JsonSerializerParameters;
import com.github.nmorel.gwtjackson.client.ObjectMapper;
import com.github.nmorel.gwtjackson.client.stream.JsonWriter;
import com.google.gwt.core.client.GWT;
import com.landetia.platform.sdk.location.Location;
import com.landetia.platform.sdk.location.LocationDesSerUtils;
import com.landetia.platform.sdk.location.PointLocation;

import java.util.Map;

/**
 * Class responsible for serializing {@link com.landetia.platform.sdk.location.Location}.
 * <p/>
 * It's used during generating JSON with the GWTJackson parser.
 *
 */
public class LocationSerializer extends JsonSerializer<Location> {


    /**
     * GWT.create produces the mapper implementation from MapReader, once per serializer instance.
     */
    private final ObjectMapper<Map<String, Object>> objectMapper = GWT.create(MapReader.class);

    @Override
    protected void doSerialize(JsonWriter writer, Location value, JsonSerializationContext ctx, JsonSerializerParameters params) {
        // instanceof is false for null, so a null value passed here also reaches the else branch
        // and throws.
        if (value instanceof PointLocation) {
            Map<String, Object> locationAsMap = LocationDesSerUtils.convertLocationToMap((PointLocation) value);
            String valueAsString = objectMapper.write(locationAsMap);
            // The text is inserted without escaping, so it forms the location's JSON value
            // directly.
            writer.rawValue(valueAsString);
        } else {
            //only point locations can be serialized
            throw new IllegalArgumentException("Serialization to PointLocation is only supported.");
        }
    }


    public interface MapReader extends ObjectMapper<Map<String, Object>> {
    }
}
