package com.landetia.wx.client.portalcomponent;

import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.wx.client.componentutils.ComponentMediator;

import java.util.List;

/**
 * Mediator that ComponentConfigWrapperImpl uses to fill and reset its configuration dialog.
 */
public interface PortalComponentMediator extends ComponentMediator {

    /**
     * Asks this component to revert any configured settings to defaults.
     */
    public void revertToDefaultProperties();
    
    /**
     * Create the panels to show inside the common dialog box.
     */
    public List<FlowPanel> createDialogCenterPanels();
    
}
