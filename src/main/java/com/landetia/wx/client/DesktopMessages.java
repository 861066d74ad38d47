/*
 * Declares the desktop's user-facing strings as a StringBundle, and each method carries a @Default
 * annotation holding its default text.
 */
package com.landetia.wx.client;

import com.landetia.wx.localization.StringBundle;

/**
 * This interface provides messages.
 *
 */
public interface DesktopMessages extends StringBundle {

    @Default("Base data has not been initialized correctly. Please contact your Administrator.")
    String baseDataNotInitialized();

    @Default("ok")
    String ok();

    @Default("Error")
    String error();

    @Default("Info")
    String info();

    @Default("Copyright © Examplecorp 2014")
    String copyright();
}
