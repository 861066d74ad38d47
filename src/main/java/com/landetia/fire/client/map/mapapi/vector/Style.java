package com.landetia.fire.client.map.mapapi.vector;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Interface for defining a style with an OpenLayers Style to display the vector features.
 * 
 *
 */
public interface Style {

    JavaScriptObject getStyle();

}
