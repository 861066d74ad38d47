/*
 * Decorates another Canvas so that lines can be stroked dashed. Almost every call is forwarded
 * unchanged, but setStrokeStyle also accepts a "dash;gap;color" string, and while such a style is
 * active lineTo hands the segment to DashedLineUtils.drawDashedLine instead of the wrapped lineTo.
 * A dashed segment needs its start point, so moveTo, lineTo and both curve methods record their
 * end point in currentX/currentY, and beginPath resets it to the origin. dashPercentLeft carries
 * the dash phase from one lineTo to the next, so a polyline keeps one continuous pattern.
 */
package com.landetia.wx.gwt.canvas.client;

import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Widget;

import java.util.logging.Logger;

public class CanvasWrapper extends Composite implements Canvas {
    private static final Logger log = Logger.getLogger(CanvasWrapper.class.getName());

    /**
     * Returns a new wrapper on every call; the argument must also be a Widget, or the
     * constructor's cast throws ClassCastException.
     */
    public static Canvas getInstance(Canvas canvas) {
        return new CanvasWrapper(canvas);
    }

    /**
     * Fraction of the first dash to draw after a dashed stroke style is set.
     * At 1 the line begins with a full dash.
     */
    public static final int DASH_START_PCT_LEFT = 1;

    /**
     * Receives every forwarded call and is also the widget this composite displays.
     */
    private final Canvas canvas;
    /**
     * True only after a three-part string stroke style; a plain string style or a gradient style
     * clears it.
     */
    private boolean dashed = false;
    /**
     * Dash phase for the next dashed lineTo, in the encoding of drawDashedLine: at or above zero
     * means inside a dash with that fraction of it left, below zero means inside a gap.
     */
    private double dashPercentLeft = DASH_START_PCT_LEFT;
    /**
     * Dash and gap lengths parsed from the last three-part stroke style; read only while dashed is
     * true.
     */
    private double dashLength;
    private double gapLength;
    /**
     * Pen position as tracked here, used as the start of the next dashed segment.
     */
    private double currentX;
    private double currentY;

    protected CanvasWrapper(Canvas canvas) {
        this.canvas = canvas;
        initWidget((Widget) canvas);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void arc(double x, double y, double radius,
                    double startAngle, double endAngle, boolean antiClockwise) {
        // arc leaves currentX/currentY as they were, so a dashed lineTo right after it starts from
        // the last recorded point.
        canvas.arc(x, y, radius, startAngle, endAngle, antiClockwise);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void beginPath() {
        canvas.beginPath();
        // With no moveTo after beginPath, a dashed lineTo starts from (0,0).
        currentX = 0;
        currentY = 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        // Only forwarded; pen position and dash phase stay as they were.
        canvas.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void closePath() {
        canvas.closePath();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cubicCurveTo(double cp1x, double cp1y, double cp2x,
                             double cp2y, double x, double y) {
        canvas.cubicCurveTo(cp1x, cp1y, cp2x, cp2y, x, y);
        // Recording the curve's end lets a dashed lineTo continue from there.
        currentX = x;
        currentY = y;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void drawImage(ImageElement img, double offsetX, double offsetY) {
        canvas.drawImage(img, offsetX, offsetY);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void drawImage(ImageElement img, double offsetX, double offsetY,
                          double width, double height) {
        canvas.drawImage(img, offsetX, offsetY, width, height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void drawImage(ImageElement img, double sourceX, double sourceY,
                          double sourceWidth, double sourceHeight, double destX,
                          double destY, double destWidth, double destHeight) {
        canvas.drawImage(img, sourceX, sourceY, sourceWidth, sourceHeight,
                         destX, destY, destWidth, destHeight);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fill() {
        canvas.fill();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fillRect(double startX, double startY, double width,
                         double height) {
        canvas.fillRect(startX, startY, width, height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCoordHeight() {
        return canvas.getCoordHeight();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCoordWidth() {
        return canvas.getCoordWidth();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getGlobalAlpha() {
        return canvas.getGlobalAlpha();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getGlobalCompositeOperation() {
        return canvas.getGlobalCompositeOperation();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLineCap() {
        return canvas.getLineCap();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLineJoin() {
        return canvas.getLineJoin();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getLineWidth() {
        return canvas.getLineWidth();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getMiterLimit() {
        return canvas.getMiterLimit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void lineTo(double x, double y) {
        if (dashed) {
            // The returned phase is stored so the next segment resumes the pattern: with dash 10,
            // gap 10 and a 25-unit line starting at phase 1, it returns 0.5, so the next lineTo
            // begins with a 5-unit dash.
            dashPercentLeft = DashedLineUtils.drawDashedLine(canvas, currentX, currentY, x, y,
                    dashLength, gapLength, dashPercentLeft);
        } else {
            canvas.lineTo(x, y);
        }
        // Updated in both branches, so switching between solid and dashed keeps the start point
        // right.
        currentX = x;
        currentY = y;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void moveTo(double x, double y) {
        // dashPercentLeft is not reset here, so the pattern resumes where the last segment
        // stopped.
        canvas.moveTo(x, y);
        currentX = x;
        currentY = y;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void quadraticCurveTo(double cpx, double cpy, double x, double y) {
        canvas.quadraticCurveTo(cpx, cpy, x, y);
        currentX = x;
        currentY = y;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rect(double startX, double startY, double width, double height) {
        canvas.rect(startX, startY, width, height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resize(int width, int height) {
        canvas.resize(width, height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void restoreContext() {
        canvas.restoreContext();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rotate(double angle) {
        canvas.rotate(angle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveContext() {
        canvas.saveContext();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void scale(double x, double y) {
        canvas.scale(x, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBackgroundColor(String color) {
        canvas.setBackgroundColor(color);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCoordHeight(int height) {
        canvas.setCoordHeight(height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCoordSize(int width, int height) {
        canvas.setCoordSize(width, height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCoordWidth(int width) {
        canvas.setCoordWidth(width);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFillStyle(String color) {
        canvas.setFillStyle(color);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setGlobalAlpha(double alpha) {
        canvas.setGlobalAlpha(alpha);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setGlobalCompositeOperation(String globalCompositeOperation) {
        canvas.setGlobalCompositeOperation(globalCompositeOperation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLineCap(String lineCap) {
        canvas.setLineCap(lineCap);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLineJoin(String lineJoin) {
        canvas.setLineJoin(lineJoin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLineWidth(double width) {
        canvas.setLineWidth(width);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMiterLimit(double miterLimit) {
        canvas.setMiterLimit(miterLimit);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPixelHeight(int height) {
        canvas.setPixelHeight(height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPixelWidth(int width) {
        canvas.setPixelWidth(width);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStrokeStyle(String style) {
        // Example: "5;3;#ff0000" gives dash 5, gap 3, color #ff0000 and turns dashing on; any
        // other part count, such as "red" or "a;b", sends the whole string on as a color.
        String[] styles = style.split(";");
        String color;
        if (styles.length == 3) {
            log.finest("Stroke style set to dash "
                    + styles[0] + "px, gap "
                    + styles[1] + "px, color " + styles[2]);
            // A non-numeric dash or gap throws NumberFormatException, and the wrapped canvas's
            // stroke style is then left unchanged.
            dashLength = Double.parseDouble(styles[0]);
            gapLength = Double.parseDouble(styles[1]);
            // Each new dashed style starts its pattern with a full dash.
            dashPercentLeft = DASH_START_PCT_LEFT;
            color = styles[2];
            dashed = true;
        } else {
            color = style;
            dashed = false;
        }
        // Only the color part reaches the wrapped canvas.
        canvas.setStrokeStyle(color);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stroke() {
        canvas.stroke();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void strokeRect(double startX, double startY, double width,
                           double height) {
        canvas.strokeRect(startX, startY, width, height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void transform(double m11, double m12, double m21, double m22,
                          double dx, double dy) {
        canvas.transform(m11, m12, m21, m22, dx, dy);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void translate(double x, double y) {
        canvas.translate(x, y);
    }

    /**
     * Gradients are created by the wrapped canvas and returned without wrapping, so they can be
     * handed straight back to it.
     */
    @Override
    public CanvasGradient createLinearGradient(double x0, double y0, double x1,
                                               double y1) {
        return canvas.createLinearGradient(x0, y0, x1, y1);
    }

    @Override
    public CanvasGradient createRadialGradient(double x0, double y0, double r0,
                                               double x1, double y1, double r1) {
        return canvas.createRadialGradient(x0, y0, r0, x1, y1, r1);
    }

    @Override
    public void setFillStyle(CanvasGradient grad) {
        canvas.setFillStyle(grad);
    }

    /**
     * Gradient strokes are drawn solid; dashing stays off until a three-part string style is set
     * again.
     */
    @Override
    public void setStrokeStyle(CanvasGradient grad) {
        dashed = false;  //preserve original properties of a gradient line
        canvas.setStrokeStyle(grad);
    }
}
