/*
 * Declares a 2D drawing interface shaped like the HTML5 canvas context, so drawing code can work
 * against any implementation. Callers build a path with beginPath, moveTo, lineTo, curves, arc and
 * rect, then paint it with fill or stroke using the current styles. Styles, line settings, alpha
 * and compositing form drawing state that saveContext and restoreContext push and pop as a pair.
 * Sizes come in two kinds: coordinate size for the drawing space and pixel size for the displayed
 * element.
 */
package com.landetia.wx.gwt.canvas.client;

import com.google.gwt.dom.client.ImageElement;

/**
 * A 2D drawing surface: the HTML5 canvas ({@link CanvasImpl}) or, where a browser has none, the
 * incubator's GWTCanvas ({@link GWTCanvasWrapper}); {@link CanvasWrapper} adds dashed lines.
 */
public interface Canvas {
    void arc(double x, double y, double radius, double startAngle, double endAngle, boolean antiClockwise);
    void beginPath();
    void clear();
    void closePath();
    void cubicCurveTo(double cp1x, double cp1y, double cp2x, double cp2y, double x, double y);
    void drawImage(ImageElement img, double offsetX, double offsetY);
    void drawImage(ImageElement img, double offsetX, double offsetY, double width, double height);
    /**
     * Parameters name a source rectangle within the image and a destination rectangle on the
     * canvas, in that order.
     */
    void drawImage(ImageElement img, double sourceX, double sourceY, double sourceWidth, double sourceHeight, double destX, double destY, double destWidth, double destHeight);
    void fill();
    void fillRect(double startX, double startY, double width, double height);
    int getCoordHeight();
    int getCoordWidth();
    double getGlobalAlpha();
    String getGlobalCompositeOperation();
    String getLineCap();
    String getLineJoin();
    double getLineWidth();
    double getMiterLimit();
    void lineTo(double x, double y);
    void moveTo(double x, double y);
    void quadraticCurveTo(double cpx, double cpy, double x, double y);
    void rect(double startX, double startY, double width, double height);
    void resize(int newWidth, int newHeight);
    void restoreContext();
    void rotate(double angle);
    void saveContext();
    void scale(double x, double y);
    void setBackgroundColor(String color);
    void setCoordHeight(int height);
    /**
     * Coordinate size is the drawing space that drawing calls address; the pixel setters set the
     * displayed element size.
     */
    void setCoordSize(int width, int height);
    void setCoordWidth(int width);
    void setFillStyle(String color);
    void setGlobalAlpha(double alpha);
    void setGlobalCompositeOperation(String globalCompositeOperation);
    void setLineCap(String lineCap);
    void setLineJoin(String lineJoin);
    void setLineWidth(double width);
    void setMiterLimit(double miterLimit);
    void setPixelHeight(int height);
    void setPixelWidth(int width);
    void setStrokeStyle(String style);
    void stroke();
    void strokeRect(double startX, double startY, double width, double height);
    /**
     * Arguments follow the canvas transform(a, b, c, d, e, f) order: the four matrix entries, then
     * the translation.
     */
    void transform(double m11, double m12, double m21, double m22, double dx, double dy);
    void translate(double x, double y);
    CanvasGradient createLinearGradient(double x0, double y0, double x1, double y1);
    CanvasGradient createRadialGradient(double x0, double y0, double r0, double x1, double y1, double r1);
    /**
     * Gradients come from the two create methods and replace a colour string as fill or stroke
     * style.
     */
    void setFillStyle(CanvasGradient grad);
    void setStrokeStyle(CanvasGradient grad);
}
