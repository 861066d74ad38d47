/*
 * Declares an immutable check result that extends CheckResult with lists of well-known-text
 * polygons grouped by DateTime. Jackson reads and writes it through the generated
 * ImmutableLtzCheckResult class.
 */
package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLtzCheckResult.class)
@JsonDeserialize(as = ImmutableLtzCheckResult.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LtzCheckResult extends CheckResult {
    /**
     * The map must not be null, but it may be empty; each key is a time and its value holds that
     * time's polygons.
     */
    @NotNull
    Map<DateTime, List<WellKnownTextType>> getLtzPolygonsByTime();
}
