/*
 * Lets the user switch the four lightning types on and off with labelled checkboxes. Each checkbox
 * is kept in sync with its own Boolean store through StoreUtils.bindAndRegister, with this panel
 * passed as the owner. The constructor stores the locale in a static field, then builds and styles
 * the widgets and wraps them in a flow panel. Only after that does it bind each checkbox to its
 * store.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.landetia.platform.storemodel.client.StoreUtils;

public class LightningProductTypesSelectionPanel extends Composite {

    private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css();
    private static final LightningProductTypeStrings STR = GWT.create(LightningProductTypeStrings.class);

    Label lightningTypesLabel = new Label(STR.lightningTypes());
    private final CheckBox positiveCG = new CheckBox(STR.positiveCg());
    private final CheckBox positiveIC = new CheckBox(STR.positiveIc());
    private final CheckBox negativeCG = new CheckBox(STR.negativeCg());
    private final CheckBox negativeIC = new CheckBox(STR.negativeIc());
    
    /**
     * This field is static, so the most recently built panel's locale wins. It is assigned first
     * in the constructor because setStyle reads it during createFlowPanel.
     */
    private static String locale = "";
    
    public LightningProductTypesSelectionPanel(HasValue<Boolean> positiveCGStore, HasValue<Boolean> positiveICStore, HasValue<Boolean> negativeCGStore, HasValue<Boolean> negativeICStore, String locale) {
    	LightningProductTypesSelectionPanel.locale = locale;
        
    	FlowPanel flow = createFlowPanel();
        flow.add(lightningTypesLabel);
        flow.add(positiveCG);
        flow.add(positiveIC);
        flow.add(negativeCG);
        flow.add(negativeIC);
        initWidget(flow);

        bindToStore(positiveCGStore, positiveCG);
        bindToStore(positiveICStore, positiveIC);
        bindToStore(negativeCGStore, negativeCG);
        bindToStore(negativeICStore, negativeIC);
    }

    public void bindToStore(HasValue<Boolean> store, HasValue<Boolean> widget) {
        StoreUtils.bindAndRegister(this, widget, store);
    }

    private FlowPanel createFlowPanel() {
        FlowPanel flow = new FlowPanel();
        setStyle();
        return flow;
    }
    
    private void setStyle() {
        lightningTypesLabel.addStyleName(CSS.lightningProductTimeLabel());
        String styleSelection = CSS.lightningProductSelection();
        
        if (locale.equals("fr_FR"))        	
        {
        	styleSelection = CSS.lightningProductSelectionLarge();
        }
        // Debug ids give each checkbox a fixed identifier that does not depend on the translated
        // label text.
        positiveCG.ensureDebugId("positive-cg-selector");
        positiveCG.addStyleName(styleSelection);
        positiveIC.ensureDebugId("positive-ic-selector");
        positiveIC.addStyleName(styleSelection);
        negativeCG.ensureDebugId("negative-cg-selector");
        negativeCG.addStyleName(styleSelection);
        negativeIC.ensureDebugId("negative-ic-selector");
        negativeIC.addStyleName(styleSelection);

    }

}
