/*
 * Recognizes spatial reference systems whose authority is exactly "IRIS", matched
 * case-sensitively, and builds an IrisCoordinateTransformer from the parameters held in the
 * system's data string.
 */
package com.landetia.fire.shared.projections;

import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformerFactory;

public class IrisProjectionFactory implements LonLatCoordinateTransformerFactory
{
    public static final IrisProjectionFactory INSTANCE = new IrisProjectionFactory();

    @Override
    public boolean canHandle(Srs srs)
    {
        return srs.getAuthority().equals("IRIS");
    }

    @Override
    public LonLatCoordinateTransformer makeTransformer(Srs srs)
    {
        // Data is read as comma-separated type, longitude and latitude, so "A,10.5,60" gives type
        // A, lon 10.5 and lat 60; parts past the third are ignored.
        String[] args = srs.getData().split(",");
        String type = args[0];
        double lon = Double.parseDouble(args[1]);
        double lat = Double.parseDouble(args[2]);
        return new IrisCoordinateTransformer(type, lon, lat);
    }
}
