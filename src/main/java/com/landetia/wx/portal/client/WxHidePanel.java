/*
 * Keeps one overlay panel on the root panel that covers a given rectangle while the portal lays
 * itself out; showPanel sizes, positions and shows it, and hidePanel hides it again.
 */
package com.landetia.wx.portal.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.wx.common.client.util.WxRootPanel;

/**
 * Utility class containing a hide panel hiding content while we wait for the portal to layout itself properly.
 */
public final class WxHidePanel
{
    private static final WxHidePanel INSTANCE = GWT.create(WxHidePanel.class);

    private final SimplePanel hidePanel = GWT.create(SimplePanel.class);

    public static WxHidePanel get()
    {
        return INSTANCE;
    }

    private WxHidePanel()
    {
        // The overlay is created hidden at the origin and attached once, when the single instance
        // is constructed.
        hidePanel.setStyleName(WxPortalResources.INSTANCE.wxPortalCss().hidePanel());
        hidePanel.setVisible(false);
        WxRootPanel.get().add(hidePanel, 0, 0);
    }

    public void showPanel(int left, int top, int width, int height)
    {
        hidePanel.setPixelSize(width, height);
        hidePanel.setVisible(true);
        WxRootPanel.get().setWidgetPosition(hidePanel, left, top);
    }

    public void hidePanel()
    {
        hidePanel.setVisible(false);
    }
}
