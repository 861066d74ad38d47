/*
 * Wraps one storm record: ids, reference and forecast times as strings, a severe flag, velocity
 * components, a reliability string, a shift track and a detection polygon. The polygon has a
 * centroid and a list of forecast polygons. velocity and bearing are derived from the two velocity
 * components. shiftCheck rewrites longitudes in place across the centroid, shift track and all
 * forecast polygons when the centroid lies beyond 90 degrees east or west.
 */
package com.landetia.fire.client.lightning.ltz;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;

/**
 * Simple struct for holding lightning storm information and forecast.
 *
 */
public final class LtzStormForecast extends JavaScriptObject {

    protected LtzStormForecast() {
    }

    public native int stormId() /*-{
        return this.stormId;
    }-*/;

    public native String referenceTime() /*-{
        return this.referenceTime;
    }-*/;

    public native String forecastTime() /*-{
        return this.forecastTime;
    }-*/;

    /**
     * Subtracting 0 coerces the value to a number, so both 1 and "1" give true and any other value
     * gives false.
     */
    public native boolean severe() /*-{
        return this.severe - 0 == 1;
    }-*/;

    /**
     * Magnitude of the two components; for example velocityLat 3 and velocityLon 4 give 5.
     */
    public double velocity() {
        double x = velocityLat(), y = velocityLon();
        return Math.sqrt(x*x + y*y);
    }

    /**
     * atan2(lon, lat) measures from the latitude axis toward the longitude axis, in -180..180; for
     * example lat 0 and lon 5 give 90, and lat 5 and lon 0 give 0.
     */
    public double bearing() {
        double x = velocityLat(), y = velocityLon();
        return Math.toDegrees(Math.atan2(y, x));
    }

    public native double velocityLat() /*-{
        return this.velocityLat * (1 - 2e-16);  // HACK (stopgap) to avoid taking atan2(0, 0)
    }-*/;

    public native double velocityLon() /*-{
        return this.velocityLon;
    }-*/;

    public native String velocityReliabilityValue() /*-{
        return this.velocityReliability;
    }-*/;

    public native JsArray<LtzPoint> stormShift() /*-{
        return this.stormShift;
    }-*/;

    public native LtzPoint centroid() /*-{
        return this.stormDetectionPolygon.detectionCentroid;
    }-*/;


    public native int getPolygonCount() /*-{
        return Math.max(0, this.stormDetectionPolygon.forecastPolygons.length);
    }-*/;

    public native JsArray<LtzPoint> getPolygon(int index) /*-{
        return this.stormDetectionPolygon.forecastPolygons[index];
    }-*/;

    /**
     * The centroid is tested before any change; each point then changes only if it lies outside
     * -180..180, so centroid 185 becomes -175 while a polygon point at 179 stays 179.
     */
    public void shiftCheck() {
        double lon = centroid().longitude();
        if (lon > 90 || lon < -90) {
			centroid().shiftLongitude();
            shiftLongitude(stormShift());
			for(int i = 0; i < getPolygonCount(); ++i)
                shiftLongitude(getPolygon(i));
		}
    }

    /**
     * Mutates each point of the array in place through LtzPoint.shiftLongitude.
     */
    private static void shiftLongitude(final JsArray<LtzPoint> points) {
        int n = points.length();
        for(int i = 0; i < n; ++i) {
            points.get(i).shiftLongitude();
        }
    }
}
