/*
 * Callback run when the header's alert icon is clicked; it takes no arguments.
 */
package com.landetia.wx.common.client.messages;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handles {@link HeaderAlertIconClickEvent}.
 */
public interface HeaderAlertIconClickEventHandler extends EventHandler {

    void alertIconClicked();
}
