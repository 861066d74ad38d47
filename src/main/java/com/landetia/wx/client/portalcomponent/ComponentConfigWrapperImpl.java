package com.landetia.wx.client.portalcomponent;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.client.WxClientResources;
import com.landetia.wx.client.adminnavigator.model.ComponentAdapter;
import com.landetia.wx.client.componentutils.ConfigurableComponentWrapper;
import com.landetia.wx.dialog.client.DialogPanelController;
import com.landetia.wx.dialog.client.WxDialogBox;
import com.landetia.wx.dialog.client.buttonpanel.ButtonEnableHandler;
import com.landetia.wx.dialog.client.editpanel.ContentModifiedHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class which delegates some calls to given ComponentMediator in order to support editable components.
 * 
 */
public class ComponentConfigWrapperImpl implements ConfigurableComponentWrapper, DialogPanelController {
    protected static final ComponentMessages MESSAGES = WxClientResources.COMPONENT_MESSAGES;
    /**
     * Dialog size used only when the identifier has no mediator.
     */
    protected static final int DEFAULT_DIALOG_WIDTH = 300;
    protected static final int DEFAULT_DIALOG_HEIGHT = 300;
    
    /**
     * Must be set before any dialog method runs. getComponentMediator dereferences it, so a null
     * identifier throws NullPointerException.
     */
    private ComponentAdapter identifier;
    
    private boolean hideDialogHeading;
    private boolean adminPermissionForApplication;
    protected ButtonEnableHandler buttonEnableHandler;
    
    /**
     * When adminPermissionForApplication is true, button one gets null text instead of the revert
     * label.
     */
    public ComponentConfigWrapperImpl( boolean adminPermissionForApplication ) {
        // the dialog heading is shown by default
        hideDialogHeading( false );
        this.adminPermissionForApplication = adminPermissionForApplication;
    }
    
   
    @Override
    public ClickHandler createDialogClickHandlerCallback() {
        return new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                createDialogBoxAndShowIt();
            }
        };
    }
    

    /**
     * The dialog pulls its size, title, panels and buttons from this controller.
     */
    protected void createDialogBoxAndShowIt() {
        WxDialogBox dialog = new WxDialogBox( true );
        dialog.setDialogController( this );
        
        if (hideDialogHeading) {

        }
        dialog.center();
    }
    
    /**
     * Title used when no mediator is present.
     */
    protected String getDialogText( ) {
        return "Dialog Text";
    }
    
    protected String getDialogHeader( ) {
        return "Dialog Header";
    }
    
    /**
     * By default this is called when a save button is clicked. This method seeks to call onDialogSave in the component mediator. if it wasn't set, the dialog will simply close without doing any additional activities.
     * Overload this if you want to change the flow.
     * 
     * @return true if the dialog should close(save was successfully saved), or false if it should remain open (save failed to verify). 
     */
    protected boolean onSaveButton() {
        // if the callback is not set, the default value is to just close the dialog.
        return getComponentMediator() == null || getComponentMediator().onDialogSave();
    }
    
    /**
     * By default this is called when a reset button is clicked. This method seeks to call revertToDefaultProperties
     * in the component mediator. If it wasn't set, the revert button will simply do nothing. 
     * Overload this if you want to change the flow.
     */
    protected void onRevertDefaultButton() {
        if ( getComponentMediator() != null ) {
            getComponentMediator().revertToDefaultProperties();
        }
    }
    
    @Override
    public ComponentAdapter getIdentifier() {
        return identifier;
    }
    

    @Override
    public void setIdentifier( ComponentAdapter identifier ) {
        this.identifier = identifier;
    }
    
    public PortalComponentMediator getComponentMediator() {
        // The mediator must be a PortalComponentMediator or null, otherwise the cast throws
        // ClassCastException.
        return (PortalComponentMediator) getIdentifier().getComponentMediator();
    }
    
    @Override
    public void hideDialogHeading( boolean yesno ) {
        hideDialogHeading = yesno;
    }
    
    @Override
    public boolean hideDialogHeading() {
        return hideDialogHeading;
    }
    
    @Override
    public int getDialogHeight() {
        PortalComponentMediator mediator = getComponentMediator();
        return ( mediator != null ) ? mediator.getDialogHeight() : DEFAULT_DIALOG_HEIGHT;
    }

    @Override
    public int getDialogWidth() {
        PortalComponentMediator mediator = getComponentMediator();
        return ( mediator != null ) ? mediator.getDialogWidth() : DEFAULT_DIALOG_WIDTH;
    }
    
    @Override
    public String getDialogTitle() {      
        PortalComponentMediator mediator = getComponentMediator();
        // Uses the mediator's header, but falls back to getDialogText, not getDialogHeader.
        return ( mediator != null ) ? mediator.getDialogHeader() : getDialogText();
    }

    @Override
    public String getDialogCenterHeaderText() {
        return null;
    }

    @Override
    public boolean showDialogCenterHeader() {
        return false;
    }

    @Override
    public List<FlowPanel> getDialogCenterPanels() {
        List<FlowPanel> panelList = new ArrayList<>();
        PortalComponentMediator mediator = getComponentMediator();
        // The mediator is also cast to PortalComponentMediatorImpl, so any other implementation
        // fails here with ClassCastException.
        if (mediator != null) {
            panelList = mediator.createDialogCenterPanels();
            // the mediator implementation receives the button enable handler while the panels are created
            ((PortalComponentMediatorImpl)mediator).setButtonEnableHandler(buttonEnableHandler);
        }
        else {
            // Without a mediator the dialog still gets one panel with a notice, so it is never
            // empty.
            FlowPanel panel = GWT.create(FlowPanel.class);
            panel.add(new Label("No configuration panels defined"));
            panelList.add( panel );
        }                
        return panelList;
    }

    @Override    public boolean centerButtons() {
        return false;
    }

    @Override
    public String getButtonOneText() {
        return adminPermissionForApplication ? null : MESSAGES.revertDefault();
    }

    @Override
    public String getButtonTwoText() {
        return MESSAGES.save();
    }

    @Override
    public String getButtonThreeText() {
        return MESSAGES.cancel();
    }

    /**
     * Returns false so the dialog stays open after reverting.
     */
    @Override
    public boolean onButtonOneClicked() {
        onRevertDefaultButton();
        return false;
    }

    @Override
    public boolean onButtonTwoClicked() {
        return onSaveButton();
    }

    /**
     * Cancel always closes the dialog without saving.
     */
    @Override
    public boolean onButtonThreeClicked() {
        return true;
    }
    
    /**
     * Content modification events are ignored.
     */
    @Override
    public void setContentModifiedHandler(ContentModifiedHandler contentModifiedHandler) {
    }

    /**
     * Assigns a button enable handler. It is passed on to the mediator when the dialog panels are created.
     */
    public void setButtonEnableHandler( ButtonEnableHandler buttonEnableHandler ) {
        this.buttonEnableHandler = buttonEnableHandler;
    }

}
