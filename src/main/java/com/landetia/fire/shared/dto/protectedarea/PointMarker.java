/*
 * Immutable protected area that is a single point, with a location, an icon and a
 * concentric-circles flag; Jackson reads and writes it through ImmutablePointMarker.
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.platform.core.shared.dto.LonLat;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutablePointMarker.class)
@JsonDeserialize(as = ImmutablePointMarker.class)
public interface PointMarker extends ProtectedArea {

    LonLat getLocation();

    boolean showConcentricCircles();

    Icon getIcon();
}
