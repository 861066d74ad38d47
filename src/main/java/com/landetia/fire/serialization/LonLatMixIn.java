/*
 * Jackson mix-in that keeps the longitude and latitude getters out of JSON.
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.annotation.JsonIgnore;

public interface LonLatMixIn {
    @JsonIgnore
    double getLongitude();

    @JsonIgnore
    double getLatitude();
}
