/*
 * Callback that receives each PortletCloseEvent dispatched to it.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.EventHandler;

public interface PortletCloseEventHandler extends EventHandler {
    void onClose(PortletCloseEvent event);
}
