package com.landetia.fire.client.map.layers;

import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.lightning.LightningAttributes;
import com.landetia.fire.client.map.mapapi.vector.VectorLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.client.state.MapState;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

/**
 * Error ellipse layer for drawing error ellipses on map.
 * 
 */
public class ErrorEllipseLayer extends VectorLayer {

    /**
     * Name of the layer.
     */
    public static final String NAME = "ErrorEllipseLayer";

    private final HasAttachHandlers hasAttachHandlers;
    /**
     * Client side state for Fire app.
     */
    private final MapState mapState;
    /**
     * Actual feature displayed on map.
     */
    private ErrorEllipseFeature shownFeature;
    private final HandlerRegistrationListHolder handlers =
        new HandlerRegistrationListHolder();

    /**
     * Constructor to build error ellipse layer object. This layer will draw
     * highlights for features into map.
     * 
     * @param hasAttachHandlers
     *            for attach handling
     * @param mapState
     *            Client side state for Fire app.
     * @param srs
     *            for the layer
     */
    public ErrorEllipseLayer(HasAttachHandlers hasAttachHandlers, Srs srs, MapState mapState) {
        super(ErrorEllipseLayer.NAME, srs);
        this.hasAttachHandlers = hasAttachHandlers;
        this.mapState = mapState;
        // The source must exist before the hover handler is registered, because redraw reads it.
        setSource(new VectorSource());
        addHoverHandler();
    }

    /**
     * Returns the feature currently shown on the map.
     * 
     * @return shown feature, or null
     */
    public ErrorEllipseFeature getShownFeature() {
        return shownFeature;
    }

    /**
     * Redraws the error ellipse for the lightning event hovered on the map.
     */

    private void redraw() {
        // Clearing first keeps at most one ellipse on the map. When the hover value becomes null,
        // the layer is left empty.
        clear();
        HasValue<LightningAttributes> lightningEventHoverOnMapStore =
            mapState.getLightningEventHoverOnMapStore();
        LightningAttributes lightningAttributes = lightningEventHoverOnMapStore.getValue();
        if (lightningEventHoverOnMapStore.getValue() != null) {
            plotEllipse(lightningAttributes);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        // shownFeature is reset together with the source, so getShownFeature matches what is
        // drawn.
        VectorLayerImpl.clear(getSource().getData());
        shownFeature = null;
    }
   
    /**
     * Registers hover listener for the layer.
     */
    private void addHoverHandler() {
        HasValue<LightningAttributes> lightningEventHoverOnMapStore =
            mapState.getLightningEventHoverOnMapStore();

        // The registration follows the attach state of hasAttachHandlers and is kept in handlers.
        handlers.add(
            StoreUtils.registerUpdateHandler(hasAttachHandlers,
                lightningEventHoverOnMapStore,
                this::redraw));
    }

    /**
     * Plots the feature on the map.
     * 
     * @param lightningAttributes
     *            with error ellipse
     */
    private void plotEllipse(LightningAttributes lightningAttributes) {
        // Attributes without an error ellipse draw nothing, and shownFeature stays null after the
        // preceding clear.
        if (lightningAttributes != null && lightningAttributes.hasErrorEllipse()) {
            ErrorEllipseFeature feature =
                new ErrorEllipseFeature(getSrs(), lightningAttributes);
            shownFeature = feature;
            feature.draw(getSource().getData());
        }
    }

}
