package com.landetia.region;

import com.landetia.message.nobj.NobjMath;

/**
 * Defines a circular region with a specified radius along the globe's
 * surface.
 *
 * The distance of a given point from the circle is defined as the angular
 * distance along the globe's surface between the center of the circle and
 * the given point.
 *
 * The angular distance along the surface from the center of the circle to a
 * given point is determined by using Napier's equations with the center being
 * point A and the point in question being point B:
 * <pre>
 *              phe = atan( cos(lon(test) - lon(center)) * tan(pi/2 - lat(test)) );
 *              phe_actual = pi/2 - lat(center) - phe
 *              distRad = acos( cos(phe_actual) * cos(pi/2 - lat(test)) / cos(phe) )
 * </pre>
 *
 * The distance in kilometers is found by multiplying the angular distance in
 * radians by the Earth's mean radius (6371.008666666666 km):
 * <pre>
 *              distKm = distRad * 6371.008666666666;
 * </pre>
 *
 * @see GeoRegion
 * @see GeoRegionAdapter
 */
public final class GeoRegionCircle
    extends GeoRegionAdapter
{
    /** The radius of the circle. */
    private double dist;

    /** The latitudinal center of the circle in radians. */
    private double lat;

    /** The longitudinal center of the circle in radians. */
    private double lon;

    /**
     * Creates the {@link GeoRegion} object with the class name as the title.
     * The center attenuation circle is located at (0,0) with an attenuation
     * distance of -1 kilometers.
     *
     * @see GeoRegion
     * @see GeoRegionAdapter#GeoRegionAdapter(String)
     */
    public GeoRegionCircle()
    {
        // A radius of -1 km can never be met, because the computed distance comes from acos and is
        // never negative, so this default circle contains no point.
        this(0.0, 0.0, -1.0);
    }

    /**
     * Defines the specific region parameters for this object.  The center is
     * given in radians.
     *
     * @see GeoRegion
     * @see GeoRegionAdapter#GeoRegionAdapter(String)
     * @param lat The real-world latitude of the center of the attenuation
     * circle in radians.
     * @param lon The real-world longitude of the center of the attenuation
     * circle in radians.
     * @param dist The radius of the attenuation circle in Earth kilometers.
     */
    public GeoRegionCircle(double lat, double lon, double dist)
    {
        // The radius is stored as given with no range check; any negative radius likewise yields
        // an empty region.
        super("Circle");
        setLatRad(lat);
        setLonRad(lon);
        setDist(dist);
    }

    /**
     * Returns the attenuation circle radius in terms of true distance along the
     * globe's surface in real kilometers.
     *
     * @return The attenuation circle radius in kilometers.
     */
    public double getDist()
    {
        return dist;
    }

    /**
     * Sets the attenuation circle radius in terms of true distance along the
     * globe's surface in real kilometers.
     *
     * @param dist The attenuation circle radius in kilometers.
     */
    public void setDist(double dist)
    {
        this.dist = dist;
    }

    /**
     * Returns the latitude of the center of the attenuation circle in radians.
     *
     * @return The latitude of the center of the attenuation circle in radians.
     */
    public double getLatRad()
    {
        return this.lat;
    }

    /**
     * Sets the latitude of the center of the attenuation circle in radians.
     *
     * @param lat The latitude of the center of the attenuation circle in
     * radians.
     */
    public void setLatRad(double lat)
    {
        this.lat = lat;
    }

    /**
     * Returns the longitude of the center of the attenuation circle in radians.
     *
     * @return The longitude of the center of the attenuation circle in radians.
     */
    public double getLonRad()
    {
        return this.lon;
    }

    /**
     * Sets the longitude of the center of the attenuation circle in radians.
     *
     * @param lon The longitude of the center of the attenuation circle in
     * radians.
     */
    public void setLonRad(double lon)
    {
        this.lon = lon;
    }

    /**
     * Returns the latitude of the center of the attenuation circle in degrees.
     *
     * @return The latitude of the center of the attenuation circle in degrees.
     */
    public double getLatDeg()
    {
        return Math.toDegrees(lat);
    }

    /**
     * Sets the latitude of the center of the attenuation circle in degrees.
     *
     * @param lat The latitude of the center of the attenuation circle in
     * degrees.
     */
    public void setLatDeg(double lat)
    {
        // The center is always kept in radians, so a degree value read back through getLatDeg
        // passes through two conversions and may differ in the last bits.
        this.lat = Math.toRadians(lat);
    }

    /**
     * Returns the longitude of the center of the attenuation circle in degrees.
     *
     * @return The longitude of the center of the attenuation circle in degrees.
     */
    public double getLonDeg()
    {
        return Math.toDegrees(lon);
    }

    /**
     * Sets the longitude of the center of the attenuation circle in degrees.
     *
     * @param lon The longitude of the center of the attenuation circle in
     * degrees.
     */
    public void setLonDeg(double lon)
    {
        this.lon = Math.toRadians(lon);
    }

    /**
     * The radian version of the {@code containsRad()} method.
     *
     * @param lat The real-world latitude value in radians.
     * @param lon The real-world longitude value in radians.
     * @return {@code true} if the attenuation circle surrounds the given
     * position; otherwise {@code false}.
     */
    @Override
    public boolean containsRad(double lat, double lon)
    {
        final double deltalon = lon - this.lon;
        final double PIBYTWO = Math.PI / 2.0;
        // For a test point on the center's meridian, deltalon is 0 and phe is pi/2 - lat, so
        // pheprime is lat - this.lat and distRad reduces to the latitude difference: center 0.5
        // and test 0.6 give 0.1 rad, about 637.1 km.
        final double phe = Math.atan( Math.cos(deltalon)
            * Math.tan( PIBYTWO - lat ) );
        final double pheprime = PIBYTWO - this.lat - phe;
        // If rounding puts the acos argument outside [-1, 1], Math.acos returns NaN and the
        // comparison below reports the point as outside.
        final double distRad = Math.acos( Math.cos(pheprime)
            * Math.cos(PIBYTWO - lat) / Math.cos(phe) );
        // Mean Earth radius in kilometers
        final double distKm = distRad * NobjMath.WGS84_RADIUS_EST;

        // The boundary is inclusive, so a point exactly dist kilometers away is contained. dist is
        // compared in kilometers, not radians.
        return distKm <= this.dist;
    }
}
