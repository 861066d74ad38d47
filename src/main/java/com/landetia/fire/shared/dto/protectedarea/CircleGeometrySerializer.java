/*
 * Converts a Circle to and from text of the form CIRCLE(lon, lat, radius).
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.landetia.platform.core.shared.dto.LonLat;

public class CircleGeometrySerializer {

    private CircleGeometrySerializer() {
        // Also blocks creation through reflection.
        throw new AssertionError("Utility class");
    }

    public static String serialize(Circle circle) {
        // A center of (10.5, 45.0) with radius 200.0 gives "CIRCLE(10.5, 45.0, 200.0)".
        return "CIRCLE(" + circle.getCenter().getLongitude() + ", " + circle.getCenter().getLatitude() + ", " + circle.getRadius() + ")";
    }

    public static Circle deserialize(String geometry) {
        // Splitting on either parenthesis yields "CIRCLE" and the inner list; text without an
        // opening parenthesis throws ArrayIndexOutOfBoundsException.
        String s = geometry.split("[()]")[1];
        // Needs exactly comma-plus-space separators, as serialize writes them.
        String[] params = s.split(", ");
        var center = new LonLat(Double.parseDouble(params[0]), Double.parseDouble(params[1]));
        var radius = Double.parseDouble(params[2]);

        return new Circle(center, radius);
    }

}
