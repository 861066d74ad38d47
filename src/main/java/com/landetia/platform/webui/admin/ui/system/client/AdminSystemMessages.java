/*
 * Supplies the default English labels of the system pages. The logged-in users list takes its
 * header and six column titles from here, and the system properties editor takes its header and
 * the labels of its two texts.
 */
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

    @Default("Username")
    String username();

    @Default("Host")
    String host();

    @Default("Organization")
    String organization();

    @Default("Application")
    String application();

    @Default("Login time")
    String loginTime();

    @Default("Last access")
    String lastAccessTime();

    @Default("Welcome text")
    String welcomeText();

    @Default("Notification text")
    String notificationText();
}
