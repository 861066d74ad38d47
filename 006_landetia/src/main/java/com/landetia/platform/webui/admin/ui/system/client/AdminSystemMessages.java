package com.landetia.platform.webui.admin.ui.system.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Strings of the system administration pages.
 */
public interface AdminSystemMessages extends StringBundle {

    @Default("Logged In Users")
    String loggedInUsers();

    @Default("System")
    String system();

    @Default("System Properties")
    String systemPropertiesHeader();
}
