/* Stand-in for the Java Advanced Imaging (JAI) class of this name (JAI is not served by the registries),
 * with only the members this project calls. It hands on to java.awt.image.Raster. */
package javax.media.jai;

import java.awt.Point;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class RasterFactory {

    private RasterFactory() {
    }

    public static WritableRaster createBandedRaster(int dataType, int width, int height, int bands, Point location) {
        return Raster.createBandedRaster(dataType, width, height, bands, location);
    }
}
