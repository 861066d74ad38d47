/* Stand-in for the GeoTools class of this name: its writer puts the coverage's raster in a TIFF file with
 * the Java image I/O TIFF writer, with the GeoTIFF ModelPixelScale and ModelTiepoint tags taken from
 * the envelope. */
package org.geotools.gce.geotiff;

import java.io.File;
import java.io.IOException;
import java.awt.image.Raster;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;

import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.factory.Hints;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.opengis.coverage.grid.GridCoverageWriter;

public class GeoTiffFormat {
    private static final int MODEL_PIXEL_SCALE = 33550;
    private static final int MODEL_TIEPOINT = 33922;

    /**
     * The hints argument is ignored in this stub, unlike GeoTools, which passes the hints on to
     * the writer it makes.
     */
    public GridCoverageWriter getWriter(File destination, Hints hints) {
        return new GridCoverageWriter() {
            @Override
            public void write(GridCoverage2D coverage, Object[] parameters) throws IOException {
                Raster raster = coverage.getRaster();
                ReferencedEnvelope env = coverage.getEnvelope();
                ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
                IIOMetadata metadata = writer.getDefaultImageMetadata(null, null);
                TIFFDirectory dir = TIFFDirectory.createFromMetadata(metadata);
                // Only the pixel scale and tiepoint tags are written and the parameters argument
                // is ignored; unlike GeoTools, no GeoKey directory records the coordinate
                // reference system.
                dir.addTIFFField(field(MODEL_PIXEL_SCALE, "ModelPixelScale", new double[] {
                    env.getWidth() / raster.getWidth(), env.getHeight() / raster.getHeight(), 0 }));
                dir.addTIFFField(field(MODEL_TIEPOINT, "ModelTiepoint", new double[] {
                    0, 0, 0, env.getMinX(), env.getMaxY(), 0 }));
                try (ImageOutputStream out = ImageIO.createImageOutputStream(destination)) {
                    writer.setOutput(out);
                    writer.write(null, new IIOImage(raster, null, dir.getAsMetadata()), null);
                } finally {
                    writer.dispose();
                }
            }

            @Override
            public void dispose() {
            }
        };
    }

    private static TIFFField field(int number, String name, double[] values) {
        return new TIFFField(new TIFFTag(name, number, 1 << TIFFTag.TIFF_DOUBLE), TIFFTag.TIFF_DOUBLE,
                values.length, values);
    }
}
