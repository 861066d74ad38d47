/*
 * Holds an OpenLayers layer object for Java code, along with product bookkeeping: the layer's
 * state record, its product time and whether it is the primary product. updateProductTime ties
 * these together: a new time becomes a product image key that is written into the layer state and,
 * for the primary product, also into the map's master product key. Subclasses set layerObject, and
 * the visibility and change methods go straight to it, so they need it set first.
 */
package com.landetia.fire.client.map.mapapi;

import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ImmutableLightningNetworkHealthLayerKey;
import com.landetia.fire.shared.dto.ImmutableLightningTimeSpanLayerKey;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.platform.storemodel.client.IllegalVersionException;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.webcomp.common.ClientLog;

/**
 * Wraps a layer object of OpenLayers. It is used to isolate Java code as much
 * as possible from any JavaScript code or objects.
 */
public class WrappedLayer {

    /**
     * The smallest long value, Long.MIN_VALUE.
     */
    protected static final long NO_PRODUCT_TIME = -1L << 63;

    protected JsLayer       layerObject;
    private boolean primaryProduct;
    private StructRef layerState;
    private DateTime productTime;

    public DateTime getProductTime() {
        return productTime;
    }

    public void setProductTime(DateTime productTime) {
        this.productTime = productTime;
    }

    public JsLayer getLayerObject() {
        return layerObject;
    }

    /**
     * Calls OpenLayers' changed() on the layer object, which raises its revision and fires a
     * change event so the map draws the layer again.
     */
    protected void layerChanged() {
        changedImpl(layerObject);
    }

    public void setVisible(boolean b) {
        getLayerObject().setVisible(b);
    }

    public void setLayerState(StructRef layerState) {
        this.layerState = layerState;
    }

    public StructRef getLayerState() {
        return layerState;
    }

    public final boolean isPrimaryProduct() {
        return primaryProduct;
    }

    public void setPrimaryProduct(boolean primary) {
        this.primaryProduct = primary;
    }

    public void clear() {
    }

    /**
     * Subclasses that override clear also get it run on destroy.
     */
    public void destroy() {
        clear();
    }

    /**
     * Does nothing when there is no layer state. Otherwise it stores the time, and stops there if
     * the time is null. className picks the key type, and any other name throws. An
     * IllegalVersionException on the write is logged and ends the call before the master key is
     * touched.
     */
    protected void updateProductTime(DateTime newTime, String className) {
        if(layerState != null) {
            setProductTime(newTime);
            if (newTime != null) {
                ProductImageKey productImageKey;
                switch(className) {
                    case "LightningTimeSpanLayer":
                        productImageKey = ImmutableLightningTimeSpanLayerKey.builder()
                            .time(newTime)
                            .build();
                        break;
                    case "LightningNetworkHealthLayer":
                        productImageKey = ImmutableLightningNetworkHealthLayerKey.builder()
                            .time(newTime)
                            .build();
                        break;
                    default:
                        throw new RuntimeException("Cannot update product time for unknown layer type " + className);
                }

                try {
                    HasValue<ProductImageKey> imageKeyStore = layerState.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY);
                    imageKeyStore.setValue(productImageKey, true);
                } catch (IllegalVersionException e) {
                    ClientLog.info("Product layer got an IllegalVersionException, ignoring and waiting for new instance.");
                    return;
                }

                // Only the primary product's key also goes to the map's master product key.
                if (isPrimaryProduct()) {
                    FireState state = FireState.getInstance();
                    MapState mapState = state.getMapState();
                    mapState.getMasterProductKeyStore().setValue(productImageKey, true);
                }
            }
        }
    }

    private native void changedImpl(JsLayer layerObject) /*-{
        layerObject.changed();
    }-*/;
}
