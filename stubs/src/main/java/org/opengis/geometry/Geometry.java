/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.geometry;

public interface Geometry {
    Envelope getEnvelope();

    boolean contains(DirectPosition position);

    Geometry getConvexHull();
}
