package com.landetia.fire.server.dto;

import java.util.List;

/**
 * Helps to return the centroid and radar locations being used for the centroid
 * calculation.
 */
public class RadarLocationsWithCentroid {

	private FireLonLat centroid;
	private List<FireLonLat> radarLocations;

	/**
	 * The list is kept as given, not copied, so the caller's later changes show through
	 * getRadarLocations.
	 */
	public RadarLocationsWithCentroid(FireLonLat centroid, List<FireLonLat> radarLocations) {
		this.centroid = centroid;
		this.radarLocations = radarLocations;
	}

	public FireLonLat getCentroid() {
		return centroid;
	}

	public void setCentroid(FireLonLat centroid) {
		this.centroid = centroid;
	}

	public List<FireLonLat> getRadarLocations() {
		return radarLocations;
	}

	public void setRadarLocations(List<FireLonLat> radarLocations) {
		this.radarLocations = radarLocations;
	}

}
