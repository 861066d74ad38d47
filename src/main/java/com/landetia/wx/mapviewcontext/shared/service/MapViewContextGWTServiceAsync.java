/*
 * Declares the client side of MapViewContextGWTService for GWT RPC. Each method takes the same
 * arguments plus an AsyncCallback typed with the synchronous return value. It returns at once and
 * reports the result or the thrown exception through that callback. Void methods use
 * AsyncCallback<Void>, whose onSuccess receives null. Util hands out one shared proxy.
 */
package com.landetia.wx.mapviewcontext.shared.service;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoFormatType;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import java.util.List;

/**
 * Asynchronous side of {@link MapViewContextGWTService}.
 */
public interface MapViewContextGWTServiceAsync {

    void findAllMapViewContexts(AsyncCallback<List<MapViewContext>> callback);

    void findCurrentSessionMapViewContexts(AsyncCallback<List<MapViewContext>> callback);

    void findAllMapExtents(AsyncCallback<List<MapExtent>> callback);

    void findAllGeoFormatTypes(AsyncCallback<List<GeoFormatType>> callback);

    void findAllLayerTypes(AsyncCallback<List<LayerType>> callback);

    void findAllLayers(AsyncCallback<List<Layer>> callback);

    void findAllSRSDefinitions(AsyncCallback<List<SRSDefinition>> callback);

    void findAllMapMenuItems(AsyncCallback<List<MapMenuItem>> callback);

    /**
     * The overloads resolve by the static type of the first argument, as in the service.
     */
    void saveOrUpdate(MapViewContext mapViewContext, AsyncCallback<MapViewContext> callback);

    void saveOrUpdate(MapExtent mapExtent, AsyncCallback<MapExtent> callback);

    void saveOrUpdate(Layer layer, AsyncCallback<Layer> callback);

    void saveOrUpdate(SRSDefinition srsDefinition, AsyncCallback<SRSDefinition> callback);

    void saveOrUpdate(MapMenuItem mapMenuItem, AsyncCallback<MapMenuItem> callback);

    void deleteMapViewContext(Long id, AsyncCallback<Void> callback);

    void deleteMapExtent(Long id, AsyncCallback<Void> callback);

    void deleteLayer(Long id, AsyncCallback<Void> callback);

    void deleteSRSDefinition(Long id, AsyncCallback<Void> callback);

    void deleteMapMenuItem(Long id, AsyncCallback<Void> callback);

    final class Util {

        /**
         * Created on first use and then shared; there is no synchronisation, since GWT client code
         * runs in a single browser thread.
         */
        private static MapViewContextGWTServiceAsync instance;

        private Util() {
        }

        public static MapViewContextGWTServiceAsync getInstance() {
            if (instance == null) {
                // GWT.create is given the synchronous interface, which carries the relative path
                // and the @XsrfProtect marks, and returns the matching asynchronous proxy.
                instance = GWT.create(MapViewContextGWTService.class);
            }
            return instance;
        }
    }
}
