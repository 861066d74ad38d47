/*
 * Localizable header strings; each @Default gives the fallback text, and loggedInAsOn fills {0}
 * with the username and {1} with the application code.
 */
package com.landetia.wx.client.header;

import com.landetia.wx.localization.StringBundle;

public interface HeaderMessages extends StringBundle {

    @Default("Add New Component")
    String addNewComponent();

    @Default("Add New Page")
    String addNewPage();

    @Default("Administrator")
    String administrator();

    @Default("Desktop")
    String desktop();

    @Default("Language")
    String language();

    @Default("Logout")
    String logout();

    @Default("Modify Page")
    String modifyPage();

    @Default("Logged in as {0} on {1}")
    String loggedInAsOn( String username, String applicationCode );
}
