package com.landetia.fire.client.map.layers.lightning;

import com.google.gwt.core.client.JavaScriptObject;
import com.landetia.fire.client.lightning.LightningEvent;
import com.landetia.platform.core.shared.dto.Srs;

/**
 * Represents one lightning event for use in the time span map layer.
 */
public class TimeSpanLayerEvent {

    /**
     * One style function is shared by every feature.
     */
    private static final JavaScriptObject EVENT_STYLE = createStyle();

    private final LightningEvent lightningEvent;
    private final String id;
    private final JavaScriptObject feature;

    /**
     * Constructs a new TimeSpanLayerEvent from the given LightningEvent and SRS.
     *
     * @param lightningEvent the lightning event to construct the TimeSpanLayerEvent from.
     * @param srs the SRS.
     * @param bin the color bin of the event.
     */
    public TimeSpanLayerEvent(LightningEvent lightningEvent, Srs srs, long bin) {
        this.lightningEvent = lightningEvent;
        // The id is the event time in nanoseconds as text. Events with equal nanosecond times get
        // equal ids.
        id = Double.toString(lightningEvent.getTimeNanos());
        final var type = getLightningTypeString();
        // The bin is stored on the feature as 'colorBin'. The layer's match expression in
        // TimeSpanLayerStyle reads it there.
        feature = createFeature(lightningEvent, srs.getValue(), (int) bin, type, id, EVENT_STYLE);
    }

    /**
     * Gets the lightning event.
     *
     * @return the lightning event.
     */
    public final LightningEvent getLightningEvent() {
        return lightningEvent;
    }

    /**
     * Gets the lightning event's id.
     *
     * @return the lightning event's id.
     */
    public final String getId() {
        return id;
    }

    /**
     * Gets the JS feature of this event.
     *
     * @return the JS feature of this event.
     */
    public final JavaScriptObject getFeature() {
        return feature;
    }

    private String getLightningTypeString() {
        // Checks run in this order. Any event that is not IC_NEG, IC_POS or CG_NEG is styled as
        // CG_POS.
        if (lightningEvent.isIcNeg()) {
            return TimeSpanLayerStyle.IC_NEG;
        } else if (lightningEvent.isIcPos()) {
            return TimeSpanLayerStyle.IC_POS;
        } else if (lightningEvent.isCgNeg()) {
            return TimeSpanLayerStyle.CG_NEG;
        } else {
            return TimeSpanLayerStyle.CG_POS;
        }
    }

    /**
     * Creates a JS feature with the given data and style.
     *
     * @param lightningEvent the feature's lightning event
     * @param srsValue the SRS value
     * @param bin the feature's color bin
     * @param type the type of the feature
     * @param id the feature's ID
     * @param style the feature's style
     * @return the new JS feature.
     */
    private native static JavaScriptObject createFeature(
            LightningEvent lightningEvent,
            String srsValue,
            int bin,
            String type,
            String id,
            JavaScriptObject style) /*-{

        var point = new $wnd.ol.geom.Point([
            lightningEvent.@com.landetia.fire.client.lightning.LightningEvent::getLongitude()(),
            lightningEvent.@com.landetia.fire.client.lightning.LightningEvent::getLatitude()()
        ]);

        var coords = point.transform('EPSG:4326', srsValue).getCoordinates();

        var feature = new $wnd.ol.Feature({
            geometry: new $wnd.ol.geom.Point(coords),
            EVENT_TIME: lightningEvent.@com.landetia.fire.client.lightning.LightningEvent::getTimeMillis()(),
            colorBin: bin,
            type: type
        });

        feature.set('id', id);
        feature.setStyle(style);

        return feature;
    }-*/;

    /**
     * Creates a style for the lightning event points.
     *
     * @return a style for the lightning event points.
     */
    private native static JavaScriptObject createStyle() /*-{
        var style = function(feature) {
            return new $wnd.ol.style.Style({
                image: new $wnd.ol.style.Circle({
                    stroke: new $wnd.ol.style.Stroke({
                        color: 'black',
                        width: 1
                    }),
                    radius: 5.5
                }),
                zIndex: -feature.get('EVENT_TIME')
            })
        };

        style.toString = function() {
            return 'LightningTimeSpanStyle';
        }

        return style;
    }-*/;
}
