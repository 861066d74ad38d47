/*
 * Builds a Location from JSON for the GWT-Jackson parser. The next JSON value is read as text,
 * parsed into a string-to-object map by a generated mapper, and LocationDesSerUtils converts that
 * map into a Location. Unlike the custom data deserializer, parse failures here are not wrapped
 * and propagate unchanged.
 */
package com.landetia.platform.sdk.location.support;

import com.github.nmorel.gwtjackson.client.JsonDeserializationContext;
import com.github.nmorel.gwtjackson.client.JsonDeserializer;
import com.github.nmorel.gwtjackson.client.JsonDeserializerParameters;
import com.github.nmorel.gwtjackson.client.ObjectMapper;
import com.github.nmorel.gwtjackson.client.stream.JsonReader;
import com.google.gwt.core.client.GWT;
import com.landetia.platform.sdk.location.Location;
import com.landetia.platform.sdk.location.LocationDesSerUtils;

import java.util.Map;

/**
 * Class responsible for deserializing {@link com.landetia.platform.sdk.location.Location}.
 * <p/>
 * It's used by the GWTJackson parser to build the {@link com.landetia.platform.sdk.location.Location} object from JSON.
 *
 */
public class LocationDeserializer extends JsonDeserializer<Location> {


    private final ObjectMapper<Map<String, Object>> objectMapper = GWT.create(MapReader.class);

    @Override
    protected Location doDeserialize(JsonReader reader, JsonDeserializationContext ctx, JsonDeserializerParameters params) {
        // The map values are typed as Object, so interpreting each key is left entirely to
        // convertMapToLocation.
        Map<String, Object> locationJsonAsMap = objectMapper.read(reader.nextValue());
        return LocationDesSerUtils.convertMapToLocation(locationJsonAsMap);
    }

    public interface MapReader extends ObjectMapper<Map<String, Object>> {
    }
}
