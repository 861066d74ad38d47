package com.landetia.region;

/**
 * Defines a simple latitude and longitude rectangle.
 *
 * @see GeoRegion
 * @see GeoRegionAdapter
 * @see GeoRegionPolygon
 */
public final class GeoRegionRectangle
    extends GeoRegionAdapter
{
    /** The minimum latitude for the rectangle. */
    private double minLat;

    /** The maximum latitude for the rectangle. */
    private double maxLat;

    /** The minimum longitude for the rectangle. */
    private double minLon;

    /** The maximum longitude for the rectangle. */
    private double maxLon;

    /** A pre-computed Date Line crossing flag.  Primarily used by GeoRegionPolygon. */
    private boolean crossesDateLine;

    /**
     * Creates the {@link GeoRegion} object with the class name as the title.
     * The minimum and maximum latitudes are {@code (-pi/2,pi/2)} with the
     * longitudes having a range of {@code (-pi,pi)}.
     */
    public GeoRegionRectangle()
    {
        // The default covers every valid latitude and longitude, both ends inclusive.
        this(-Math.PI / 2.0, Math.PI / 2.0, -Math.PI, Math.PI, false);
    }

    /**
     * Creates the {@link GeoRegion} object with the class name as the title.
     * The range of latitude and longitude values is defined according to the
     * following:
     * <pre>
     *          minimumLatitude =  minLat
     *          maximumLatitude =  maxLat
     *          minimumLongitude = minLon
     *          maximumLongitude = maxLon
     * </pre>
     *
     * A {@code maxLon} smaller than {@code minLon} defines a rectangle that
     * crosses the Date Line.
     *
     * @param minLat The real-world minimum latitude value.
     * @param maxLat The real-world maximum latitude value.
     * @param minLon The real-world minimum longitude value.
     * @param maxLon The real-world maximum longitude value.
     * @param degs If {@code true}, the values are assumed to be in
     * degrees; otherwise radians are specified.
     */
    public GeoRegionRectangle(double minLat, double maxLat, double minLon,
        double maxLon, boolean degs)
    {
        super("Rectangle");
        // Both paths end in setRegionRad, so the crossing flag is set during construction.
        if ( degs )
            setRegionDeg( minLat, maxLat, minLon, maxLon );
        else
            setRegionRad( minLat, maxLat, minLon, maxLon );
    }

    /**
     * The radian version of the {@code containsRad()} method.
     *
     * @param lat The real-world latitude value in radians.
     * @param lon The real-world longitude value in radians.
     * @return {@code true} if the region contains the given
     * latitude/longitude, otherwise {@code false}.
     */
    @Override
    public boolean containsRad(double lat, double lon)
    {
        boolean contains = false;
        // Bounds are inclusive and latitudes are never reordered, so a minLat greater than maxLat
        // contains no point.
        if ( lat >= minLat && lat <= maxLat )
        {
            if ( this.crossesDateLine )
                // The region wraps around +/-PI, so the longitude only needs
                // to lie on one side of either bound.
                contains =  lon >= minLon || lon <= maxLon;
            else
                contains = lon >= minLon && lon <= maxLon;
        }
        return contains;
    }

    /**
     * Returns {@code true} if the rectangle crosses the +/-180.0 boundary.
     *
     * @return {@code true} if the rectangle crosses the +/-180.0 boundary.
     */
    public boolean crossesDateLine()
    {
        // GeoRegionPolygon reads this to decide whether negative test longitudes must be shifted
        // by 2*pi.
        return this.crossesDateLine;
    }

    /**
     * The radian version of the {@code setRegionDeg()} method.
     *
     * @param minLat The real-world minimum latitude value (radians).
     * @param maxLat The real-world maximum latitude value (radians).
     * @param minLon The real-world minimum longitude value (radians).
     * @param maxLon The real-world maximum longitude value (radians).
     */
    public void setRegionRad(double minLat, double maxLat, double minLon,
        double maxLon)
    {
        this.minLat = minLat;
        this.maxLat = maxLat;
        this.minLon = minLon;
        this.maxLon = maxLon;
        // The flag is recomputed whenever bounds are set. With minLon 170 degrees and maxLon -170
        // degrees it is true, so longitude 175 is contained and 0 is not. Equal bounds do not
        // count as crossing.
        this.crossesDateLine = this.maxLon < this.minLon;
    }

    /**
     * The degree version of the {@code setRegionRad()} method.
     *
     * @param minLat The real-world minimum latitude value (degrees).
     * @param maxLat The real-world maximum latitude value (degrees).
     * @param minLon The real-world minimum longitude value (degrees).
     * @param maxLon The real-world maximum longitude value (degrees).
     *
     * @see GeoRegionRectangle#setRegionRad(double,double,double,double)
     */
    public void setRegionDeg(double minLat, double maxLat, double minLon,
        double maxLon)
    {
        // Converting and delegating keeps the crossing flag computed in one place.
        setRegionRad( Math.toRadians(minLat), Math.toRadians(maxLat),
            Math.toRadians(minLon), Math.toRadians(maxLon) );
    }
}
