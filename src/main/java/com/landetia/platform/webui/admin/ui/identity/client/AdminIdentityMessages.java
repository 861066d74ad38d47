/*
 * Declares the texts of the identity administration pages, one method each, with the text given by
 * @Default. The list and config controllers take their header, column titles, field labels and
 * range messages from here.
 */
package com.landetia.platform.webui.admin.ui.identity.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Strings of the identity administration pages.
 */
public interface AdminIdentityMessages extends StringBundle {

    @Default("Identities")
    String identities();

    @Default("Password")
    String password();

    @Default("Identity Configuration")
    String identityConfiguration();

    @Default("Password Configuration")
    String passwordConfiguration();

    @Default("Invalid email address")
    String invalidEmail();

    /**
     * The limit arrives as text, not a number, so the caller formats it first; it takes the place
     * of {0}.
     */
    @Default("Text cannot have more than {0} characters")
    String textCannotHaveMoreThanCharacters(String maxLength);

    /**
     * Both bounds are text; the config forms pass the same numbers their IntegerRangeValidator
     * uses, such as "1" and "100" for failed attempts.
     */
    @Default("Value must be an integer between {0} and {1}")
    String valueMustBeIntegerBetween(String min, String max);

    @Default("Value required")
    String valueRequired();

    @Default("Email")
    String email();

    @Default("State")
    String state();

    @Default("Lock on failure")
    String lockOnFailure();

    @Default("Failed attempts before lock")
    String lockOnFailureMaxAttempts();

    @Default("Lock time (seconds)")
    String lockTime();

    @Default("Password validity time (days)")
    String passwordValidityTime();

    @Default("Regular expression")
    String regex();

    @Default("Letter required")
    String reqLetter();

    @Default("Lower and upper case required")
    String reqLowerUpper();

    @Default("Digit required")
    String reqDigit();

    @Default("Special character required")
    String reqSpecial();

    @Default("Minimum length")
    String minLength();

    @Default("Maximum length")
    String maxLength();

    @Default("Previous passwords not to reuse")
    String nbPasswordToCheck();
}
