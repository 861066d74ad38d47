/*
 * Picks portal and portlet classes from the user's rights: a user permitted for APP_DESKTOP with
 * ADMIN gets the interactive portal and draggable portlets, and any other user gets the plain
 * ones.
 */
package com.landetia.wx.client;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.portal.client.PortletMovedEventHandler;
import com.landetia.wx.portal.client.WxAbstractPortal;
import com.landetia.wx.portal.client.WxInteractivePortal;
import com.landetia.wx.portal.client.WxPortal;
import com.landetia.wx.portal.client.portlet.WxDraggablePortlet;
import com.landetia.wx.portal.client.portlet.WxPortlet;

public class WxPortalFactory {
    /**
     * A single shared instance, created when the class loads.
     */
    private static WxPortalFactory INSTANCE = new WxPortalFactory();

    public static WxPortalFactory get() {
        return INSTANCE;
    }

    public WxAbstractPortal createPortal(SessionUserData sessionUserData, int columnSize, PortletMovedEventHandler movedEventHandler) {
        WxAbstractPortal portal;
        // Only the interactive portal registers the moved handler, so for other users the handler
        // is never called.
        if (sessionUserData.isPermittedForApplication(GenericPermission.APP_DESKTOP.name(), GenericPermission.ADMIN.name())) {
            portal = new WxInteractivePortal(columnSize);
            ((WxInteractivePortal)portal).addPortletMovedHandler(movedEventHandler);
        } else {
            portal = new WxPortal(columnSize);
        }

        return portal;
    }

    public WxPortlet createPortlet(SessionUserData sessionUserData, Object linkedObject) {
        WxPortlet portlet;
        if (sessionUserData.isPermittedForApplication(GenericPermission.APP_DESKTOP.name(), GenericPermission.ADMIN.name())) {
            // The linked object is passed into the portlet so drop handling can reach it later.
            portlet = new WxDraggablePortlet(linkedObject);
        } else {
            portlet = new WxPortlet(linkedObject);
        }
        return portlet;
    }
}
