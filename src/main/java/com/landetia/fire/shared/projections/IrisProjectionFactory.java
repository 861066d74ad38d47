/*
 * Builds IrisCoordinateTransformer instances for SRS values whose authority is IRIS.
 */
package com.landetia.fire.shared.projections;

import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformerFactory;

public class IrisProjectionFactory implements LonLatCoordinateTransformerFactory {
    public static final IrisProjectionFactory INSTANCE = new IrisProjectionFactory();

    public boolean canHandle(Srs srs) {
        return srs.getAuthority().equals("IRIS");
    }

    public LonLatCoordinateTransformer makeTransformer(Srs srs) {
        // Expects data as type,lon,lat; lon and lat are passed to the transformer as radians.
        // Fewer fields throw ArrayIndexOutOfBoundsException, and non-numeric ones throw
        // NumberFormatException.
        String[] args = srs.getData().split(",");
        String type = args[0];
        double lon = Double.parseDouble(args[1]);
        double lat = Double.parseDouble(args[2]);
        return new IrisCoordinateTransformer(type, lon, lat);
    }
}
