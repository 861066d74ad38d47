package com.landetia.region;

/**
 * Interface to a simple factory that will build GeoRegion objects.
 *
 * @see GeoRegion
 * @see GeoRegionAdapter
 */
public interface GeoRegionFactory
{
    /**
     * Creates a new instance of the factory's {@link GeoRegion}.
     *
     * @return A new instance of the factory's {@code GeoRegion}.
     */
    GeoRegion create();
}
