/*
 * Extends a radar site with a map location, an altitude in kilometres and a list of device ids,
 * and derives a device type from those ids. The device type is never set directly: it is
 * recalculated each time ids arrive through a constructor or addRadarId. Equality adds the
 * location to the parent's equality, and a looser variant accepts locations within a threshold.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.LonLat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RadarSiteWithLocation extends RadarSite {

	public enum DeviceType {
		UNKNOWN, RADAR, LIDAR
	}

	private LonLat                location;
	private double                altitudeKm;
	/**
	 * Stays UNKNOWN until at least one id is present. Ids can never be removed, so once set it
	 * never goes back to UNKNOWN.
	 */
	private DeviceType            deviceType = DeviceType.UNKNOWN;
	private final List<RadarId>   radarIds   = new ArrayList<>();

	protected RadarSiteWithLocation() {}

	protected RadarSiteWithLocation(SourceId id, String name, LonLat location) {
		super(id, name);
		this.location = location;
	}

	protected RadarSiteWithLocation(SourceId id, String name, LonLat location, List<RadarId> radarIds) {
		super(id, name);
		this.location = location;
		this.radarIds.addAll(radarIds);
		updateDeviceType();
	}

	/**
	 * The device type is not copied from the source but recomputed from the copied ids, which
	 * gives the same result.
	 */
	public RadarSiteWithLocation(RadarSiteWithLocation radarSiteWithLocation) {
		super(radarSiteWithLocation);
		this.location = radarSiteWithLocation.getLocation();
		this.altitudeKm = radarSiteWithLocation.getAltitudeKm();
		this.radarIds.addAll(radarSiteWithLocation.getRadarIds());
		updateDeviceType();
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public LonLat getLocation() {
		return location;
	}

	public void setLocation(LonLat location) {
		this.location = location;
	}

	public void setAltitudeKm(double altitudeKm) {
		this.altitudeKm = altitudeKm;
	}

	public double getAltitudeKm() {
		return altitudeKm;
	}

	public void addRadarId(RadarId radarId) {
		this.radarIds.add(radarId);
		updateDeviceType();
	}

	/**
	 * Any LIDAR id wins. Ids [RADAR, LIDAR] give LIDAR, [RADAR] gives RADAR, and an empty list
	 * leaves the current value unchanged.
	 */
	private void updateDeviceType() {
		if (!radarIds.isEmpty()) {
			for (RadarId radarId : radarIds) {
				if (radarId.getType() == RadarIdType.LIDAR) {
					deviceType = DeviceType.LIDAR;
					return;
				}
			}
			deviceType = DeviceType.RADAR;
		}
	}

	/**
	 * Works like equals, except the two locations only need to be within the threshold as judged
	 * by the location's isNear.
	 */
	public boolean equalsWithLocationThreshold(RadarSiteWithLocation radarSite, double threshold) {
		if (this == radarSite) return true;
		if (radarSite == null || getClass() != radarSite.getClass()) return false;
		if (!super.equals(radarSite)) return false;
		return location.isNear(radarSite.getLocation(), threshold);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		RadarSiteWithLocation radarSite = (RadarSiteWithLocation) o;
		return location.equals(radarSite.location);
	}

	/**
	 * Altitude, ids and device type take no part in equality or the hash, so sites that differ
	 * only in those compare equal.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + location.hashCode();
		return result;
	}

	public List<RadarId> getRadarIds() {
		return Collections.unmodifiableList(radarIds);
	}

}
