/*
 * Immutable ProtectedArea described by a center point, a radius and a flag for concentric circles,
 * serialized by Jackson through its generated class.
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.core.shared.dto.LonLat;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableCircularProtectedArea.class)
@JsonDeserialize(as = ImmutableCircularProtectedArea.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface CircularProtectedArea extends ProtectedArea {
    /**
     * Interface fields are implicitly public static final, so this is a shared constant, not an
     * attribute of the value.
     */
    int NUMBER_OF_POINTS = 180;

    LonLat getCenter();
    double getRadius();
    /**
     * An abstract accessor without a get prefix still becomes an attribute.
     */
    boolean showConcentricCircles();
}
