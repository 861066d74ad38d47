/*
 * Declares an immutable check result that extends CheckResult with per-radar polygon groups,
 * serialized through the generated ImmutableRadarCheckResult class.
 */
package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.common.RadarSourceId;

import java.util.Map;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableRadarCheckResult.class)
@JsonDeserialize(as = ImmutableRadarCheckResult.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface RadarCheckResult extends CheckResult {
    /**
     * Each RadarSourceId key maps to the RadarPolygons value that holds that radar's polygons.
     */
    @NotNull
    Map<RadarSourceId, RadarPolygons> getRadarPolygonsByRadar();
}
