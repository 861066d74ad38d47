package com.landetia.platform.webui.admin.ui.identity.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Strings of the identity administration pages.
 */
public interface AdminIdentityMessages extends StringBundle {

    @Default("Identities")
    String identities();

    @Default("Identity Configuration")
    String identityConfiguration();

    @Default("Password Configuration")
    String passwordConfiguration();

    @Default("Invalid email address")
    String invalidEmail();

    @Default("Text cannot have more than {0} characters")
    String textCannotHaveMoreThanCharacters(String maxLength);

    @Default("Value must be an integer between {0} and {1}")
    String valueMustBeIntegerBetween(String min, String max);

    @Default("Value required")
    String valueRequired();
}
