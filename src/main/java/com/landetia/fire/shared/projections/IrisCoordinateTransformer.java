/*
 * Adapts the IrisProjections routines to LonLatCoordinateTransformer, converting between degrees
 * of longitude and latitude and map x and y. The projection type and reference point are fixed at
 * construction. Both directions fill fresh point holders on each call and throw a RuntimeException
 * without a message when the routine returns false.
 */
package com.landetia.fire.shared.projections;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;

public class IrisCoordinateTransformer implements LonLatCoordinateTransformer {

    private final IrisProjections.mpj_projection8 proj = new IrisProjections.mpj_projection8();

    /**
     * Creates transformer for the given projection type and reference point.
     *
     * @param type name of the projection type
     * @param lonRad longitude of reference in radians
     * @param latRad latitude of reference in radians
     */
    public IrisCoordinateTransformer(String type, double lonRad, double latRad) {
        // Enum valueOf throws IllegalArgumentException for a type name that is not a ProjType
        // constant. The reference is stored in radians as given, unlike transform, which takes
        // degrees.
        proj.iprojection_type = IrisProjections.ProjType.valueOf(type);
        proj.Ref.fLat = latRad;
        proj.Ref.fLon = lonRad;
    }

    @Override
    public GeoPoint transform(GeoPoint point) {
        IrisProjections.XYPoint8 p = new IrisProjections.XYPoint8();
        IrisProjections.latlon8 earth = new IrisProjections.latlon8();
        // Input x is longitude and y is latitude, both in degrees.
        earth.fLon = Math.toRadians(point.getX());
        earth.fLat = Math.toRadians(point.getY());
        if (!IrisProjections.mpj_earth_to_map(proj, earth, p))
            throw new RuntimeException();
        return new GeoPoint(p.fX, p.fY);
    }


    @Override
    public LonLat inverseTransform(GeoPoint point) {
        IrisProjections.XYPoint8 p = new IrisProjections.XYPoint8();
        IrisProjections.latlon8 earth = new IrisProjections.latlon8();
        p.fX = point.getX();
        p.fY = point.getY();
        if (!IrisProjections.mpj_map_to_earth(proj, p, earth))
            throw new RuntimeException();
        return new LonLat(Math.toDegrees(earth.fLon), Math.toDegrees(earth.fLat));
    }

}
