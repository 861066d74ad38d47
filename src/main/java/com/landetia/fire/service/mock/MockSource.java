/*
 * Generates a timeline of synthetic raster products for one mock site. getProducts picks the time
 * window. getProductsForPeriod steps through it every two minutes and cycles through the supplied
 * images in order. createProduct turns one image plus the site's configuration into a
 * RasterProduct whose values come from one band of the decoded PNG. All products of a source share
 * size, bounding box, type, name and parameters; only time and image vary.
 */
package com.landetia.fire.service.mock;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.service.iris.IrisProduct;
import com.landetia.fire.shared.dto.DataScale;
import com.landetia.fire.shared.dto.DataTypeSpecificInfo;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSpecificParamKey;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class MockSource {


    private final String name;
    private boolean createNewProducts;

    private final MockProductConfiguration config;

    /**
     * 360 minutes, which at two-minute steps gives 180 products.
     */
    private static final int DEFAULT_MINUTES_OF_PRODUCTS = 6 * 60;

    MockSource(MockProductConfiguration config, boolean createNewProducts) {
        this.config = config;
        this.name = config.site;
        this.createNewProducts = createNewProducts;
    }

    /**
     * Upper-cased site name with commas and spaces removed, cut to three characters; e.g. "Van,
     * Aa" gives "VAN". Fewer than three characters left throws StringIndexOutOfBoundsException.
     */
    SourceId getId() {
        return new SourceId(name.toUpperCase().replaceAll("[, ]", "").substring(0, 3));
    }

    String getName() {
        return name;
    }

    List<RasterProduct> getProducts(DateTime serverStart, List<MockImage> mockImages) {
        if (createNewProducts) {
            return getProductsForPeriod(serverStart, serverStart.plusMinutes(DEFAULT_MINUTES_OF_PRODUCTS), mockImages);
        } else {
            // Runs from server start up to the current time; if the start is not before now, the
            // list is empty.
            return getProductsForPeriod(serverStart, new DateTimeImpl(JxDateTimeBuilder.fromNow()), mockImages);
        }
    }

    private List<RasterProduct> getProductsForPeriod(DateTime start, DateTime end, List<MockImage> mockImages) {
        int i = 0;
        List<RasterProduct> products = new ArrayList<>();
        // Start is included and end excluded; e.g. 12:00 to 12:05 gives 12:00, 12:02 and 12:04.
        for (DateTime time = start; time.isBefore(end); time = time.plusMinutes(2)) {
            products.add(createProduct(getId(), config, time, mockImages.get(i)));
            i++;
            // Wraps the image index, so with 10 images the 11th product reuses the first; an empty
            // image list fails on the first get.
            if ((i % mockImages.size()) == 0) {
                i = 0;
            }
        }

        return products;

    }

    private RasterProduct createProduct(SourceId sourceId, MockProductConfiguration config, DateTime productTime, MockImage image) {

        final RasterSize size = new RasterSize(config.width, config.height);
        BoundingBox box = BoundingBox.fromCommaDelimited(config.bbox);

        PregenProductSpecificInfo productSpecificInfo = new PregenProductSpecificInfo();

        // Parses the configured parameter string into productSpecificInfo; this must precede
        // getDataType, which reads DATA_TYPE_NAME from it.
        IrisProduct.convertProductSpecificParamsStringToProductSpecificInfo(config.productSpecificInfo, productSpecificInfo);

        DataType dataType = getDataType(productSpecificInfo);
        DataTypeSpecificInfo dataTypeSpecificInfo = new DataTypeSpecificInfo();
        // Every product gets the same fixed unambiguous-velocity value.
        dataTypeSpecificInfo.put(DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_VELOCITY, "30");

        productSpecificInfo.setRadarRange(config.rangeMeters);
        productSpecificInfo.setRadarLocation(new LonLat(config.longitude, config.latitude));

        return RasterProduct.builder()
                .productKey(new PregenProductKey(sourceId,
                        new ProductType(config.type),
                        config.name,
                        productTime))
                .rasterShape(new RasterShape(box,
                        size,
                        Srs.WGS84))
                .data(getDataArray(image.getBytes()))
                .dataScale(new DataScale("IRIS:DB_DBZ", dataTypeSpecificInfo))
                .dataType(dataType)
                .productSpecificInfo(productSpecificInfo)
                .build();
    }


    private DataType getDataType(PregenProductSpecificInfo productSpecificInfo) {
        try {
            // The value is upper-cased before lookup, so "dbz" is looked up as "DBZ"; a missing
            // key or unknown name falls back to UNKNOWN.
            return DataType.valueOf(productSpecificInfo.get(ProductSpecificParamKey.DATA_TYPE_NAME).getValue().toUpperCase());
        } catch (Exception e) {
            return DataType.UNKNOWN;
        }
    }


    /**
     * Decodes the PNG on every call, even for a repeated image, and copies band 1 row by row; in a
     * 3x2 image, pixel x=2, y=1 lands at index 1*3+2=5. The image needs at least two bands, and
     * bytes ImageIO cannot decode give null and fail at getRaster.
     */
    public int[] getDataArray(byte[] png) {

        ByteArrayInputStream bin = new ByteArrayInputStream(png);
        BufferedImage image;
        try {
            image = ImageIO.read(bin);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        WritableRaster raster = image.getRaster();
        int width = raster.getWidth();
        int height = raster.getHeight();
        int[] newData = new int[width * height];

        int ix = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                newData[ix] = raster.getSample(x, y, 1);
                ix++;
            }
        }

        return newData;

    }


}
