/*
 * Converts between PointLocation and the plain map Jackson produces for a GeoJSON geometry, and
 * refuses any other geometry type. convertMapToLocation checks the map and reads the coordinate
 * list in the order longitude, latitude, altitude. convertLocationToMap writes that same order
 * back, so a point survives a round trip unchanged.
 */
package com.landetia.platform.sdk.location;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts locations to and from their GeoJSON map form
 * ({@code {"type": "Point", "coordinates": [lon, lat(, alt)]}}); shared by the server and the GWT
 * client mappings.
 */
public final class LocationDesSerUtils {
    static final String TYPE = "type";
    static final String COORDINATES = "coordinates";

    private LocationDesSerUtils() {
    }

    public static Location convertMapToLocation(Map<String, Object> map) {
        // A missing type fails here too, since map.get returns null and null never equals "Point".
        if (!PointLocation.TYPE.equals(map.get(TYPE))) {
            throw new IllegalArgumentException("Unsupported location type: " + map.get(TYPE));
        }
        final Object coordinates = map.get(COORDINATES);
        // Rejects coordinates that are absent, not a list, or shorter than two.
        if (!(coordinates instanceof List) || ((List<?>) coordinates).size() < 2) {
            throw new IllegalArgumentException("A point needs at least two coordinates: " + coordinates);
        }
        final List<?> values = (List<?>) coordinates;
        // With [10.5, 59.9] this gives longitude 10.5, latitude 59.9 and a null altitude. Any
        // element after the third is ignored.
        return new PointLocation(toDouble(values.get(0)), toDouble(values.get(1)),
                values.size() > 2 ? Double.valueOf(toDouble(values.get(2))) : null);
    }

    public static Map<String, Object> convertLocationToMap(PointLocation location) {
        // LinkedHashMap keeps "type" ahead of "coordinates" in the written JSON.
        final Map<String, Object> map = new LinkedHashMap<>();
        map.put(TYPE, PointLocation.TYPE);
        final List<Double> coordinates = new ArrayList<>();
        coordinates.add(location.getLongitude());
        coordinates.add(location.getLatitude());
        // A null altitude is left out, so reading the result back gives null again.
        if (location.getAltitude() != null) {
            coordinates.add(location.getAltitude());
        }
        map.put(COORDINATES, coordinates);
        return map;
    }

    private static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // A string such as "12.5" is parsed to 12.5. A string that cannot be parsed throws
        // NumberFormatException.
        return Double.parseDouble(String.valueOf(value));
    }
}
