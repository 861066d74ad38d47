/*
 * Exposes the React and React DOM script sources as text resources through one bundle instance
 * created by GWT.
 */
package com.landetia.fire.client.react;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

public interface ReactResources extends ClientBundle
{
    ReactResources INSTANCE = GWT.create(ReactResources.class);

    @Source("react.js")
    TextResource react();

    @Source("react-dom.js")
    TextResource reactDom();
}
