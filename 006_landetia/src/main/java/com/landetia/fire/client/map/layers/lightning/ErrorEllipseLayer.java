/*
 * A vector layer that shows at most one error ellipse, for the lightning event currently hovered
 * on the map. The constructor sets an empty source and registers redraw on the hover store in
 * MapState, tied to the given widget's attach state. Each update clears the source. If the hovered
 * attributes carry an error ellipse, it builds an ErrorEllipseFeature in the layer's SRS and adds
 * it. shownFeature mirrors what is drawn.
 */
package com.landetia.fire.client.map.layers.lightning;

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

public class ErrorEllipseLayer extends VectorLayer {

    public static final String NAME = "ErrorEllipseLayer";
    private final HasAttachHandlers hasAttachHandlers;
    private final MapState mapState;
    private final HandlerRegistrationListHolder handlers;
    private ErrorEllipseFeature shownFeature;

    public ErrorEllipseLayer(final HasAttachHandlers hasAttachHandlers, final Srs srs, final MapState mapState) {
        super(NAME, srs);

        this.handlers = new HandlerRegistrationListHolder();
        this.hasAttachHandlers = hasAttachHandlers;
        this.mapState = mapState;

        // The source must exist before the handler is registered, because redraw and clear read
        // getSource().
        setSource(new VectorSource());
        addHoverHandler();

    }
    
    public ErrorEllipseFeature getShownFeature() {
        return shownFeature;
    }

    private void redraw() {
        // Clearing first empties the layer when the hover leaves an event or reaches one without
        // an ellipse.
        clear();
        HasValue<LightningAttributes> lightningEventHoverOnMapStore = mapState.getLightningEventHoverOnMapStore();
        LightningAttributes lightningAttributes = lightningEventHoverOnMapStore.getValue();
                
        if(lightningEventHoverOnMapStore.getValue() != null) {
            plotEllipse(lightningAttributes);        
        }
    }

    @Override
    public void clear() {
        VectorLayerImpl.clear(getSource().getData());
        // Keeps shownFeature in step with the emptied source.
        shownFeature = null;
    }

    private void addHoverHandler() {
        HasValue<LightningAttributes> lightningEventHoverOnMapStore = mapState.getLightningEventHoverOnMapStore();
        // The registration returned by StoreUtils is kept in handlers.
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, lightningEventHoverOnMapStore, this::redraw));
    }
    
    private void plotEllipse(LightningAttributes lightningAttributes) {
        if (lightningAttributes != null)  {
            // Attributes without an ellipse draw nothing, and shownFeature stays null from the
            // preceding clear.
            if (lightningAttributes.hasErrorEllipse()) {
                ErrorEllipseFeature feature = new ErrorEllipseFeature(getSrs(), lightningAttributes);      
                this.shownFeature = feature;
                feature.draw(getSource().getData());
            }
        }

    }

}
