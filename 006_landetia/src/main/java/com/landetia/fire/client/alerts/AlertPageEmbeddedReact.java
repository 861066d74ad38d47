/*
 * Embeds a JavaScript alerts application in this widget's panel, handing it the current map view
 * so it can open at the same place. On load it marks the page as loading when the alerts tab is
 * active, fetches the application object from a global function and mounts it on the panel's
 * element with zoom, longitude and latitude. On detach it unmounts that same application object.
 * The application is stored in a field so onDetach can reach what onLoad fetched, so onLoad must
 * run before onDetach.
 */
package com.landetia.fire.client.alerts;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.map.MapPosition;
import com.landetia.fire.client.map.MapUtils;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.platform.storemodel.client.ListRef;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsPackage;

public class AlertPageEmbeddedReact extends ResizeComposite {

    /**
     * The panel's element gets the id "embedded-application" and is the container handed to the
     * application's mount call.
     */
    private final LayoutPanel panel = new LayoutPanel();
    /**
     * Assigned on every onLoad and read in onDetach, so it always refers to the most recently
     * mounted application.
     */
    private JavaScriptObject reactApplication;
    private FireModule fm;
    private final MapState mapState;

    private final HasValue<Boolean> loadingState;

    public AlertPageEmbeddedReact(FireModule fm) {
        mapState = FireState.getInstance().getMapState();
        this.loadingState = FireState.getInstance().getLoadStore();

        this.fm = fm;
        panel.ensureDebugId("embedded-application");
        panel.getElement().setId("embedded-application");
        initWidget(panel);
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        // The shared loading flag is raised, with change events fired, only when the selected tab
        // is "alerts"; on other tabs it is left as it is.
        if (FireState.getInstance().getTabStore().getValue().equals("alerts")) {
            loadingState.setValue(true, true);
        }

        // Get javascript application instance:
        reactApplication = embeddedReactApplication();

        // Fallback position, used only when no map view has been stored.
        MapPosition mapPosition = MapUtils.getDefaultMapPosition(fm, mapState);

        ListRef mapViewStates = mapState.getMapViews();

        // When map views exist, the first one's stored position replaces the default, so the
        // embedded map opens where that view is.
        if (!mapViewStates.isEmpty()) {
            mapPosition = new MapViewState(mapViewStates.getRef(0)).getMapPositionStore().getValue();
        }

        // send map coordinates from Java => JS
        mountReactComponent(reactApplication, mapPosition.getZoomLevel(), mapPosition.getCenter().getLongitude(),
                mapPosition.getCenter().getLatitude());
    }

    @Override
    protected void onDetach() {
        // The widget is detached first; the application is then told to unmount.
        super.onDetach();

        // unmount react components:
        unmountReactComponent(reactApplication, panel.getElement());
    }

    /**
     * Bound to a global JavaScript function named embeddedReactApplication, which supplies the
     * application object.
     */
    @JsMethod(namespace = JsPackage.GLOBAL)
    private static native JavaScriptObject embeddedReactApplication();

    private native void unmountReactComponent(JavaScriptObject application, Element container) /*-{
        application.unmount();
    }-*/;

    /**
     * Builds a plain object holding zoom, longitude and latitude, looks up this widget's panel
     * element, and passes both to the application's mount function.
     */
    private native void mountReactComponent(JavaScriptObject application, double zoomLevel, double longitude,
            double latitude) /*-{

        var callback = {
            // defaultProps:
            zoom: zoomLevel,
            longitude: longitude,
            latitude: latitude
        };

        var panel = this.@com.landetia.fire.client.alerts.AlertPageEmbeddedReact::panel;
        var container = panel.@com.google.gwt.user.client.ui.UIObject::getElement()();
        application.mount(container, callback);

    }-*/;
}
