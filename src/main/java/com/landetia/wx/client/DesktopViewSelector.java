/*
 * Holds the browser viewport and session user data for the desktop and supplies the desktop area,
 * creating a default one through GWT deferred binding when none was set.
 */
package com.landetia.wx.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.viewport.client.DesktopArea;
import com.landetia.wx.viewport.client.WaitPopupPanel;
import com.landetia.wx.viewport.client.WxBrowserViewport;

public class DesktopViewSelector {

    private SessionUserData sessionUserData;
    private WxBrowserViewport browserViewport;

    private DesktopArea desktopView;

    public DesktopViewSelector(WxBrowserViewport browserViewport, SessionUserData sessionUserData) {
        this.browserViewport = browserViewport;
        this.sessionUserData = sessionUserData;
    }

    public void setDesktopView(DesktopArea desktopView) {
        this.desktopView = desktopView;
    }

    /**
     * Lazily creates a WxDesktopPanel through GWT.create on the first call unless setDesktopView
     * supplied one, and later calls return that same instance.
     */
    public DesktopArea getDesktopView() {
        if(desktopView == null) {
            desktopView = (DesktopArea)GWT.create(WxDesktopPanel.class);
        }
        return desktopView;
    }

    public SessionUserData getSessionUserData() {
        return sessionUserData;
    }

    public WxBrowserViewport getBrowserViewport() {
        return browserViewport;
    }

    public void showDesktopView() {
        // The wait popup is shown before the full page reload, which replaces the current page and
        // all of its client state.
        WaitPopupPanel.get().show();

        Window.Location.reload();
    }

}
