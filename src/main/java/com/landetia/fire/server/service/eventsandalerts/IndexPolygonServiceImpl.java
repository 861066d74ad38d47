package com.landetia.fire.server.service.eventsandalerts;

import com.google.common.collect.ImmutableList;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaThresholdSign;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.springframework.stereotype.Service;

/**
 * PolygonIndexes functions
 *
 */

@Service("indexPolygonsService")
public class IndexPolygonServiceImpl implements IndexPolygonService
{
    /**
     * Compared ignoring case against the criteria product type. Any other value makes the data
     * type be read as a pregen DataType name.
     */
    private static final String LIVE = "LIVE";

    /**
     * Stitches the per-row runs into polygons, top row first. The input is reused in place: row
     * lists become open lists and their sets are grown and pruned, so callers must not rely on the
     * input afterwards.
     */
    @Override
    public List<Set<Integer>> getIndexPolygons(List<List<Set<Integer>>> rowPolygonList, RasterSize rasterSize)
    {
        List<Set<Integer>> closedPolygons = new ArrayList<>();
        List<Set<Integer>> openPolygons = new ArrayList<>();
        // Each row is matched only against polygons still open from the row directly above. A
        // polygon that misses one row is closed and never reopened.
        for (List<Set<Integer>> rowPolygons : rowPolygonList)
        { // Loop for all row polygons

            // Open polygon is empty but row polygon isn't
            if (openPolygons.isEmpty() && !rowPolygons.isEmpty())
            {
                // The row polygons become the open polygons
                openPolygons = rowPolygons;
            }
            // Row polygon is empty but open polygon isn't,
            // put the open polygon into the closed list
            else if (rowPolygons.isEmpty() && !openPolygons.isEmpty())
            {
                closedPolygons.addAll(openPolygons);
                // Replaced rather than cleared, because the open list may be the caller's row list
                // taken over earlier.
                openPolygons = new ArrayList<>();
            }
            // Open polygon and row polygon have items.
            else
            {
                List<Set<Integer>> newOpenPolygons = new ArrayList<>();
                // Row runs that joined any open polygon. They must not also start new polygons.
                Set<Set<Integer>> tangentRowPolygons = new HashSet<>();
                // Loop through open polygons for a given row
                for (Set<Integer> openPoly : openPolygons)
                {
                    // Default to false assuming no enlargement is needed
                    boolean isEnlarging = false;
                    // Check tangency with row polygons
                    for (Set<Integer> rowPoly : rowPolygons)
                    {
                        // If tangency, "enlarge" the open polygon
                        if (areIndexPolygonsTangent(openPoly, rowPoly, rasterSize.getWidth()))
                        {
                            // Grows the open set in place, so the same set object carries on as
                            // the polygon.
                            openPoly.addAll(rowPoly);
                            // Change enlarging flag to true
                            isEnlarging = true;
                            // Store the tangent row polygon
                            tangentRowPolygons.add(rowPoly);
                        }
                    }
                    // Did the open polygon enlarge by a row polygon?
                    // If so, check if it needs to be merged with the previous
                    // big open polygon
                    if (isEnlarging)
                    {
                        // If there is no open polygon, add the first one
                        // enlarged
                        if (newOpenPolygons.isEmpty())
                        {
                            newOpenPolygons.add(openPoly);
                        }
                        // If an open polygon exists, check if the new open
                        // polygon is tangent to the
                        // previous one
                        else
                        {
                            // Two open polygons that absorbed the same row run both hold its
                            // indices, so a shared index means they are one shape. With width 10,
                            // open {1} and {3} and the run {12,13,14}, both absorb the run and end
                            // up merged as {1,3,12,13,14}. Other kept polygons sharing indices are
                            // folded into this one first; the most recently kept polygon is then
                            // compared.
                            Set<Integer> previousOpenPolygon = newOpenPolygons.get(newOpenPolygons.size() - 1);
                            for (Iterator<Set<Integer>> kept = newOpenPolygons.iterator(); kept.hasNext();)
                            {
                                Set<Integer> keptPolygon = kept.next();
                                if (keptPolygon != previousOpenPolygon && !CollectionUtils.intersection(openPoly, keptPolygon).isEmpty())
                                {
                                    openPoly.addAll(keptPolygon);
                                    kept.remove();
                                }
                            }

                            Collection<?> intersection = CollectionUtils.intersection(openPoly, previousOpenPolygon);
                            // Check if the intersection between the two open
                            // polygons is empty
                            if (!intersection.isEmpty())
                            { // Non empty, therefore the polygons must be
                                // merged
                                previousOpenPolygon.addAll(openPoly);
                            }
                            // Intersection is empty, just add the open polygon
                            else
                            {
                                // Disjoint from the last kept polygon, so it stays a separate open
                                // polygon.
                                newOpenPolygons.add(openPoly);
                            }
                        }
                    }
                    else
                    {
                        // An open polygon didn't expand, therefore it is a
                        // closed polygon
                        closedPolygons.add(openPoly);
                    }
                }
                // Update the tangent row polygons, removing the tangents from
                // the polygons list
                rowPolygons.removeAll(tangentRowPolygons);
                // The other polygons in the row are new open polygons
                newOpenPolygons.addAll(rowPolygons);
                // Reinitialize open polygons
                openPolygons = newOpenPolygons;
            }
        }
        // Add the remaining open polygons to the closed polygons before
        // returning
        if (!openPolygons.isEmpty())
        {
            // Polygons still open after the last row have no row below to extend them.
            closedPolygons.addAll(openPolygons);
        }
        // Each set holds flat raster indices (row * width + column). Polygons appear in the order
        // they were closed.
        return closedPolygons;
    }

    /**
     * Width comes from the raster image size here, and from the product's raster shape in the
     * pregen variant.
     */
    @Override
    public List<List<Set<Integer>>> getLiveRowIndexPolygons(Criteria criteria, RasterImageWithTime rasterImageWithTime, DataScaleConverter dataScaleConverter)
    {
        // Gets raster data
        RasterImage raster = rasterImageWithTime.getRasterImage();
        // Gets raster indexes and values
        int[] rasterData = raster.getData();
        // Gets raster width
        int width = raster.getSize().getWidth();
        // Gets live polygons for row data
        return getRowIndexPolygons(criteria, rasterData, width, dataScaleConverter);
    }

    @Override
    public List<List<Set<Integer>>> getPregenRowIndexPolygons(Criteria criteria, RasterProduct rasterProduct, DataScaleConverter dataScaleConverter)
    {
        // Gets raster indexes and values
        int[] rasterData = rasterProduct.getData();
        // Gets raster width
        int width = rasterProduct.getRasterShape().getRasterSize().getWidth();
        // Gets pregen polygons for row data
        return getRowIndexPolygons(criteria, rasterData, width, dataScaleConverter);
    }

    /**
     * Checks tangency between polygons. Checks if index points of one of the
     * polygons are very close to the other polygon.
     *
     * @param firstPolygon Input polygon.
     * @param secondPolygon Input polygon.
     * @param rasterWidth Raster width needed to change indexes of the polygons.
     * @return Returns true if the indexes of the two polygons are very close to
     * each other.
     */
    private boolean areIndexPolygonsTangent(Set<Integer> firstPolygon, Set<Integer> secondPolygon, int rasterWidth)
    {
        // Check if polygons are null or empty
        if (firstPolygon == null || secondPolygon == null || firstPolygon.isEmpty() || secondPolygon.isEmpty())
        {
            // Null or empty sets never count as touching.
            return false;
        }
        // Loop through the first polygon
        for (Integer firstPolPoint : firstPolygon)
        {
            // Loop through the second polygon
            for (Integer secondPolPoint : secondPolygon)
            {
                // Get the index in the previous row
                int oneRowUp = secondPolPoint - rasterWidth;
                // Check if the first polygon index is equal to any of the index
                // of the second
                // poly index, also checking if they are very close to each
                // other.
                int diff = firstPolPoint - oneRowUp;

                // True when firstPolPoint is in the row above secondPolPoint, directly above or
                // one column to either side. With width 10 and a second point of 25, first points
                // 14, 15 and 16 match but 13 does not. The first polygon is the upper one.
                if (diff >= -1 && diff <= 1 && firstPolPoint % rasterWidth - secondPolPoint % rasterWidth == diff)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks if a point is inside of a polygon by checking for raster index
     * data values above, below or equal to a threshold value.
     *
     * @param criteria Input criteria containing the threshold value.
     * @param rasterData Input raster data.
     * @param width Input width of raster.
     * @param dataScaleConverter Data scale converter to check special values
     * @return Returns polygons containing points inside.
     */
    private List<List<Set<Integer>>> getRowIndexPolygons(Criteria criteria, int[] rasterData, int width,
            DataScaleConverter dataScaleConverter)
    {
        double thresholdValue = criteria.getThresholdValue();

        // The threshold is checked in its encoded form; one that encodes to a special code is
        // rejected with EventPolygonsException.
        if (isSpecialValue(thresholdValue, dataScaleConverter))
        {
            throw new EventPolygonsException("Input value cannot be a special value");
        }

        CriteriaThresholdSign thresholdSign = criteria.getThresholdSign();

        // Skips the per-pixel scan when no signed raster value can meet the threshold; magnitude
        // data is always scanned. Callers then get an immutable empty list rather than one entry
        // per row.
        if (!isDataAbsolute(criteria) && !rasterNeedsCheck(thresholdValue, thresholdSign, rasterData, dataScaleConverter))
        {
            return ImmutableList.of();
        }

        List<List<Set<Integer>>> rasterLinePolygons = new ArrayList<>();
        List<Set<Integer>> linePolygons = new ArrayList<>();
        // TreeSet keeps a run's indices in ascending order.
        Set<Integer> newLinePolygon = new TreeSet<>();
        // -1 means no matching index has been seen yet.
        int previousIndex = -1;

        // For velocity, phi and shear the comparison uses the magnitude, so GREATER than 10 also
        // matches -12.
        boolean isDataAbsolute = isDataAbsolute(criteria);


        for (int i = 0; i < rasterData.length; i++)
        {
            double doubleValue;
            // Get the value of the current index

            boolean isSpecialValue = isSpecialValue(rasterData[i], dataScaleConverter);

            // Special codes are never decoded. The 0 placeholder is excluded by the isSpecialValue
            // test below, so it can't match.
            doubleValue = isSpecialValue ? 0 : ((ScalarValue) dataScaleConverter.getDataValue(rasterData[i])).getValue();

            doubleValue = isDataAbsolute ? Math.abs(doubleValue) : doubleValue;

            // Checks if the value of the actual index is in the specified range.
            if (!isSpecialValue && ((thresholdSign.equals(CriteriaThresholdSign.EQUAL) && doubleValue == thresholdValue)
                    || (thresholdSign.equals(CriteriaThresholdSign.GREATER) && doubleValue > thresholdValue)
                    || (thresholdSign.equals(CriteriaThresholdSign.SMALLER) && doubleValue < thresholdValue)))
            {
                // Checks if the current index is next to the previous index
                // within the same row

                if (previousIndex > -1 && i - previousIndex == 1 && i % width != 0)
                {
                    // Next index, then add the index to the same polygon
                    newLinePolygon.add(i);
                }
                else
                {
                    // Not next index, then create a new polygon
                    if (!newLinePolygon.isEmpty())
                    {
                        // A match starts a new run when it doesn't directly follow the previous
                        // match or when it opens a row (i % width == 0), so runs never wrap. With
                        // width 4 and matches at 2, 3, 4 and 5, the rows are {2,3} and {4,5}.
                        linePolygons.add(newLinePolygon);
                        newLinePolygon = new TreeSet<>();
                    }
                    newLinePolygon.add(i);
                }
                // Updated only on matches, so any non-matching pixel breaks the run.
                previousIndex = i;
            }

            // Checks if current index needs to move to a new row
            if ((i + 1) % width == 0)
            {
                // Add and reset current polygon
                if (!newLinePolygon.isEmpty())
                {
                    // At the last column the open run and the row list are flushed. A row without
                    // matches still adds an empty list, which getIndexPolygons treats as a gap.
                    linePolygons.add(newLinePolygon);
                    newLinePolygon = new TreeSet<>();
                }
                // Add current row of polygons to the main collection.
                rasterLinePolygons.add(linePolygons);
                // Reset the current row collection of polygons
                linePolygons = new ArrayList<>();
            }
        }
        // One entry per complete row of width pixels.
        return rasterLinePolygons;
    }

    /**
     * Checks if the index is related to a {@link SpecialValue}
     *
     * @param value Input index
     * @param dataScaleConverter Data scale converter of the product
     * @return Returns true if the index is a special value.
     */
    private boolean isSpecialValue(int value, DataScaleConverter dataScaleConverter)
    {
        // Only these three special codes are recognised; every other code counts as data.
        int unknown = dataScaleConverter.getIntValue(SpecialValue.UNKNOWN_QUANTITY);
        int notScanned = dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
        int underThreshold = dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD);
        return value == unknown || value == notScanned || value == underThreshold;
    }

    /**
     * Checks if the index is related to a {@link SpecialValue}
     *
     * @param value Input double index
     * @param dataScaleConverter Data scale converter to check special values
     * @return Returns true if the index is a special value.
     */
    private boolean isSpecialValue(double value, DataScaleConverter dataScaleConverter)
    {
        // The test is on the encoded int, not on the double itself.
        int intValue = dataScaleConverter.getIntValue(new ScalarValue(value));
        return isSpecialValue(intValue, dataScaleConverter);
    }

    /**
     * Checks thresholds to see if a move forward in the polygons creation
     * process is needed.
     *
     * @param thresholdValue Threshold value to compare against
     * @param sign Comparison sign of the threshold
     * @param rasterData Input raster data
     * @param dataScaleConverter Data scale converter of the product
     * @return Returns true if any raster value can meet the threshold
     */
    private boolean rasterNeedsCheck(double thresholdValue, CriteriaThresholdSign sign, int[] rasterData,
            DataScaleConverter dataScaleConverter)
    {
        // Check for greater than the threshold
        if (sign.equals(CriteriaThresholdSign.GREATER))
        {
            // Returns at the first non-special value strictly above the threshold. Otherwise the
            // whole raster is scanned.
            for (int value : rasterData)
            {
                if (!isSpecialValue(value, dataScaleConverter))
                {
                    double maxValue = ((ScalarValue) dataScaleConverter.getDataValue(value)).getValue();
                    if (thresholdValue < maxValue)
                    {
                        return true;
                    }
                }
            }
        }
        // Check for smaller than the threshold
        if (sign.equals(CriteriaThresholdSign.SMALLER))
        {
            for (int value : rasterData)
            {
                if (!isSpecialValue(value, dataScaleConverter))
                {
                    double minValue = ((ScalarValue) dataScaleConverter.getDataValue(value)).getValue();
                    if (thresholdValue > minValue)
                    {
                        return true;
                    }
                }
            }
        }
        // Check for threshold equal to the threshold value
        if (sign.equals(CriteriaThresholdSign.EQUAL))
        {
            // EQUAL compares encoded ints, not decoded doubles. The threshold has already been
            // checked not to encode to a special code.
            List<Integer> rasterDataList = Arrays.asList(ArrayUtils.toObject(rasterData));
            int thresholdScaleValue = dataScaleConverter.getIntValue(new ScalarValue(thresholdValue));
            return rasterDataList.contains(thresholdScaleValue);
        }
        // Any other sign yields no polygons.
        return false;
    }

    /**
     * Checks if the {@link DataType} is absolute
     *
     * @param criteria Criteria events and alerts
     * @return Returns true if the {@link DataType} is Absolute
     */
    private boolean isDataAbsolute(Criteria criteria)
    {
        DataType dataType;

        // Live criteria name a MomentLabel and pregen criteria name a DataType constant. valueOf
        // throws IllegalArgumentException for an unknown name.
        if (criteria.getProductType().equalsIgnoreCase(LIVE))
        {
            dataType = MomentLabel.valueOf(criteria.getDataType()).getDataType();
        }
        else
        {
            dataType = DataType.valueOf(criteria.getDataType());
        }

        return (DataType.VELOCITY.equals(dataType) || DataType.PHI.equals(dataType) || DataType.SHEAR.equals(dataType));
    }
}
