package org.bravira.openlayers.client.util;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * An OpenLayers JavaScript object (control, handler, options hash) as the JSNI wrappers hand it
 * around.
 */
public class JSObject extends JavaScriptObject {

    protected JSObject() {
    }
}
