package com.landetia.platform.sdk.location.support;

import com.github.nmorel.gwtjackson.client.AbstractConfiguration;
import com.landetia.platform.sdk.location.Location;

/**
 * Configuration class for the serializer which will automatically serialize and deserialize {@link com.landetia.platform.sdk.location.Location}.
 *
 */
public class LocationSerializationConfiguration extends AbstractConfiguration {

    @Override
    protected void configure() {
        // Ties both directions to Location, so the serializer's PointLocation-only rule applies to
        // every Location property.
        type(Location.class).deserializer(LocationDeserializer.class).serializer(LocationSerializer.class);
    }
}
