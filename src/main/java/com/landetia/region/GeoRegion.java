package com.landetia.region;

/**
 * Interface for all geographical regions.
 *
 * @see GeoRegionAdapter
 * @see GeoRegionAll
 * @see GeoRegionCircle
 * @see GeoRegionPolygon
 * @see GeoRegionRectangle
 */
public interface GeoRegion
{
    /**
     * Tests if the given point is inside the bounding region for this object.
     * The coordinates of the point are always specified in radians and may vary
     * from +/-PI/2 for the latitude and +/-PI for the longitude.
     * {@link GeoRegionRectangle} and {@link GeoRegionPolygon} treat the Date
     * Line as a bounding line when their longitude range wraps around it.
     *
     * @param lat The real-world latitude value in radians.
     * @param lon The real-world longitude value in radians.
     * @return <ul> <li> {@code true}:  If the given coordinate point lies
     * inside the bounds for the object. </li> <li> {@code false}:  If the
     * region does not contain the given point. </li> </ul>
     *
     * @see GeoRegion#containsDeg(double,double)
     */
    boolean containsRad(double lat, double lon);

    /**
     * Tests if the given point is inside the bounding region for this object.
     * The coordinates of the point are always specified in degrees and may vary
     * from +/-90 for the latitude and +/-180 for the longitude.
     *
     * @param lat The real-world latitude value in degrees.
     * @param lon The real-world longitude value in degrees.
     * @return <ul> <li> {@code true}:  If the given coordinate point lies
     * inside the bounds for the object. </li> <li> {@code false}:  If the
     * region does not contain the given point. </li> </ul>
     *
     * @see GeoRegion#containsRad(double,double)
     */
    boolean containsDeg(double lat, double lon);
}
