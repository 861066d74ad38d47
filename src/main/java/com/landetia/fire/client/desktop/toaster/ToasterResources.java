/*
 * Bundles the toaster stylesheet as a GWT text resource, reached through one shared instance made
 * by GWT.create.
 */
package com.landetia.fire.client.desktop.toaster;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

public interface ToasterResources extends ClientBundle {

    static ToasterResources INSTANCE = GWT.create(ToasterResources.class);

    @Source("toaster.css")
    TextResource toasterCss();

}
