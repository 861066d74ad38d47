/*
 * Keeps a red-outlined vector layer in step with which protected areas are alerted. New-event and
 * alert-time-range updates ask the hit-area loader for the ids alerted in the current range, and
 * drawAlerted applies the reply against the cached enabled areas. Active-area updates instead
 * clear the layer and toggle that store's areas through draw. A generation counter lets only the
 * newest loader reply reach the layer. hide and destroy drop the store handlers and clear the
 * layer, while show registers the handlers again and reloads.
 */
package com.landetia.fire.client.map.layers.warning;

import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.map.TimeRange;
import com.landetia.fire.client.map.mapapi.vector.StrokeImpl;
import com.landetia.fire.client.map.mapapi.vector.StyleImpl;
import com.landetia.fire.client.map.mapapi.vector.VectorLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.webcomp.common.CachedDataLoader;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.Set;

public class ActiveProtectedAreaLayer extends VectorLayer {

    private HasAttachHandlers hasAttachHandlers;
    private MapState mapState;
    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
    private CachedDataLoader<TimeRange, Set<Long>> hitProtectedAreaIdLoader;
    /**
     * Read once from the alerts panel store in the constructor; when false, updateLayer never
     * loads or draws anything.
     */
    private boolean enabled;
    private DataRepository dataRepository;
    /**
     * Incremented per update; only the reply to the latest update is drawn.
     */
    private int requestGeneration;

    public ActiveProtectedAreaLayer(final HasAttachHandlers hasAttachHandlers, MapState mapState,
            DataRepository dataRepository) {
        super("ActiveProtectedAreaLayer", mapState.getSrsStore().getValue());
        this.hasAttachHandlers = hasAttachHandlers;
        this.mapState = mapState;
        this.enabled = mapState.getAlertsPanelStore().getValue();
        this.hitProtectedAreaIdLoader = dataRepository.getHitProtectedAreaIdLoader();
        this.dataRepository = dataRepository;
        setStyle(new StyleImpl(new StrokeImpl(Color.RED, 2)));
        // The source has to exist before updateLayer runs, because the loader reply draws into
        // getSource().
        setSource(new VectorSource());
        updateLayer();
        attachHandlers();
    }

    private void attachHandlers() {
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, mapState.getNewEventsStore(), () -> {
            updateLayer();
        }));
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, mapState.getAlertTimeRangeStore(), () -> {
            updateLayer();
        }));
        // This handler does not bump requestGeneration, so a loader reply still pending can add or
        // remove features after this draw.
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, mapState.getActiveProtectedAreaStore(), () -> {
            clearLayer();
            draw(mapState.getActiveProtectedAreaStore().getValue());
        }));
    }

    /**
     * Does nothing when disabled, and clears the layer when no alert time range is set. The loader
     * result arrives later; a reply is dropped once a newer update has started.
     */
    private void updateLayer() {
        if (enabled) {
            // Bumped before the null check, so an update that only clears still voids any pending
            // reply. For example, update one sends generation 1 and update two sends 2; when reply
            // 1 arrives, 1 != 2 and it is dropped.
            final int generation = ++requestGeneration;
            final TimeRange timeRange = mapState.getAlertTimeRangeStore().getValue();
            if (timeRange == null) {
                clearLayer();
                return;
            }
            hitProtectedAreaIdLoader.getData(timeRange, new SimpleAsyncCallback<Set<Long>>() {
                @Override
                public void onSuccess(Set<Long> hitProtectedAreaIds) {
                    if (generation == requestGeneration) {
                        drawAlerted(hitProtectedAreaIds);
                    }
                }
            });
        }

    }

    /* Toggles each area: adds it when not yet drawn, otherwise removes it */
    private void draw(Set<ProtectedArea> protectedAreas) {
        if (protectedAreas != null) {
            for (ProtectedArea pa : protectedAreas) {
                boolean hasFeature = VectorLayerImpl.hasFeature(getSource().getData(), pa.getId());
                if (!hasFeature) {
                    ProtectedAreaLayerUtil.addAlertProtectedAreaLayer(pa, getSource(), getSrs());
                } else {
                    ProtectedAreaLayerUtil.remove(pa, getSource());
                }
            }
        }
    }

    /**
     * Brings the layer in line with the given ids, but only over the cached enabled areas: an
     * alerted area without a feature is added, and a drawn area missing from the set is removed.
     * Areas that are alerted and drawn, or neither, are left as they are. For example, with ids
     * {5}, areas 5 and 7, and only 7 drawn, 5 is added and 7 removed.
     */
    private void drawAlerted(Set<Long> alertedProtectedAreaIds) {
        for (ProtectedArea pa : dataRepository.getCachedEnabledProtectedAreas()) {
            boolean isAlerted = alertedProtectedAreaIds.contains(pa.getId());
            boolean hasFeature = VectorLayerImpl.hasFeature(getSource().getData(), pa.getId());
            if (isAlerted && !hasFeature) {
                ProtectedAreaLayerUtil.addAlertProtectedAreaLayer(pa, getSource(), getSrs());
            } else {
                if (!isAlerted && hasFeature) {
                    ProtectedAreaLayerUtil.remove(pa, getSource());
                }
            }
        }
    }

    @Override
    public void destroy() {
        getLayerObject().setVisible(false);
        clearLayer();
        handlers.clear();
    }

    /**
     * Same steps as destroy; the layer object is only hidden, so show can bring it back.
     */
    public void hide() {
        getLayerObject().setVisible(false);
        clearLayer();
        handlers.clear();
    }

    public void show() {
        getLayerObject().setVisible(true);
        // Handlers are added anew on each call, so show is meant to follow hide, which cleared
        // them; calling show twice in a row registers every handler twice.
        attachHandlers();
        updateLayer();
    }
}
