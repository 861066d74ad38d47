/*
 * Localizable search panel texts; searchBoxText also serves as the placeholder value that the
 * panel compares against.
 */
package com.landetia.fire.client.map.search;

import com.landetia.wx.localization.StringBundle;

public interface SearchPanelStrings extends StringBundle {

    @Default(value = "Cities, towns")
    String searchBoxText();
    
    @Default(value = "Search")
    String title();
}
