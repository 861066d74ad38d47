/*
 * Replaces the menu bar's submenu arrow with a bundled image that is mirrored in right-to-left
 * layouts.
 */
package com.landetia.wx.client.header;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.MenuBar;

public interface MenuBarIconResources extends MenuBar.Resources {

    @ClientBundle.Source("images/ArrowBlueRight.png")
    @ImageResource.ImageOptions(flipRtl = true)
    ImageResource menuBarSubMenuIcon();
}
