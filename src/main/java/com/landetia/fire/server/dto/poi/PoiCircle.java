/*
 * Circular point of interest: a center, a radius in meters and a range-ring flag on top of the
 * shared shape fields; Jackson reads and writes it as ImmutablePoiCircle.
 */
package com.landetia.fire.server.dto.poi;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.server.dto.FireLonLat;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutablePoiCircle.class)
@JsonDeserialize(as = ImmutablePoiCircle.class)
public interface PoiCircle extends PoiShape {
    boolean rangeRingsEnabled();

    double getRadiusMeters();

    FireLonLat getCenter();
}
