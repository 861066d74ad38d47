/*
 * Bundles the portal's images and stylesheets into a GWT client bundle. INSTANCE is created once
 * through GWT.create, and portal code reads CSS class names from it, as WxPortal does for its
 * decorative panel.
 */
package com.landetia.wx.portal.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.portal.client.header.WxButtonPanelCss;
import com.landetia.wx.portal.client.header.WxNickNameHeaderCss;
import com.landetia.wx.portal.client.portlet.WxPortletCss;

public interface WxPortalResources extends ClientBundle {

    WxPortalResources INSTANCE = GWT.create(WxPortalResources.class);

    @Source("header/headerDayBg.gif")
    ImageResource headerDayBackground();

    @Source("leftDirection.png")
    ImageResource leftDirectionBackground();

    @Source("rightDirection.png")
    ImageResource rightDirectionBackground();

    @Source("leftDirectionSmall.png")
    ImageResource leftDirectionSmallBackground();

    @Source("rightDirectionSmall.png")
    ImageResource rightDirectionSmallBackground();

    /**
     * Each stylesheet combines the shared theme CSS with the component's own file, in that order,
     * into one resource.
     */
    @Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "WxPortal.css" })
    WxPortalCss wxPortalCss();

    @Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "portlet/WxPortlet.css" })
    WxPortletCss wxPortletCss();

    @Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "header/WxNickNameHeader.css" })
    WxNickNameHeaderCss wxNickNameHeaderCss();

    @Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "header/WxButtonPanel.css" })
    WxButtonPanelCss wxButtonPanelCss();
}
