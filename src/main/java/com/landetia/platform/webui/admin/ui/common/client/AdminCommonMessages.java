/*
 * Declares the texts shared by the administration pages as a string bundle, each method annotated
 * with its default text.
 */
package com.landetia.platform.webui.admin.ui.common.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Strings shared by the administration pages.
 */
public interface AdminCommonMessages extends StringBundle {

    @Default("Save")
    String save();

    @Default("Cancel")
    String cancel();

    @Default("Min latitude")
    String minLatitude();

    @Default("Max latitude")
    String maxLatitude();

    @Default("Min longitude")
    String minLongitude();

    @Default("Max longitude")
    String maxLongitude();

    /**
     * The {0} and {1} placeholders correspond to min and max, which are passed as already
     * formatted strings.
     */
    @Default("Value must be a number between {0} and {1}")
    String valueMustBeNumberBetween(String min, String max);

    @Default("Search")
    String search();

    @Default("Edit")
    String edit();

    @Default("Delete")
    String delete();

    @Default("Delete {0}?")
    String deleteConfirmation(String name);
}
