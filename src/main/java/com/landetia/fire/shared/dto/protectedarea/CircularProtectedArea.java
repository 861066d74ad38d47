package com.landetia.fire.shared.dto.protectedarea;

import com.landetia.platform.core.shared.dto.LonLat;

import org.immutables.value.Value;

/**
 * The generated ImmutableCircularProtectedArea also carries every attribute inherited through
 * ProtectedArea.
 */
@Value.Immutable
public interface CircularProtectedArea extends ProtectedArea{

    int NUMBER_OF_POINTS = 180; //The number of points used to draw a circle.

    LonLat getCenter();

    double getRadius();

    boolean showConcentricCircles();
}
