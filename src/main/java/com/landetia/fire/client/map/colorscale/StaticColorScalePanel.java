/*
 * Shows a color scale for a statically colored product by wiring a DefaultColorScalePanel to two
 * stores. Each change of the color scale store hands the new scale to the panel. Each change of
 * the product info store either clears the panel or sets its name and units from the
 * DATA_TYPE_NAME parameter of pregenerated product info.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSpecificParam;
import com.landetia.fire.shared.dto.ProductSpecificParamKey;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.webcomp.common.ClientLog;

public class StaticColorScalePanel extends Composite
{
    private final DefaultColorScalePanel colorScalePanel = new DefaultColorScalePanel();

    public StaticColorScalePanel(final HasValue<ColorScaleWithId> colorScaleStore, final HasValue<ProductSpecificInfo> productInfoStore)
    {
        StoreUtils.registerUpdateHandler(this, colorScaleStore, new UpdateHandler() {
            @Override
            public void update()
            {
                // A null store value is ignored by update, so the previous scale remains.
                colorScalePanel.update(colorScaleStore.getValue());
            }
        });
        
        initWidget(colorScalePanel.asWidget());
        
        StoreUtils.registerUpdateHandler(this, productInfoStore, new UpdateHandler() {
            @Override
            public void update()
            {
                ProductSpecificInfo info = productInfoStore.getValue();
                
                if (info == null)
                {
                    colorScalePanel.clearPanel();
                    return;
                }
                
                // Any other info type is logged as a warning and clears the panel.
                if (!(info instanceof PregenProductSpecificInfo))
                {
                    ClientLog.warn("Invalid product specific info for statically colored product: "
                            + info.getClass().getSimpleName());
                    
                    colorScalePanel.clearPanel();
                    return;
                }
                
                ProductSpecificParam dt = ((PregenProductSpecificInfo) info)
                        .get(ProductSpecificParamKey.DATA_TYPE_NAME);
                
                // A missing parameter, or units that start with "?", clears the panel instead of
                // showing labels; null units are allowed and show as an empty unit label.
                if (dt == null || (dt.getUnits() != null && dt.getUnits().startsWith("?")))
                {
                    colorScalePanel.clearPanel();
                }
                else
                {
                    // The units value is passed as a key to translate, not as display text.
                    colorScalePanel.updateDataTypeNameAndUnits(dt.getValue(), dt.getUnits());
                }
            }
        });
    }
}
