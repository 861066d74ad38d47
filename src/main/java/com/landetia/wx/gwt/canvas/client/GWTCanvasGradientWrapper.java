/*
 * Adapts a widgetideas graphics CanvasGradient to this package's CanvasGradient interface, turning
 * each color string into a library Color when a stop is added.
 */
package com.landetia.wx.gwt.canvas.client;

import com.google.gwt.widgetideas.graphics.client.Color;

public class GWTCanvasGradientWrapper implements CanvasGradient {
    
    private final com.google.gwt.widgetideas.graphics.client.CanvasGradient gradient;
    
    public GWTCanvasGradientWrapper(com.google.gwt.widgetideas.graphics.client.CanvasGradient gradient) {
        this.gradient = gradient;
    }

    /**
     * Lets GWTCanvasWrapper unwrap the gradient before applying it as a fill or stroke style.
     */
    public com.google.gwt.widgetideas.graphics.client.CanvasGradient getGradient() {
        return gradient;
    }
    
    @Override
    public void addColorStop(double offset, String color) {
        gradient.addColorStop(offset, new Color(color));
    }
}
