/*
 * Builds one OpenLayers polygon feature that approximates a lightning event's location error
 * ellipse, then adds it to a vector source. The constructor places a ring of points around the
 * event position in degrees. Each point is offset by the ellipse axes and rotation, converted from
 * metres with a latitude-dependent WGS84 radius. The polygon is then transformed from EPSG:4326
 * into the given SRS and paired with a grey stroke style. With null attributes the feature stays
 * null, and draw adds nothing.
 */
package com.landetia.fire.client.map.layers.lightning;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.JsArrayString;
import com.landetia.fire.client.lightning.LightningAttributes;
import com.landetia.fire.client.lightning.LightningEvent;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Srs;

public final class ErrorEllipseFeature {

    /**
     * Vertex count of the ring; each step is 360/32 = 11.25 degrees.
     */
    private static final int RING_POINTS = 32;
    private JavaScriptObject feature;

    private static final double WGS84_SEMI_MAJOR = 6378137;
    private static final double WGS84_SEMI_MINOR = 6356752;
    /**
     * The square of the axis ratio, about 1.00675.
     */
    private static final double WGS84_RADIUS_RATIO = calculateRadiusRatio();

    /**
     * Compute Earth radius in metres, accurate at specified latitude. Ellipsoidal
     * shape has been applied in the calculation.
     *
     * @param theLat
     *            latitude in radians
     * @return Earth radius (m)
     */
    private static double earthRadiusWgs84(double theLat) {
        // theTad is cos(atan(ratio·tan(lat))): 1 at the equator, giving the semi-major axis, and
        // tending to 0 toward the poles, giving the semi-minor axis.
        final double theTad = Math.cos(Math.atan(WGS84_RADIUS_RATIO * Math.tan(theLat)));
        // Interpolates between the two axes by theTad squared; multiplying by 1.0 leaves the value
        // unchanged.
        return WGS84_SEMI_MINOR + 1.0 * (WGS84_SEMI_MAJOR - WGS84_SEMI_MINOR) * theTad * theTad;
    }

    private static double calculateRadiusRatio() {
        return (WGS84_SEMI_MAJOR / WGS84_SEMI_MINOR) * (WGS84_SEMI_MAJOR / WGS84_SEMI_MINOR);
    }

    ErrorEllipseFeature(Srs srs, LightningAttributes lightningAttributes) {
        // With no attributes, feature stays null, so getFeature returns null.
        if (lightningAttributes == null) {
            return;
        }

        final JavaScriptObject style = createStyle();
        final GeoPoint[] ring = createEllipseRing(lightningAttributes);
        // Ring coordinates are lon/lat degrees, reprojected into the layer's SRS.
        final JavaScriptObject geometry = createPolygonGeometry(toJsArray(ring), srs.getValue());

        feature = createFeature(geometry, style);
    }

    public JavaScriptObject getFeature() {
        return feature;
    }

    public void draw(JavaScriptObject vectorSource) {
        if (feature != null) {
            plotEllipse(vectorSource);
        }
    }

    private static GeoPoint[] createEllipseRing(LightningAttributes lightningAttributes) {

        final GeoPoint[] theA = new GeoPoint[RING_POINTS];

        final LightningEvent theLE = lightningAttributes.getLightningEvent();
        final double theLat0 = theLE.getLatitude();
        final double theLon0 = theLE.getLongitude();
        // Only centres more than 90 degrees from the prime meridian get the 0-360 conversion, so
        // ellipses near 0 keep negative longitudes.
        final boolean theLonWrapPossible = (theLon0 > 90.0) || (theLon0 < -90.0);

        // latitude radius
        final double theLat0Rad = Math.toRadians(theLat0);
        // Offsets are divided by this radius in metres, so the semi-axes are treated as metres.
        final double theRe = earthRadiusWgs84(theLat0Rad);

        // Rotation angle of the ellipse:
        final double rotOfs = theLE.getErrorAngle(); // (degrees)
        final double rotOfsRad = Math.toRadians(rotOfs);

        // counter increment (radians/i):
        final double thetaC = ((360.0 / RING_POINTS) * 2.0 * Math.PI) / 360.0;

        // parameters to calculate GeoPoints: (x = lon, y = lat)
        final double sinRot = Math.sin(rotOfsRad);
        final double cosRot = Math.cos(rotOfsRad);
        final double cosLat0 = Math.cos(theLat0Rad);
        final double semiMajor = theLE.getErrorSemiMajor();
        final double semiMinor = theLE.getErrorSemiMinor();

        for (int i = 0; i < RING_POINTS; i++) {
            // phase of the parameter:
            final double theta = thetaC * i;
            final double sinT = Math.sin(theta);
            final double cosT = Math.cos(theta);

            // Rotated parametric ellipse. With angle 0, x is -semiMinor·sinT and y is
            // semiMajor·cosT, so the major axis points north. At 90 degrees it points east.
            final double x = (semiMajor * cosT * sinRot - semiMinor * sinT * cosRot);
            final double y = (semiMajor * cosT * cosRot + semiMinor * sinT * sinRot);

            // Metres over radius gives radians, and 360/2π turns them into degrees; longitude also
            // divides by cos(lat0) because parallels shrink with latitude.
            final double ilat = theLat0 + ((y / theRe)) * (360.0 / (2.0 * Math.PI));
            double ilon = theLon0 + (x / (theRe * cosLat0)) * (360.0 / (2.0 * Math.PI));

            // If the ellipse crosses 180/-180 E/W lines then convert to 0-360 space
            if ((theLonWrapPossible) && (ilon < 0.0)) {
                // For example, a centre at 179.9 with a point at -179.95 maps that point to
                // 180.05, keeping the ring contiguous.
                ilon = 360.0 + ilon;
            }

            final GeoPoint pt = new GeoPoint(ilon, ilat);
            theA[i] = pt;
        }
        return theA;

    }

    private static native JavaScriptObject createStyle()
    /*-{
        var ellipseStyle = new $wnd.ol.style.Stroke({color: 'grey', opacity: 0.7, width: 1.5 });
        return new $wnd.ol.style.Style({ stroke: ellipseStyle });
    }-*/;

    private static native JavaScriptObject createFeature(JavaScriptObject geometry, JavaScriptObject style)
    /*-{
        return new $wnd.ol.Feature({geometry: geometry, style: style});
    }-*/;

    private static native JavaScriptObject createPolygonGeometry(JsArray<JsArrayString> coordinates, String srsValue)
    /*-{
        var geo = new $wnd.ol.geom.Polygon([coordinates]);
        geo.transform("EPSG:4326", srsValue);
        return geo;
    }-*/;

    private native void plotEllipse(JavaScriptObject vectorSource)/*-{
        vectorSource.addFeature(this.@com.landetia.fire.client.map.layers.lightning.ErrorEllipseFeature::feature);

    }-*/;

    private static JsArray<JsArrayString> toJsArray(GeoPoint[] input) {
        final JsArray<JsArrayString> array = createEmptyJsArrayString();
        for (GeoPoint p : input) {
            // Each point becomes a two-element [x, y] array, in ring order.
            JsArrayString point = createPoint(p.getX(), p.getY());
            array.push(point);
        }

        return array;
    }

    private static native JsArrayString createPoint(double x, double y) /*-{
        return [x, y];
    }-*/;
    
    private static native JsArray<JsArrayString> createEmptyJsArrayString() /*-{
        return [];
    }-*/;
}
