/*
 * Shows the color scale for a layer and keeps it current from four stores. A change to the product
 * selection, site metadata or moment recomputes the panel's data type from all three current
 * values. A product image change sets only the data type name, which is chosen by the kind of
 * selection and product info. A bump of the color scale cache version, made by ColorScaleCache
 * when its contents change, reloads the active scale for the panel's data type. Failures in either
 * recomputation go to the client logging service instead of propagating.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.map.ProductSelectionUtils;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.LightningProductSelection;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.NoProductSpecificInfo;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSpecificParam;
import com.landetia.fire.shared.dto.ProductSpecificParamKey;
import com.landetia.fire.shared.rpc.ClientLoggingService;
import com.landetia.fire.shared.rpc.ClientLoggingServiceImpl;
import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

public class ActiveColorScalePanel extends Composite {

    /**
     * Callback passed to every logging call; success needs no action.
     */
    private static final SimpleAsyncCallback<Void> NO_OP = new SimpleAsyncCallback<Void>() {
        @Override
        public void onSuccess(Void result) {
        }
    };

    private final ColorScalePanel colorScalePanel;
    private final ClientLoggingService log = new ClientLoggingServiceImpl();

    public ActiveColorScalePanel(HasValue<ProductImage> productImageStore, HasValue<ProductSelection> productSelectionStore,
                                 HasValue<SiteProductMetadata> metadataStore, HasValue<String> momentStore, boolean interactive) {
        // Interactive panels get an edit button; otherwise the default panel is used.
        colorScalePanel = interactive ? new ColorScalePanelWithEditButton() : new DefaultColorScalePanel();
        initWidget(colorScalePanel.asWidget());

        // One handler serves three stores, so it reads all three values afresh whichever store
        // changed.
        UpdateHandler dtHandler = () -> {
            try {
                ColorScalePanelUtil.updateProductDataType(productSelectionStore.getValue(), colorScalePanel, momentStore.getValue(), metadataStore.getValue());
            } catch (Exception e) {
                log.logError("Failed to update data type for product selection: " + e.getMessage(), NO_OP);
            }
        };
        StoreUtils.registerUpdateHandler(this, productSelectionStore, dtHandler);
        StoreUtils.registerUpdateHandler(this, metadataStore, dtHandler);
        StoreUtils.registerUpdateHandler(this, momentStore, dtHandler);

        // Both stores are passed because the name depends on the kind of selection as well as on
        // the image.
        StoreUtils.registerUpdateHandler(this, productImageStore, createProductImageStoreUpdateHandler(productImageStore, productSelectionStore));

        HasValue<Integer> colorScaleCacheVersionStore = FireState.getInstance().getColorScaleCacheVersion();
        StoreUtils.registerUpdateHandler(this, colorScaleCacheVersionStore, () -> {
            DataType dataType = colorScalePanel.getDataType();
            // Skipped while no data type has been set, because getActive rejects a null key with
            // IllegalArgumentException.
            if (dataType != null) {
                colorScalePanel.update(ColorScaleCache.INSTANCE.getActive(dataType));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private UpdateHandler createProductImageStoreUpdateHandler(
            HasValue<ProductImage> productImageStore, HasValue<ProductSelection> productSelectionStore) {
        return () -> {
            try {
                // Checked first: a lightning time-span selection takes its name from the product
                // and ignores the image.
                if (ProductSelectionUtils.isLightningTimeSpan(productSelectionStore.getValue())) {
                    LightningProductSelection lps = (LightningProductSelection) productSelectionStore.getValue();
                    colorScalePanel.updateDataTypeName(lps.getProductName());
                } else if (productSelectionStore.getValue() instanceof LiveProductSelection) {
                    // Live product selections leave the panel unchanged
                } else {
                    ProductImage image = productImageStore.getValue();
                    // Reached for any other selection; a null image clears the panel.
                    if (image == null) {
                        colorScalePanel.clearPanel();
                    } else {
                        ProductSpecificInfo psi = image.getProductSpecificInfo();
                        ValidatorUtils.validateNotNull(psi, "product specific info for product was unexpectedly null in color scale update");
                        // Only pregen info carries a data type name; NoProductSpecificInfo is
                        // accepted and leaves the name as it is, and any other subtype throws,
                        // which the catch below logs.
                        if (psi instanceof PregenProductSpecificInfo || psi instanceof NoProductSpecificInfo) {
                            if (psi instanceof PregenProductSpecificInfo) {
                                PregenProductSpecificInfo ppsi = (PregenProductSpecificInfo) psi;
                                ProductSpecificParam dt = ppsi.get(ProductSpecificParamKey.DATA_TYPE_NAME);
                                colorScalePanel.updateDataTypeName(dt.getValue());
                            }
                        } else {
                            throw new IllegalArgumentException("Unhandled ProductSpecificInfo subtype: " + psi.getClass().getSimpleName());
                        }
                    }
                }
            } catch (Exception e) {
                // Unlike the data type handler, this log line leaves out the exception message.
                log.logError("Failed to update data type name for product selection", NO_OP);
            }
        };
    }

}
