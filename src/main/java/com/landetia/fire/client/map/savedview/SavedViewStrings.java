/*
 * Localizable texts for the saved-view UI, each declared with its default wording.
 */
package com.landetia.fire.client.map.savedview;

import com.landetia.wx.localization.StringBundle;

public interface SavedViewStrings extends StringBundle {

    @Default(value = "Custom View")
    String customView();

    @Default(value = "Saved Views")
    String savedViews();

    @Default(value = "Save")
    String save();

    @Default(value = "Delete")
    String delete();

    @Default(value = "Cancel")
    String cancel();

    /**
     * The {0} placeholder is filled with the viewName argument.
     */
    @Default(value = "Delete {0} saved view?")
    String confirmDeleteSavedView(String viewName);

    @Default(value = "Save current view")
    String saveCurrentView();

}
