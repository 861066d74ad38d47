package com.landetia.platform.sdk.location;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * A location of a source or group, written in JSON as a GeoJSON geometry
 * (see {@link LocationDesSerUtils}).
 */
@JsonDeserialize(using = LocationJsonDeserializer.class)
public interface Location {
    String getType();
}
