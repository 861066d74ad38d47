/*
 * Gives the live options for the non-map display as an immutable value, adding to blur and moment
 * the index of the sweep to show.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    property = "type"
)
@JsonSubTypes({@JsonSubTypes.Type(
    value = ImmutableLiveNonmapOptions.class,
    name = "LiveNonmapOptions"
)})
@JsonSerialize(
    as = ImmutableLiveNonmapOptions.class
)
@JsonDeserialize(
    as = ImmutableLiveNonmapOptions.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LiveNonmapOptions extends LiveOptions {
    // Chooses one sweep of the scan, unlike the raster options, which carry composite settings.
    ElevationIndex getSweepIndex();
}
