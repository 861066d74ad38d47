/*
 * Immutable, Jackson-mapped single position: a type string plus one LtzLonLat, read and written
 * through the generated ImmutableLtzPoint.
 */
package com.landetia.fire.server.dto.ltz;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLtzPoint.class)
@JsonDeserialize(as = ImmutableLtzPoint.class)
@Value.Immutable
public interface LtzPoint {
	String type();

	LtzLonLat coordinates();
}
