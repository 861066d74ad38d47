package com.landetia.fire.client.map.layers;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.JsArrayString;
import com.landetia.fire.client.lightning.LightningAttributes;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

/**
 * This class creates joined error ellipse elements for creating error ellipse bounding box.
 */

public final class ErrorEllipseFeature {

    private static final int RING_POINTS = 32;

    private LightningAttributes lightningAttributes;
    private JavaScriptObject feature;
    
    private static final double WGS84_SEMI_MAJOR = 6378137.0;
    private static final double WGS84_SEMI_MINOR = 6356752.0;
    /**
     * The semi-axes are compile-time constants, so they already hold their values when this
     * initializer runs.
     */
    private static final double WGS84_RADIUS_RATIO = calculateRadiusRatio();

    /**
     * Takes latitude in radians. 21385 is the semi-major axis minus the semi-minor axis, so the
     * radius runs from 6378137 at the equator to 6356752 at the poles.
     */
    private static double earthRadiusWgs84(double lat) {
        double theTad = Math.cos(Math.atan(WGS84_RADIUS_RATIO * Math.tan(lat)));
        return WGS84_SEMI_MINOR + 21385.0 * theTad * theTad;
    }

    private static double calculateRadiusRatio() {
        return (WGS84_SEMI_MAJOR * WGS84_SEMI_MAJOR) / (WGS84_SEMI_MINOR * WGS84_SEMI_MINOR);
    }

    /**
     * Null attributes leave feature null, so draw does nothing and srs is not read.
     */
    ErrorEllipseFeature(Srs srs, LightningAttributes lightningAttributes) {
        this.lightningAttributes = lightningAttributes;
        if (lightningAttributes == null) {
            return;
        }

        final JavaScriptObject style = createStyle();
        final LonLat[] ring = createEllipseRing(lightningAttributes);
        final JavaScriptObject geometry = createPolygonGeometry(toJsArray(ring), srs.getValue());

        feature = createFeature(geometry, style);
    }

    /**
     * Returns the LightningAttributes related to this ErrorEllipseFeature.
     * 
     * @return LightningAttributes
     */
    public LightningAttributes getLightningAttributes() {
        return lightningAttributes;
    }

    /**
     * Returns the JavaScriptObject to which this ErrorEllipseFeature refers to in browser.
     * 
     * @return JavaScriptObject feature to plot
     */
    public JavaScriptObject getFeature() {
        return feature;
    }

    /**
     * Draw the error ellipse feature element of this class into the map.
     * 
     * @param vectorSource
     *            data source to draw feature into
     */
    public void draw(JavaScriptObject vectorSource) {
        if (feature != null) {
            plotEllipse(vectorSource);
        }
    }

    /*
     * Calculate the error ellipse.
     */
    private LonLat[] createEllipseRing(LightningAttributes lightningAttributes) {
        LonLat[] pts = new LonLat[RING_POINTS];
        final double lat = lightningAttributes.getLatitude();
        final double lon = lightningAttributes.getLongitude();
        final double latRad = Math.toRadians(lat);
        final double R = earthRadiusWgs84(latRad);
        // The angle is in degrees. At theta 0 the semi-major axis points along (sin, cos) of it,
        // so it is measured from north towards east.
        final double rotOfs = lightningAttributes.getErrorEllipse().getErrorAngle();
        final double rotOfsRad = Math.toRadians(rotOfs);
        // angle step between ring points: 2 * PI / RING_POINTS
        final double thetaC = 0.19634954084936207D;
        final double sinRot = Math.sin(rotOfsRad);
        final double cosRot = Math.cos(rotOfsRad);
        final double cosLat = Math.cos(latRad);

        // The semi-axes are divided by R, which is in metres, so they must be in metres too.
        double semiMajor = lightningAttributes.getErrorEllipse().getErrorSemiMajor();
        double semiMinor = lightningAttributes.getErrorEllipse().getErrorSemiMinor();

        for (int i = 0; i < RING_POINTS; i++) {

            final double theta = thetaC * i;
            final double sinT = Math.sin(theta);
            final double cosT = Math.cos(theta);

            // x is the east offset and y the north offset of the rotated ellipse point.
            final double x = semiMajor * cosT * sinRot - semiMinor * sinT * cosRot;
            final double y = semiMajor * cosT * cosRot + semiMinor * sinT * sinRot;
            // Metres are turned into degrees with a small-offset approximation. The longitude
            // offset is scaled by 1 / cos(lat) and grows without bound towards the poles.
            final double elat = lat + Math.toDegrees(y / R);
            final double elon = lon + Math.toDegrees(x / (R * cosLat));

            LonLat edgePt = new LonLat(elon, elat);
            // The ring holds exactly RING_POINTS points, and the first point is not repeated at
            // the end.
            pts[i] = edgePt;
        }
        return pts;
    }

    private native JavaScriptObject createStyle() /*-{
        return new $wnd.ol.style.Style({
            stroke: new $wnd.ol.style.Stroke({
                color: 'red',
                width: 2
            }),
            fill: new $wnd.ol.style.Fill({
                color: 'rgba(255, 0, 0, 0.2)'
            })
        });
    }-*/;

    private native JavaScriptObject createFeature(JavaScriptObject geometry, JavaScriptObject style) /*-{
        var feature = new $wnd.ol.Feature({
            geometry: geometry
        });
        feature.setStyle(style);
        return feature;
    }-*/;

    /**
     * Ring points are lon/lat in EPSG:4326 and are transformed into the layer's srs. The ring is
     * wrapped in an outer array because a polygon takes a list of rings.
     */
    private native JavaScriptObject createPolygonGeometry(JsArray ring, String srs) /*-{
        var transform = $wnd.ol.proj.getTransform('EPSG:4326', srs);
        var coords = [ring.map(function(point) {
            return transform(point);
        })];
        return new $wnd.ol.geom.Polygon(coords);
    }-*/;

    private native void plotEllipse(JavaScriptObject vectorSource) /*-{
        vectorSource.addFeature(this.@com.landetia.fire.client.map.layers.ErrorEllipseFeature::feature);
    }-*/;

    private static JsArray toJsArray(LonLat[] input) {
        JsArray array = createEmptyJsArrayString();
        for (LonLat p : input) {
            // The point order is longitude first, then latitude.
            JsArrayString point = createPoint(p.getLongitude(), p.getLatitude());
            array.push(point);
        }
        return array;
    }

    private static native JsArray createEmptyJsArrayString() /*-{
        return new Array;
    }-*/;

    private static native JsArrayString createPoint(double lon, double lat) /*-{
        return [ lon, lat ];
    }-*/;

}
