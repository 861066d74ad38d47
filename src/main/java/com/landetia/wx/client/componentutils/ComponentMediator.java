package com.landetia.wx.client.componentutils;

import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.wx.portal.client.PortletMoved;

/**
 * ComponentMediator interface defines calls to allow to handle all component specific actions.
 * Procedure is as follows: When element is configured the property dialog action is set. When
 * component is dragged from left to right some component specific actions needs to be done the
 * component... etc. When dialog's functional buttons are clicked some component specific actions
 * needs to be done the component. Etc.
 */
public interface ComponentMediator
{
    //~Methods-----------------------------------------------------------------

    /**
     * Gets the property dialog header caption.
     *
     * @return property dialog header
     */
    String getDialogHeader();

    /**
     * A method called from dialog when save is clicked. Returns boolean flag to indicate whether
     * dialog property is to be closed or not.
     *
     * @return boolean indicating if dialog is closed.
     */
    boolean onDialogSave();

    /**
     * Gets the property dialogs width.
     *
     * @return width in pixels.
     */
    int getDialogWidth();

    /**
     * Returns the property dialog height.
     *
     * @return dialog height in pixels.
     */
    int getDialogHeight();

    /**
     * When the component which configured is closed.
     */
    void onComponentClose();

    /**
     * Adds the module to the mediator.
     *
     * @param module - module
     */
    void setModule(Module module);

    /**
     * Handles the portlet moved (dragged from left panel to one of the columns) actions.
     *
     * @param anEvent - event
     */
    void onComponentMoved(PortletMoved anEvent);

    /**
     * When the configuration dialog is restoring to default type.
     */
    void onDialogRevertDefault();

    /**
     * Creates a new configurable component wrapper.
     *
     * @param fromSource - true is creating source component, false if destination component
     *
     * @return new configurable component wrapper.
     */
    ConfigurableComponentWrapper getComponentWrapper(boolean fromSource);
}
