/*
 * Immutable, Jackson-mapped record for one storm id: reference and forecast times, a severe flag,
 * a velocity held as an LtzLonLat with its LtzVelocityReliability grade, and three geometries
 * (shift line, centroid, polygon).
 */
package com.landetia.fire.server.dto.ltz;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLtzStormRisk.class)
@JsonDeserialize(as = ImmutableLtzStormRisk.class)
@Value.Immutable
public interface LtzStormRisk {
	int stormId();

	Date referenceTime();

	Date forecastTime();

	boolean severe();

	LtzLonLat velocity();

	LtzVelocityReliability velocityReliability();

	LtzLineString stormShift();

	LtzPoint centroid();

	LtzPolygon polygon();
}
