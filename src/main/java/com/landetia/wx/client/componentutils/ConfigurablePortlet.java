package com.landetia.wx.client.componentutils;

import com.google.gwt.dom.client.Style;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.client.ClientIniConfigurationAccess;
import com.landetia.wx.client.WxPortalFactory;
import com.landetia.wx.client.adminnavigator.model.ComponentAdapter;
import com.landetia.wx.portal.client.PortletMoved;
import com.landetia.wx.portal.client.confirmation.DeleteConfirmationDialog;
import com.landetia.wx.portal.client.portlet.PortletCloseEvent;
import com.landetia.wx.portal.client.portlet.PortletCloseEventHandler;
import com.landetia.wx.portal.client.portlet.PortletDeleteConfirmationEvent;
import com.landetia.wx.portal.client.portlet.PortletDeleteConfirmationEventHandler;
import com.landetia.wx.portal.client.portlet.WxPortlet;

/**
 * Decorate a normal WxPortlet with the configurable capabilities which has access to it's widget
 * drivers.
 */
public class ConfigurablePortlet
{
    //~Instance fields---------------------------------------------------------

    private final WxPortlet portlet;
    /**
     * This is null until configure or setComponentWrapper runs. The close callback, the gear
     * handler and handleDropCompleted all dereference it.
     */
    private ConfigurableComponentWrapper componentWrapper;

    //~Constructors------------------------------------------------------------

    /**
     * Creates a new ConfigurablePortlet object WITHOUT Wrapper. Wrapper must be set with method
     * {@link #configure(ConfigurableComponentWrapper)} as the configure method also initializes the
     * portlet with wrapper properties.
     *
     * @param sessionUserData - session data
     */
    public ConfigurablePortlet(SessionUserData sessionUserData)
    {
        // This instance is handed to the factory before the constructor ends, while
        // componentWrapper is still null.
        this.portlet = WxPortalFactory.get().createPortlet(sessionUserData, 
                this);
    }

    //~Methods-----------------------------------------------------------------

    /**
     * Gets the underlying portlet.
     *
     * @return portlet
     */
    public WxPortlet getPortlet()
    {
        return portlet;
    }

    /**
     * Gets the stored component wrapper instance.
     *
     * @return  component wrapper the instance
     */
    protected ConfigurableComponentWrapper getComponentWrapper()
    {
        return componentWrapper;
    }

    /**
     * Configure the component wrapper.
     *
     * @param componentWrapper the component wrapper
     */
    protected void setComponentWrapper(ConfigurableComponentWrapper componentWrapper)
    {
        this.componentWrapper = componentWrapper;
    }

    /**
     * Configures the portlet using the source portlets configuration.
     * <p/>
     * The source wrapper's component definition identifies whether the component is closable,
     * maximizable, configurable, and collapsible. Also gears and other controls (title) are added
     * into the portlet using the definition.
     *
     * @param componentWrapper component wrapper
     */
    public void configure(ConfigurableComponentWrapper componentWrapper)
    {
        setComponentWrapper(componentWrapper);
        // With a null identifier, only the wrapper is stored. Header, content, overflow and
        // buttons are left as created.
        if(componentWrapper.getIdentifier() != null)
        {
            // The debug id is the name followed by the order index, e.g. name "Map" with index 2
            // gives "Map2".
            getPortlet().getPortletHeader().setGwtDebugId(
                    componentWrapper.getIdentifier().getName() +
                            componentWrapper.getIdentifier().getOrderIdx());
            getPortlet().getPortletHeader().setHeader(
                    componentWrapper.getIdentifier().getName());
            getPortlet().getPortletBody().setContent(
                    componentWrapper.getIdentifier().getContent());
            // A scrollable body gets scroll bars; otherwise overflowing content is clipped.
            if(componentWrapper.getIdentifier().isScrollable())
            {
                getPortlet().getPortletBody().getElement().getStyle().setOverflow(Style.Overflow.AUTO);
            }
            else
            {
                getPortlet().getPortletBody().getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
            }
            // The adapter receives its portlet before configPanel adds buttons and handlers.
            componentWrapper.getIdentifier().setContentPanel(getPortlet());
            configPanel(componentWrapper.getIdentifier());
        }
    }

    /**
     * Configure component identified using it's definition.
     *
     * @param componentAdapter component adapter
     */
    protected void configPanel(ComponentAdapter componentAdapter)
    {
        // The close button, close handler and delete-confirmation handler are added together, only
        // for closable components.
        if(componentAdapter.isClosable())
        {
            final boolean confirmationOnClose = ClientIniConfigurationAccess.getConfirmationOnClose();
            getPortlet().getPortletHeader().getButtonPanel().addCloseButton(confirmationOnClose);
            getPortlet().addOnCloseHandler(createCloseCallback(this));
            getPortlet().addOnDeleteConfirmationHandler(createDeleteConfirmationCallback(this));
        }
        if(componentAdapter.isMaximizable())
        {
            getPortlet().getPortletHeader().getButtonPanel().addMaximizeButton();
        }
        if(componentAdapter.isConfigurable())
        {
            // The gear handler comes from the stored wrapper, so setComponentWrapper must run
            // before configPanel, as configure does.
            getPortlet().getPortletHeader().getButtonPanel().
                    addConfigurationGearButtonWithHandler(getComponentWrapper().
                            createDialogClickHandlerCallback());
        }
        if(componentAdapter.isCollapsible())
        {
            getPortlet().getPortletHeader().getButtonPanel().addCollapseExpandButton();
        }
    }

    /**
     * The close action creates a close callback.
     *
     * @param configurablePortlet - the wrapper
     *
     * @return  close callback handler
     */
    protected PortletCloseEventHandler createCloseCallback(
        final ConfigurablePortlet configurablePortlet)
    {
        final PortletCloseEventHandler closeEventHandler = new PortletCloseEventHandler()
            {
                @Override
                public void onClose(PortletCloseEvent event)
                {
                    // The wrapper is read when the close event fires, not when the handler was
                    // made, so a later replaced wrapper is the one used.
                    final ComponentAdapter componentAdapter =
                            configurablePortlet.getComponentWrapper().
                                    getIdentifier();

                    if(componentAdapter != null)
                    {
                        componentAdapter.handleComponentRemoval();
                    }
                }
            };

            return closeEventHandler;
    }

    /**
     * Creates a delete confirmation callback which shows the delete confirmation dialog.
     *
     * @param configurablePortlet - the wrapper
     *
     * @return  delete confirmation callback handler
     */
    protected PortletDeleteConfirmationEventHandler createDeleteConfirmationCallback(
        final ConfigurablePortlet configurablePortlet)
    {
        final PortletDeleteConfirmationEventHandler eventHandler = 
                new PortletDeleteConfirmationEventHandler()
            {
                @Override
                public void onDelete(PortletDeleteConfirmationEvent event)
                {
                    // The dialog uses this instance's portlet field, not the one reached through
                    // the configurablePortlet argument.
                    final DeleteConfirmationDialog deleteDialog = new DeleteConfirmationDialog(portlet);
                    deleteDialog.show();
                }
            };

            return eventHandler;
    }

    /**
     * Handle the drop completed event.
     *
     * @param anEvent - event which has occurred
     */
    public void handleDropCompleted(PortletMoved anEvent)
    {
        // This requires a wrapper with a non-null identifier.
        getComponentWrapper().getIdentifier().
                handleDropCompleted(anEvent);
    }
}
