/*
 * Localized texts of the header buttons; each @Default gives the English text. The theme pair
 * labels the toggle with the theme a click would switch to.
 */
package com.landetia.wx.header.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Texts of the header buttons.
 */
public interface HeaderMessages extends StringBundle {

    @Default("Administration")
    String admin();

    @Default("Exit administration")
    String exitAdmin();

    @Default("Help")
    String help();

    @Default("Log in")
    String login();

    @Default("Log out")
    String logout();

    @Default("Night")
    String nightTheme();

    @Default("Day")
    String dayTheme();
}
