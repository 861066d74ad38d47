package com.landetia.fire.server.component.generators;

import com.landetia.fire.mvf.shared.MotionVectorFieldUtils;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.RasterShapeTransformer;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Point2d;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains core logic for performing vector field-based advection.
 */
public final class AdvectionCore {
    /**
     * Advects the raster by the motion vector field.
     * Positions are traced in the coordinate space of the motion vector field.
     * @param rasterData base raster to advect
     * @param mvfUData horizontal velocity field
     * @param mvfVData vertical velocity field
     * @param mvfGlobalU horizontal global wind
     * @param mvfGlobalV vertical global wind
     * @param numResults how many results to calculate
     * @param toMVF Convertor to move the raster shape to mvf shape space.
     * @param scaleT time scale factor applied to the motion vectors
     * @return List of the resulting rasters, in raster coordinates
     * */
    public static List<int[]> advect(final double[][] rasterData, final double[][] mvfUData,
            final double[][] mvfVData, final double mvfGlobalU ,final double mvfGlobalV,
            final int numResults, final RasterShapeTransformer toMVF, final double scaleT) {
        List<int[]> result = new ArrayList<>();
        int yDim = rasterData.length;
        // rasterData must have at least one row, and every row is taken to be as long as row 0.
        int xDim = rasterData[0].length;
        // Only the MVF row count is used, to flip y into MVF row order.
        int yMvfDim = mvfUData.length;

        // these are used in loops, vector space
        double yPos = 0 ;
        double xPos = 0 ;
        // go over each future time of raster advection
        for (int step = 0; step < numResults; step++) {
            //starts from scratch
            int[] rasterNew = new int[yDim * xDim];

            // apply the vector of each raster pixel to add the wind effect
            for (int yIndex = 0; yIndex < yDim; yIndex++) {
                // Raster row 0 is flipped to the bottom, so y points up. For example, with yDim
                // 100, row 0 becomes 99.
                int yIndexUp = yDim - yIndex - 1; //invert y axis
                for (int xIndex = 0; xIndex < xDim; xIndex++) {
                    // for each pixel, follow its associated vector as if it was a particle
                    // by going backward in time, one step per future time
                    for (double k = 0; k <= step + 1; k++) {
                        // k == 0 seeds the position from the pixel. k from 1 to step+1 then moves
                        // it back step+1 times, so step 0 moves once and step 2 moves three times.
                        if (k == 0) {
                            Point2d mvfPoint =
                                    new Point2d(toMVF.transform(new Point2d(xIndex, yIndexUp)));
                            xPos = mvfPoint.getX();
                            yPos = mvfPoint.getY();
                        } else {
                            //vector space is upside down
                            double yPosMvf = yMvfDim - yPos - 1;
                            //applies time scaling and displaces coordinates
                            yPos -= scaleT * MotionVectorFieldUtils.getInterpolated(mvfVData, yPosMvf, xPos, mvfGlobalV);
                            // Both components are sampled at the same position, because yPosMvf
                            // was taken before yPos changed. The minus sign traces upstream to
                            // find where the value came from.
                            xPos -= scaleT * MotionVectorFieldUtils.getInterpolated(mvfUData, yPosMvf, xPos, mvfGlobalU);
                        }
                    }
                    //retrieves the previous value
                    Point2d mvfPoint = new Point2d(xPos, yPos);
                    Point2d rasterPoint = new Point2d(toMVF.inverseTransform(mvfPoint));
                    // Samples the base raster at the traced point, flipped back to raster rows.
                    // The cast truncates toward zero.
                    rasterNew[yIndex * xDim + xIndex] = (int) MotionVectorFieldUtils.
                            getInterpolated(rasterData, yDim - rasterPoint.getY() - 1,
                                    rasterPoint.getX(), 0);
                }
            }
            // Every step is traced again from the base raster, not from the previous result, so
            // the work grows with the step number.
            result.add(rasterNew);
        }

        return result;
    }

    /**
     * Convert not scanned data values to 0, which signifies no weather, so that advected
     * products do not get not-scanned areas creeping in while advecting.
     * @param data raw data values
     * @param notScannedValues array of values to mark not scanned
     * @return data array where not scanned values have been changed to no return
     */
    public static int[] cleanseDataArray(final int[] data, final int[] notScannedValues) {
        int[] cleansedData = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            cleansedData[i] = cleanseDataValue(data[i], notScannedValues);
        }
        return cleansedData;
    }

    /**
     * Create future time list based on past times and advection span.
     * @param pastTimes Existing past time list.
     * @param advectionTimeSpanSeconds Time span in seconds.
     * @return Future time list.
     */
    public static List<DateTime> getFutureTimes(final List<DateTime> pastTimes, final int advectionTimeSpanSeconds) {
        // get time intervals
        int timeIntervalInSeconds = calculateTimeBetween(pastTimes);
        // Requires a non-empty list.
        DateTime lastPastTime = pastTimes.get(pastTimes.size() - 1);
        // create advected times at the average interval after the last past time
        List<DateTime> futureTimes = new ArrayList<>();
        // Times are placed at multiples of the interval, up to and including the span. For
        // example, a 300 s interval over a 3600 s span gives 12 times.
        for (int counter = timeIntervalInSeconds; counter <= advectionTimeSpanSeconds;
                counter += timeIntervalInSeconds) {
            JxDateTime jxDateTime = JxDateTimeBuilder.fromMillis(
                    lastPastTime.plusSeconds(counter).getMillis());
            futureTimes.add(new DateTimeImpl(jxDateTime, true));

        }

        return futureTimes;
    }

    /**
     * Utility for finding the nearest index for a given time in a list of times.
     * @param time Time to find the nearest time for.
     * @param times List of times to search.
     * @return Nearest index, -1 if no time found.
     */
    public static int findClosestIndex(final DateTime time, final List<DateTime> times) {
        // An empty list returns -1.
        long minDiff = Long.MAX_VALUE;
        int closestIndex = -1;

        for (int i = 0; i < times.size(); i++) {
            long diff = Math.abs(time.getMillis() - times.get(i).getMillis());

            // Strict less-than keeps the earlier index when two times are equally close.
            if (diff < minDiff) {
                closestIndex = i;
                minDiff = diff;
            }
        }

        return closestIndex;
    }

    /**
     * Convert not-scanned data values to a no return value.
     * @param dataValue raw data value
     * @param notScannedValues an array of values to mark not scanned
     * @return data value with not scanned markers changed to no return markers
     */
    private static int cleanseDataValue(final int dataValue, final int[] notScannedValues) {
        int dataValueInternal = dataValue;
        for (int i = 0; i < notScannedValues.length; i++) {
            //if data value has a known not scanned marker value, replace with 0
            int notScanned = notScannedValues[i];
            // Values not in the list pass through unchanged.
            if (dataValueInternal == notScanned) {
                dataValueInternal = 0;
            }
        }

        return dataValueInternal;
    }

    /**
     * Calculate the average interval between consecutive times in the list.
     * @param times Times to calculate time between.
     * @return Time between in seconds
     *
     */
    private static int calculateTimeBetween(final List<DateTime> times) {

        // The result is in whole seconds.
        return MotionVectorFieldUtils.calculateAverageTimeBetween(times);
    }
}
