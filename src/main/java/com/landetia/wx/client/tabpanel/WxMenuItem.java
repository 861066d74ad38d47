/*
 * Menu item that also gets a debug id built from its text, for example "menuItem-Remove" for the
 * text "Remove".
 */
package com.landetia.wx.client.tabpanel;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.MenuItem;

public class WxMenuItem extends MenuItem{

    public WxMenuItem(String text, Scheduler.ScheduledCommand cmd) {
        super(text, cmd);
        ensureDebugId("menuItem-" + text);
    }

}
