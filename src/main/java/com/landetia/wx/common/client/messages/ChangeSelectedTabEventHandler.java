/*
 * Receives requests to switch to the tab with the given id, primary or not.
 */
package com.landetia.wx.common.client.messages;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handles {@link ChangeSelectedTabEvent}.
 */
public interface ChangeSelectedTabEventHandler extends EventHandler {

    void changeTo(String tabId, boolean isPrimaryTab);
}
