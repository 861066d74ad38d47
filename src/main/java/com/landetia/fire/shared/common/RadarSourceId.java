package com.landetia.fire.shared.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

public class RadarSourceId implements Serializable {
	private String siteName;
	private Set<String> siteIds;

	/**
	 * Leaves both fields null; hashCode and equals then throw NullPointerException.
	 */
	public RadarSourceId() {
	}

	public RadarSourceId(Set<String> siteIds, String siteName) {
		setAllIdsForSite(siteIds);
		setSiteName(siteName);
	}

	public RadarSourceId(String siteId, String siteName) {
		Set<String> idAsList = new HashSet<>();
		idAsList.add(siteId);
		setAllIdsForSite(idAsList);
		setSiteName(siteName);
	}

	@NotNull
	public Set<String> getAllIdsForSite() {
		return siteIds;
	}

	/**
	 * Rejects null, empty or null-containing sets; the given set is stored as passed.
	 */
	public void setAllIdsForSite(Set<String> siteIds) {
		if (siteIds != null && !siteIds.isEmpty() && !siteIds.contains(null)) {
			this.siteIds = siteIds;
		} else {
			throw new IllegalArgumentException("Cannot create RadarSourceId with invalid sourceIds");
		}

	}

	public String getSiteName() {
		return siteName;
	}

	/**
	 * Only null is rejected; an empty name is accepted.
	 */
	private void setSiteName(String siteName) {
		if (siteName == null) {
			throw new IllegalArgumentException("Cannot create RadarSourceId with invalid siteName");
		} else {
			this.siteName = siteName;
		}
	}

	/**
	 * Overrides the default equals method.
	 * <p>
	 * <b>Important: There must be some commonality between the two site id sets. I.e. at least one
	 * site id needs to match between the two sets, and the site names must be equal.</b>
	 */
	@Override
	public boolean equals(Object o) {
		// Equality by overlap is not transitive: {a,b} equals {b,c}, and {b,c} equals {c,d}, yet
		// {a,b} does not equal {c,d}.
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		RadarSourceId radarSourceId = (RadarSourceId) o;
		Set<String> intersection = radarSourceId.getAllIdsForSite()
			.stream()
			.distinct()
			.filter(siteIds::contains)
			.collect(Collectors.toSet());

		return siteName.equals(radarSourceId.siteName) && !intersection.isEmpty();
	}

	/**
	 * Hashes on the site name only, so that all equal objects have the same hash.
	 */
	@Override
	public int hashCode() {
		return siteName.hashCode();
	}

	@Override
	public String toString() {
		return "RadarSourceId{" +
			"siteName='" + siteName + '\'' +
			", siteIds=" + siteIds +
			'}';
	}
}
