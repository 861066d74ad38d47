/*
 * Gives LonLat a Jackson binding. Detection of getters, is-getters and fields is switched off, so
 * only the two annotated overrides are written out. The annotated constructor rebuilds the object
 * from those same two property names.
 */
package com.landetia.fire.server.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Point2d;

/**
 * Longitude/latitude of the places-of-interest REST shapes; in JSON only its {@code longitude} and
 * {@code latitude}.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class FireLonLat extends LonLat {

    @JsonCreator
    public FireLonLat(@JsonProperty("longitude") double longitude, @JsonProperty("latitude") double latitude) {
        super(longitude, latitude);
    }

    public FireLonLat(Point2d point) {
        super(point);
    }

    /**
     * Overridden only to carry the JSON property name; the value comes unchanged from LonLat.
     */
    @Override
    @JsonProperty("longitude")
    public double getLongitude() {
        return super.getLongitude();
    }

    @Override
    @JsonProperty("latitude")
    public double getLatitude() {
        return super.getLatitude();
    }
}
