package com.landetia.wx.openlayers.client;

/**
 * Default images of the map markers, relative to the application's base address; the client
 * settings (vsoweb-client.ini, [openLayerMap]) may name others.
 */
public final class OpenLayersResources {

    public static final String MARKER_IMAGE_UP_URL = "openlayers/img/marker-up.png";
    public static final String MARKER_IMAGE_DOWN_URL = "openlayers/img/marker-down.png";
    public static final String MARKER_IMAGE_UNKWNOWN_URL = "openlayers/img/marker-unknown.png";
    public static final String MARKER_IMAGE_WARNING_URL = "openlayers/img/marker-warning.png";

    private OpenLayersResources() {
    }
}
