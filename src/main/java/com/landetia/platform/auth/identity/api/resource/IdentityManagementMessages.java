/*
 * Declares the texts of identity and password validation as methods of a StringBundle, each with a
 * default text given in its @Default annotation. The methods that take a String argument have a
 * {0} placeholder in that text for it.
 */
package com.landetia.platform.auth.identity.api.resource;

import com.landetia.wx.localization.StringBundle;

/**
 * Messages of identity management: identities and their passwords.
 */
public interface IdentityManagementMessages extends StringBundle {

    @Default("The identity already exists")
    String alreadyExists();

    @Default("Invalid credentials")
    String invalidCredentials();

    @Default("Invalid regular expression: {0}")
    String invalidRegularExpression(String regex);

    @Default("Password is required")
    String passwordRequired();

    @Default("Password does not match the required format")
    String regexValidationFailed();

    /**
     * The minimum arrives as a String, so the caller formats the number itself; with "8" the
     * default text reads "Password must contain at least 8 characters".
     */
    @Default("Password must contain at least {0} characters")
    String passwordMustContainAtLeastMinCharacters(String min);

    @Default("Password must contain no more than {0} characters")
    String passwordMustContainNoMoreThanMaxCharacters(String max);

    @Default("Password must contain at least one letter")
    String passwordMustContainAtLeastOneLetter();

    @Default("Password must contain at least one digit")
    String passwordMustContainAtLeastOneDigit();

    @Default("Password must contain upper and lower case letters")
    String passwordMustContainUpperAndLowerCase();

    @Default("Password must contain special characters")
    String passwordMustContainSpecialCharacters();

    @Default("Confirm password does not match")
    String confirmPasswordDoesNotMatch();

    /**
     * With count "3" the default text reads "Password has already been used in the last 3
     * passwords".
     */
    @Default("Password has already been used in the last {0} passwords")
    String passwordAlreadyEntered(String count);
}
