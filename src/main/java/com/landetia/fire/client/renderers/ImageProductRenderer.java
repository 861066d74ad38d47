/*
 * Draws a product onto a canvas layer by scaling its image element into the given rectangle.
 */
package com.landetia.fire.client.renderers;

import com.google.gwt.canvas.dom.client.Context2d;
import com.landetia.fire.client.map.animation.ProductData;

public class ImageProductRenderer implements ProductRenderer
{
    @Override
    public void render(Context2d layerContext, RenderableProductData data, double x, double y, double width, double height)
    {
        // Only ProductData carries the image element, so any other product type is rejected before
        // drawing.
        if (!(data instanceof ProductData))
        {
            throw new IllegalArgumentException("ImageProductRenderer requires ProductData object for proper rendering.");
        }
        layerContext.drawImage(((ProductData) data).imageElement, x, y, width, height);
    }
}
