/*
 * Wraps a DefaultColorScalePanel for a cross-section view and keeps it in step with two stores. A
 * change to the moment store hands its string value to
 * ColorScalePanelUtil.updateLiveProductDataType for this panel. A change to FireState's color
 * scale cache version redraws the panel from ColorScaleCache's active scale for its current data
 * type.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;

public class CrossSectionColorScalePanel extends Composite
{
    private final ColorScalePanel colorScalePanel = new DefaultColorScalePanel();
    
    public CrossSectionColorScalePanel(final HasValue<String> momentStore)
    {
        initWidget(colorScalePanel.asWidget());
        setHeight("50px");
        
        UpdateHandler dtHandler = new UpdateHandler() {
            @Override
            public void update()
            {
                ColorScalePanelUtil.updateLiveProductDataType(colorScalePanel, momentStore.getValue());
                
            }
        };
        
        // Registered against this widget so the handler is tied to it; the same pattern is used
        // for the cache version store below.
        StoreUtils.registerUpdateHandler(this, momentStore, dtHandler);
        
        HasValue<Integer> colorScaleCacheVersionStore = FireState.getInstance().getColorScaleCacheVersion();
        
        // Update color scale when color scale cache is updated
        StoreUtils.registerUpdateHandler(this, colorScaleCacheVersionStore, new UpdateHandler() {
            @Override
            public void update()
            {
                DataType dataType = colorScalePanel.getDataType();
                // Before any data type is set there is nothing to look up, so cache version
                // changes are ignored.
                if (dataType != null)
                {
                    colorScalePanel.update(ColorScaleCache.INSTANCE.getActive(dataType));
                }
            }
        });
    }
}
