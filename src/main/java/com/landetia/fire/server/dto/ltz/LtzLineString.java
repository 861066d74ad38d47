/*
 * Immutable, Jackson-mapped value holding a type string and an ordered list of LtzLonLat
 * coordinates. jdkOnly makes Immutables generate JDK collections rather than Guava ones.
 */
package com.landetia.fire.server.dto.ltz;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLtzLineString.class)
@JsonDeserialize(as = ImmutableLtzLineString.class)
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface LtzLineString {
	String type();

	List<LtzLonLat> coordinates();
}
