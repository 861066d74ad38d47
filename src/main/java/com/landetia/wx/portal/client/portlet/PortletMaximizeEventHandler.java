/*
 * Callback that receives each PortletMaximizeEvent through onMaximize.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.EventHandler;

public interface PortletMaximizeEventHandler extends EventHandler {
    void onMaximize(PortletMaximizeEvent event);
}
