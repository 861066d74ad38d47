/*
 * Holds the map package's shared resource bundle, its CSS and its string bundle, each created once
 * through GWT.create.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;

/** Common constants shared within the map package. */
class MapConstants {

	private MapConstants() {}
	
    static final MapPageResources RES = GWT.create(MapPageResources.class);
    static final MapPageResources.Css CSS = RES.css();
    
    static final MapStrings STRINGS = GWT.create(MapStrings.class); 
    
}
