package com.landetia.platform.webui.admin.ui.user.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Strings of the user administration pages.
 */
public interface AdminUserMessages extends StringBundle {

    @Default("Applications")
    String applications();

    @Default("Application Subscriptions")
    String applicationSubscriptions();

    @Default("My Profile")
    String myProfile();

    @Default("Organization Preferences")
    String organizationPreferences();

    @Default("Organizations")
    String organizations();

    @Default("Role")
    String role();

    @Default("Roles")
    String roles();

    @Default("User")
    String user();

    @Default("User Preferences")
    String userPreferences();

    @Default("Username")
    String username();

    @Default("Users")
    String users();
}
