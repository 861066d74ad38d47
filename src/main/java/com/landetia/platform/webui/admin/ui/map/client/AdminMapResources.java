/*
 * Gives the admin map UI one shared resource bundle, created through GWT deferred binding, whose
 * css() draws on the common theme stylesheet and AdminMap.css.
 */
package com.landetia.platform.webui.admin.ui.map.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.ThemedResources;

public interface AdminMapResources extends ThemedResources {

    AdminMapResources INSTANCE = GWT.create(AdminMapResources.class);

    @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "AdminMap.css"})
    AdminMapCss css();
}
