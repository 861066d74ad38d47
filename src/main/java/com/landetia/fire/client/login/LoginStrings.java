package com.landetia.fire.client.login;

import com.landetia.wx.localization.StringBundle;

/**
 * Declares the login form's user-facing texts, each with its default text. LoginForm maps each
 * failure type to one of the error messages.
 */
public interface LoginStrings extends StringBundle {
	@Default("Login")
	String login();

	@Default("User name")
	String userName();

	@Default("Password")
	String password();

	@Default("Incorrect username or password. Check your username and password and try again.")
	String invalidCredentials();

    /**
     * Shown for excessive logins, while lockedAccount below covers a locked account. Both mention
     * failed attempts, but only this one says to wait.
     */
    @Default("Too many failed login attempts. Please wait for a while and try again.")
	String tooManyLoginAttempts();

	@Default("Too many failed login attempts. Please contact your system administrator.")
	String lockedAccount();

	@Default("Unable to acquire a license. Please contact your system administrator.")
	String licenseException();

	@Default("There are too many concurrent users logged in.")
	String concurrentUsersExceeded();

	@Default("Authentication or authorization failed.")
	String unknownAuthenticationFailure();

	@Default("You do not have an active subscription. Please contact your system administrator.")
	String noSubscriptions();

	@Default("Server error.")
	String serverFailed();

	/**
	 * {0} is filled with the argument, as used by LoginForm.setVersion.
	 */
	@Default("Version {0}")
	String version(String versionNumber);

	@Default("Example Corp \u00a9 2015-2021. All rights reserved.")
	String copyright();
}
