package com.landetia.fire.server.util;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.MaxSpecialProductData;
import com.landetia.fire.shared.dto.ProductDataValue;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.RasterImageAndData;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility methods for cursor tool (mouse over value display) calculation.
 *
 */
@SuppressWarnings({ "PMD.AccessorMethodGeneration", "PMD.AccessorClassGeneration" })
public final class CursorToolUtils {
    private CursorToolUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Get data value at coordinates in raster image and create {@link ProductDataValue} for it.
     *
     * @param image              raster image of data
     * @param dataType           data type of the raster image
     * @param dataScaleConverter converter from raw raster value to DataValue
     * @param x                  image x-coordinate to get data value from
     * @param y                  image y-coordinate to get data value from
     * @return data value at coordinates x and y or SpecialValue.NOT_SCANNED if value can not be
     * calculated
     */
    public static ProductDataValue getRasterDataValue(final RasterImage image, final DataType dataType,
                                                      final DataScaleConverter dataScaleConverter, final int x,
                                                      final int y) {
        // Coordinates outside the image keep this default instead of failing.
        DataValue dataValue = SpecialValue.NOT_SCANNED;

        if (isCalculable(image, x, y)) {
            final int intValue = getIntValue(image, x, y);
            dataValue = dataScaleConverter.getDataValue(intValue);
        }

        return new ProductDataValue(dataType, dataValue);
    }

    /**
     * Serialize {@link ProductDataValue} into string map for sending to client.
     *
     * @param productDataValue {@link ProductDataValue} value and meaning derived from it
     * @return string map of data type and value
     */
    public static Map<String, String> serializeDataValue(final ProductDataValue productDataValue) {
        // Both entries go through String.valueOf, so a null data type or value becomes the text
        // "null".
        final Map<String, String> result = new HashMap<>();
        result.put("dataType", String.valueOf(productDataValue.getDataType()));
        final DataValue dataValue = productDataValue.getDataValue();
        result.put("value", String.valueOf(dataValue));

        return result;
    }

    // Check that coordinates are within image dimensions
    private static boolean isCalculable(final RasterImage image, final int x, final int y) {
        // Bounds are half-open. With width 100, x may be 0 to 99, so x = 100 is rejected.
        return x >= 0 && x < image.getSize().getWidth() && y >= 0 && y < image.getSize().getHeight();
    }

    // If image has max product data, check if on top or side and take value from there
    private static int getIntValue(final RasterImage image, final int x, final int y) {
        final RasterSize rasterSize = image.getSize();
        // Raster data is row-major: index = x + y * width. With width 100, the point (5, 2) reads
        // index 205.
        int intValue = image.getData()[x + (y * rasterSize.getWidth())];

        if (image instanceof RasterImageAndData &&
            ((RasterImageAndData) image).getSpecialProductData() instanceof MaxSpecialProductData) {
            final MaxSpecialProductData specialProductData =
                    (MaxSpecialProductData) ((RasterImageAndData) image).getSpecialProductData();

            // check top special product data
            if (y < specialProductData.getTopBar().getSize().getHeight()) {
                final int topBarWidth = specialProductData.getTopBar().getSize().getWidth();
                final int[] topBarData = specialProductData.getTopBar().getData();

                intValue = topBarData[x + (y * topBarWidth)];
            } else { // check side special product data
                // The side bar holds the rightmost columns. x becomes a bar-local column by
                // subtracting (raster width - bar width). With raster width 100 and bar width 10,
                // x = 95 gives column 5 and index 5 + y * 10.
                if (x >= rasterSize.getWidth() - specialProductData.getSideBar().getSize().getWidth()) {
                    final int sideBarWidth = specialProductData.getSideBar().getSize().getWidth();
                    intValue = specialProductData.getSideBar().getData()[
                            (x - (rasterSize.getWidth() - sideBarWidth)) + (y * sideBarWidth)];
                }
            }
        }

        return intValue;
    }
}
