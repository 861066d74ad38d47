/*
 * Bundles the MVF renderer's JavaScript module as a text resource for script injection.
 */
package com.landetia.fire.client.renderers;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

public interface RendererResources extends ClientBundle
{
    @Source("mvf-product-renderer-module.js")
    TextResource mvfProductRendererJs();
}
