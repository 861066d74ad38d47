/*
 * Contract for drawing one product into a rectangle of a canvas layer context.
 */
package com.landetia.fire.client.renderers;

import com.google.gwt.canvas.dom.client.Context2d;

public interface ProductRenderer
{
    void render(Context2d layerContext, RenderableProductData data, double startX, double startY, double width, double height);
}
