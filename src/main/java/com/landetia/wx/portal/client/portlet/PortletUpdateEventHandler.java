/*
 * Callback that receives each PortletUpdateEvent dispatched to it through onUpdate.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.EventHandler;

public interface PortletUpdateEventHandler extends EventHandler {
    void onUpdate(PortletUpdateEvent event);
}
