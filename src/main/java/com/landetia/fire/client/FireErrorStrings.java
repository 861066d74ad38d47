/*
 * Localizable user-facing error messages; UncaughtErrorReporter picks one of them for each
 * uncaught exception, by exception type and HTTP status, and shows it through ClientErrorDisplay.
 */
package com.landetia.fire.client;

import com.landetia.wx.localization.StringBundle;

public interface FireErrorStrings extends StringBundle {

    @Default("Unknown server error")
    String errorServer();

    @Default("Unknown error")
    String errorUnknown();

    @Default("Connection to server timed out")
    String errorServerTimeout();

    @Default("Connection to server failed. The network or server may be down.")
    String errorServerConnectionFailed();

    @Default("Invalid URL. Showing default view.")
    String errorUrl();
}
