/*
 * Bundles the OpenLayers script and stylesheet as text, which OpenLayersApi.initialize injects
 * into the page once.
 */
package com.landetia.fire.client.map.mapapi;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

public interface OpenLayersResources extends ClientBundle {

    OpenLayersResources INSTANCE = GWT.create(OpenLayersResources.class);

    @Source("ol.js")
    TextResource olJs();
    
    @Source("ol.css")
    TextResource olCss();
}
