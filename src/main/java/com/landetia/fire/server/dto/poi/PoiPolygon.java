/*
 * Outline shape given as an ordered coordinate list; Jackson binds it as ImmutablePoiPolygon,
 * where an absent lonLats field becomes an empty list.
 */
package com.landetia.fire.server.dto.poi;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.server.dto.FireLonLat;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutablePoiPolygon.class)
@JsonDeserialize(as = ImmutablePoiPolygon.class)
public interface PoiPolygon extends PoiShape {
    List<FireLonLat> getLonLats();

    /**
     * Any ShapeType value is accepted here; the builder only requires that one is set before
     * build.
     */
    @Override
    ShapeType getType();
}
