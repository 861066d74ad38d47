/*
 * Builds non-map product data for one sweep of a live volume. The constructor fetches the volume
 * once by scan id and moment. generateData picks the sweep closest to the requested elevation and
 * gets the optionally smoothed cell values from getData. It derives per-bin ranges and per-ray
 * start times, expands them to one entry per cell, and fills a LiveNonmapProductData builder,
 * decoding each raw value through the volume's data scale. Every per-cell array uses the ray-major
 * order of rayData.
 */
package com.landetia.fire.product;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.HydroClass;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.server.rpg.RasterSmoothingUtils;
import com.landetia.fire.server.rpg.RpgLiveNonmap;
import com.landetia.fire.server.rpg.RpgSweepData;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.LiveNonmapProductData;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.RtiOptions;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.RpgDetails;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveNonmapProductGenerator {

    private static final Logger log = LoggerFactory.getLogger(LiveNonmapProductGenerator.class);

    private final RpgLiveNonmap rpgLiveNonmap;

    public LiveNonmapProductGenerator(Map<String,Object> params, RpgRadarProvider rpgRadarProvider) {
        rpgLiveNonmap = rpgRadarProvider.getRpgLiveNonmap((String) params.get("scanId"), (MomentLabel) params.get("moment"));
    }

    /**
     * Flattens ray by ray, so cell (ray i, bin j) lands at i * binCount + j as long as every ray
     * has the same number of bins.
     */
    public int[] rayData(RpgSweepData sweepData) {
        return Arrays.stream(sweepData.rayData).flatMapToInt(Arrays::stream).toArray();
    }

    public int[] getUniqueRanges(RpgSweepData sweepData) {
        int binCount = sweepData.rayData[0].length;
        // The bin count comes from the first ray, so the sweep needs at least one ray. Example:
        // start 0, step 250 and four bins give 0, 250, 500, 750. Start and step are truncated to
        // int, so a step below 1 collapses every range to the start, and distinct then leaves a
        // single entry.
        int[] ranges = IntStream.iterate((int) sweepData.stepScale.start, n -> n + (int) sweepData.stepScale.step).limit(binCount).toArray();
        return Arrays.stream(ranges).distinct().toArray();

    }

    public long[] getUniqueTimes(RpgSweepData sweepData, long volumeStartTime, long volumeEndTime) {
        int angles = sweepData.rayData.length;
        // Spreads the volume duration evenly over this sweep's rays. Example: start 0, end 1000
        // and three rays give a step of ceil(333.3) = 334 and times 0, 334, 668. When start equals
        // end all times are equal, and distinct reduces them to one entry.
        long timeForEachRay = (int) Math.ceil((double) (volumeEndTime - volumeStartTime) / angles);
        long[] times = LongStream.iterate(volumeStartTime, n -> n + timeForEachRay).limit(angles).toArray();
        return Arrays.stream(times).distinct().toArray();
    }

    /**
     * One entry is written per cell, in the same ray-major order as rayData(). ranges needs
     * binCount entries and uniqueTimes needs one entry per ray, or a single entry shared by all
     * rays. The elevation array holds only the sweep's own elevation.
     */
    public Pair<Pair<int[], long[]>, Pair<double[], double[]>> getRangesAndTimes(RpgSweepData sweepData, int[] ranges, long[] uniqueTimes, double[] angles) {
        int anglesCount = sweepData.rayData.length;
        int binCount = sweepData.rayData[0].length;
        int[] rangesExpanded = new int[binCount * anglesCount];
        long[] timeExpanded = new long[binCount * anglesCount];
        double[] anglesExpand = new double[binCount * anglesCount];

        for (int i = 0; i < anglesCount; i++) {
            for (int j = 0; j < binCount; j++) {
                rangesExpanded[i * binCount + j] = ranges[j];
                // Math.min reuses the last time for rays beyond the end of the array, which covers
                // the single-entry result getUniqueTimes gives for a zero duration.
                timeExpanded[i * binCount + j] = uniqueTimes[Math.min(i, uniqueTimes.length - 1)];
                // angles must hold at least one value per ray; generateData passes the sweep's
                // azimuths.
                anglesExpand[i * binCount + j] = angles[i];
            }
        }

        return Pair.of(Pair.of(rangesExpanded, timeExpanded), Pair.of(anglesExpand, new double[] { sweepData.elevationDeg }));
    }

    public int[] getData(RtiOptions options) {
        ElevationIndex elevationIndex = options.getSweepIndex();
        // The sweep is chosen by nearest elevation rather than exact match, so any requested
        // elevation resolves to an existing sweep.
        int sweepIdx = findClosestSweepIndex(rpgLiveNonmap.sweeps, elevationIndex.getElevationDeg());
        RpgSweepData sweepData = rpgLiveNonmap.sweeps[sweepIdx];
        int[] uniqueRanges = getUniqueRanges(sweepData);
        // mpp is the last range divided by the number of distinct ranges. Example: ranges 0, 250,
        // 500, 750 give 750 / 4 = 187.5.
        double mpp = (double) uniqueRanges[uniqueRanges.length - 1]/(double) uniqueRanges.length;
        // Width is the bin count and height the ray count, matching the ray-major layout produced
        // by rayData.
        return applySmoothing(options.getBlur(),sweepData.rayData[0].length, sweepData.rayData.length,
        options.getMoment().getDataType(), rayData(sweepData), mpp);
    }

    private int[] applySmoothing(double blur, int width, int height,  DataType inputDataType, int[] data , double mpp) {
        // When blur is zero or negative, or the data type does not support smoothing, the raw
        // values are returned unchanged.
        if (blur > 0 && RpgDetails.supportsSmoothing(inputDataType)) {
            // Converts blur from range units to cells. Example: blur 375 with mpp 187.5 gives a
            // blur size of 2 cells.
            double blurSize = blur / mpp;
            DataScaleConverter dataScaleConverter = getDataScaleConverter();
            return RasterSmoothingUtils.smooth(width, height, dataScaleConverter, blurSize, data);
        }
        return data;
    }

    public LiveNonmapProductData.Builder generateData(RtiOptions options) {

        ElevationIndex elevationIndex = options.getSweepIndex();

        int sweepIdx = findClosestSweepIndex(rpgLiveNonmap.sweeps, elevationIndex.getElevationDeg());
        log.debug("Closest elevation to user selected elevation {} is {} degrees at index {}", elevationIndex,
                rpgLiveNonmap.sweeps[sweepIdx].elevationDeg, sweepIdx);
        RpgSweepData sweepData = rpgLiveNonmap.sweeps[sweepIdx];

        // getData repeats the closest-sweep search with the same elevation, so it smooths the same
        // sweep that was chosen above.
        int[] data = getData(options);
        int[] uniqueRanges = getUniqueRanges(sweepData);
        long[] uniqueStartTimes = getUniqueTimes(sweepData, rpgLiveNonmap.volumeStartTime, rpgLiveNonmap.volumeEndTime);
        double[] azimuths = sweepData.azimuths;

        Pair<Pair<int[], long[]>, Pair<double[], double[]>> rangesAndStartTimes = getRangesAndTimes(sweepData, uniqueRanges, uniqueStartTimes, azimuths);

        LiveNonmapProductData.Builder rtiProductBuilder = LiveNonmapProductData.builder();

        // Minimum and maximum are taken as the first and last entries. That holds while the start
        // time does not exceed the end time and the range step is positive, because both arrays
        // are then ascending.
        rtiProductBuilder.dataType(options.getMoment().name())
                .minTime(uniqueStartTimes[0])
                .maxTime(uniqueStartTimes[uniqueStartTimes.length - 1])
                .minRange(uniqueRanges[0])
                .maxRange(uniqueRanges[uniqueRanges.length-1])
                .startTimes(rangesAndStartTimes.getLeft().getRight())
                .ranges(rangesAndStartTimes.getLeft().getLeft())
                .uniqueTimes(uniqueStartTimes)
                .uniqueRanges(uniqueRanges)
                .azimuths(rangesAndStartTimes.getRight().getLeft())
                .elevations(rangesAndStartTimes.getRight().getRight())
                .data(Arrays.stream(data).mapToDouble(
                        num -> {
                            // Each raw cell value is decoded through the volume's data scale.
                            // Hydro classes and scalars give their numeric value, special values
                            // become NaN, and any other kind becomes 0.
                            DataValue dataValue = getDataScaleConverter().getDataValue(num);
                            if (dataValue instanceof HydroClass) {
                                return ((HydroClass) dataValue).value();
                            } else if (dataValue instanceof ScalarValue) {
                                return ((ScalarValue) dataValue).getValue();
                            } else if (dataValue instanceof SpecialValue) {
                                return Double.NaN;
                            } else {
                                return 0;
                            }
                        }
                ).toArray());
        return rtiProductBuilder;
    }

    static int findClosestSweepIndex(RpgSweepData[] sweeps, double elevationDeg) {
        int bestIdx = 0;
        // Requires at least one sweep. The strict less-than keeps the earlier index on ties: with
        // elevations 0.5 and 1.5 and a request of 1.0, both are 0.5 away, so index 0 is returned.
        double bestDist = Math.abs(elevationDeg - sweeps[0].elevationDeg);
        for (int i = 1; i < sweeps.length; ++i) {
            double dist = Math.abs(elevationDeg - sweeps[i].elevationDeg);
            if (dist < bestDist) {
                bestIdx = i;
                bestDist = dist;
            }
        }
        return bestIdx;
    }

    public DataScaleConverter getDataScaleConverter() {
        return rpgLiveNonmap.dataScale.getDataScaleConverter();
    }
}
