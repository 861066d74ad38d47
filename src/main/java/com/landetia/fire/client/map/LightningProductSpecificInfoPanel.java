/*
 * Builds the settings panel for a lightning layer. It starts with an opacity slider bound to the
 * layer's opacity value. For users whose session data passes the focus-lightning role check,
 * checkboxes bound to the layer's four lightning type flags follow. The constructor picks wider
 * styles for the fr_FR locale and records a fixed height that callers read through getHeight.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.shared.util.SessionUserDataUtils;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.storemodel.client.StructRef;

public class LightningProductSpecificInfoPanel extends Composite {



	private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css();
	
    private static final MapStrings STRINGS = GWT.create(MapStrings.class);
    
    private final int height;
    
    public LightningProductSpecificInfoPanel(final StructRef layer, String locale) {
    	FlowPanel flow = new FlowPanel();
        
        // locale must be non-null, and only the exact string fr_FR selects the large panel style.
        if (locale.equals("fr_FR"))        	
        {
        	flow.addStyleName(CSS.lightningProductPanelLarge());
        }
        else
        {
        	flow.addStyleName(CSS.lightningProductPanel());
        }

        flow.add(createOpacitySelector(layer));
        
	    SessionUserData userData = GlobalClientSessionState.getSessionUserData();
	    boolean enhancedMode = SessionUserDataUtils.hasFocusLightningRole(userData);	    

	    // The same check sets the height below: 80 with the type selector, 35 with the opacity
	    // slider alone.
	    if (enhancedMode) {
	    	LightningProductTypesSelectionPanel lightningTypesSelector = new LightningProductTypesSelectionPanel(layer.getValueRef(LayerState.LIGHTNING_CG_POS_KEY), layer.getValueRef(LayerState.LIGHTNING_IC_POS_KEY), layer.getValueRef(LayerState.LIGHTNING_CG_NEG_KEY), layer.getValueRef(LayerState.LIGHTNING_IC_NEG_KEY), locale);
	    	flow.add(lightningTypesSelector);
	    }	    
	    
	    // Set panel height based on type of user.
	    height = enhancedMode ? 80 : 35;
        
        initWidget(flow);
    }

    public int getHeight() {
        return height;
    }
    
    private Composite createOpacitySelector(final StructRef layer) {
    	ValueSliderPanel VSpanel = new ValueSliderPanel(layer.getValueRef(LayerState.OPACITY_KEY), 0, 100, 5, "map-opacity-slider") {
            @Override
            protected String getText(double value) {
                // The slider value is cast to int before formatting, so 42.7 is shown as 42.
                return STRINGS.opacity((int)value);
            }
        };
        return VSpanel;
    }
    

}
