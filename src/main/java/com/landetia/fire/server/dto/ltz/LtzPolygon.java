/*
 * Immutable, Jackson-mapped polygon value: a type string and a list of coordinate lists, each
 * inner list being a separate sequence of LtzLonLat points.
 */
package com.landetia.fire.server.dto.ltz;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLtzPolygon.class)
@JsonDeserialize(as = ImmutableLtzPolygon.class)
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface LtzPolygon {
	String type();

	List<List<LtzLonLat>> coordinates();
}
