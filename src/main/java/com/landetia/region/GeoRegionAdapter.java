package com.landetia.region;

/**
 * Base class of the geographical regions: keeps the region's title and answers the degree
 * version of the containment test through the radian version.
 *
 * @see GeoRegion
 */
public abstract class GeoRegionAdapter
    implements GeoRegion
{
    /** The title of the region. */
    private final String title;

    /**
     * Creates the {@link GeoRegion} object with the given title.
     *
     * @param title The title of the region.
     */
    protected GeoRegionAdapter(String title)
    {
        this.title = title;
    }

    @Override
    public boolean containsDeg(double lat, double lon)
    {
        return containsRad(Math.toRadians(lat), Math.toRadians(lon));
    }

    @Override
    public String toString()
    {
        return title;
    }
}
