/*
 * Renders protected-area alerts as a row with one numbered entry per alert, and ties those entries
 * to hover state shared with the map. Each entry shows the alert location's latitude and longitude
 * and the name of the radar site that produced it. Moving the pointer over an entry writes its
 * caused-by event id into the map state's panel-hover store, and leaving it writes null. In the
 * other direction, a handler registered in the constructor watches the map-hover store and
 * restyles the entry whose id matches. Clicking the detail label recenters the first map view on
 * the alert.
 */
package com.landetia.fire.client.alerts.display;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.landetia.fire.client.map.LatLonFormatter;
import com.landetia.fire.client.map.MapPosition;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Alert Row
 */
public class ProtectedAreaAlertRow extends AlertRowMultipleEntry {
    protected static final AlertPanelResources RES = AlertPanelResources.INSTANCE;
    protected static final AlertPanelResources.Css CSS = RES.css();
    private static final AlertPanelStrings STR = GWT.create(AlertPanelStrings.class);

    /**
     * Owns the store registration made in the constructor; destroy clears it so the row stops
     * reacting to map hovers.
     */
    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
    /**
     * Entries keyed by caused-by event id, filled by addEntry. A second alert with the same id
     * replaces the earlier panel, so only the newest of them can be highlighted.
     */
    private final Map<String, FlowPanel> panels = new HashMap<>();
    private final Map<String, RadarSite> radarSitesMap;
    /**
     * Running entry number shown on each entry. It is incremented on every addEntry call and never
     * reset, so entries read 1, 2, 3 in the order they were added.
     */
    private int numberOfLatLon;

    ProtectedAreaAlertRow(Map<String, RadarSite> radarSitesMap, List<Alert> alerts) {
        super(alerts);
        this.radarSitesMap = radarSitesMap;
        numberOfLatLon = 0;
        handlers.add(listenForWeatherEventHoverChange());
    }

    @Override
    public void destroy() {
        handlers.clear();
    }

    @Override
    protected String getTitleString(Alert alert) {
        ProtectedAreaAlertEvent event = (ProtectedAreaAlertEvent) alert.getEvent();
        // Joins the event type and name with a slash, e.g. type FIRE and name North give
        // "FIRE/North". Like the other getters, it assumes the event is a ProtectedAreaAlertEvent.
        return event.getType().toString() + "/" + event.getName();
    }

    @Override
    protected String getDetailString(Alert alert) {
        ProtectedAreaAlertEvent event = (ProtectedAreaAlertEvent) alert.getEvent();
        return event.getProtectedAreaLogicalName();
    }

    private HandlerRegistration listenForWeatherEventHoverChange() {
        HasValue<String> store = FireState.getInstance().getMapState().getWeatherEventHoverOnMapStore();
        // The handler ignores the update payload and rereads the store itself, so highlighting
        // always reflects the store's current value.
        return StoreUtils.registerUpdateHandler(this, store, () -> highlightFromState(store));
    }

    private void highlightFromState(HasValue<String> store) {
        String eventId = store.getValue();
        // Clearing first removes the previous highlight even when the new value is null, so a null
        // value leaves every entry unhighlighted.
        clearHighlighting();
        if (eventId != null) {
            highlight(eventId);
        }
    }

    @Override
    protected Widget addEntry(Alert alert) {
        ProtectedAreaAlertEvent event = (ProtectedAreaAlertEvent) alert.getEvent();
        FlowPanel flowPanel = new FlowPanel();
        // Incremented before the label is built, so the first entry is numbered 1 rather than 0.
        numberOfLatLon++;
        flowPanel.addDomHandler(mouseOutEvent -> {
            HasValue<String> store = FireState.getInstance().getMapState().getWeatherEventHoverOnPanelStore();
            // Passing true fires change events, so listeners of the panel-hover store see the
            // pointer leave.
            store.setValue(null, true);
        }, MouseOutEvent.getType());
        flowPanel.addDomHandler(mouseOverEvent -> {
            HasValue<String> store = FireState.getInstance().getMapState().getWeatherEventHoverOnPanelStore();
            // The id written here is the same key used in panels, which lets hover on the panel
            // and hover on the map refer to the same event.
            store.setValue(event.getCausedByEventId(), true);
        }, MouseOverEvent.getType());

        Label numberLabel = new Label(String.valueOf(numberOfLatLon));
        numberLabel.setStyleName(CSS.latLonNumberLabel());

        Label latStringLabel = new Label(STR.latitude());
        latStringLabel.setStyleName(CSS.latLonStringLabel());
        Label lonStringLabel = new Label(STR.longitude());
        lonStringLabel.setStyleName(CSS.latLonStringLabel());

        Label latDataLabel = new Label(LatLonFormatter.formatLatitude(event.getLocation().getLatitude()));
        latDataLabel.setStyleName(CSS.latLonDataLabel());
        Label lonDataLabel = new Label(LatLonFormatter.formatLongitude(event.getLocation().getLongitude()));
        lonDataLabel.setStyleName(CSS.latLonDataLabel());

        Label seperatorStringLabel = new Label();
        seperatorStringLabel.setStyleName(CSS.separatorStringLabel());

        // Falls back to the raw source string when the site is not in the supplied map, so an
        // unknown site still shows an identifier.
        RadarSite radarSite = radarSitesMap.get(event.getSource());
        String radarSiteName = (radarSite != null) ? radarSite.getName() : event.getSource();

        Label siteNameLabel = new Label(radarSiteName);
        siteNameLabel.setStyleName(CSS.siteNameLabel());

        flowPanel.add(numberLabel);
        flowPanel.add(latStringLabel);
        flowPanel.add(latDataLabel);
        flowPanel.add(lonStringLabel);
        flowPanel.add(lonDataLabel);
        flowPanel.add(seperatorStringLabel);
        flowPanel.add(siteNameLabel);

        panels.put(event.getCausedByEventId(), flowPanel);

        return flowPanel;
    }

    @Override
    protected Widget createDetailPanel(Alert alert) {
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName(CSS.detailsPanel());

        Label detailsLabel = new Label(getDetailString(alert));
        // The click uses the alert event's own location, captured when the panel is built.
        detailsLabel.addClickHandler(clickEvent -> centerMapOnLocation(alert.getEvent().getLocation()));
        detailsLabel.setStyleName(CSS.detailsProtectedLabel());
        flowPanel.add(detailsLabel);
        return flowPanel;
    }

    /** Centers the first map view on the given location, keeping its current zoom level. */
    private void centerMapOnLocation(LonLat location) {
        MapState mapState = FireState.getInstance().getMapState();
        // Always targets the map view at index 0 of the map state's views.
        MapViewState mapViewState = new MapViewState(mapState.getMapViews().getRef(0));
        MapPosition oldMapPosition = mapViewState.getMapPositionStore().getValue();
        MapPosition newMapPosition = new MapPosition(location, oldMapPosition.getZoomLevel());
        // Firing events lets whatever observes the position store move the map.
        mapViewState.getMapPositionStore().setValue(newMapPosition, true);
    }

    private void highlight(String eventId) {
        for (Map.Entry<String, FlowPanel> entry : panels.entrySet()) {
            // eventId is non-null here because highlightFromState checks it first. Only panels
            // whose key matches get the hover style.
            if (eventId.equals(entry.getKey())) {
                // setStyleName replaces every style on the panel, so the hover style swaps out the
                // base entry style rather than adding to it.
                entry.getValue().setStyleName(CSS.alertRowMultipleEntryHover());
            }
        }
    }

    private void clearHighlighting() {
        for (Map.Entry<String, FlowPanel> entry : panels.entrySet()) {
            // Resets every entry, including ones that were never highlighted, back to the base
            // entry style.
            entry.getValue().setStyleName(CSS.alertRowMultipleEntry());
        }
    }
}
