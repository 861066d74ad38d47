/*
 * Abstract base for popup panels whose subclasses build their own body in createPanelContent. It
 * gives subclasses shared constants for the desktop strings, resources and CSS, and does not
 * inject the CSS itself.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.PopupPanel;

/** Notification popup. */
public abstract class NotificationPopup extends PopupPanel {

    public static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);
    public static final FireDesktopResources RES = FireDesktopResources.INSTANCE;
    public static final FireDesktopResources.Css CSS = RES.css();

    /**
     * Nothing in this class calls this method, so adding the returned panel to the popup is left
     * to subclasses or callers.
     */
    public abstract FlowPanel createPanelContent() ;
}
