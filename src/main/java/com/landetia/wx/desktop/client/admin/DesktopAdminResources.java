/*
 * Holds shared singletons created with GWT.create. css() builds one DesktopAdminCss from the theme
 * base stylesheet together with DesktopAdmin.css.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.ThemedResources;

/**
 * DesktopAdmin application resources.
 *
 */
public interface DesktopAdminResources extends ThemedResources
{
    static final DesktopAdminResources INSTANCE = GWT.create(DesktopAdminResources.class);

    static final DesktopAdminMessages MESSAGES = GWT.create(DesktopAdminMessages.class);

    @Override
    @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "DesktopAdmin.css"})
    DesktopAdminCss css();
}
