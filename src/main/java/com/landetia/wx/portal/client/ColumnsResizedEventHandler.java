/*
 * Listener that receives ColumnsResizedEvent through onColumnsResized when the event is fired.
 */
package com.landetia.wx.portal.client;

import com.google.gwt.event.shared.EventHandler;

public interface ColumnsResizedEventHandler extends EventHandler {

    public void onColumnsResized(ColumnsResizedEvent event);

}
