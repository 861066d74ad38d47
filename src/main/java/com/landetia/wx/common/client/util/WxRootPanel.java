package com.landetia.wx.common.client.util;

import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.RootLayoutPanel;
import com.google.gwt.user.client.ui.RootPanel;

/**
 * The page's root panels: the absolute one that floating panels are placed on and the layout one
 * that holds the viewport.
 */
public final class WxRootPanel {

    private WxRootPanel() {
    }

    public static AbsolutePanel get() {
        return RootPanel.get();
    }

    public static RootLayoutPanel getLayout() {
        return RootLayoutPanel.get();
    }
}
