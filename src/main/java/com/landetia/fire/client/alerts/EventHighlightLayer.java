package com.landetia.fire.client.alerts;

import com.google.common.base.Enums;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayNumber;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.landetia.fire.client.map.mapapi.vector.VectorLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.EventType;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.Objects;

/**
 * Draws one highlight marker on the event hovered on the map or in the panel. Position and
 * attributes are read from the features of the given EventLayer.
 */
public class EventHighlightLayer extends VectorLayer {
    public static final String NAME = "EventHighlightLayer";

    /**
     * This must equal the EventId literal set in addEventHighlightMarker. Otherwise hasFeature and
     * removeFeature cannot find the marker.
     */
    private static final String EVENT_HIGHLIGHT = "event_highlight";

    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
    private final HasAttachHandlers hasAttachHandlers;
    private final MapState mapState;
    private final EventLayer eventLayer;

    private String currentEventId;

    public EventHighlightLayer(HasAttachHandlers hasAttachHandlers, MapState mapState, Srs srs, EventLayer eventLayer) {
        super(NAME, srs);
        this.hasAttachHandlers = hasAttachHandlers;
        this.mapState = mapState;
        this.eventLayer = eventLayer;
        setSource(new VectorSource());
        attachHandlers();
    }

    /**
     * This only unregisters the two store handlers. Features already in the source stay where they
     * are.
     */
    @Override
    public void destroy() {
        handlers.clear();
    }

    private void attachHandlers() {
        handlers.add(listenForWeatherEventHover());
        handlers.add(listenForWeatherEventHoverOnPanelChange());
    }

    private HandlerRegistration listenForWeatherEventHover() {
        return StoreUtils.registerUpdateHandler(hasAttachHandlers, mapState.getWeatherEventHoverOnMapStore(), new UpdateHandler() {
            @Override
            public void update() {
                final String eventId = mapState.getWeatherEventHoverOnMapStore().getValue();
                highlight(eventId);
                // This is updated after highlight, so highlight compares the new id with the
                // previously hovered one.
                currentEventId = eventId;
            }
        });
    }

    /**
     * A null id clears the marker. A different id removes the old marker before drawing the new
     * one. The same id draws the marker only if none is drawn yet.
     */
    private void highlight(String eventId) {
        boolean changed = false;
        if (eventId == null) {
            if (VectorLayerImpl.hasFeature(getSource().getData(), EVENT_HIGHLIGHT)) {
                VectorLayerImpl.removeFeature(getSource().getData(), EVENT_HIGHLIGHT);
                changed = true;
            }
        } else {
            if (!Objects.equals(eventId, currentEventId)) {
                if (VectorLayerImpl.hasFeature(getSource().getData(), EVENT_HIGHLIGHT)) {
                    VectorLayerImpl.removeFeature(getSource().getData(), EVENT_HIGHLIGHT);
                    changed = true;
                }
            }
            // The location is read from the event layer in this layer's SRS. It is null when the
            // event is not in the event layer, and then nothing is drawn.
            final JsArrayNumber location = VectorLayerImpl.getFeatureLocation(eventLayer.getSource().getData(), eventId,
                    getSrs().getValue());
            if (location != null && !VectorLayerImpl.hasFeature(getSource().getData(), EVENT_HIGHLIGHT)) {
                double x = location.get(0);
                double y = location.get(1);
                LonLat lonLat = new LonLat(x, y);
                JsArrayString attributes = getFeatureAttributes(eventLayer.getSource().getData(), eventId);
                // Attributes hold the event type name at index 0 and the alert flag at index 1.
                // Unknown names map to UNKNOWN rather than throwing as valueOf would.
                EventType eventType = Enums.getIfPresent(EventType.class, attributes.get(0)).or(EventType.UNKNOWN);
                // Any value other than "true" (case-insensitive) gives false.
                boolean isAlert = Boolean.parseBoolean(attributes.get(1));
                final JavaScriptObject borderCircleStyle = createHighlightStyle();
                final JavaScriptObject iconStyle = WeatherEventIconStyles.getStyle(eventType, isAlert);
                addEventHighlightMarker(getSource().getData(), lonLat.getX(), lonLat.getY(), getSrs().getValue(), iconStyle,
                        borderCircleStyle);
                changed = true;
            }
        }
        // Redraw only when the source actually gained or lost a feature.
        if (changed) {
            layerChanged();
        }
    }

    /**
     * Returns the attributes of the first feature of the source whose EventId matches under loose JS
     * equality (the event type name and alert flag EventLayer.addMarker sets), or null if none
     * matches.
     */
    public native static JsArrayString getFeatureAttributes(JavaScriptObject featureData, String eventId)/*-{
        var feature = featureData.getFeatures().find(function(t) {
            return t.get("EventId") == eventId;
        });
        return(feature == null) ? null : [feature.get("eventType"), String(feature.get("isAlert"))];
    }-*/;

    private HandlerRegistration listenForWeatherEventHoverOnPanelChange() {
        // Both hover stores drive the same marker. Whichever store updates last decides what is
        // highlighted.
        return StoreUtils.registerUpdateHandler(hasAttachHandlers, mapState.getWeatherEventHoverOnPanelStore(), () -> {
            final String eventId = mapState.getWeatherEventHoverOnPanelStore().getValue();
            highlight(eventId);
            currentEventId = eventId;
        });
    }

    /**
     * This is a 45 px ring with a 6 px stroke and no fill, so the event icon inside stays visible.
     */
    private native JavaScriptObject createHighlightStyle() /*-{
        return new $wnd.ol.style.Style({
            image: new $wnd.ol.style.Circle({
                radius: 45,
                fill: null,
                stroke: new $wnd.ol.style.Stroke({
                    color: "rgba(255, 187, 0, 0.8)",
                    width: 6,
                })
            })
        });
    }-*/;

    /**
     * iconStyle is the style array of WeatherEventIconStyles, and the ring is added after it:
     * styles apply in array order, so the ring is drawn over the icon. Only EventId is used for
     * lookup. The name is not.
     */
    public native static void addEventHighlightMarker(JavaScriptObject sourceData, double x, double y, String srs,
            JavaScriptObject iconStyle, JavaScriptObject borderCircleStyle) /*-{
        var iconFeature = new $wnd.ol.Feature({
            name : "EventHighlightFeature",
            geometry : new $wnd.ol.geom.Point([ x, y ]),
            EventId: "event_highlight"
        });

        iconFeature.setStyle(iconStyle.concat(borderCircleStyle));

        var vectorSource = sourceData;
        vectorSource.addFeature(iconFeature);
    }-*/;
}
