/*
 * Builds and parses the underscore-separated names of motion vector field products and files, and
 * supplies numeric helpers for their grids. The name builders join a source id, a product type
 * value, a product name and a time string with underscores. getTimeStringFromPath and
 * getProductSelectionFromMvfFilename take that layout apart again, so changing a separator in the
 * builders breaks the parsers. Other helpers reshape flat int arrays into double grids and back,
 * interpolate a grid bilinearly, average the gaps between times, and turn site configurations into
 * product selections. The class holds no state and cannot be instantiated.
 */
package com.landetia.fire.mvf.shared;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.util.ProductTypeDetails;

import java.util.List;

public class MotionVectorFieldUtils {

    public static final String MVF_PRODUCT_FILE_EXTENSION = ".ser";
    /**
     * getTimeStringFromPath ends the time string at the first occurrence of this marker.
     */
    public static final String MVF_FILE_NAME_ENDING = "_" + "Mvf";

    private MotionVectorFieldUtils() {
        throw new AssertionError("Utility class");
    }

    public static String createMvfProductNameFromBaseRaster(RasterProduct baseRaster) {
        return createMvfProductNameFromBaseTypeAndName(baseRaster.getProductKey().getType(),
                                                       baseRaster.getProductKey().getName());
    }

    public static String createMvfProductNameFromBaseTypeAndName(ProductType baseProductType, String baseName) {
        // With type value "T" and name "p" the result is "T_p", the same form that
        // getMvfProductNameFrom builds.
        return "" + baseProductType.getValue() + "_" + baseName;
    }

    public static String createMvfFileNamePrefix(
            final SourceId sourceId, final ProductType
            productType, final String productName) {
        // The trailing underscore lets a time string follow directly. Source "S", type "T" and
        // name "p" give "S_T_p_".
        return "" + sourceId.getValue() + "_" + productType.getValue() + "_" + productName + "_";
    }

    // Variant of the prefix for when the product type is missing from the file name.
    public static String createMvfFileNamePrefixNoType(
            final SourceId sourceId,
            final String productName) {
        return "" + sourceId.getValue() + "_" + productName + "_";
    }

    public static String createMvfFileNamePrefixWithTime(final SourceId sourceId, final ProductType
            productType, final String productName, DateTime time) {
        return createMvfFileNamePrefix(sourceId, productType, productName) +
                createTimeStringForFileName(time);
    }

    public static String createMvfFileNamePrefixWithTimeNoType(final SourceId sourceId,
                                                               final String productName, final DateTime time) {
        return createMvfFileNamePrefixNoType(sourceId, productName) + createTimeStringForFileName(time);
    }

    public static String createTimeStringForFileName(DateTime time) {
        // Colons become dashes. fileTimeStringToTimeString turns the dashes after the first "T"
        // back into colons.
        return time.toString().replace(':', '-');
    }

    public static String createMvfFileNamePrefixSiteAndTimeOnly(final SourceId sourceId, DateTime time) {
        return sourceId.getValue() + "_" + createTimeStringForFileName(time);
    }

    /**
     * Returns Integer.MAX_VALUE when there are fewer than two times. Otherwise it gives the mean
     * gap, in whole seconds, between neighbours in list order. Each gap is truncated before
     * summing, and the division truncates again: millis 0, 1500 and 4000 give gaps of 1 and 2, so
     * the result is 3/2 = 1.
     */
    public static int calculateAverageTimeBetween(List<DateTime> dateTimes) {
        if (dateTimes.size() < 2)
            return Integer.MAX_VALUE;
        int sumDiffs = 0;
        for (int i = 0; i < dateTimes.size() - 1; i++) {
            DateTime time = dateTimes.get(i);
            DateTime time2 = dateTimes.get(i + 1);
            sumDiffs += (time2.getMillis() - time.getMillis()) / 1000;
        }
        return sumDiffs / (dateTimes.size() - 1);
    }

    public static String getMvfProductNameFrom(PregenProductSelection pregenProductSelection) {
        return "" + pregenProductSelection.getProductType().getValue() + "_" + pregenProductSelection.getProductName();
    }

    public static String getTimeStringFromPath(PregenProductSelection pregenProductSelection, String s) {
        String productStringBeforeTime = createMvfFileNamePrefix(
                pregenProductSelection.getSourceId(),
                pregenProductSelection.getProductType(),
                pregenProductSelection.getProductName());
        // Expects s to contain the prefix and, after it, the "_Mvf" marker. The result is the text
        // between the end of the prefix's first occurrence and the first marker.
        int timeStringStartIndex = s.indexOf(productStringBeforeTime) + productStringBeforeTime.length();
        int timeStringEndIndex = s.indexOf(MVF_FILE_NAME_ENDING);
        return s.substring(timeStringStartIndex, timeStringEndIndex);
    }

    public static String fileTimeStringToTimeString(String time) {
        // Only the part from the first "T" onward is converted, so the dashes in the date stay:
        // "yyyy-MM-ddTHH-mm-ss" becomes "yyyy-MM-ddTHH:mm:ss". Without a "T", substring throws.
        return time.substring(0, time.indexOf("T")) + time.substring(time.indexOf("T")).replace('-', ':');
    }

    // This does an 1d array to 2d array which is possible iff we know how long the rows are/should be in the input.
    public static double[][] int1dToDouble2d(int[] data1d, int rowSize) {
        // Integer division drops a trailing partial row. Length 7 with rowSize 3 gives 2 rows, and
        // the last element is ignored. A rowSize of 0 throws ArithmeticException.
        int rowCount = data1d.length / rowSize;
        int flattenedDataIndex = 0;
        double[][] res = new double[rowCount][rowSize];
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < rowSize; col++) {
                res[row][col] = data1d[flattenedDataIndex];
                flattenedDataIndex++;
            }
        }
        return res;
    }

    public static int[] double2dToInt1d( final double[][] data2d ) {
        final int rowCount = data2d.length;
        // Every row is assumed to be as long as the first one, and an empty array throws. Values
        // are copied row-major, and the int cast truncates toward zero.
        final int columnCount = data2d[ 0 ].length;
        final int resultLength = rowCount * columnCount;
        final int[] result = new int[ resultLength ];
        int resultIndex = 0;
        for ( int i = 0; i < rowCount; i++ ) {
            for ( int j = 0; j < columnCount; j++ ) {
                result[ resultIndex ] = ( int ) data2d[ i ][ j ];
                resultIndex++;
            }
        }
        return result;
    }

    // Does an bi-linear interpolation
    public static double getInterpolated(double[][] grid, double y, double x, double nan) {
        int height = grid.length;
        int width = grid[0].length;
        // xF is the floor of y and indexes rows, while yF is the floor of x and indexes columns.
        int xF = (int) Math.floor(y);
        int yF = (int) Math.floor(x);

        double d = nan;
        if (xF < 0 || yF < 0 || xF > height - 1 || yF > width - 1)
            return d;

        double fracX = y - xF;
        double fracY = x - yF;

        // In the last row or column, only integer positions are interpolated. With height 3, y =
        // 2.0 is allowed, but y = 2.5 returns nan. The guarded terms below skip neighbours past
        // the edge, whose weight is zero in the allowed cases.
        if ((xF < height - 1 || fracX == 0) && (yF < width - 1 || fracY == 0)) {
            d = (1 - fracX) * (1 - fracY) * grid[xF][yF];
            if (xF < height - 1)
                d += fracX * (1 - fracY) * grid[xF + 1][yF];
            if (yF < width - 1)
                d += (1 - fracX) * fracY * grid[xF][yF + 1];
            if (xF < height - 1 && yF < width - 1)
                d += fracX * fracY * grid[xF + 1][yF + 1];
        }
        return d;

    }

    /**
     * Returns the first configuration whose site equals the source id value, or null if none does.
     */
    public static MvfSiteConfiguration findConfig(List<MvfSiteConfiguration> configurations, SourceId sourceId) {
        for (MvfSiteConfiguration configuration : configurations) {
            if (configuration.getSite().equals(sourceId.getValue()))
                return configuration;
        }
        return null;
    }

    public static PregenProductSelection asPregenProductSelection(MvfSiteConfiguration configuration) {
        return new PregenProductSelection(new SourceId(configuration.getSite()), configuration.getProductType(), configuration.getProductName());
    }

    public static PregenProductSelection getProductSelectionFromMvfFilename(String mvfFileName) {

        // Works on names such as "S_T_my_prod_TIME_Mvf.ser". The site is the text before the first
        // "_T_", and the remainder is "my_prod_TIME_Mvf.ser".
        final ProductType productType = validateProductType(mvfFileName);

        final int indexOfProductType = mvfFileName.indexOf("_" + productType.getValue() + "_") + 1;
        final String siteName = mvfFileName.substring(0, indexOfProductType - 1);
        final String remaining = mvfFileName.substring(indexOfProductType + productType.getValue().length() + 1);

        //only the product can have underscores at this point
        final int totalNumberOfUnderscores = remaining.length() - remaining.replace("_", "").length();
        if (totalNumberOfUnderscores < 2) { // at least time and file suffix _Mvf
            throw new IllegalArgumentException("MVF filename not in correct format: " + mvfFileName);
        }
        // The remainder has three underscores, so the second-last one sits before TIME, which
        // yields the product "my_prod". This only holds if the time and the suffix themselves
        // contain no underscores.
        final int indexOfSecondLastUnderScore = ordinalIndexOf(remaining, "_", totalNumberOfUnderscores - 1);
        final String productName = remaining.substring(0, indexOfSecondLastUnderScore);

        return new PregenProductSelection(new SourceId(siteName), productType, productName);
    }

    private static ProductType validateProductType(String mvfFileName) {
        final String[] split = mvfFileName.split("_");
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            for (ProductType productType : ProductTypeDetails.RASTER_TYPES) {
                // Skipping the first token keeps a site name that matches a type value from being
                // taken as the type. The first later token that matches any raster type wins.
                if (i != 0 && s.equals(productType.getValue())) {
                    return productType;
                }
            }
        }
        throw new IllegalArgumentException("Unable to find raster product type from fileName" + mvfFileName);
    }

    /**
     * Returns the index of the n-th occurrence, counting from 1, or -1 if there are fewer. An n of
     * 1 or less gives the first occurrence.
     */
    private static int ordinalIndexOf(String str, String substr, int n) {
        int pos = str.indexOf(substr);
        while (--n > 0 && pos != -1)
            pos = str.indexOf(substr, pos + 1);
        return pos;
    }

}
