/* Stand-in for the ObjectPlanet PNG encoder (not served by any registry), with only the members this
 * project calls. It hands the work on to the JDK's ImageIO PNG writer. */
package com.objectplanet.image;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class PngEncoder {

    /** Colour type of an indexed (palette) image. */
    public static final int COLOR_INDEXED = 5;
    /** Colour type of a true-colour image with alpha. */
    public static final int COLOR_TRUECOLOR_ALPHA = 6;

    private final int colorType;
    private final int quality;

    /**
     * @param colorType {@link #COLOR_INDEXED} keeps an image's palette, {@link #COLOR_TRUECOLOR_ALPHA} writes ARGB
     * @param quality compression effort, 0 (fastest) to 9 (smallest)
     */
    public PngEncoder(int colorType, int quality) {
        this.colorType = colorType;
        this.quality = quality;
    }

    public void encode(Image image, OutputStream out) throws IOException {
        BufferedImage bi = toBufferedImage(image);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            int level = Math.max(0, Math.min(9, quality));
            param.setCompressionQuality(1f - level / 9f);
            writer.write(null, new IIOImage(bi, null, null), param);
        } finally {
            writer.dispose();
        }
    }

    private BufferedImage toBufferedImage(Image image) {
        if (image instanceof BufferedImage) {
            BufferedImage bi = (BufferedImage) image;
            if (colorType == COLOR_INDEXED || bi.getType() == BufferedImage.TYPE_INT_ARGB) {
                return bi;
            }
        }
        BufferedImage argb = new BufferedImage(image.getWidth(null), image.getHeight(null),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = argb.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return argb;
    }
}
