/*
 * Static helpers that choose a ColorScalePanel's data type and display name from the kind of
 * product selection. Live selections use the given moment, or HEIGHT for height products.
 * Lightning selections use TIME_SPAN only when they are time-span products. Every other selection
 * is looked up in site product metadata. A non-null selection always leaves the panel visible,
 * even when a helper left it unchanged.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.core.shared.GWT;
import com.landetia.fire.client.MomentStrings;
import com.landetia.fire.client.map.ProductSelectionUtils;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.LightningProductSelection;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.wx.webcomp.common.ClientLog;

final class ColorScalePanelUtil {

    private static final MomentStrings MOMENT_STRINGS = GWT.create(MomentStrings.class);

    /**
     * Throws so that even code inside the class cannot create an instance.
     */
    private ColorScalePanelUtil() {
        throw new AssertionError("Utility class");
    }

    static void updateProductDataType(ProductSelection productSelection,
            ColorScalePanel panel, String liveProductMoment, SiteProductMetadata smdSupplier) {
        if (productSelection == null) {
            ClientLog.warn("No product selection - color scale cannot be rendered");
            return;
        }
        if (productSelection instanceof LiveProductSelection) {
            if (((LiveProductSelection) productSelection).isHeightProduct()) {
                updateLiveProductDataType(panel, MomentLabel.HEIGHT.name());
            } else {
                updateLiveProductDataType(panel, liveProductMoment);
            }
        } else if (productSelection instanceof LightningProductSelection) {
            updateLightningProductDataType(panel, productSelection);
        } else {
            // Every selection that is neither live nor lightning is treated as pregenerated.
            updatePregenProductDataType(smdSupplier, panel, productSelection);
        }
        // Runs whether or not the helper changed the data type.
        panel.setVisible(true);
    }

    static void updatePregenProductDataType(SiteProductMetadata smdSupplier, ColorScalePanel panel,
            ProductSelection ps) {
        if (smdSupplier == null || ps == null) {
            return;
        }
        // If no metadata is found, the panel keeps its previous data type.
        PregenProductMetadata pm = smdSupplier.getMetadata(ps);
        if (pm != null) {
            panel.setDataType(pm.getDataType());
        }
    }

    static void updateLiveProductDataType(ColorScalePanel panel, String liveProductMoment) {
        if (liveProductMoment != null) {
            MomentLabel moment = MomentLabel.valueOf(liveProductMoment);
            if (moment == null) {
                ClientLog.warn(
                        "Cannot find moment for liveProductMoment '" + liveProductMoment + "'");
                return;
            }
            panel.setDataType(moment.getDataType());
            // The display name is the MomentStrings entry keyed by the moment's name, for example
            // HEIGHT for height products.
            panel.updateDataTypeName(MOMENT_STRINGS.get(moment.name()));
        }
    }

    static void updateLightningProductDataType(ColorScalePanel panel, ProductSelection ps) {
        // A lightning selection that is not a time span leaves the panel unchanged.
        if (ProductSelectionUtils.isLightningTimeSpan(ps)) {
            panel.setDataType(DataType.TIME_SPAN);
            // The cast relies on the caller passing a LightningProductSelection, as
            // updateProductDataType does.
            panel.updateDataTypeName(((LightningProductSelection) ps).getProductName());
        }
    }
}
