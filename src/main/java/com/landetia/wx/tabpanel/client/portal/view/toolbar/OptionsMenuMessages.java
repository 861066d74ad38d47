/*
 * Localized texts of the options menu, its buttons and the remove-page dialog; each @Default gives
 * the text used when no translation is present.
 */
package com.landetia.wx.tabpanel.client.portal.view.toolbar;

import com.landetia.wx.localization.StringBundle;

/**
 * Texts of the page options menu and its remove dialog.
 */
public interface OptionsMenuMessages extends StringBundle {

    @Default("Options")
    String options();

    @Default("Add portal page")
    String addPortalPage();

    @Default("Add tabbed page")
    String addTabbedPage();

    @Default("Copy page")
    String copyPage();

    @Default("Edit page")
    String editPage();

    @Default("Move page")
    String movePage();

    @Default("Remove page")
    String removePage();

    @Default("Add new component")
    String addNewComponent();

    /**
     * The {0} placeholder takes the page name, so a page named Sales gives: Remove the page Sales
     * and all its components?
     */
    @Default("Remove the page {0} and all its components?")
    String removePageConfirmation(String pageName);

    @Default("Remove")
    String remove();

    @Default("Cancel")
    String cancel();
}
