/*
 * Listener that receives each PortletMovedEvent through onMoved when it is fired.
 */
package com.landetia.wx.portal.client;

import com.google.gwt.event.shared.EventHandler;

public interface PortletMovedEventHandler extends EventHandler {

    public void onMoved(PortletMovedEvent event);

}
