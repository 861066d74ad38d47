package com.landetia.wx.client.componentutils;

import com.google.gwt.event.dom.client.ClickHandler;
import com.landetia.wx.client.adminnavigator.model.ComponentAdapter;

/**
 * In EOP/Admintool wxcomponents we can differentiate b/w component's "class" and an "instance".
 * During drag operation right component's "class" is the source and the "instance" will be the
 * destination. In left side (admintools navigator tree) component's "class" is the source. This
 * interface provides synchronized way to access and manage the component between instances.
 * <p>
 * Objects implementing this interface are most likely Widgets, but they also need their own
 * MemoryObject imlementation to know what to add to tree view and dynamic widget which drives the
 * procedure (iow the 'flow')
 * <p>
 * In a nutshell: the destination object implementing this interface has component-specific methods
 * to make the item functional in its entirety. These methods are called when dragging from the
 * navigator (left side) to the portal (right side).
 * <p>
 * Another procedure that needs these special methods is when component is clicked - it displays
 * module-specific settings dialog.
 * <p>
 * Also this interface is handy to get accessible component properties. See for example
 * {@link #createDialogClickHandlerCallback()}.
 */
public interface ConfigurableComponentWrapper
{
    //~Methods-----------------------------------------------------------------

    /**
     * Returns a new gear button click handler/a call back.
     *
     * @return gear button click handler/a call back
     */
    ClickHandler createDialogClickHandlerCallback();

    /**
     * For componentAdapter to be able to find dragged source to destination move.
     *
     * @return component adapter.
     */
    ComponentAdapter getIdentifier();

    /**
     * Identifier for linking.
     *
     * @param aComponentAdapter - parameters.
     */
    void setIdentifier(ComponentAdapter aComponentAdapter);
}
