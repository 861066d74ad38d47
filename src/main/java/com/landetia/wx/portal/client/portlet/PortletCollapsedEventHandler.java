/*
 * Callback that receives each PortletCollapsedEvent through onCollapsed.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.EventHandler;

public interface PortletCollapsedEventHandler extends EventHandler {
    void onCollapsed(PortletCollapsedEvent event);
}
