/*
 * Declares a protected area placed at a single longitude/latitude point, adding a
 * concentric-circles flag. Immutables generates ImmutablePointMarker from it, and Jackson
 * serializes and deserializes through that class.
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.core.shared.dto.LonLat;

import org.immutables.value.Value;

/**
 * A protected area marked by a single point location.
 */
@JsonSerialize(as = ImmutablePointMarker.class)
@JsonDeserialize(as = ImmutablePointMarker.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PointMarker extends ProtectedArea {

    LonLat getLocation();

    boolean showConcentricCircles();
}
