/*
 * Callback that receives each PortletDeleteConfirmationEvent through its onDelete method.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.EventHandler;

public interface PortletDeleteConfirmationEventHandler extends EventHandler {
    void onDelete(PortletDeleteConfirmationEvent event);
}
