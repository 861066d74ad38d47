/*
 * Callback that receives each PortletExpandedEvent through onExpanded.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.EventHandler;

public interface PortletExpandedEventHandler extends EventHandler {
    void onExpanded(PortletExpandedEvent event);
}
