/*
 * Adapts the widgetideas GWTCanvas to the Canvas interface: the constructor creates the library
 * canvas at the given size and makes it this composite's widget, and most calls are forwarded
 * unchanged. String colors are turned into library Color objects first. Gradients made here are
 * wrapped in GWTCanvasGradientWrapper on the way out and unwrapped by getGWTGradient on the way
 * back in, so only such wrappers take effect as fill or stroke styles; other gradients are ignored
 * without error. Being both a Canvas and a Widget, it can be passed to CanvasWrapper to gain
 * dashed strokes.
 */
package com.landetia.wx.gwt.canvas.client;

import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.widgetideas.graphics.client.Color;
import com.google.gwt.widgetideas.graphics.client.GWTCanvas;

public class GWTCanvasWrapper extends Composite implements Canvas {
    
    /**
     * The library canvas receiving all calls; fixed at construction and also the displayed widget.
     */
    private final GWTCanvas canvas;
    
    /**
     * width and height go straight to the GWTCanvas constructor as its initial size.
     */
    public GWTCanvasWrapper(int width, int height) {
        canvas = new GWTCanvas(width, height);
        // initWidget makes the library canvas the root of this composite, so adding this wrapper
        // to a panel shows it.
        initWidget(canvas);
    }
    
    /** {@inheritDoc} */
    @Override
    public void setBackgroundColor(String color) {
        // Parsing of the color string is left to the library Color class.
        Color c = new Color(color);
        canvas.setBackgroundColor(c);
    }
    
    /** {@inheritDoc} */
    @Override
    public void setFillStyle(String color) {
        Color c = new Color(color);
        canvas.setFillStyle(c);
    }
    
    /** {@inheritDoc} */
    @Override
    public void setStrokeStyle(String color) {
        // The whole string becomes one Color; no "dash;gap;color" splitting happens here, that
        // belongs to CanvasWrapper.
        Color c = new Color(color);
        canvas.setStrokeStyle(c);
    }
    
    /** {@inheritDoc} */
    @Override
    public void arc(double x, double y, double radius, double startAngle, double endAngle, boolean antiClockwise) {
        canvas.arc(x, y, radius, startAngle, endAngle, antiClockwise);
    }
    
    /** {@inheritDoc} */
    @Override
    public void beginPath() {
        // No pen position is tracked here, unlike in CanvasWrapper, since every segment is drawn
        // by the library itself.
        canvas.beginPath();
    }
    
    /** {@inheritDoc} */
    @Override
    public void clear() {
        canvas.clear();
    }
    
    /** {@inheritDoc} */
    @Override
    public void closePath() {
        canvas.closePath();
    }
    
    /** {@inheritDoc} */
    @Override
    public void cubicCurveTo(double cp1x, double cp1y, double cp2x, double cp2y, double x, double y) {
        canvas.cubicCurveTo(cp1x, cp1y, cp2x, cp2y, x, y);
    }
    
    /** {@inheritDoc} */
    @Override
    public void drawImage(ImageElement img, double offsetX, double offsetY) {
        canvas.drawImage(img, offsetX, offsetY);
    }
    
    /** {@inheritDoc} */
    @Override
    public void drawImage(ImageElement img, double offsetX, double offsetY, double width, double height) {
        canvas.drawImage(img, offsetX, offsetY, width, height);
    }
    
    /** {@inheritDoc} */
    @Override
    public void drawImage(ImageElement img, double sourceX, double sourceY, double sourceWidth,
                              double sourceHeight, double destX, double destY, double destWidth, double destHeight) {
        canvas.drawImage(img, sourceX, sourceY, sourceWidth, sourceHeight, destX, destY, destWidth, destHeight);
    }
    
    /** {@inheritDoc} */
    @Override
    public void fill() {
        canvas.fill();
    }
    
    /** {@inheritDoc} */
    @Override
    public void fillRect(double startX, double startY, double width, double height) {
        canvas.fillRect(startX, startY, width, height);
    }
    
    /** {@inheritDoc} */
    @Override
    public int getCoordHeight() {
        return canvas.getCoordHeight();
    }
    
    /** {@inheritDoc} */
    @Override
    public int getCoordWidth() {
        return canvas.getCoordWidth();
    }
    
    /** {@inheritDoc} */
    @Override
    public double getGlobalAlpha() {
        return canvas.getGlobalAlpha();
    }
    
    /** {@inheritDoc} */
    @Override
    public String getGlobalCompositeOperation() {
        return canvas.getGlobalCompositeOperation();
    }
    
    /** {@inheritDoc} */
    @Override
    public String getLineCap() {
        return canvas.getLineCap();
    }
    
    /** {@inheritDoc} */
    @Override
    public String getLineJoin() {
        return canvas.getLineJoin();
    }
    
    /** {@inheritDoc} */
    @Override
    public double getLineWidth() {
        return canvas.getLineWidth();
    }
    
    /** {@inheritDoc} */
    @Override
    public double getMiterLimit() {
        return canvas.getMiterLimit();
    }
    
    /** {@inheritDoc} */
    @Override
    public void lineTo(double x, double y) {
        // Always a solid line; CanvasWrapper adds dashes when it wraps this canvas.
        canvas.lineTo(x, y);
    }
    
    /** {@inheritDoc} */
    @Override
    public void moveTo(double x, double y) {
        canvas.moveTo(x, y);
    }
    
    /** {@inheritDoc} */
    @Override
    public void quadraticCurveTo(double cpx, double cpy, double x, double y) {
        canvas.quadraticCurveTo(cpx, cpy, x, y);
    }
    
    /** {@inheritDoc} */
    @Override
    public void rect(double startX, double startY, double width, double height) {
        canvas.rect(startX, startY, width, height);
    }
    
    /** {@inheritDoc} */
    @Override
    public void resize(int width, int height) {
        canvas.resize(width, height);
    }
    
    /** {@inheritDoc} */
    @Override
    public void restoreContext() {
        canvas.restoreContext();
    }
    
    /** {@inheritDoc} */
    @Override
    public void rotate(double angle) {
        canvas.rotate(angle);
    }
    
    /** {@inheritDoc} */
    @Override
    public void saveContext() {
        canvas.saveContext();
    }
    
    /** {@inheritDoc} */
    @Override
    public void scale(double x, double y) {
        canvas.scale(x, y);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setCoordHeight(int height) {
        canvas.setCoordHeight(height);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setCoordSize(int width, int height) {
        canvas.setCoordSize(width, height);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setCoordWidth(int width) {
        canvas.setCoordWidth(width);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setGlobalAlpha(double alpha) {
        canvas.setGlobalAlpha(alpha);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setGlobalCompositeOperation(String globalCompositeOperation) {
        canvas.setGlobalCompositeOperation(globalCompositeOperation);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setLineCap(String lineCap) {
        canvas.setLineCap(lineCap);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setLineJoin(String lineJoin) {
        canvas.setLineJoin(lineJoin);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setLineWidth(double width) {
        canvas.setLineWidth(width);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setMiterLimit(double miterLimit) {
        canvas.setMiterLimit(miterLimit);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setPixelHeight(int height) {
        canvas.setPixelHeight(height);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void setPixelWidth(int width) {
        canvas.setPixelWidth(width);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void stroke() {
        canvas.stroke();
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void strokeRect(double startX, double startY, double width, double height) {
        canvas.strokeRect(startX, startY, width, height);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void transform(double m11, double m12, double m21, double m22, double dx, double dy) {
        canvas.transform(m11, m12, m21, m22, dx, dy);
    }
    
    /**  {@inheritDoc}  */
    @Override
    public void translate(double x, double y) {
        canvas.translate(x, y);
    }
    
    
    @Override
    public CanvasGradient createLinearGradient(double x0, double y0, double x1, double y1) {
        // Wrapping hides the library type from callers; setFillStyle and setStrokeStyle unwrap it
        // again through getGWTGradient.
        com.google.gwt.widgetideas.graphics.client.CanvasGradient gradient = 
            canvas.createLinearGradient(x0, y0, x1, y1);
        return new GWTCanvasGradientWrapper(gradient);
    }
    
    @Override
    public CanvasGradient createRadialGradient(double x0, double y0, double r0, double x1, double y1, double r1) {
        com.google.gwt.widgetideas.graphics.client.CanvasGradient gradient = 
            canvas.createRadialGradient(x0, y0, r0, x1, y1, r1);
        // Each call returns a new wrapper around the library's radial gradient.
        return new GWTCanvasGradientWrapper(gradient);
    }

    // Returns null for gradients not created by this canvas
    private com.google.gwt.widgetideas.graphics.client.CanvasGradient getGWTGradient(CanvasGradient grad) {
        // instanceof is false for null too, so a null argument also yields null.
        if (grad instanceof GWTCanvasGradientWrapper) {
            com.google.gwt.widgetideas.graphics.client.CanvasGradient gradient = 
                ((GWTCanvasGradientWrapper) grad).getGradient();
            return gradient;
        }
        return null;
    }
    
    @Override
    public void setFillStyle(CanvasGradient grad) {
        com.google.gwt.widgetideas.graphics.client.CanvasGradient gradient = getGWTGradient(grad);
        // A null result leaves the current fill style as it was instead of passing null to the
        // library.
        if (gradient != null) {
            canvas.setFillStyle(gradient);
        }
    }

    @Override
    public void setStrokeStyle(CanvasGradient grad) {
        com.google.gwt.widgetideas.graphics.client.CanvasGradient gradient = getGWTGradient(grad);
        // Same rule for strokes: a gradient from elsewhere, or null, changes nothing.
        if (gradient != null) {
            canvas.setStrokeStyle(gradient);
        }
    }
}
