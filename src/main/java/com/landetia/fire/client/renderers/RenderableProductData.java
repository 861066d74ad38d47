/*
 * Product data that supplies its own renderer and a future-product flag.
 */
package com.landetia.fire.client.renderers;

public interface RenderableProductData
{
    ProductRenderer getRenderer();

    boolean isFutureProduct();
}
