/*
 * Static helpers that draw map overlays on a 2D canvas, turning each GeoPoint into a screen pixel
 * with the transformer's inverseTransform. drawPolylines strokes each line through drawPolyline,
 * which either snaps points to pixel centres or leaves path building to renderPolyline.
 * renderPolyline and renderCircle only build a path and leave stroking or filling to the caller,
 * while drawArrowHead and drawImage paint at once.
 */
package com.landetia.fire.client.map;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.user.client.ui.Image;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.projections.shared.PixelCoordinateTransformer;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.List;

public final class CanvasLayerUtils {
    private CanvasLayerUtils() {
        throw new AssertionError("Utility class");
    }

    public static void drawPolylines(Context2d layerContext, PixelCoordinateTransformer pixelTransformer,
                                     List<List<GeoPoint>> polylines, boolean hardEndPoints) {
        for (List<GeoPoint> polyline : polylines) {
            try {
                drawPolyline(layerContext, pixelTransformer, polyline, hardEndPoints);
            }
            catch (Exception e) {
                ClientLog.error("Error rendering polyline: " + polyline);
                // Allow other lines to render even if there was an invalid GeoPoint.
            }
        }
    }

    public static void drawPolyline(Context2d layerContext, PixelCoordinateTransformer pixelTransformer,
                                    List<GeoPoint> polyline, boolean hardEndPoints) {
        // An empty line neither builds a path nor strokes, so the context's current path is left
        // as it was.
        if (polyline.isEmpty()) {
            return;
        }

        if (hardEndPoints) {
            layerContext.beginPath();
            Pixel px0 = pixelTransformer.inverseTransform(polyline.get(0));
            // Flooring and adding 0.5 puts each vertex on a pixel centre so thin lines stay sharp;
            // for example, x 10.7 becomes 10.5.
            layerContext.moveTo(Math.floor(px0.getX()) + 0.5, Math.floor(px0.getY()) + 0.5);

            // The loop starts again at the first point, so the first lineTo is a zero-length
            // segment to the spot moveTo already reached.
            for (GeoPoint point : polyline) {
                Pixel px = pixelTransformer.inverseTransform(point);
                layerContext.lineTo(Math.floor(px.getX()) + 0.5, Math.floor(px.getY()) + 0.5);
            }
        } else {
            renderPolyline(layerContext, pixelTransformer, polyline);
        }

        // Strokes with whatever stroke style and line width the caller set on the context.
        layerContext.stroke();
    }

    public static void drawArrowHead(Context2d layerContext, String color, double x, double y, double radians,
                                     double width, double height, double startHeight) {
        layerContext.setFillStyle(color);
        // The fill colour is set before save, so restore keeps it. Path points are fixed in the
        // translated, rotated frame when added, so filling after restore still draws the rotated
        // triangle.
        layerContext.save();
        layerContext.beginPath();
        layerContext.translate(x, y);
        layerContext.rotate(radians);
        // In the local frame, the tip sits startHeight from (x, y) along the y axis, and the base,
        // width wide, lies height further on.
        layerContext.moveTo(0, startHeight);
        layerContext.lineTo(width / 2, height + startHeight);
        layerContext.lineTo(-width / 2, height + startHeight);
        layerContext.closePath();
        layerContext.restore();
        layerContext.fill();
    }

    public static void renderPolyline(Context2d layerContext, PixelCoordinateTransformer pixelTransformer,
                                      List<GeoPoint> polyline) {
        // The path is reset even for an empty line, so a later stroke by the caller draws nothing.
        layerContext.beginPath();
        if (polyline.isEmpty()) {
            return;
        }
        Pixel px0 = pixelTransformer.inverseTransform(polyline.get(0));
        layerContext.moveTo(px0.getX(), px0.getY());

        for (GeoPoint point : polyline) {
            Pixel px = pixelTransformer.inverseTransform(point);
            layerContext.lineTo(px.getX(), px.getY());
        }
    }

    public static void renderCircle(Context2d layerContext, PixelCoordinateTransformer pixelTransformer,
                                    GeoPoint point, double radius) {
        layerContext.beginPath();
        Pixel px = pixelTransformer.inverseTransform(point);
        layerContext.arc(px.getX(), px.getY(), radius, 0, Math.PI * 2);
        layerContext.closePath();
    }

    public static void drawImage(Context2d layerContext, Image img, Pixel px) {
        // Centres the image horizontally on the point and puts its bottom edge 2 px below it; a 20
        // by 32 image at (100, 50) is drawn from (90, 20).
        layerContext.drawImage(ImageElement.as(img.getElement()),
                px.getX() - img.getWidth() / 2,
                px.getY() - img.getHeight() + 2);
    }
}
