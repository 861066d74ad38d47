package com.landetia.region;

/**
 * Dummy region class that claims to encompass all latitudes and longitudes. The
 * {@code contains()} methods will simply return {@code true}.
 *
 * @see GeoRegionAdapter
 */
public final class GeoRegionAll
    extends GeoRegionAdapter
{
    /** Creates the {@link GeoRegion} object with the class name as the title. */
    public GeoRegionAll()
    {
        super("All");
    }

    /**
     * The radian version of the {@code containsRad()} method.
     *
     * @param lat The real-world latitude value in radians.
     * @param lon The real-world longitude value in radians.
     * @return {@code true} always; where all lat/lon values are contained by
     * the object.
     */
    @Override
    public boolean containsRad(double lat, double lon)
    {
        // No check is made on the arguments, so values outside the documented ranges, and NaN, are
        // also reported as contained.
        return true;
    }

    /**
     * The degree version of the {@code containsDeg()} method.
     *
     * @param lat The real-world latitude value in degrees.
     * @param lon The real-world longitude value in degrees.
     * @return {@code true} always; where all lat/lon values are contained by
     * the object.
     */
    @Override
    public boolean containsDeg(double lat, double lon)
    {
        // Same as the radian version; no unit conversion is needed when every point matches.
        return true;
    }
}
