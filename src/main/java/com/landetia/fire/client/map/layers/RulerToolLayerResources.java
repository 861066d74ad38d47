/*
 * Client bundle that exposes the ruler tool's stylesheet as plain text, which can be injected into
 * the page.
 */
package com.landetia.fire.client.map.layers;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;
import com.landetia.wx.theme.common.DayThemedResources;

public interface RulerToolLayerResources extends DayThemedResources {
    RulerToolLayerResources INSTANCE = GWT.create(RulerToolLayerResources.class);

    @ClientBundle.Source("RulerToolLayer.css")
    TextResource rulerToolLayerCss();
}
