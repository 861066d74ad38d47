/*
 * GWT ClientBundle that exposes bundled third-party libraries (Redux, GeographicLib, jQuery) as
 * text resources through one shared instance.
 */
package com.landetia.fire.client.lib;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

public interface LibraryResources extends ClientBundle {
    LibraryResources INSTANCE = GWT.create(LibraryResources.class);

    @Source("redux.min.js")
    TextResource redux();

    @Source("geographiclib.js")
    TextResource geographicLib();

    @Source("jquery-3.5.1.min.js")
    TextResource jquery();

}
