/*
 * Keeps each radar and lightning layer's product times in step with its current product selection.
 * When the layer list changes, update() empties the handler holder and re-registers every layer.
 * Radar layers listen to the data repository for times of their selection, and lightning layers
 * are wired to the time-span or network-health time source. Each listener writes a pair of
 * selection and times into the layer's product-times value and flags the map state's loaded store.
 * Radar layers also re-run update() when their selection or moment changes, and each pass sends at
 * most one lightning counts request and one network-health list request.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.lightning.LightningWebSocket;
import com.landetia.fire.client.lightning.NetworkHealthProductTimes;
import com.landetia.fire.client.lightning.ProductTimesCache;
import com.landetia.fire.client.lightning.TimeSpanProductTimes;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.map.ProductSelectionUtils;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

public final class ProductTimesLoaderUtil {

    private ProductTimesLoaderUtil() {
        throw new AssertionError("Utility class");
    }

    /**
     * The handler's update() runs again each time StoreUtils reports a new version of the layer
     * list, rebuilding every listener from the current layers.
     */
    public static void registerProductTimesLoader(Widget parent, ListRef layers, DataRepository dataRepository) {
        StoreUtils.registerVersionUpdateHandler(parent, layers, new UpdateHandlerImpl(parent, layers, dataRepository));
    }

    private static class UpdateHandlerImpl implements UpdateHandler {
        /**
         * Collects every registration made during one update pass, so the next pass or the
         * widget's detach can clear them together.
         */
        final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();

        private final ListRef layers;
        private final DataRepository dataRepository;

        UpdateHandlerImpl(Widget parent, ListRef layers, DataRepository dataRepository) {
            this.layers = layers;
            this.dataRepository = dataRepository;

            StoreUtils.clearOnDetach(parent, handlers);
        }

        @Override
        public void update() {
            // Empties the holder filled by the previous pass, because each pass adds listeners
            // again for all current layers.
            handlers.clear();

            for (StructRef layer : layers.getRefsForType(LayerState.getRadarLayerType())) {
                addRadarTypeHandlers(layer);
            }

            // Flags rather than direct calls, so two lightning layers of the same kind still lead
            // to only one websocket request.
            boolean needTimeSpan = false;
            boolean needNetworkHealth = false;
            for (StructRef layer : layers.getRefsForType(LayerState.getLightningLayerType())) {
                String added = addLightningTypeHandlers(layer);
                if (added == "TimeSpan") {
                    needTimeSpan = true;
                } else if (added == "Network Health") {
                    needNetworkHealth = true;
                }
            }

            if (needTimeSpan) {
                LightningWebSocket.getInstance().requestLightningCounts();
            }

            if (needNetworkHealth) {
                LightningWebSocket.getInstance().requestNetworkHealthList();
            }
        }

        @SuppressWarnings("unchecked")
        private void addRadarTypeHandlers(StructRef layer) {
            HasValue<ProductSelection> productSelectionStore = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
            HasValue<String> momentStore = layer.getValueRef(LayerState.MOMENT_KEY);

            // Read once here and captured by the listener; a later selection change re-runs
            // update(), which registers a listener for the new value.
            ProductSelection ps = productSelectionStore.getValue();

            handlers.add(dataRepository.addProductTimesListener(ps, data -> {
                dataRepository.maybeClearFutureTimes(ps, data.size());
                layer.getValueRef(LayerState.PRODUCT_TIMES_KEY).setValue(new Pair(ps, data), true);
                FireState.getInstance().getMapState().getProductTimesLoadedStore().setValue(Boolean.valueOf(true), true);
            }));

            // Registering this handler on both stores means any selection or moment change
            // rebuilds the registrations of all layers, not only this one.
            handlers.add(StoreUtils.addUpdateHandler(productSelectionStore, this));
            handlers.add(StoreUtils.addUpdateHandler(momentStore, this));
        }

        @SuppressWarnings("unchecked")
        private String addLightningTypeHandlers(StructRef layer) {
            HasValue<ProductSelection> productSelectionStore = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
            ProductSelection ps = productSelectionStore.getValue();
            // Shared by both lightning kinds; any exception while storing the times is logged with
            // the selection's display name and not rethrown.
            ProductTimesCache.Listener listener = productTimes -> {
                try {
                    layer.getValueRef(LayerState.PRODUCT_TIMES_KEY).setValue(new Pair(ps, productTimes), true);

                    MapState mapState = FireState.getInstance().getMapState();
                    mapState.getProductTimesLoadedStore().setValue(Boolean.valueOf(true), true);
                } catch (Exception err) {
                    // Failed updates are logged and otherwise ignored
                    ClientLog.warn("Ignored product time update for " + ps.getDisplayName() + " layer");
                }
            };
            if (ProductSelectionUtils.isLightningTimeSpan(ps)) {
                handlers.add(TimeSpanProductTimes.getInstance().createProductTimesHandler(listener));
                TimeSpanProductTimes.getInstance().setLayerProductTimes(layer, ps);
                return "TimeSpan";
            } else if (ProductSelectionUtils.isLightningNetworkHealth(ps)) {
                handlers.add(NetworkHealthProductTimes.getInstance().createProductTimesHandler(listener));
                NetworkHealthProductTimes.getInstance().setLayerProductTimes(layer, ps);
                return "Network Health";
            }
            // Lightning selections of neither kind get no listener and cause no websocket request.
            return null;
        }
    }
}
