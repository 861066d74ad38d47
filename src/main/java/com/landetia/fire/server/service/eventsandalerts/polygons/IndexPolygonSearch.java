/*
 * Finds connected groups of raster cells whose values pass an alert's threshold test, and returns
 * each group as a sorted set of flat cell indexes (row * width + column). A constructor decodes
 * the raw integer raster into a matrix of real values. Special codes become NaN, and velocity, phi
 * and shear values become magnitudes. A threshold that encodes to a special code is rejected.
 * search() first pre-scans for any passing cell, then scans row by row and flood-fills over
 * four-neighbour cells from each suitable seed. Visited flags, stacks and results are instance
 * state, so one instance serves one raster, and after a completed scan later calls return the same
 * list.
 */
package com.landetia.fire.server.service.eventsandalerts.polygons;

import com.google.common.collect.ImmutableList;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.HydroClass;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.server.service.eventsandalerts.EventPolygonsException;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaThresholdSign;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndexPolygonSearch {

    private static final Logger LOG = LoggerFactory.getLogger(IndexPolygonSearch.class);
    private static final String LIVE = "LIVE";
    private static final String PREGEN = "PREGEN";

    /**
     * Data type name whose decoded values are HydroClass objects rather than ScalarValue objects.
     */
    public static final String HCLASS = "HCLASS";

    /**
     * Paired stacks holding the column and row of cells still to expand; they are always pushed
     * and popped together, so same-position entries form one cell.
     */
    private LinkedList<Integer> branchingCellCol;
    private LinkedList<Integer> branchingCellRow;
    private final double[][] data;
    /**
     * A cell is marked only when it joins a polygon, in increaseSize.
     */
    private boolean[][] visitedCells;
    private int rows;
    private int cols;
    private List<Set<Integer>> polygons;
    private Set<Integer> currentPolygon;
    private double thresholdValue;
    private DataScaleConverter dataScaleConverter;
    private boolean dataAbsolute;
    private CriteriaThresholdSign thresholdSign;
    private Criteria criteria;
    private boolean isUsed;

    public IndexPolygonSearch(Criteria criteria, RasterImageWithTime rasterImageWithTime,
            DataScaleConverter dataScaleConverter) {
        initialize(criteria, rasterImageWithTime.getRasterImage().getSize(), dataScaleConverter);
        // initialize must run first because it sets thresholdValue and dataScaleConverter; the
        // threshold is encoded to its raw integer so it can be matched against the special-value
        // codes.
        int intThreshValue = dataScaleConverter.getIntValue(new ScalarValue(thresholdValue));
        if (isSpecialValue(intThreshValue)) {
            throw new EventPolygonsException("Input value cannot be a special value: " + thresholdValue);
        }
        // Decoding comes last because getDoubleValue reads criteria, dataAbsolute and the
        // converter set by initialize.
        this.data = toMatrix(rasterImageWithTime);
    }

    public IndexPolygonSearch(Criteria criteria, RasterProduct rasterProduct, DataScaleConverter dataScaleConverter) {
        initialize(criteria, rasterProduct.getRasterShape().getRasterSize(), dataScaleConverter);
        int intThreshValue = dataScaleConverter.getIntValue(new ScalarValue(thresholdValue));
        if (isSpecialValue(intThreshValue)) {
            throw new EventPolygonsException("Input value cannot be a special value: " + thresholdValue);
        }
        this.data = toMatrix(rasterProduct);
    }

    public List<Set<Integer>> search() {
        if (isUsed) {
            return polygons;
        }
        // If no cell passes, an empty immutable list is returned without scanning; isUsed stays
        // false, so a repeat call runs the pre-scan again.
        if (!rasterNeedsCheck()) {
            return ImmutableList.of();
        }
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                double currentValue = data[row][col];
                // A passing cell with no unvisited passing neighbour is never seeded, so a lone
                // cell never forms a polygon; the seed is not marked here but joins when a
                // neighbour's walk steps back onto it.
                if (!isVisited(row, col) && isCriteriaMet(currentValue) && isBranching(row, col)) {
                    branchingCellCol.push(col);
                    branchingCellRow.push(row);
                    explore();
                }
            }
        }
        isUsed = true;
        return polygons;
    }

    private void initialize(Criteria criteria, RasterSize rasterSize, DataScaleConverter dataScaleConverter) {
        branchingCellCol = new LinkedList<>();
        branchingCellRow = new LinkedList<>();
        this.dataScaleConverter = dataScaleConverter;
        thresholdSign = criteria.getThresholdSign();
        thresholdValue = criteria.getThresholdValue();
        dataAbsolute = isDataAbsolute(criteria);
        rows = rasterSize.getHeight();
        cols = rasterSize.getWidth();
        initializeVisitedCells(rasterSize);
        polygons = new ArrayList<>();
        currentPolygon = new TreeSet<>();
        isUsed = false;
        this.criteria = criteria;
    }

    private double[][] toMatrix(RasterImageWithTime rasterImageWithTime) {
        int[] table = rasterImageWithTime.getRasterImage().getData();
        RasterSize size = rasterImageWithTime.getRasterImage().getSize();
        return getMatrix(table, size);
    }

    private double[][] toMatrix(RasterProduct rasterProduct) {
        int[] table = rasterProduct.getData();
        RasterSize size = rasterProduct.getRasterShape().getRasterSize();
        return getMatrix(table, size);
    }

    private double[][] getMatrix(int[] table, RasterSize size) {
        int rows = size.getHeight();
        int columns = size.getWidth();
        double[][] matrix = new double[rows][columns];
        for (int i = 0; i < table.length; i++) {
            // Expects the table laid out row by row; with 4 columns, table index 9 lands at row 2,
            // column 1.
            int row = i / columns;
            int col = i % columns;
            matrix[row][col] = getDoubleValue(table[i]);
        }
        return matrix;
    }

    private void initializeVisitedCells(RasterSize size) {
        int rows = size.getHeight();
        int columns = size.getWidth();
        visitedCells = new boolean[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                visitedCells[row][col] = false;
            }
        }
    }

    private boolean isBranching(int row, int col) {
        if (col - 1 >= 0 && isCriteriaMet(data[row][col - 1]) && !isVisited(row, col - 1)) {
            return true;
        }
        if (col + 1 < cols && isCriteriaMet(data[row][col + 1]) && !isVisited(row, col + 1)) {
            return true;
        }
        if (row - 1 >= 0 && isCriteriaMet(data[row - 1][col]) && !isVisited(row - 1, col)) {
            return true;
        }
        // Only the four edge neighbours count, so cells touching only at a corner are not
        // connected.
        return row + 1 < rows && isCriteriaMet(data[row + 1][col]) && !isVisited(row + 1, col);
    }

    private void explore() {
        // Depth-first fill: each popped cell is walked outward in straight lines left, right, up
        // and down, and every cell reached is marked, added and pushed so its own walks run later;
        // an empty stack means the connected region is complete.
        while (branchingCellCol.size() > 0 && branchingCellRow.size() > 0) {
            int col = branchingCellCol.pop();
            int row = branchingCellRow.pop();
            int colTemp = col;
            int rowTemp = row;
            while (colTemp - 1 >= 0 && isCriteriaMet(data[rowTemp][colTemp - 1]) && !isVisited(rowTemp, colTemp - 1)) {
                colTemp = colTemp - 1;
                increaseSize(colTemp, rowTemp);
            }
            colTemp = col;
            while (colTemp + 1 < cols && isCriteriaMet(data[rowTemp][colTemp + 1]) && !isVisited(rowTemp, colTemp + 1)) {
                colTemp = colTemp + 1;
                increaseSize(colTemp, rowTemp);
            }
            // The horizontal walks leave rowTemp at row; colTemp and rowTemp are reset so both
            // vertical walks start from the popped cell.
            colTemp = col;
            while (rowTemp - 1 >= 0 && isCriteriaMet(data[rowTemp - 1][colTemp]) && !isVisited(rowTemp - 1, colTemp)) {
                rowTemp = rowTemp - 1;
                increaseSize(colTemp, rowTemp);
            }
            rowTemp = row;
            while (rowTemp + 1 < rows && isCriteriaMet(data[rowTemp + 1][colTemp]) && !isVisited(rowTemp + 1, colTemp)) {
                rowTemp = rowTemp + 1;
                increaseSize(colTemp, rowTemp);
            }
        }
        // A fresh set replaces the current one afterwards, so a polygon already stored is not
        // changed by the next fill.
        if (!currentPolygon.isEmpty()) {
            polygons.add(currentPolygon);
        }
        currentPolygon = new TreeSet<>();
    }

    private void increaseSize(int colTemp, int rowTemp) {
        branchingCellCol.push(colTemp);
        branchingCellRow.push(rowTemp);
        visitedCells[rowTemp][colTemp] = true;
        // Flat index: with 36 columns, row 5 column 33 gives 5 * 36 + 33 = 213; the TreeSet keeps
        // indexes ascending.
        currentPolygon.add(rowTemp * cols + colTemp);
    }

    private boolean isVisited(int row, int col) {
        return visitedCells[row][col];
    }

    private boolean isCriteriaMet(double value) {
        // NaN from no-data cells fails all three comparisons; a sign not listed falls through to
        // false.
        switch (thresholdSign) {
            case EQUAL:
                return value == thresholdValue;
            case GREATER:
                return value > thresholdValue;
            case SMALLER:
                return value < thresholdValue;
        }
        return false;
    }

    private double getDoubleValue(int value) {
        // No-data cells are read as NaN, so they meet no criteria.
        if (isSpecialValue(value)) {
            return Double.NaN;
        }
        String dataType = criteria.getDataType();
        double doubleValue;
        if (HCLASS.equals(dataType)) {
            // For hydro-class data the converter's result is read through HydroClass.value();
            // other types are read as ScalarValue.
            doubleValue = ((HydroClass) (Object) dataScaleConverter.getDataValue(value)).value();
        } else {
            doubleValue = ((ScalarValue) dataScaleConverter.getDataValue(value)).getValue();
        }
        // For example, -12.5 becomes 12.5, so a GREATER 10 test matches strong values of either
        // sign.
        doubleValue = dataAbsolute ? Math.abs(doubleValue) : doubleValue;
        return doubleValue;
    }

    private boolean isDataAbsolute(Criteria criteria) {
        DataType dataType;
        // LIVE product data type names are resolved through MomentLabel, and PREGEN names directly
        // as DataType; an unknown name makes valueOf throw IllegalArgumentException.
        if (criteria.getProductType().equalsIgnoreCase(LIVE)) {
            dataType = MomentLabel.valueOf(criteria.getDataType()).getDataType();
        } else if (criteria.getProductType().equalsIgnoreCase(PREGEN)) {
            dataType = DataType.valueOf(criteria.getDataType());
        } else {
            throw new EventPolygonsException("Unknown data type: '" + criteria.getDataType() + "'");
        }
        return DataType.VELOCITY == dataType || DataType.PHI == dataType || DataType.SHEAR == dataType;
    }

    private boolean isSpecialValue(int value) {
        // The three special codes are re-fetched on every call, which happens once per cell during
        // decoding.
        int unknown = dataScaleConverter.getIntValue(SpecialValue.UNKNOWN_QUANTITY);
        int notScanned = dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
        int underThreshold = dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD);
        return value == unknown || value == notScanned || value == underThreshold;
    }

    private boolean rasterNeedsCheck() {
        // Each check looks for one cell that would pass the same test as isCriteriaMet; NaN cells
        // never trigger it.
        if (thresholdSign.equals(CriteriaThresholdSign.GREATER)) {
            return checkMaxValue();
        } else if (thresholdSign.equals(CriteriaThresholdSign.SMALLER)) {
            return checkMinValue();
        } else if (thresholdSign.equals(CriteriaThresholdSign.EQUAL)) {
            return checkEqualValue();
        } else {
            throw new EventPolygonsException("Unknown threshold sign: '" + thresholdSign + "'");
        }
    }

    private boolean checkEqualValue() {
        for (double[] row : data) {
            List<Double> rasterDataList = Arrays.asList(ArrayUtils.toObject(row));
            // contains compares boxed values with Double.equals rather than ==.
            if (rasterDataList.contains(thresholdValue)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkMinValue() {
        for (double[] row : data) {
            for (double value : row) {
                if (thresholdValue > value) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkMaxValue() {
        for (double[] row : data) {
            for (double value : row) {
                if (thresholdValue < value) {
                    return true;
                }
            }
        }
        return false;
    }
}
