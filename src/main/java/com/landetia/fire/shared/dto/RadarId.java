/*
 * Immutable pair of a radar device type and its string id, serialized to and from JSON through the
 * generated ImmutableRadarId class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableRadarId.class)
@JsonDeserialize(as = ImmutableRadarId.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface RadarId extends Serializable {
    RadarIdType getType();
    String getId();
}
