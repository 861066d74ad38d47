/*
 * Point of interest at a single center with a range-ring flag and no radius; Jackson reads and
 * writes it as ImmutablePoiPoint.
 */
package com.landetia.fire.server.dto.poi;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.server.dto.FireLonLat;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutablePoiPoint.class)
@JsonDeserialize(as = ImmutablePoiPoint.class)
public interface PoiPoint extends PoiShape {
    boolean rangeRingsEnabled();

    FireLonLat getCenter();
}
