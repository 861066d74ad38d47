/*
 * Client bundle for the search panel: a theme-based CSS resource plus the search, marker and cross
 * icons.
 */
package com.landetia.fire.client.map.search;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface SearchPanelResources extends DayThemedResources {

    /**
     * The shared theme sheets and SearchPanel.css are combined in the listed order.
     */
    @Override
    @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
            "SearchPanel.css" })
    Css css();
    
    @ClientBundle.Source("search.png")
    ImageResource searchIcon();
    
    /**
     * Drawn by the highlight layer, anchored at its bottom center.
     */
    @ClientBundle.Source("map-marker.png") 
    ImageResource mapMarkerIcon(); 
    
    @ClientBundle.Source("cross.png")
    ImageResource crossIcon();
    
    /**
     * Each method returns the class name that the bundle assigns to the CSS rule of the same name.
     */
    interface Css extends ThemeBasedCss {
        
        String searchBox();
        
        String searchBoxSelected();
        
        String searchResult();
        
        String lastSearchResult();
        
        String searchResults();

        String closeIcon();
        
        String searchIcon();
        
        String container();

        String searchStatus();
    }
}
