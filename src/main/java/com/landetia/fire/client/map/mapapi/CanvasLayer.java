package com.landetia.fire.client.map.mapapi;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayNumber;
import com.landetia.fire.client.map.Unwrapper;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.PixelCoordinateTransformer;

/**
 * Base helper class for map layers that are drawn on a JS Canvas element.
 */
public abstract class CanvasLayer extends WrappedLayer {
    
    private final Unwrapper unwrapper;
    protected MapApi   map;
    /**
     * Set from the render event on every postcompose. It stays null until the first render, so
     * drawing code must not assume a context exists.
     */
    protected Context2d       layerContext;
    protected PixelCoordinateTransformer pixelTransformer;

    /**
     * The postcompose listener on this layer drives repaintContext, so subclasses redraw on every
     * map render, not only when their data changes.
     */
    public CanvasLayer(MapApi map, Srs srs) {
        this.map = map;
        this.unwrapper = new Unwrapper(map, srs);
        this.layerObject = makeCanvasLayer();
    }
    
    /**
     * Called once per frame, after layerContext and pixelTransformer have been set for that frame.
     */
    protected abstract void repaintContext();    

    /**
     * Does nothing before the first render, when there is no context yet.
     */
    protected void clearCanvas() {
        if (canDraw())
            layerContext.clearRect(0, 0, 5000, 5000);
    }

    /**
     * COPY compositing makes the fill replace existing pixels, alpha included, instead of blending
     * over them. The previous mode is restored afterwards. Needs a context from an earlier render.
     */
    protected void clearCanvas(Color color) {
        String old = layerContext.getGlobalCompositeOperation();
        layerContext.setGlobalCompositeOperation(Context2d.Composite.COPY);
        
        layerContext.setFillStyle("rgba(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue()
                + "," + ((double)color.getAlpha()/255) + ")");
        layerContext.fillRect(0, 0, 5000, 5000);
        
        layerContext.setGlobalCompositeOperation(old);
    }
    
    protected void disableImageSmoothing() {
        disableImageSmoothingImpl(layerContext);
    }

    private static native void disableImageSmoothingImpl(JavaScriptObject context) /*-{
        context.imageSmoothingEnabled = false;
    }-*/;
    
    private void repaintContext2(Context2d context2d, final JavaScriptObject transformer) {
        // store current context2d to which the canvases should be drawn to:
        layerContext = context2d;

        // With no unwrapping transformer for the current view the frame is skipped. layerContext
        // is already updated, but pixelTransformer keeps the previous frame's value.
        final GeoCoordinateTransformer unwrap = unwrapper.transformerForCurrentView();
        if (unwrap == null) {
            return;
        }

        // Only geo-to-pixel conversion is supported; transform throws.
        pixelTransformer = new PixelCoordinateTransformer() {
            @Override
            public GeoPoint transform(Pixel point) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Pixel inverseTransform(GeoPoint point) {
                // Unwraps the point first, then applies this frame's coordinate-to-pixel
                // transform.
                GeoPoint geoUnwrapped = unwrap.transform(point);
                JsArrayNumber xyInt = transformImpl(transformer, geoUnwrapped.getX(), geoUnwrapped.getY());
                return new Pixel(xyInt.get(0), xyInt.get(1));
            }
        };

        // now make the delegated call (and catch any possible error):
        try {
            repaintContext();
        } catch (Exception e) {
            // Errors go to GWT's handler so they do not escape into the OpenLayers render loop.
            GWT.getUncaughtExceptionHandler().onUncaughtException(e);
        }
    }
    
    private boolean canDraw() {
        return layerContext != null;
    }
    
    /**
     * Example: transform [2, 0, 0, -2, 100, 50] and (10, 5) give x = 2*10 + 0*5 + 100 = 120 and y
     * = 0*10 - 2*5 + 50 = 40.
     */
    private static native JsArrayNumber transformImpl(JavaScriptObject transf, double x, double y) /*-{
        // affine transform [a, b, c, d, e, f] applied to (x, y), rounded to whole pixels:
        var x2 = transf[0] * x + transf[2] * y + transf[4];
        var y2 = transf[1] * x + transf[3] * y + transf[5];
        return [ Math.round(x2), Math.round(y2) ];
    }-*/;
    
    /**
     * $entry wraps the listener so GWT exception handling applies when OpenLayers calls it.
     */
    private native JsLayer makeCanvasLayer() /*-{
        var canvasBasedLayer = this;
        var layer = new $wnd['ol'].layer.Vector({
            source : new $wnd['ol'].source.Vector()
        });

        // add listener for canvas redraw: OpenLayers 4 composes all layers on the map's one canvas,
        // so the layer draws on a canvas of its own, cleared each frame, which then goes onto the
        // map's (a layer's clear or fill then covers only the layer, not the layers below it) at the
        // layer's opacity (OpenLayers applies it only to the features it draws itself)
        var own = $doc.createElement('canvas');
        layer.on('postcompose', $entry(function(e) {
            var transf = e.frameState.coordinateToPixelTransform;
            own.width = e.context.canvas.width;
            own.height = e.context.canvas.height;
            canvasBasedLayer.@com.landetia.fire.client.map.mapapi.CanvasLayer::repaintContext2(*)(own.getContext('2d'), transf);
            var alpha = e.context.globalAlpha;
            e.context.globalAlpha = layer.getOpacity();
            e.context.drawImage(own, 0, 0);
            e.context.globalAlpha = alpha;
        }));

        return layer;
    }-*/;
    
    public void hide() {
        getLayerObject().setVisible(false);
    }

    public void show() {
        getLayerObject().setVisible(true);
    }
}
