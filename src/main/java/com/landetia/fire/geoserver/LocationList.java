/*
 * Keeps a set of distinct locations, where a location within THRESHOLD of one already stored
 * counts as a duplicate and is not added. The first location added wins over later nearby ones.
 * Both accessors return fresh collections, so callers cannot change the stored set.
 */
package com.landetia.fire.geoserver;

import com.landetia.platform.core.shared.dto.LonLat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocationList {
    private static final double THRESHOLD = 0.001;
    private Set<LonLat> locations = new HashSet<>();

    public boolean addWithinThreshold(LonLat location) {
        // Each add scans every stored location, so adding n locations takes on the order of n²
        // comparisons.
        if (!exists(location)) {
            locations.add(location);
            return true;
        }
        return false;
    }

    public Set<LonLat> getLocations() {
        Set<LonLat> copy = new HashSet<>();
        copy.addAll(locations);
        return copy;
    }

    /**
     * Returns a copy of the list of locations sorted by longitude.
     * @return list of locations sorted by longitude.
     */
    public List<LonLat> sortedByLon() {
        ArrayList<LonLat> list = new ArrayList<>(locations);
        // Locations with equal longitude keep the HashSet's iteration order, so their relative
        // order is not fixed.
        Collections.sort(list, (o1, o2) -> Double.compare(o1.getLongitude(), o2.getLongitude()));
        return list;
    }

    private boolean exists(LonLat location) {
        return locations.stream().anyMatch(lonLat -> lonLat.isNear(location, THRESHOLD));
    }
}
