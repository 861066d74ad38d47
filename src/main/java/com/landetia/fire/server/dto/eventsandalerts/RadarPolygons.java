/*
 * Holds one radar source's polygons grouped by time as an immutable, JSON-bindable and
 * Java-serializable value, generated as ImmutableRadarPolygons and stored per radar in
 * RadarCheckResult.
 */
package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableRadarPolygons.class)
@JsonDeserialize(as = ImmutableRadarPolygons.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface RadarPolygons extends Serializable {

    @NotNull
    RadarSourceId getSourceId();

    /**
     * A Set holds each time's polygons, so a polygon is kept at most once per time as judged by
     * its equality.
     */
    @NotNull
    Map<DateTime, Set<WellKnownTextType>> getPolygonsByTime();

}
