/*
 * Shows the four lightning types (positive and negative, CG and IC) as icon-and-name rows. Each
 * row's look follows one of the layer's four on/off flags. The constructor builds the rows, styles
 * them and adds them to a flow panel. It then registers one update handler per flag, which swaps
 * the matching row between its normal and disabled icon. The locale sits in a static field because
 * setStyle reads it while the panel is built instead of taking it as an argument.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.client.state.LayerState;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;

public class LightningProductStatusPanel extends Composite {
	
    private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css();
    private static final LightningProductTypeStrings STR = GWT.create(LightningProductTypeStrings.class);
    
    private IconLabel positiveCG;
    private IconLabel positiveIC;
    private IconLabel negativeCG;
    private IconLabel negativeIC;
    private final int height = 30;
    
    /**
     * Shared by every instance; each constructor overwrites it, so it holds the locale of the most
     * recently built panel.
     */
    private static String locale = "";

    public LightningProductStatusPanel(final StructRef layerState, String locale) {
    	// This must run before createFlowPanel, since setStyle reads this field to choose between
    	// the normal and large styles.
    	LightningProductStatusPanel.locale = locale;
    	this.positiveCG = new IconLabel(STR.positiveCg(), new Image(RES.positiveCG()), new Image(RES.positiveCGDisabled()), locale);
        this.positiveIC = new IconLabel(STR.positiveIc(), new Image(RES.positiveIC()), new Image(RES.positiveICDisabled()), locale);
        this.negativeCG = new IconLabel(STR.negativeCg(), new Image(RES.negativeCG()), new Image(RES.negativeCGDisabled()), locale);
        this.negativeIC = new IconLabel(STR.negativeIc(), new Image(RES.negativeIC()), new Image(RES.negativeICDisabled()), locale);
        
        // The four IconLabels have to exist before this call, because setStyle adds the selection
        // style to each of them.
        FlowPanel flow = createFlowPanel();
        flow.add(positiveCG);
        flow.add(positiveIC);
        flow.add(negativeCG);
        flow.add(negativeIC);
        initWidget(flow);

        HasValue<Boolean> isEnabledPositiveCG = layerState.getValueRef(LayerState.LIGHTNING_CG_POS_KEY);
        // Each handler unboxes the stored Boolean into setLabelEnabled's boolean parameter, so it
        // expects a non-null flag value.
        StoreUtils.registerUpdateHandler(this, isEnabledPositiveCG, () -> setLabelEnabled(positiveCG, isEnabledPositiveCG.getValue()));

        HasValue<Boolean> isEnabledNegativeCG = layerState.getValueRef(LayerState.LIGHTNING_CG_NEG_KEY);
        StoreUtils.registerUpdateHandler(this, isEnabledNegativeCG, () -> setLabelEnabled(negativeCG, isEnabledNegativeCG.getValue()));

        HasValue<Boolean> isEnabledPositiveIC = layerState.getValueRef(LayerState.LIGHTNING_IC_POS_KEY);
        StoreUtils.registerUpdateHandler(this, isEnabledPositiveIC, () -> setLabelEnabled(positiveIC, isEnabledPositiveIC.getValue()));

        HasValue<Boolean> isEnabledNegativeIC = layerState.getValueRef(LayerState.LIGHTNING_IC_NEG_KEY);
        StoreUtils.registerUpdateHandler(this, isEnabledNegativeIC, () -> setLabelEnabled(negativeIC, isEnabledNegativeIC.getValue()));

    }

    private void setLabelEnabled(IconLabel label, boolean enabled) {
        label.setEnabled(enabled);
    }

    public int getHeight() {
        return height;
    }

    private FlowPanel createFlowPanel() {
        FlowPanel flow = new FlowPanel();
        setStyle(flow);
        return flow;
    }
    
    private void setStyle(FlowPanel flow) {
    	String stylePanel = CSS.lightningProductPanel();
    	String styleSelection = CSS.lightningProductSelection();
    	
    	if (locale.equals("fr_FR"))        	
        {
        	stylePanel = CSS.lightningProductPanelLarge();
        	styleSelection = CSS.lightningProductSelectionLarge();
        }
    	
        flow.addStyleName(stylePanel);

        positiveCG.addStyleName(styleSelection);
        positiveIC.addStyleName(styleSelection);
        negativeCG.addStyleName(styleSelection);
        negativeIC.addStyleName(styleSelection);
    }

    /**
     * One row showing an icon followed by a name. It keeps both the enabled and disabled images so
     * setEnabled can swap them without creating new ones.
     */
    private static class IconLabel extends FlowPanel {
        private final Label nameLabel;
        private final Image icon;
        private final Image disabledIcon;

        public IconLabel(String label, Image icon, Image disabledIcon, String locale) {
            this.nameLabel = new Label(label);
            this.icon = icon;
            this.disabledIcon = disabledIcon;

            if (locale.equals("fr_FR"))        	
            {
            	nameLabel.addStyleName(CSS.lightningIconLabelLarge());
            } else
            {
            	nameLabel.addStyleName(CSS.lightningIconLabel());
            }
            add(icon);
            add(nameLabel);
        }

        /**
         * Clearing and re-adding keeps the icon first and the name second in either state.
         * Removing a style name that is absent has no effect, so repeated calls with the same
         * value leave the row unchanged.
         */
        public void setEnabled(boolean enabled) {
            if (enabled) {
                clear();
                add(icon);
                add(nameLabel);
                nameLabel.removeStyleName(CSS.lightningTypeLabelDisabled());
            } else {
                clear();
                add(disabledIcon);
                add(nameLabel);
                nameLabel.addStyleName(CSS.lightningTypeLabelDisabled());
            }
        }
    }

}
