package com.landetia.fire.client.alerts;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.google.gwt.user.client.Timer;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.map.TimeRange;
import com.landetia.fire.client.map.mapapi.vector.VectorLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventLayerKey;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.ImmutableEventLayerKey;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.util.eventsandalerts.EventTimeUtil;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructModelView;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.webcomp.common.CachedDataLoader;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.common.animation.AnimationTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Map layer for weather events.
 */
public class EventLayer extends VectorLayer {
	
    /**
     * Layer name, also passed to the superclass constructor.
     */
    public static final String NAME = "EventLayer";
    
    /**
     * Timer delay in ms.
     */
    private static final int EVENT_REFRESH_INTERVAL = 10 * 1000;

    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
    
    private final HasAttachHandlers hasAttachHandlers;
    
    private final MapState mapState;

    private final Timer timer;

    private final CachedDataLoader<EventLayerKey, List<EventWithProtectedAreaIds>> eventDataLoader;

    /**
     * Incremented per request and on cleanup; only the response of the latest request is drawn.
     */
    private int requestGeneration;
    
    /**
     * A non-empty result adds markers for new events and then drops markers whose ids are absent
     * from it. A null or empty result clears the whole layer.
     */
    private final SimpleAsyncCallback<List<EventWithProtectedAreaIds>> callback =
        new SimpleAsyncCallback<List<EventWithProtectedAreaIds>>() {
            @Override
            public void onSuccess(final List<EventWithProtectedAreaIds> events) {
            		if (events != null && !events.isEmpty()) {
	                for (EventWithProtectedAreaIds event : events) {
	                    draw(event);
	                }
	                // Runs after drawing. The id list comes from the same result, so markers just
	                // added are never removed here.
	                removeObsoleteFeatures(getEventIds(events));
            		}
            		else {
            			clearLayer();
            		}
            }
        };

    public EventLayer(final HasAttachHandlers hasAttachHandlers,
                      final MapState mapState,
                      final Srs srs,
                      DataRepository dataRepository) {
        super(NAME, srs);
        this.hasAttachHandlers = hasAttachHandlers;
        this.mapState = mapState;
        this.eventDataLoader = dataRepository.getEventDataLoader();
        this.setSource(new VectorSource());
        this.timer = new Timer() {
            public void run() {
                update();
            }
        };
        // Loads once right away, before the store handlers are registered, so the layer is filled
        // without waiting for a store change.
        update();
        attachHandlers();
    }
    
    /**
     * Only removes the store handlers and stops polling. Drawn markers and the published alert
     * time range stay as they are.
     */
    public void destroy() {
        handlers.clear();
        timer.cancel();
    }

    /**
     * Each request adds one to the new-events counter, whether or not the result changes anything.
     * The store must already hold a non-null count, or unboxing fails.
     */
    private void getEventData(DateTime requestedTime) {
        final int generation = ++requestGeneration;
        eventDataLoader.getData(ImmutableEventLayerKey.builder()
                .time(requestedTime).build(), new SimpleAsyncCallback<List<EventWithProtectedAreaIds>>() {
                    @Override
                    public void onSuccess(final List<EventWithProtectedAreaIds> events) {
                        if (generation == requestGeneration) {
                            callback.onSuccess(events);
                        }
                    }
                });
        Integer old = mapState.getNewEventsStore().getValue();
        mapState.getNewEventsStore().setValue(old + 1, true);
    }

    private void attachHandlers() {
        handlers.add(listenForMasterProductChange());
        handlers.add(listenForProductTimeChange());
        handlers.add(listenForAnimationChange());
    }

    /**
     * Membership is a linear search of eventIds, so the cost grows with markers times events.
     */
    private void removeObsoleteFeatures(final List<String> eventIds) {
        final JsArrayString existingFeatures = VectorLayerImpl.getFeatureIds(getSource().getData());
        for (int i = 0; i < existingFeatures.length(); i++) {
            final String id = existingFeatures.get(i); 
            if (!eventIds.contains(id)) {
                VectorLayerImpl.removeFeature(getSource().getData(), id);
            }
        }
    }

    private List<String> getEventIds(final List<EventWithProtectedAreaIds> events) {
        final List<String> eventIds = new ArrayList<String>();
        for (EventWithProtectedAreaIds event : events) {
            eventIds.add(event.getEvent().getId());
        }
        return eventIds;
    }

    /**
     * Only adds a marker when none with this id exists. An existing marker keeps its style and
     * properties even if the event's alert status or conditions change later.
     */
    private void draw(EventWithProtectedAreaIds eventWithProtectedAreaIds) {
    		Event event = eventWithProtectedAreaIds.getEvent();
        final String id = event.getId();
        final JavaScriptObject vectorSource = getSource().getData();
        final boolean hasFeature = VectorLayerImpl.hasFeature(vectorSource,
                id);

        if (!hasFeature) {
            List<Long> areaIds = eventWithProtectedAreaIds.getProtectedAreaIds();
            // An event counts as an alert when it has at least one protected area id. This picks
            // the "_ALERT" icon variant.
            final boolean isAlert = (areaIds != null && !areaIds.isEmpty());
            final String eventType = event.getType().name();
            // The map's srs as it stands ("EPSG:3857"). The location is read as lon/lat in
            // EPSG:4326.
            final String srs = getSrs().getValue();
            final double x = event.getLocation().getX();
            final double y = event.getLocation().getY();
            final JavaScriptObject style = WeatherEventIconStyles.getStyle(event.getType(), isAlert);
            final String conditions = EventUtil.getConditionString(event.getConditions());

            addMarker(vectorSource, id, x, y, srs, style, eventType, conditions, isAlert, event.getName());
        }
    }
  
    private HandlerRegistration listenForMasterProductChange() {
        // A change of the layer list version, the display time or the animating flag each triggers
        // a full update.
        return StoreUtils.registerVersionUpdateHandler(hasAttachHandlers, mapState.getLayers(), this::update);
    }
    
    private HandlerRegistration listenForProductTimeChange() {
        return StoreUtils.registerUpdateHandler(hasAttachHandlers,
            mapState.getDisplayTimeStore(),
            this::update);
    }

    private HandlerRegistration listenForAnimationChange() {
        return StoreUtils.registerUpdateHandler(hasAttachHandlers,
            mapState.getAnimatingStore(),
            this::update);
    }

    /**
     * Needs a master product key, the alerts panel switched on and a top radar layer. Otherwise
     * the layer is cleared and polling stops. The alerts panel store must hold a non-null value,
     * or unboxing fails. Future times, missing product times, no display time and no matching time
     * also clear the layer.
     */
    private void update() {
        ProductImageKey key = mapState.getMasterProductKeyStore().getValue();
        Boolean eventLayerEnabled = mapState.getAlertsPanelStore().getValue();
        StructRef topLayer = mapState.getTopRadarLayerRef();
        if (key != null && eventLayerEnabled && topLayer != null) {
            if (key.getTime().isFutureTime()) {
                cleanup();
                return;
            }
            StructModelView layerView = topLayer.getView();
            List<ProductTime> productTimes = LayerState.getProductTimes(layerView);
            if (productTimes == null || mapState.getDisplayTimeStore().getValue() == null) {
                cleanup();
                return;
            }
            ProductTime time = AnimationTimeUtil.selectMatchingTime(productTimes,
                    mapState.getDisplayTimeStore().getValue());
            if (time == null) {
                cleanup();
                return;
            }
            // While animating, periodic refresh is stopped and each frame change fetches once.
            // When not animating, scheduleRepeating replaces any earlier schedule, so every update
            // restarts the 10 s countdown.
            boolean isAnimating = mapState.getAnimatingStore().getValue();
            if (isAnimating && timer.isRunning()) {
                timer.cancel();
            } else if (!isAnimating) {
                timer.scheduleRepeating(EVENT_REFRESH_INTERVAL);
            }
            
            // The time range is published before the request, so it is set even if the request
            // fails.
            setTimeRange(time.getTime());
            getEventData(time.getTime());
        } else {
            cleanup();
        }
    }
    
    /**
     * Stops polling, removes all markers and clears the published alert time range.
     */
    private void cleanup() {
        requestGeneration++;
        timer.cancel();
        clearLayer();
        setTimeRange(null);
    }
    
    /**
     * Sets the range to display event data.
     *
     * Due to the discrete nature of weather events, the actual range might be larger than the 
     * given time range if data is displayed continuously otherwise.
     * 
     * @param time The time to define range start or null if range is cleared
     */
    private void setTimeRange(DateTime time) {
        if (time == null) {
            mapState.getAlertTimeRangeStore().setValue(null, true);
        } 
        else {
            DateTime startTime = EventTimeUtil.getStart(time);
            DateTime endTime = EventTimeUtil.getEnd(time);
            mapState.getAlertTimeRangeStore().setValue(new TimeRange(startTime, endTime), true);
        }
    }

    /**
     * Creates a marker based on the supplied parameters.
     *
     * @param vectorSource The vector source to add the marker to.
     * @param id of the marker (can be anything).
     * @param lon longitude of the marker.
     * @param lat latitude of the marker.
     * @param srs of the map the marker is shown on.
     * @param style of the marker.
     * @param eventType The type of the weather event
     * @param conditions alternating list of weather phenomena/type and strength
     * @param isAlert Whether the event is an alert
     * @param area Name of the event
     */
    private static native void addMarker(final JavaScriptObject vectorSource,
                                         final String id,
                                         final double lon,
                                         final double lat,
                                         final String srs,
                                         final JavaScriptObject style,
                                         final String eventType,
                                         final String conditions,
                                         final boolean isAlert,
                                         final String area) /*-{
        var vectorFormat = new $wnd.ol.format.WKT();
        var vectorFeature = vectorFormat.readFeature("POINT(" + lon + " " + lat + ")",
             {
                dataProjection:'EPSG:4326',
                featureProjection:srs
             }
        );

        vectorFeature.setStyle(style);
        vectorFeature.setId(id);
        vectorFeature.setProperties({ "EventId" : id,
                                      "point" : vectorFeature.getGeometry(),
                                      "eventType" : eventType,
                                      "conditions" : conditions,
                                      "isAlert" : isAlert,
                                      "area" : area})

        vectorSource.addFeature(vectorFeature);
    }-*/;
}
