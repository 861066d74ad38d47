package com.landetia.fire.client.projections;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayNumber;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

/**
 * Simple client-side implementation of {@link GeoCoordinateTransformer}.
 *
 */
public class FireClientCoordinateTransformer implements GeoCoordinateTransformer {

    /*
     * Our implementation uses proj4.
     */
    static {
        // Make sure proj4 & Vincenty code is loaded before using any methods in this class
        FireClientProjections.initialize();
    }

    /**
     * Each request builds a new proj4 converter; nothing is cached between calls.
     */
    public static GeoCoordinateTransformerFactory getFactory() {
        return new GeoCoordinateTransformerFactory() {

            @Override
            public GeoCoordinateTransformer getCoordinateTransformer(
                    Srs sourceSrs,
                    Srs targetSrs) {
                return new FireClientCoordinateTransformer(sourceSrs, targetSrs);
            }
        };
    }

    /**
     * The proj4 transformer object.
     */
    private final JavaScriptObject transformer;

    /**
     * Constructor.
     *
     * @param sourceSrs
     *            From which SRS must parameters be transformed.
     *
     * @param targetSrs
     *            In which SRS must parameters be transformed.
     */
    public FireClientCoordinateTransformer(
            Srs sourceSrs,
            Srs targetSrs) {
        // This repeats the static block's call; initialize returns at once when the scripts are
        // already loaded.
        FireClientProjections.initialize();
        // For EPSG:4326 to EPSG:3857, getTransformer replaces the forward step. Longitude -180
        // becomes -179.99, and latitude -90 is raised by 1e-10 so Mercator stays finite. A NaN
        // latitude returns the input unchanged. The inverse step is not adjusted.
        transformer = getTransformer(sourceSrs.getValue(), targetSrs.getValue());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GeoPoint transform(GeoPoint point) {
        // The script returns [x, y], so index 0 is x.
        JsArrayNumber out = transformImpl(transformer, point.getX(), point.getY());
        return new GeoPoint(out.get(0), out.get(1));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GeoPoint inverseTransform(GeoPoint point) {
        JsArrayNumber out = inverseImpl(transformer, point.getX(), point.getY());
        return new GeoPoint(out.get(0), out.get(1));
    }

    /***************************************************************************
     * Native methods
     **************************************************************************/

    private static native JavaScriptObject getTransformer(String sourceDefinition, String targetDefinition)/*-{
        var transformer =
            $wnd.proj4(
                sourceDefinition,
                targetDefinition);

        if (sourceDefinition == "EPSG:4326" &&
                targetDefinition == "EPSG:3857") {
            // Apply a correction to the conversion for latitudes value of -90 degrees or if it's NaN
            transformer.forward = function (coords) {
                    var pole_cut_lat_value = -90;
                    // west coordinate check
                    if (coords[0] === -180) {
                        coords[0] = -179.99;
                    }
                    if (!isNaN(coords[1])) {
                        if (coords[1] === pole_cut_lat_value) {
                            coords[1] += 1.e-10;
                        }
                        return $wnd.proj4(sourceDefinition, targetDefinition).forward(coords);
                    } else {
                        return coords;
                    }
                }
        }
        
        return transformer;
    }-*/;

    private static native JsArrayNumber transformImpl(
            JavaScriptObject transformer,
            double x,
            double y)/*-{
        var transformed = transformer.forward([
            x,
            y
        ]);
        return transformed;
    }-*/;

    private static native JsArrayNumber inverseImpl(
            JavaScriptObject transformer,
            double x,
            double y)/*-{
        var transformed = transformer.inverse([
            x,
            y
        ]);
        return transformed;
    }-*/;
}
