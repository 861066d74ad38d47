package com.landetia.fire.client.map.layers;

import com.google.gwt.core.client.JavaScriptObject;
import com.landetia.fire.client.lightning.LightningEvent;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.Srs;

/**
 * One plotted strike: its OpenLayers feature plus the color it was last styled with, which the
 * layer compares before restyling.
 */
public class LightningTimeSpanLayerEvent {

    private final LightningEvent lightningEvent;

    // the id is a string representation of the nanosecond time
    private final String id;
    private Color color;
    private JavaScriptObject feature;

    public LightningTimeSpanLayerEvent(final LightningEvent lightningEvent, final Srs srs, final Color color) {
        this.lightningEvent = lightningEvent;
        id = Double.toString(lightningEvent.getTimeNanos());
        this.color = color;
        // The color must not be null, because its hex value selects the style.
        final JavaScriptObject style = LightningTimeSpanLayerEventStyle.getStyle(lightningEvent, color.toHex());
        this.feature = this.createFeature(lightningEvent.getLongitude(), lightningEvent.getLatitude(), srs.getValue(), style);
        setAttributes(feature, id, String.valueOf(lightningEvent.getSignal()),
                String.valueOf(lightningEvent.getDof()), String.valueOf(lightningEvent.getErrorSemiMinor()),
                String.valueOf(lightningEvent.getErrorSemiMajor()), String.valueOf(lightningEvent.getErrorAngle()),
                String.valueOf(lightningEvent.isGround()), String.valueOf(lightningEvent.getLongitude()),
                String.valueOf(lightningEvent.getLatitude()));
    }

    public void plot(final JavaScriptObject vectorSource) {
        if (feature != null) {
            this.plotEvent(vectorSource);
        }
    }

    /**
     * Restyles the existing feature in place instead of removing and re-adding it.
     */
    public void updateColor(final JavaScriptObject vectorSource, final Color color) {
        this.color = color;
        final JavaScriptObject style = LightningTimeSpanLayerEventStyle.getStyle(lightningEvent, color.toHex());
        this.updateFeatureStyle(this.feature, style);
    }

    public final LightningEvent getLightningEvent() {
        return lightningEvent;
    }

    public final String getId() {
        return id;
    }

    public final Color getColor() {
        return color;
    }

    public final JavaScriptObject getFeature() {
        return feature;
    }

    /**
     * Coordinates are given longitude first and transformed from EPSG:4326 into the map's
     * projection.
     */
    private native JavaScriptObject createFeature(double longitude, double latitude, String srs, final JavaScriptObject symbol)
            /*-{
        var point = new $wnd.ol.Feature(
            new $wnd.ol.geom.Point(
                [ longitude, latitude ]).transform(
                'EPSG:4326',
                srs));

        point.setStyle(symbol);
        return point;
    }-*/;

    /**
     * The strike's attributes as the cursor tool reads them (MapApi.getLightningAttributes): ID is the
     * time in nanoseconds, AMPLITUDE the signal in kA, GROUND true for a cloud-to-ground strike.
     */
    private static native void setAttributes(JavaScriptObject feature, String id, String amplitude, String dof,
            String errorSemiMinor, String errorSemiMajor, String errorAngle, String ground, String longitude,
            String latitude) /*-{
        feature.setProperties({ID: id, AMPLITUDE: amplitude, DOF: dof, ERROR_SEMI_MINOR: errorSemiMinor,
            ERROR_SEMI_MAJOR: errorSemiMajor, ERROR_ANGLE: errorAngle, GROUND: ground, LONGITUDE: longitude,
            LATITUDE: latitude});
    }-*/;

    private native void plotEvent(JavaScriptObject vectorSource) /*-{
        vectorSource.addFeature(this.@com.landetia.fire.client.map.layers.LightningTimeSpanLayerEvent::feature);
    }-*/;

    private native void updateFeatureStyle(JavaScriptObject feature, JavaScriptObject style) /*-{
        feature.setStyle(style);
    }-*/;
}
