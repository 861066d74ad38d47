package com.landetia.platform.location;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * The location of a platform resource, written in JSON as a GeoJSON geometry; points are the
 * kind the platform uses.
 */
@JsonDeserialize(as = PointLocation.class)
public interface Location {

    enum LocationType {
        POINT("Point");

        private final String type;

        LocationType(String type) {
            this.type = type;
        }

        @JsonValue
        public String getType() {
            return type;
        }
    }

    LocationType getType();
}
