/*
 * Draws MVF products onto a canvas layer by handing their U and V knot grids to a JavaScript
 * module. Loading the class injects that module's script. Each render converts both grids to
 * nested JavaScript arrays, then calls the module's addMvfGraph with the target rectangle and the
 * canvas's pixel size.
 */
package com.landetia.fire.client.renderers;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JsArrayMixed;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.map.animation.MvfProductData;

public class MvfProductRenderer implements ProductRenderer
{
    private static final RendererResources RES = GWT.create(RendererResources.class);

    /**
     * Runs once when the class loads, so the script defining mvfProductRendererModule is in the
     * page before the first render calls into it.
     */
    static
    {
        DuplicateAvoidingScriptInjector.inject(RES.mvfProductRendererJs(), "mvfProductRendererModule");
    }

    @Override
    public void render(Context2d layerContext, RenderableProductData data,
            double startX, double startY, double width, double height)
    {
        if (!(data instanceof MvfProductData))
        {
            throw new IllegalArgumentException("MvfProductRenderer requires MvfProductData object for proper rendering.");
        }

        MvfProductData mvfProduct = (MvfProductData) data;
        JsArrayMixed jsArrayU = create2dArray(mvfProduct.getUInKnots());
        JsArrayMixed jsArrayV = create2dArray(mvfProduct.getVInKnots());

        // The canvas's own pixel width and height are passed alongside the drawing rectangle,
        // which may cover only part of the canvas.
        int canvasWidth = layerContext.getCanvas().getWidth();
        int canvasHeight = layerContext.getCanvas().getHeight();
        addMvfGraph(layerContext, jsArrayU, jsArrayV, startX, startY, width, height, canvasWidth, canvasHeight);
    }

    /**
     * Copies a row-major double grid into a JavaScript array of row arrays. Rows may differ in
     * length, and an empty input gives an empty outer array; for example {{1,2},{3}} becomes
     * [[1,2],[3]].
     */
    private static JsArrayMixed create2dArray(double[][] doubles)
    {
        final JsArrayMixed jsArray = JsArrayMixed.createArray().cast();
        for (int y = 0; y < doubles.length; y++)
        {
            final JsArrayMixed row = JsArrayMixed.createArray().cast();
            for (int x = 0; x < doubles[y].length; x++)
            {
                row.push(doubles[y][x]);
            }
            jsArray.push(row);
        }
        return jsArray;
    }

    /**
     * Resolves the module on the page window at call time and forwards every argument unchanged.
     */
    private static native void addMvfGraph(Context2d layerContext, JsArrayMixed jsArrayU, JsArrayMixed jsArrayV, double startX, double startY,
            double width, double height, int canvasWidth, int canvasHeight) /*-{
        $wnd.mvfProductRendererModule.addMvfGraph(layerContext, jsArrayU, jsArrayV, startX, startY, width, height, canvasWidth, canvasHeight);
    }-*/;
}
