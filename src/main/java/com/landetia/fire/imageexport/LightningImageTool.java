package com.landetia.fire.imageexport;

import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.RasterCoordinateTransformer;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Utility methods to create lightning styled image layer.
 */
public class LightningImageTool {

    private final RasterShape rasterShape;
    private final GeoCoordinateTransformer transformer;
    private final BufferedImage image;
    private final RasterCoordinateTransformer rasterTransform;
    private final GeoPoint center;
    private final boolean dateLineRisk;

    /**
     * Draw an arrow like vector from start to end.
     * <p>
     * Arrow head angle is set as 18 degrees (pi/10) and has fixed length specified in parameter.
     *
     * @param graphics    to be drawn graphics
     * @param start       vector start pixel
     * @param end         vector end pixel
     * @param arrowLength arrow head length
     */
    public static void drawVector(Graphics2D graphics, Pixel start, Pixel end, int arrowLength) {
        int x1 = start.getXInt();
        int y1 = start.getYInt();
        int x2 = end.getXInt();
        int y2 = end.getYInt();
        // The angle uses the double coordinates, so sub-pixel offsets still set the head direction
        // even though the lines use the int values.
        double arrowAngle = Math.atan2(end.getY() - start.getY(), end.getX() - start.getX());
        double headAngle = Math.PI / 10;  // Constant arrow head angle, not vector specific.
        // Each head line runs back from the end at plus or minus pi/10. For a rightward vector
        // with arrowLength 10, this gives (x2 - 9.51, y2 + 3.09), and the second line is mirrored.
        double arrowX1 = x2 - arrowLength * Math.cos(arrowAngle - headAngle);
        double arrowY1 = y2 - arrowLength * Math.sin(arrowAngle - headAngle);
        double arrowX2 = x2 - arrowLength * Math.cos(arrowAngle + headAngle);
        double arrowY2 = y2 - arrowLength * Math.sin(arrowAngle + headAngle);

        graphics.drawLine(x1, y1, x2, y2);
        Stroke lineStroke = graphics.getStroke();
        if (lineStroke instanceof BasicStroke) {
            // Draw arrow head with the same width but a plain stroke style.
            graphics.setStroke(new BasicStroke(((BasicStroke) lineStroke).getLineWidth()));
        }
        // The (int) casts truncate toward zero, so head ends can be off by up to one pixel.
        graphics.drawLine(x2, y2, (int) arrowX1, (int) arrowY1);
        graphics.drawLine(x2, y2, (int) arrowX2, (int) arrowY2);
        // This restores the caller's stroke, including any dash pattern, so the graphics state is
        // unchanged afterwards.
        graphics.setStroke(lineStroke);
    }

    /**
     * Converts WGS 84 (Decimal Degrees) lat/lon box to a polygon.
     *
     * @param minLat minimum latitude
     * @param minLon minimum longitude
     * @param maxLat maximum latitude
     * @param maxLon maximum longitude
     * @return path containing box corners
     */
    public static GeoPoint[] boxToPolygon(double minLat, double minLon, double maxLat, double maxLon) {
        // GeoPoint takes longitude first. The first corner is repeated so the ring is closed,
        // which gives five points.
        return new GeoPoint[] {
            new GeoPoint(minLon, minLat),
            new GeoPoint(maxLon, minLat),
            new GeoPoint(maxLon, maxLat),
            new GeoPoint(minLon, maxLat),
            new GeoPoint(minLon, minLat)
        };
    }

    /**
     * Get a WGS 84 to source SRS coordinate transformer.
     */
    public static GeoCoordinateTransformer getTransformer(
            Srs srs, GeoCoordinateTransformerFactory transformerFactory) {
        return transformerFactory.getCoordinateTransformer(Srs.WGS84, srs);
    }

    /**
     * Class to handle source coordinates to image pixels conversion.
     * <p>
     * RasterShape SRS box area is mapped image pixel area.
     *
     * @param rasterShape area to be drawn
     * @param transformer Coordinate transformer between WGS 84 and shape source SRS.
     */
    public LightningImageTool(RasterShape rasterShape, GeoCoordinateTransformer transformer) {
        this.rasterShape = rasterShape;
        this.transformer = transformer;

        // The transformer maps WGS 84 to the shape's SRS, so the inverse transform gives the box
        // centre in WGS 84 and its X is a longitude.
        center = (GeoPoint) transformer.inverseTransform(getCenter(rasterShape.getBoundingBox()));
        // A centre more than 90 degrees from the prime meridian puts the view in the hemisphere
        // facing the date line.
        boolean risk = center.getX() > 90 || center.getX() < -90;
        if (risk) {
            // Date line could be used for area if map view is not polar and any of
            // box points are on different sides of the date line.

            final double atlon = ((GeoPoint) transformer.inverseTransform(rasterShape.getBoundingBox().getLowerLeft())).getX();
            final double paclon = ((GeoPoint) transformer.inverseTransform(rasterShape.getBoundingBox().getUpperRight())).getX();
            // The risk holds only if the two corners fall on opposite sides of longitude 0 or of
            // 180.
            risk &= (atlon < 0) != (paclon < 0) || (atlon > 180) != (paclon > 180);
        }
        dateLineRisk = risk;

        RasterSize size = rasterShape.getRasterSize();
        rasterTransform = new RasterCoordinateTransformer(rasterShape.getBoundingBox(), size);
        // ARGB keeps an alpha channel, so areas never drawn on stay transparent in the PNG.
        image = new BufferedImage(size.getWidth(), size.getHeight(), BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * This is the midpoint in the box's own SRS units, for example (0,0) and (10,20) give (5,10).
     */
    public static GeoPoint getCenter(BoundingBox boundingBox) {
        return new GeoPoint((boundingBox.getLowerLeft().getX() + boundingBox.getUpperRight().getX()) / 2,
                (boundingBox.getLowerLeft().getY() + boundingBox.getUpperRight().getY()) / 2);
    }

    public final GeoPoint getCenter() {
        return center;
    }

    public final boolean dateLineRisk() {
        return dateLineRisk;
    }

    /**
     * Return graphics object for drawing on image.
     *
     * @param clear true if image clearing is needed
     * @return graphics for drawing on image
     */
    public Graphics2D getGraphics2D(boolean clear) {
        Graphics2D g2d = image.createGraphics();
        if (clear) {
            g2d.setComposite(AlphaComposite.Src);
            g2d.setColor(new Color(0, 0, 0, 0));
            g2d.fillRect(0, 0, image.getWidth(), image.getHeight());
            g2d.setComposite(AlphaComposite.SrcOver);
        }
        return g2d;
    }

    public Pixel sourceToPixel(GeoPoint sourcePoint) {
        // The point goes through the WGS 84 to source SRS transformer first, and the result is
        // then mapped to a pixel of the raster box.
        return rasterTransform.inverseTransform((GeoPoint) transformer.transform(sourcePoint));
    }

    public byte[] toPng() throws IOException {
        // Initial buffer size estimate: 1 byte per pixel.
        ByteArrayOutputStream pngOut = new ByteArrayOutputStream(rasterShape.getRasterSize().getArea());
        ImageIO.write(image, "PNG", pngOut);
        return pngOut.toByteArray();
    }
}
