/*
 * Renders radar sweep data as raster images: constant-altitude slices (CAPPI) for one or several
 * radars, per-sweep lookup tables (PPI), and vertical cross sections along a path of points. For
 * each radar, a DistanceData table is built with one entry per cylindrical distance step. Each
 * entry records which one or two sweeps, which bins and which 1/256 blend weight give the value at
 * that ground distance and height. Per-pixel grids of ray angle and distance bin come from
 * azimuthal-equidistant projections centred on the radar, and they index those tables.
 * getInterpolatedBinValue then reads and blends the raw integer sweep values. Composites first
 * choose one radar per pixel by nearest distance. The class holds no mutable state; the shared
 * values are configured constants and the ANGLE_FUNCTION lookup table built when the class loads.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.server.rpg.math.Function2d;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.server.rpg.math.Function2dInterpolator;
import com.landetia.fire.server.rpg.math.Function2dx;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.fire.server.rpg.math.UnwrapFunction2dInterpolator;
import com.landetia.fire.server.rpg.reprojection.BoundingBoxBuilder;
import com.landetia.fire.shared.dto.DataScale;
import com.landetia.fire.shared.dto.DataTypeSpecificInfo;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.util.AnglesLinearInterpolator;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.InterpolationUtils;
import com.landetia.fire.util.FactoryConfigTools;
import com.landetia.fire.util.PrimitiveArrayTools;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.CoordinateTransformerUtils;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.UnwrappingCoordinateTransformer;
import com.landetia.platform.projections.shared.WrappingUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.geotools.referencing.GeodeticCalculator;
import org.geotools.referencing.datum.DefaultEllipsoid;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RPG core methods. Stateless utility class.
 */
public final class RpgCore {
    /** Always use fixed number of angles. */
    public static final int RPG_ANGLES = 3600;

    /**
     * Read from configuration once at class load, with a default of 10000. It caps the number of
     * distance steps taken from a sweep's step scale and caps the values of the coarse distance
     * grid.
     */
    public static final int MAX_CYLINDRICAL_BIN =
            FactoryConfigTools.getLong("focus.max.cylindrical.bins", 10000L).intValue();

    /**
     * Length in meters of one fixed cylindrical distance bin, default 250.0. The coarse distance
     * grid converts projected meters into these bins.
     */
    public static final double CYLINDRICAL_BIN_LENGTH =
            FactoryConfigTools.getDouble("focus.cylindrical.bin.length", 250.0);

    /**
     * With the defaults this is 250.0 * 10000 = 2,500,000 meters. It bounds the closest-radar
     * search and the maximum radar bounding box.
     */
    public static final double MAX_RADAR_DIST = CYLINDRICAL_BIN_LENGTH * MAX_CYLINDRICAL_BIN;

    private static final Logger LOGGER = LoggerFactory.getLogger(RpgCore.class);

    /* Angular width of a ray in degrees. */
    private static final double RAY_WIDTH_DEGREES = 1.0;
    /**
     * Passed to Function2dInterpolatedGrid as its fourth constructor argument for both the angle
     * grid and the distance grid.
     */
    private static final int SKIP_OPTIMIZATION = 4;
    /**
     * Extra table entries requested from binRangeAllocate beyond the step scale's range when
     * sizing DistanceData arrays.
     */
    private static final int EXTRA_DISTANCE_DATA_BINS = 2;
    /**
     * Raw integer value treated as "under threshold" when two sweep values are blended.
     */
    private static final int UNDER_THRESHOLD = 0;

    /**
     * Table-driven approximation of REAL_ANGLE_FUNCTION, built in the static block below. Callers
     * pass it a unit vector (dx/dist, dy/dist).
     */
    public static final Function2dInterpolator ANGLE_FUNCTION;
    /**
     * atan2 takes x first, so 0 points along +y and angles grow toward +x. Degrees are scaled to
     * RPG_ANGLES units per turn, and adding RPG_ANGLES before the modulo folds negatives into [0,
     * 3600). Examples: (0, 1) gives 0, (1, 0) gives 900, and (-1, 0) gives -900 + 3600 = 2700.
     */
    public static final Function2d REAL_ANGLE_FUNCTION = (tx, ty) -> {
        double angle = Math.atan2(tx, ty) / Math.PI * 180;
        angle = ((angle * RPG_ANGLES / 360) + RPG_ANGLES) % (RPG_ANGLES);
        return angle;
    };
    static {
        // A 128 x 128 table over [-1.05, 1.05] in both axes covers every unit vector with a
        // margin. Values jump from near 3600 to 0 along the +y axis, so the table is interpolated
        // with an angle interpolator configured for that cycle.
        int lutSize = 128;
        BoundingBox boundingBox = new BoundingBox(-1.05, -1.05, 1.05, 1.05);
        ANGLE_FUNCTION = new Function2dInterpolator(boundingBox, lutSize, lutSize, Double.POSITIVE_INFINITY, REAL_ANGLE_FUNCTION,
                new AnglesLinearInterpolator(RPG_ANGLES));
    }

    /**
     * Throwing here also blocks instantiation by reflection.
     */
    private RpgCore() {
        throw new AssertionError("Utility class");
    }

    /**
     * Builds a true CAPPI table, where sweeps far from the beam elevation are not extrapolated.
     */
    public static DistanceData[] getCappiDistanceDatas(RpgRadar radar, double height) {
        return getCappiDistanceDatas(radar, height, false);
    }

    /**
     * Entry j stands for ground distance j * step on the largest step scale. Slots where
     * getCappiDistanceData returns null keep the shared not-scanned entry that initDistanceDatas
     * put there. With pseudoCappi set, a single covering sweep is used even when its elevation is
     * far from the beam.
     */
    public static DistanceData[] getCappiDistanceDatas(RpgRadar radar, double height, boolean pseudoCappi) {
        RpgStepScale stepScale = findLargestStepScaleWithCount(radar);
        DistanceData[] distanceDatas = new DistanceData[stepScale.binRangeAllocate(EXTRA_DISTANCE_DATA_BINS)];

        initDistanceDatas(distanceDatas);

        // With interpolation off, the blend weight is later snapped to 0 or 256, so only the
        // nearer sweep's value is used.
        boolean interpolation = radar.dataType != DataType.HYDRO_CLASS;

        RpgSweepData[] sweeps = radar.sweeps;
        // Per-sweep ground reach, indexed like radar.sweeps. The largest reach is the distance
        // past which no CAPPI entry is produced.
        double[] maxSweepOrthoDistance = getOrthoDistances(radar.altitude, sweeps);
        int maxOrthoIndex = PrimitiveArrayTools.indexOfMax(maxSweepOrthoDistance);
        double maxOrthoDistance = maxSweepOrthoDistance[maxOrthoIndex];

        // One third of a degree. A single sweep is used only when the beam elevation lies within
        // this of the sweep elevation.
        double extrapolateRayWidthDeg = getDegreesForRayExtrapolation();

        // The ground distance is j * step without adding the scale start, so entry 0 is at the
        // radar itself.
        for (int j = 0; j < distanceDatas.length; j++) {
            double orthoDist = j * stepScale.step;
            DistanceData distanceData = getCappiDistanceData(radar, orthoDist, height, maxSweepOrthoDistance, pseudoCappi,
                    interpolation,
                    extrapolateRayWidthDeg, maxOrthoDistance, radar.dataScale.getDataScaleConverter());

            if (distanceData != null) {
                distanceDatas[j] = distanceData;
            }
        }
        return distanceDatas;
    }

    /**
     * A null sweeps array yields an empty result instead of an exception.
     */
    public static double[] getOrthoDistances(double altitude, RpgSweepData[] sweeps) {
        int n = (sweeps == null) ? 0 : sweeps.length;
        double[] orthoDistances = new double[n];
        for (int i = 0; i < n; i++) {
            orthoDistances[i] = getMaxOrthoDistanceForSweep(altitude, sweeps[i]);
        }
        return orthoDistances;
    }

    public static RpgSweepData getSweepWithMaxOrthoDistance(RpgRadar rpgRadar) {
        double[] orthoDistances = getOrthoDistances(rpgRadar.altitude, rpgRadar.sweeps);
        int sweepIndex = PrimitiveArrayTools.indexOfMax(orthoDistances);
        return rpgRadar.sweeps[sweepIndex];
    }

    public static double getDegreesForRayExtrapolation() {
        return RAY_WIDTH_DEGREES / 3;
    }

    /**
     * Converts the target (ground distance, height) into slant range and beam elevation. It then
     * picks the sweeps just below and just above that elevation among those that reach this
     * distance. It returns one or two sweep indexes with their bin indexes and a blend weight in
     * 1/256 units, marks the entry not scanned when a needed bin is out of range, and returns null
     * when nothing covers the distance.
     */
    public static DistanceData getCappiDistanceData(RpgRadar radar, double orthoDist, double height,
                                                    double[] maxSweepOrthoDistance, boolean pseudoCappi, boolean interpolation,
                                                    double extrapolateRayWidthDeg, double maxOrthoDistance,
                                                    DataScaleConverter dataScaleConverter) {
        /* Find beam ranges */
        double beamRange = BeamFormulas.getBeamRangeForHeight(radar.altitude, orthoDist, height);
        double beamElevDeg = Math.toDegrees(BeamFormulas.getBeamElev(radar.altitude, beamRange, height));

        // Scans from the last sweep down and stops at the highest index whose elevation is at or
        // below the beam and that reaches orthoDist. Taking lowerSweepIx + 1 as the sweep above
        // relies on sweeps being ordered by rising elevation. If no sweep qualifies, the index
        // ends at -1 and the upper candidate becomes sweep 0.
        int lowerSweepIx = radar.sweeps.length - 1;
        while (lowerSweepIx >= 0) {
            if (radar.sweeps[lowerSweepIx].elevationDeg <= beamElevDeg
                    && orthoDist <= maxSweepOrthoDistance[lowerSweepIx]) {
                break;
            }
            lowerSweepIx--;
        }
        if (orthoDist > maxOrthoDistance) {
            /* Too far => CAPPI does not exist. */
            return null;
        }

        int upperSweepIx = lowerSweepIx + 1;

        // Each candidate is reset to -1 when it is out of range or its sweep does not reach
        // orthoDist. What remains is either both neighbours, one of them, or neither.
        if (lowerSweepIx < 0 || orthoDist > maxSweepOrthoDistance[lowerSweepIx]) {
            lowerSweepIx = -1;
        }
        if (upperSweepIx < 0 || upperSweepIx >= radar.sweeps.length || orthoDist > maxSweepOrthoDistance[upperSweepIx]) {
            upperSweepIx = -1;
        }

        if (lowerSweepIx < 0 && upperSweepIx < 0) {
            /* No sweep covers this distance */
            return null;
        }

        DistanceData distanceData = new DistanceData();
        // This sentinel is the stored weight only when the single-sweep branch below declines to
        // use its sweep.
        int sweep2weight = -999;

        /* Calculate 2 datas interpolation */
        if (lowerSweepIx >= 0 && upperSweepIx >= 0) {
            distanceData.sweepIx1 = lowerSweepIx;
            distanceData.sweepIx2 = upperSweepIx;
            RpgSweepData sweep1 = radar.sweeps[distanceData.sweepIx1];
            RpgSweepData sweep2 = radar.sweeps[distanceData.sweepIx2];
            double el1deg = sweep1.elevationDeg;
            double el2deg = sweep2.elevationDeg;
            // The fraction of the way from the lower to the upper elevation, in 1/256 units.
            // Example: elevations 0.5 and 1.5 with the beam at 0.75 give 0.25 * 256 = 64.
            sweep2weight = (int) Math.round((beamElevDeg - el1deg) / (el2deg - el1deg) * 256);
            boolean thisInterpolate = interpolation;

            // Velocities blend cyclically only when both sweeps share the same unambiguous
            // velocity, within 0.1. The cycle is then the converted range from -v to +v. Otherwise
            // the sweeps are not blended.
            if (radar.dataType == DataType.VELOCITY) {
                if (Math.abs(sweep1.unambVelocity - sweep2.unambVelocity) < 0.1) {
                    /* Same unambiguous velocity */
                    double unambVelocity = sweep1.unambVelocity;

                    int minValue = dataScaleConverter.getIntValue(new ScalarValue(-unambVelocity));
                    int maxValue = dataScaleConverter.getIntValue(new ScalarValue(unambVelocity));

                    distanceData.cyclic = true;
                    distanceData.cycleMinValue = minValue;
                    distanceData.cycleMaxValue = maxValue;
                } else {
                    /* Different unambiguous velocities: do not interpolate */
                    thisInterpolate = false;
                }
            }
            // Phase values blend cyclically when the first sweep has a non-empty cyclic range and
            // the second sweep has exactly the same bounds.
            if (radar.dataType == DataType.PHI && sweep1.cyclicMinValue != sweep1.cyclicMaxValue
                    && sweep1.cyclicMinValue == sweep2.cyclicMinValue && sweep1.cyclicMaxValue == sweep2.cyclicMaxValue) {
                distanceData.cyclic = true;
                distanceData.cycleMinValue = sweep1.cyclicMinValue;
                distanceData.cycleMaxValue = sweep1.cyclicMaxValue;
            }

            // Nearest-sweep choice: a weight below 128 means the lower sweep is closer, and
            // anything else selects the upper sweep.
            if (!thisInterpolate) {
                if (sweep2weight < 128) {
                    sweep2weight = 0;
                } else {
                    sweep2weight = 256;
                }
            }

            // A full weight on one side collapses to a single sweep. sweepIx1 takes the sweep with
            // all the weight and the weight becomes 0. This keeps the stored weight within [0,
            // 256) and makes lookups read only v1.
            if (sweep2weight == 0 || sweep2weight == 256) {
                distanceData.sweepIx1 = (sweep2weight == 0) ? distanceData.sweepIx1 : distanceData.sweepIx2;
                distanceData.sweepIx2 = -1;
                sweep2weight = 0;
            }
        } else {
            /* Single sweep */
            int sweepIx = (lowerSweepIx < 0) ? upperSweepIx : lowerSweepIx;
            RpgSweepData sweep = radar.sweeps[sweepIx];
            /* Use non-interpolated */
            if (Math.abs(sweep.elevationDeg - beamElevDeg) <= extrapolateRayWidthDeg || pseudoCappi) {
                distanceData.sweepIx1 = sweepIx;
                sweep2weight = 0;
            }
        }

        // Stored as a raw scale value so getInterpolatedBinValue can substitute it for an
        // under-threshold reflectivity.
        if (radar.dataType == DataType.REFLECTIVITY) {
            double minDetectablePower = getMinDetectablePower(beamRange);
            distanceData.minDetectablePower =
                    dataScaleConverter.getIntValue(new ScalarValue(minDetectablePower));
        }
        distanceData.sweep2weight = sweep2weight;

        if (distanceData.sweepIx1 >= 0) {
            distanceData.binIx1 = getBinIndex(radar.altitude, orthoDist, radar.sweeps[distanceData.sweepIx1]);
        }
        if (distanceData.sweepIx2 >= 0) {
            distanceData.binIx2 = getBinIndex(radar.altitude, orthoDist, radar.sweeps[distanceData.sweepIx2]);
        }

        // The entry is unusable when the primary bin is out of range, or when a blend needs a
        // second bin that is out of range.
        if (distanceData.binIx1 < 0 ||
                (distanceData.binIx2 < 0 && sweep2weight > 0)) {
            distanceData.setAsNotScanned();
        } else {
            // These checks run only when the JVM has assertions enabled.
            assert (distanceData.sweep2weight >= 0 && distanceData.sweep2weight < 256);
            assert (distanceData.sweepIx1 >= 0);
        }

        return distanceData;
    }

    /**
     * A single instance fills every slot, so callers must replace slots rather than modify
     * entries; changing the shared entry would change every slot.
     */
    private static void initDistanceDatas(DistanceData[] distanceDatas) {
        /* Set all to not scanned. */
        DistanceData dd = new DistanceData();
        dd.setAsNotScanned();

        for (int i = 0; i < distanceDatas.length; i++) {
            distanceDatas[i] = dd;
        }
    }

    /**
     * Minimum detectable power for the given beam range, capped at 0.
     */
    private static double getMinDetectablePower(double beamRange) {
        // Starts at -30 and adds 20 * log10(range / 1000) past 1000, then caps at 0. Examples: a
        // range of 10000 gives -10; a range of 100000 gives +10, which is capped to 0.
        double minDetectablePower = -30;
        if (beamRange > 1000) {
            minDetectablePower += 20 * Math.log10(beamRange / 1000);
        }
        if (minDetectablePower > 0) {
            minDetectablePower = 0;
        }
        return minDetectablePower;
    }

    /**
     * Builds a table that always reads one sweep. sweepIx2 equals sweepIx1 and the weight is 0, so
     * only v1 is ever read. Entry j is ground distance j * step on the sweep's own scale, limited
     * to MAX_CYLINDRICAL_BIN steps. Every slot is overwritten by the loop.
     */
    public static DistanceData[] getPpiDistanceDatas(RpgRadar radar, int sweepIndex) {
        RpgStepScale stepScale = radar.sweeps[sweepIndex].stepScale.limitSteps(MAX_CYLINDRICAL_BIN);
        DistanceData[] distanceDatas = new DistanceData[stepScale.binRangeAllocate(EXTRA_DISTANCE_DATA_BINS)];

        initDistanceDatas(distanceDatas);

        for (int j = 0; j < distanceDatas.length; j++) {
            DistanceData dd = new DistanceData();
            double orthoDist = j * stepScale.step;
            dd.sweepIx1 = sweepIndex;
            dd.sweepIx2 = sweepIndex;
            RpgSweepData sweep = radar.sweeps[dd.sweepIx1];
            dd.sweep2weight = 0;
            // Bins are computed on the limited step scale, not on sweep.stepScale.
            dd.binIx1 = getBinIndex(radar.altitude, orthoDist, Math.toRadians(sweep.elevationDeg), stepScale);
            dd.binIx2 = dd.binIx1;
            if (dd.binIx1 < 0) {
                dd.setAsNotScanned();
            }
            distanceDatas[j] = dd;
        }
        return distanceDatas;
    }

    public static int getBinIndex(double radarAltitude, double orthoDist, RpgSweepData sweep) {
        return getBinIndex(radarAltitude, orthoDist, Math.toRadians(sweep.elevationDeg), sweep.stepScale);
    }

    /**
     * Converts ground distance to slant range along the given elevation, then to a bin on the step
     * scale. It returns -1 when the bin falls outside [0, count).
     */
    private static int getBinIndex(double radarAltitude, double orthoDist, double elevationRad,
                                   RpgStepScale stepScale) {
        double range1 = BeamFormulas.getBeamRangeForElev(radarAltitude, orthoDist, elevationRad);
        // When no finite range exists, the first bin is still used for distances just inside the
        // scale start, within 0.5 of the inner radius.
        if (!Double.isFinite(range1)) {
            /* Undefined beam range: use the first bin near the start of the scale */
            if (orthoDist < stepScale.start && orthoDist + 0.5 >= stepScale.innerRadius()) {
                return 0;
            }
            return -1;
        }

        int ix = stepScale.getBin(range1);
        if (ix < 0 || ix >= stepScale.count) {
            return -1;
        }
        return ix;
    }

    /**
     * funcs must be ordered {angle, distance}, as getAngleDistanceGrids returns them. The whole
     * raster is treated as one intersection at the origin, and a null radarIndexes lets every
     * pixel be written. Pixels with no data stay not scanned.
     */
    public static RasterImage getCappi(RasterSize rasterSize, RpgSweepData[] sweeps, Function2dInterpolatedGrid[] funcs,
                                       DistanceData[] distanceDatas, RpgDataScale dataScale) {
        RasterImage image = new RasterImage(rasterSize);
        Arrays.fill(image.getData(), dataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED));

        renderCappiOnImage(image, dataScale, sweeps, funcs[0], funcs[1], distanceDatas, 0, null,
                new IntersectedRaster(0, 0, rasterSize, null));
        return image;
    }

    /**
     * The four lists are parallel by radar index, and radars whose grids are null are skipped.
     * radarIndexes gives the radar that owns each pixel, so each radar writes only its own pixels
     * and later radars cannot overwrite earlier ones.
     */
    public static RasterImage getCompositeCappi(RasterSize rasterSize, List<RpgRadar> radars,
                                                List<Function2dInterpolatedGrid[]> funcsList, List<DistanceData[]> distanceDatasList, List<IntersectedRaster> intersectedRasterList,
                                                int[] radarIndexes, RpgDataScale dataScale) {

        RasterImage image = new RasterImage(rasterSize);
        Arrays.fill(image.getData(), dataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED));

        for (int i = 0; i < radars.size(); i++) {
            if (funcsList.get(i) != null) {
                RpgRadar radar = radars.get(i);
                RpgSweepData[] sweeps = radar.sweeps;
                Function2dInterpolatedGrid[] funcs = funcsList.get(i);
                DistanceData[] distanceDatas = distanceDatasList.get(i);

                renderCappiOnImage(image, dataScale, sweeps, funcs[0], funcs[1], distanceDatas, i, radarIndexes,
                        intersectedRasterList.get(i));
            }
        }
        return image;
    }

    /**
     * Walks only the rectangle where this radar's grids overlap the image. Grid row y maps to
     * image row y + startY, and grid column x maps to image column startX + x. Pixels whose
     * distance is NaN or past the table keep their earlier value.
     */
    public static void renderCappiOnImage(RasterImage image, RpgDataScale dataScale, RpgSweepData[] sweeps,
                                          Function2dInterpolatedGrid angleFunc, Function2dInterpolatedGrid distFunc, DistanceData[] distanceDatas,
                                          int radarIndex,
                                          int[] radarIndexes, IntersectedRaster intersectedRaster) {
        int startX = intersectedRaster.getStartX();
        int startY = intersectedRaster.getStartY();
        int intersectedWidth = intersectedRaster.getRasterSize().getWidth();
        int intersectedHeight = intersectedRaster.getRasterSize().getHeight();

        int[] outData = image.getData();
        int width = image.getSize().getWidth();

        // Reusable row buffers, refilled for each image row to avoid a per-row allocation.
        double[] angleRow = angleFunc.makeRow();
        double[] distRow = distFunc.makeRow();

        int maxDistanceIdx = distanceDatas.length - 1;

        for (int y = 0; y < intersectedHeight; y++) {
            angleFunc.getRow(angleRow, y);
            distFunc.getRow(distRow, y);

            int ix = (y + startY) * width + startX;

            for (int x = 0; x < intersectedWidth; x++, ix++) {
                if (radarIndexes == null || radarIndexes[ix] == radarIndex) {
                    double distance = distRow[x];
                    // Distance grids already include +0.5, so truncation rounds to the nearest
                    // step. For example, 12.3 steps becomes 12.8 and truncates to 12, while 12.6
                    // becomes 13.1 and truncates to 13.
                    int distanceIdx = (int) distance;
                    if (!Double.isFinite(distance) || distanceIdx > maxDistanceIdx) {
                        continue;
                    }
                    double angle = angleRow[x];
                    // The truncated angle indexes rayData rows directly, so each sweep is expected
                    // to hold one row per angle unit, RPG_ANGLES in all.
                    int rayIndex = (int) angle;
                    DistanceData distanceData = distanceDatas[distanceIdx];
                    outData[ix] = getInterpolatedBinValue(dataScale, sweeps, rayIndex, distanceData);
                }
            }
        }
    }

    /**
     * Reads bin values from one or two sweeps and blends them by the 1/256 weight. If either value
     * is not scanned, the result is not scanned. Under-threshold values get special handling
     * described below.
     */
    static int getInterpolatedBinValue(RpgDataScale dataScale, RpgSweepData[] sweeps, int rayIndex,
                                       DistanceData distanceData) {
        final int notScannedValue = dataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
        if (distanceData.notScanned) {
            return notScannedValue;
        }

        int v1 = sweeps[distanceData.sweepIx1].rayData[rayIndex][distanceData.binIx1];
        if (distanceData.sweep2weight == 0) {
            return v1;
        }
        int v2 = sweeps[distanceData.sweepIx2].rayData[rayIndex][distanceData.binIx2];
        if (v1 == notScannedValue || v2 == notScannedValue) {
            return notScannedValue;
        }
        // For reflectivity, a single under-threshold value is replaced by the minimum detectable
        // power and then blended.
        if (dataScale.dataType == DataType.REFLECTIVITY) {
            if (v1 == UNDER_THRESHOLD && v2 == UNDER_THRESHOLD) {
                /* Both values under threshold */
                return UNDER_THRESHOLD;
            }

            /* Replace a value under threshold with the minimum detectable power to avoid gaps. */
            if (v1 == UNDER_THRESHOLD) {
                v1 = distanceData.minDetectablePower;
            } else if (v2 == UNDER_THRESHOLD) {
                v2 = distanceData.minDetectablePower;
            }
        } else {
            // For other types, an under-threshold value is never blended. The result is whichever
            // side has the larger weight: for example, with v2 under threshold, weight 100 keeps
            // v1 and weight 200 returns under threshold.
            if (v2 == UNDER_THRESHOLD) {
                return extrapolateUnderThresholdLtHalfWeight(distanceData.sweep2weight, v1);
            }
            if (v1 == UNDER_THRESHOLD) {
                return extrapolateUnderThresholdGtHalfWeight(distanceData.sweep2weight, v2);
            }
        }

        if (distanceData.cyclic) {
            return cyclicInterpolate(v1, v2, distanceData.sweep2weight, distanceData.cycleMinValue,
                    distanceData.cycleMaxValue);
        }
        // Multiplication binds before the shift. Example: v1 100, v2 140 and weight 64 give 100 +
        // (2560 >> 8) = 110. The arithmetic shift rounds toward negative infinity, so (-1 * 1) >>
        // 8 is -1, not 0.
        return v1 + ((v2 - v1) * distanceData.sweep2weight >> 8);
    }

    private static int extrapolateUnderThresholdLtHalfWeight(int weight, int value) {
        return (weight <= 128) ? value : UNDER_THRESHOLD;
    }

    private static int extrapolateUnderThresholdGtHalfWeight(int weight, int value) {
        return (weight >= 128) ? value : UNDER_THRESHOLD;
    }

    /**
     * Approximate value based on the diagonal of the bounding box.
     */
    public static double getMetersPerPixel(GeoCoordinateTransformerFactory ctf, BoundingBox boundingBox,
                                           RasterSize rasterSize, Srs srs) {
        // The geodesic length of the box diagonal is divided by the diagonal's pixel length.
        // Example: a 1000 x 1000 raster has a 1414.2 pixel diagonal, so a 141,421 meter diagonal
        // gives 100 meters per pixel.
        GeoPoint p1 = boundingBox.getLowerLeft();
        GeoPoint p2 = boundingBox.getUpperRight();

        double distanceMeters = calculateOrthoDistance(ctf, srs, p1, p2);
        int h = rasterSize.getHeight();
        int w = rasterSize.getWidth();
        double distancePixels = Math.sqrt(h * h + (double) w * w);
        return distanceMeters / distancePixels;
    }

    /**
     * Converts both map points to longitude and latitude, then returns the orthodromic distance
     * between them on the WGS84 ellipsoid using GeoTools' GeodeticCalculator. The two points can
     * be any pair, despite the local names.
     */
    public static double calculateOrthoDistance(GeoCoordinateTransformerFactory ctf, Srs srs, GeoPoint p1,
                                                GeoPoint p2) {
        LonLatCoordinateTransformer ct = CoordinateTransformerUtils.getLonLatTransformer(ctf, srs);
        LonLat lowerLeft = ct.inverseTransform(p1);
        LonLat upperRight = ct.inverseTransform(p2);

        GeodeticCalculator gc = new GeodeticCalculator(DefaultEllipsoid.WGS84);
        gc.setStartingGeographicPoint(lowerLeft.getLongitude(), lowerLeft.getLatitude());
        gc.setDestinationGeographicPoint(upperRight.getLongitude(), upperRight.getLatitude());
        return gc.getOrthodromicDistance();
    }

    /**
     * Finds the last scanned entry and returns the far edge of its bin, or 0 when none is scanned.
     * Example: last scanned index 39 with a length of 250 gives 40 * 250 = 10000.
     */
    public static double getMaxOrthoDistance(DistanceData[] distanceDatas, double cylindricalBinLength) {
        for (int i = distanceDatas.length - 1; i >= 0; i--) {
            if (!distanceDatas[i].notScanned) {
                return (i + 1) * cylindricalBinLength;
            }
        }
        return 0;
    }

    /**
     * Returns 0 when the radar has no sweeps.
     */
    public static double getMaxOrthoDistanceForRadar(RpgRadar radar) {
        double max = 0;
        for (RpgSweepData sweep : radar.sweeps) {
            max = Math.max(max, getMaxOrthoDistanceForSweep(radar.altitude, sweep));
        }
        return max;
    }

    /**
     * Takes the scale's outer radius as slant range, finds the beam height there at the sweep
     * elevation, and returns the ground distance below that point.
     */
    public static double getMaxOrthoDistanceForSweep(double radarAltitude, RpgSweepData sweep) {
        double maxRange = sweep.stepScale.outerRadius();
        double beamHeight = BeamFormulas.getBeamHeight(radarAltitude, maxRange, Math.toRadians(sweep.elevationDeg));
        return BeamFormulas.getBeamOrthoDist(radarAltitude, beamHeight, maxRange);
    }

    public static RasterImage getCrossSection(PixelToHeight pixelToHeight, RpgDataScale dataScale,
                                              List<RpgRadar> rpgRadars, List<PartialFunction2d[]> azEqTransformersPerRadar,
                                              List<GeoPoint> points, List<List<DistanceData[]>> distanceDatasListPerRadar) {
        return getCrossSection(pixelToHeight, dataScale, rpgRadars, azEqTransformersPerRadar, points,
                distanceDatasListPerRadar, true);
    }

    /**
     * Each raster column is one point of the path, and points must be non-empty because the first
     * point is read. distanceDatasListPerRadar holds, for each radar, one DistanceData table per
     * raster row, as built by calculateDistanceDatasForAllHeights. The column's radar, angle and
     * distance step are resolved first, then every row is filled.
     */
    public static RasterImage getCrossSection(PixelToHeight pixelToHeight, RpgDataScale dataScale,
                                              List<RpgRadar> rpgRadars, List<PartialFunction2d[]> azEqTransformersPerRadar,
                                              List<GeoPoint> points, List<List<DistanceData[]>> distanceDatasListPerRadar, boolean showBeamCenters) {
        int rasterWidth = points.size();
        int[] radarIndexes = calcRadarIndexesForPoints(azEqTransformersPerRadar, points);
        double[] angles = new double[rasterWidth];
        double[] distances = new double[rasterWidth];
        RpgStepScale[] stepScales = new RpgStepScale[rasterWidth];

        calculateAngleAndDistances(rpgRadars, azEqTransformersPerRadar, points, radarIndexes, angles, distances,
                stepScales);

        return renderCrossSection(rasterWidth, pixelToHeight, dataScale, rpgRadars, distanceDatasListPerRadar,
                radarIndexes, angles, distances, stepScales, showBeamCenters);
    }

    /**
     * Columns without a radar stay not scanned. The value -1 marks overlay pixels: sweep beam
     * centres and radar boundaries.
     */
    private static RasterImage renderCrossSection(int rasterWidth, PixelToHeight pixelToHeight,
                                                  RpgDataScale dataScale, List<RpgRadar> rpgRadars, List<List<DistanceData[]>> distanceDatasListPerRadar, int[] radarIndexes,
                                                  double[] angles, double[] distances, RpgStepScale[] stepScales, boolean showBeamCenters) {
        int rasterHeight = pixelToHeight.getRasterHeight();
        int[] outData = new int[rasterWidth * rasterHeight];
        Arrays.fill(outData, dataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED));

        for (int x = 0; x < rasterWidth; x++) {
            int radarIndex = radarIndexes[x];

            if (radarIndex >= 0) {
                RpgRadar radar = rpgRadars.get(radarIndex);
                RpgStepScale stepScale = stepScales[x];
                RpgSweepData[] sweeps = radar.sweeps;
                List<DistanceData[]> distanceDatasList = distanceDatasListPerRadar.get(radarIndex);

                double distBin = distances[x];
                double angle = angles[x];
                // Columns farther than the scale's step count are left not scanned.
                if (distBin > stepScale.count) {
                    continue;
                }

                int distBinI = (int) distBin;
                int rayIndex = (int) angle;

                for (int y = 0, ix = x; y < rasterHeight; y++, ix += rasterWidth) {
                    // Row y reads the table built for that row's height, so the list must have an
                    // entry for every raster row.
                    DistanceData[] distanceDatas = distanceDatasList.get(y);
                    DistanceData distanceData = distanceDatas[distBinI];
                    outData[ix] = getInterpolatedBinValue(dataScale, sweeps, rayIndex, distanceData);
                }
                // (x & 3) < 2 draws beam centres on two of every four columns, giving a dashed
                // line per sweep. Each sweep's beam height at this ground distance is mapped to a
                // raster row.
                if (showBeamCenters && (x & 3) < 2) {
                    for (RpgSweepData sweep : sweeps) {
                        double orthoDist = distBin * stepScale.step;
                        double range = BeamFormulas.getBeamRangeForElev(radar.altitude, orthoDist, Math.toRadians(sweep.elevationDeg));
                        double height = BeamFormulas.getBeamHeight(radar.altitude, range, Math.toRadians(sweep.elevationDeg));
                        int y = (int) Math.round(pixelToHeight.getPixelAt(height));
                        if (y >= 0 && y < rasterHeight) {
                            outData[x + rasterWidth * y] = -1;
                        }
                    }
                }
                // Where the next column belongs to a different radar, every other row of this
                // column is marked, drawing a dotted boundary.
                if (x + 1 < rasterWidth && radarIndex != radarIndexes[x + 1]) {
                    for (int y = 0, ix = x; y < rasterHeight; y += 2, ix += rasterWidth * 2) {
                        outData[ix] = -1;
                    }
                }
            }
        }

        return new RasterImage(new RasterSize(rasterWidth, rasterHeight), outData);
    }

    /**
     * Fills the angle, distance step and step scale for each column that has a radar. The step
     * scale is looked up again only when the radar changes between neighbouring columns, because
     * the lookup scans every sweep. Distance gets +0.5 so that later truncation rounds to the
     * nearest step.
     */
    private static void calculateAngleAndDistances(List<RpgRadar> radars,
                                                   List<PartialFunction2d[]> azEqTransformersPerRadar, List<GeoPoint> points,
                                                   int[] radarIndexes, double[] angles, double[] distances,
                                                   RpgStepScale[] rpgStepScales) {
        int rasterWidth = points.size();

        RpgRadar lastRadar = null;
        RpgStepScale lastStepScale = null;

        for (int x = 0; x < rasterWidth; x++) {
            int radarIndex = radarIndexes[x];

            if (radarIndex >= 0) {
                RpgRadar radar = radars.get(radarIndex);
                if (radar != lastRadar || lastStepScale == null) {
                    lastRadar = radar;
                    lastStepScale = findLargestStepScaleWithCount(radar);
                }
                PartialFunction2d[] azEqTransformers = azEqTransformersPerRadar.get(radarIndex);

                GeoPoint p = points.get(x);
                double dx = azEqTransformers[0].getValue(p.getX(), p.getY());
                double dy = azEqTransformers[1].getValue(p.getX(), p.getY());

                double dist = Math.sqrt(dx * dx + dy * dy);
                double distI = 1 / dist;
                angles[x] = ANGLE_FUNCTION.getValue(dx * distI, dy * distI);
                distances[x] = dist / lastStepScale.step + 0.5;
                rpgStepScales[x] = lastStepScale;
            }
        }
    }

    /**
     * Assigns each point the index of the closest radar, or -1 if none is in range. Points are sampled in steps and
     * refined where the closest radar changes.
     */
    private static int[] calcRadarIndexesForPoints(List<PartialFunction2d[]> azEqTransformersPerRadar,
                                                   List<GeoPoint> points) {
        int rasterWidth = points.size();
        int[] radarIndexes = new int[rasterWidth];

        // Closest radars are computed at every 16th point and at the last point. Each span
        // includes its end point, which the next span overwrites. Example: a width of 40 gives
        // spans 0-16, 16-32 and 32-39.
        final int step = 16;

        int currClosestRadar = findClosestRadar(azEqTransformersPerRadar, points.get(0));

        for (int x = 0; x < rasterWidth; x += step) {
            int xNext = Math.min(rasterWidth - 1, x + step);

            GeoPoint pNext = points.get(xNext);
            int nextClosestRadar = findClosestRadar(azEqTransformersPerRadar, pNext);

            // When the radars at the two span ends differ and both exist, each point in between is
            // decided between just those two radars.
            if (currClosestRadar != nextClosestRadar && currClosestRadar >= 0 && nextClosestRadar >= 0) {
                List<PartialFunction2d[]> tr = Arrays.asList(azEqTransformersPerRadar.get(currClosestRadar),
                        azEqTransformersPerRadar.get(nextClosestRadar));

                for (int xx = x; xx <= xNext; xx++) {
                    int closestRadar = findClosestRadar(tr, points.get(xx));
                    // The two-entry list yields 0, 1 or -1; anything other than 0, including -1,
                    // maps to the radar at the span end.
                    radarIndexes[xx] = (closestRadar == 0) ? currClosestRadar : nextClosestRadar;
                }
            } else {
                int fill = currClosestRadar;
                // If either end has no radar in range, the whole span is marked -1.
                if (currClosestRadar < 0 || nextClosestRadar < 0) {
                    fill = -1;
                }
                for (int xx = x; xx <= xNext; xx++) {
                    radarIndexes[xx] = fill;
                }
            }

            currClosestRadar = nextClosestRadar;
        }
        return radarIndexes;
    }

    /**
     * The search starts at MAX_RADAR_DIST squared, so radars farther than that are never chosen.
     * Points invalid for a radar's projection are skipped. The comparison is strict, so on equal
     * distances the lower index wins. The result is -1 when no radar qualifies.
     */
    private static int findClosestRadar(List<PartialFunction2d[]> azEqTransformersPerRadar, GeoPoint pt) {
        double x = pt.getX();
        double y = pt.getY();

        double closestSqDistance = Math.pow(MAX_RADAR_DIST, 2);
        int closestRadar = -1;

        int numRadars = azEqTransformersPerRadar.size();
        for (int i = 0; i < numRadars; i++) {
            PartialFunction2d[] azEqTransformers = azEqTransformersPerRadar.get(i);
            if (azEqTransformers[0].isValidPoint(x, y)) {
                double dx = azEqTransformers[0].getValue(x, y);
                double dy = azEqTransformers[1].getValue(x, y);

                double sqDist = dx * dx + dy * dy;

                if (sqDist < closestSqDistance) {
                    closestSqDistance = sqDist;
                    closestRadar = i;
                }
            }
        }
        return closestRadar;
    }

    /**
     * Builds one true-CAPPI table per raster row, in row order, at the height pixelToHeight gives
     * for that row.
     */
    public static List<DistanceData[]> calculateDistanceDatasForAllHeights(PixelToHeight pixelToHeight,
                                                                           RpgRadar radar) {
        List<DistanceData[]> distanceDatasList = new ArrayList<>();
        for (int i = 0; i < pixelToHeight.getRasterHeight(); i++) {
            double hgt = pixelToHeight.getHeightAt(i);
            distanceDatasList.add(getCappiDistanceDatas(radar, hgt));
        }
        return distanceDatasList;
    }

    /**
     * For each pixel, picks the radar whose distance grid gives the smallest value. Pixels covered
     * by no radar's intersected raster stay -1. The lists are parallel by radar index, and null
     * grids are skipped.
     */
    public static int[] getClosestRadarIndexes(RasterSize renderRasterSize, List<Function2dInterpolatedGrid> funcsList,
                                               List<IntersectedRaster> intersectedRasterList, List<RpgRadar> radars) {
        int[] closestRadarIndexes = new int[renderRasterSize.getArea()];
        double[] closestRadarDistances = new double[renderRasterSize.getArea()];
        Arrays.fill(closestRadarIndexes, -1);
        Arrays.fill(closestRadarDistances, Double.POSITIVE_INFINITY);

        for (int i = 0; i < radars.size(); i++) {
            if (funcsList.get(i) != null) {
                updateClosestRadarIndexes(renderRasterSize, funcsList.get(i), i, closestRadarIndexes,
                        closestRadarDistances, intersectedRasterList.get(i));
            }
        }
        return closestRadarIndexes;
    }

    /**
     * Lowers the running minimum for each pixel in this radar's rectangle. A NaN distance never
     * compares smaller, and equal distances keep the earlier radar.
     */
    public static void updateClosestRadarIndexes(RasterSize rasterSize, Function2dInterpolatedGrid distFunc, int index,
                                                 int[] closestRadarIndexes, double[] closestRadarDistances, IntersectedRaster intersectedRaster) {

        int startX = intersectedRaster.getStartX();
        int startY = intersectedRaster.getStartY();
        int intersectWidth = intersectedRaster.getRasterSize().getWidth();
        int intersectHeight = intersectedRaster.getRasterSize().getHeight();

        int width = rasterSize.getWidth();
        double[] distRow = distFunc.makeRow();

        for (int y = 0; y < intersectHeight; y++) {
            int ix = (y + startY) * width + startX;
            distFunc.getRow(distRow, y);
            for (int x = 0; x < intersectWidth; x++, ix++) {
                double distance = distRow[x];
                if (distance < closestRadarDistances[ix]) {
                    closestRadarDistances[ix] = distance;
                    closestRadarIndexes[ix] = index;
                }
            }
        }
    }

    /**
     * Builds a transformer from srs to an azimuthal-equidistant projection centred on the radar,
     * then tabulates its x and y outputs on 64 x 64 grids over radarBox. multiInitialize evaluates
     * the shared function for both grids, and transform failures become NaN. The returned
     * functions wrap each grid with the map width; element 0 gives x and element 1 gives y, which
     * callers use as offsets from the radar.
     */
    public static PartialFunction2d[] getAzEqTransformers(GeoCoordinateTransformerFactory ctf, Srs srs,
                                                          BoundingBox radarBox, final LonLat radar) {
        final GeoCoordinateTransformer ct = ctf.getCoordinateTransformer(srs, new Srs("AZEQ:" + radar.getLongitude()
                + "," + radar.getLatitude()));
        Function2dInterpolator projectX = new Function2dInterpolator(radarBox, 64, 64, Double.POSITIVE_INFINITY, null);
        Function2dInterpolator projectY = new Function2dInterpolator(radarBox, 64, 64, Double.POSITIVE_INFINITY, null);

        Function2dInterpolator.multiInitialize(new Function2dInterpolator[] { projectX, projectY }, new Function2dx() {
            @Override
            public double[] getValue(double x, double y) {
                GeoPoint xyAz;
                try {
                    xyAz = ct.transform(new GeoPoint(x, y));
                } catch (RuntimeException e) {
                    /* Has to allow failures from AZEQ projection for world coordinates. */
                    return new double[] { Double.NaN, Double.NaN };
                }
                return new double[] { xyAz.getX(), xyAz.getY() };
            }
        });

        double mapWidth = WrappingUtils.getMapWidth(srs);
        return new PartialFunction2d[] { new UnwrapFunction2dInterpolator(projectX, mapWidth),
                new UnwrapFunction2dInterpolator(projectY, mapWidth) };
    }

    /**
     * Builds interpolated grids of ray angle and cylindrical distance bin for the raster. The resulting grids can be
     * reused for all heights with the same geo bounds.
     */
    public static Function2dInterpolatedGrid[] getAngleDistanceGrids(RasterSize rasterSize, BoundingBox boundingBox,
                                                                     PartialFunction2d[] azEqTransformers, final RpgStepScale stepScale) {
        // Fills two grids in one pass, angle and distance step, and returns them as {angle,
        // distance}, the order getCappi expects.
        stepScale.validate();

        final PartialFunction2d projectX = azEqTransformers[0];
        final PartialFunction2d projectY = azEqTransformers[1];

        Function2dInterpolatedGrid angleFunc = new Function2dInterpolatedGrid(boundingBox, rasterSize, SKIP_OPTIMIZATION, null,
                new AnglesLinearInterpolator(RPG_ANGLES));
        Function2dInterpolatedGrid distFunc = new Function2dInterpolatedGrid(boundingBox, rasterSize, SKIP_OPTIMIZATION, null);

        // The cutoff is 1.1 times the squared centre of the last bin, about 4.9 percent farther in
        // distance. Example: a last-bin centre of 100,000 gives a cutoff near 104,881. Points
        // beyond it, or invalid for the projection, get NaN, and renderCappiOnImage skips NaN.
        double maxDist = stepScale.centerRadius(stepScale.count - 1);
        final double maxDist2 = maxDist * maxDist * 1.1;

        final double[] noData = new double[] { Double.NaN, Double.NaN };
        Function2dInterpolatedGrid[] funcs = new Function2dInterpolatedGrid[] { angleFunc, distFunc };
        Function2dInterpolatedGrid.multiInitialize(funcs, new Function2dx() {
            @Override
            public double[] getValue(double x, double y) {
                if (!projectX.isValidPoint(x, y)) {
                    return noData;
                }

                double dx = projectX.getValue(x, y);
                double dy = projectY.getValue(x, y);
                double dist2 = dx * dx + dy * dy;
                if (dist2 > maxDist2) {
                    return noData;
                }
                double dist = Math.sqrt(dist2);
                double distI = 1 / dist;

                double angle = ANGLE_FUNCTION.getValue(dx * distI, dy * distI);
                // Distance is counted in steps from the radar, with +0.5 so that truncation
                // rounds. The scale start is not subtracted.
                double distBin = dist / stepScale.step + 0.5;
                return new double[] { angle, distBin };
            }
        });

        return funcs;
    }

    /**
     * Returns distance from the radar in fixed CYLINDRICAL_BIN_LENGTH bins, capped at
     * MAX_CYLINDRICAL_BIN. Every radar's grid uses the same units, so values can be compared
     * across radars as updateClosestRadarIndexes does. Points outside the radar box get the cap.
     */
    public static Function2dInterpolatedGrid getCoarseDistanceGrid(RasterSize rasterSize, BoundingBox boundingBox,
                                                                   BoundingBox radarBoundingBox, final PartialFunction2d[] azEqTransformers) {
        final double minX = radarBoundingBox.getLowerLeft().getX();
        final double minY = radarBoundingBox.getLowerLeft().getY();
        final double maxX = radarBoundingBox.getUpperRight().getX();
        final double maxY = radarBoundingBox.getUpperRight().getY();

        final PartialFunction2d projectX = azEqTransformers[0];
        final PartialFunction2d projectY = azEqTransformers[1];

        return new Function2dInterpolatedGrid(boundingBox, rasterSize, 8, new Function2d() {
            @Override
            public double getValue(double x, double y) {
                if (x < minX || x > maxX || y < minY || y > maxY) {
                    /* Outside the radar bounding box */
                    return MAX_CYLINDRICAL_BIN;
                }
                double dx = projectX.getValue(x, y);
                double dy = projectY.getValue(x, y);

                /* distance from radar in cylindrical bins */
                double distBin = Math.sqrt(dx * dx + dy * dy) / CYLINDRICAL_BIN_LENGTH + 0.5;
                return Math.min(MAX_CYLINDRICAL_BIN, distBin);
            }
        });
    }

    public static BoundingBox calculateRadarMaximumBoundingBox(GeoCoordinateTransformerFactory ctf, Srs srs,
                                                               LonLat radar) {
        return calculateRadarBoundingBox(ctf, srs, radar, MAX_RADAR_DIST);
    }

    /**
     * Adds a 1 percent margin and samples 45 directions, one every 8 degrees.
     */
    public static BoundingBox calculateRadarBoundingBox(GeoCoordinateTransformerFactory ctf, Srs srs, LonLat radar,
                                                        double distanceMeters) {
        return calculateRadarBoundingBox(ctf, srs, radar, distanceMeters * 1.01, 45);
    }

    /**
     * Projects points on a circle of the given radius, centred on the radar in
     * azimuthal-equidistant space, into srs, and returns their bounding box. Azimuth 0 maps to +y.
     * For wrapping map projections, radars beyond 140 degrees of longitude get an unwrapping
     * transformer so the box is not split at the antimeridian.
     */
    public static BoundingBox calculateRadarBoundingBox(GeoCoordinateTransformerFactory ctf, Srs srs, LonLat radar,
                                                        double distanceMeters, int angles) {
        GeoCoordinateTransformer coordinateTransformer = ctf.getCoordinateTransformer(new Srs("AZEQ:"
                + radar.getLongitude() + "," + radar.getLatitude()), srs);

        double mapWidth = WrappingUtils.getMapWidth(srs);
        if (Double.compare(mapWidth, 0) != 0) {
            /* Radars near the antimeridian need unwrapping */
            if (Math.abs(radar.getLongitude()) > 140) {
                coordinateTransformer = new UnwrappingCoordinateTransformer(coordinateTransformer, mapWidth);
            }
        }

        BoundingBoxBuilder builder = new BoundingBoxBuilder();
        for (int i = 0; i < angles; i++) {
            double az = i * Math.PI * 2 / angles;
            GeoPoint edgePoint = new GeoPoint(Math.sin(az) * distanceMeters, Math.cos(az) * distanceMeters);
            builder.updateBounds(coordinateTransformer.transform(edgePoint));
        }

        return builder.build();
    }

    /**
     * Resamples the polyline into num points evenly spaced by the distances distanceTo reports.
     * Lists with fewer than two points, before or after duplicate removal, are returned as they
     * are. Example: segment lengths 1 and 3 give joints 0, 0.25 and 1; with num 5, t = 0.25 lands
     * on the second point and t = 0.5 lies one third of the way along the second segment.
     */
    public static List<GeoPoint> getEvenDistancePoints(List<GeoPoint> points, int num) {
        if (points.size() < 2) {
            return points;
        }

        points = filterOutDuplicatePoints(points);
        if (points.size() < 2) {
            return points;
        }

        List<GeoPoint> result = new ArrayList<>();

        /* distances of each pair of geo points */
        List<Double> distances = getPairDistances(points);

        /* sum of all pair distances */
        double sum = getSum(distances);

        double accum = 0;
        List<Double> joints = new ArrayList<>();

        joints.add(0d);
        if (sum > 0) {
            for (double d : distances) {
                accum += d / sum;
                joints.add(accum);
            }
        }

        int ix = 0;
        for (int i = 0; i < num; i++) {
            double t = (double) i / (num - 1);
            // Advances to the segment whose end joint exceeds t, but never past the last segment.
            // This lets t = 1 stay on the last segment, where the fraction trem becomes 1.
            while (t >= joints.get(ix + 1) && ix + 1 < distances.size()) {
                ix++;
            }
            double trem = (t - joints.get(ix)) / (joints.get(ix + 1) - joints.get(ix));
            result.add(InterpolationUtils.interpolateLinear(trem, points.get(ix), points.get(ix + 1)));
        }
        return result;
    }

    /**
     * Drops a point when it lies within 0.00001 of the last kept point, so only consecutive
     * repeats are removed.
     */
    private static List<GeoPoint> filterOutDuplicatePoints(List<GeoPoint> points) {
        List<GeoPoint> points2 = new ArrayList<>();
        points2.add(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            if (points.get(i).distanceTo(points2.get(points2.size() - 1)) > 0.00001) {
                points2.add(points.get(i));
            }
        }
        return points2;
    }

    private static double getSum(List<Double> doubles) {
        double sum = 0;
        for (double d : doubles) {
            sum += d;
        }
        return sum;
    }

    private static List<Double> getPairDistances(List<GeoPoint> points) {
        List<Double> distances = new ArrayList<>();
        for (int i = 0; i < points.size() - 1; i++) {
            distances.add(points.get(i).distanceTo(points.get(i + 1)));
        }
        return distances;
    }

    /**
     * Takes the step scale of the sweep with the greatest ground reach and limits it to
     * MAX_CYLINDRICAL_BIN steps. The ray count and log messages are computed only when debug
     * logging is enabled; the second message also shows the scale before limiting.
     */
    public static RpgStepScale findLargestStepScaleWithCount(RpgRadar radar) {
        RpgStepScale stepScale = getSweepWithMaxOrthoDistance(radar).stepScale;
        RpgStepScale adjusted = stepScale.limitSteps(RpgCore.MAX_CYLINDRICAL_BIN);

        if (LOGGER.isDebugEnabled()) {
            int angles = 0;
            for (RpgSweepData sweep : radar.sweeps) {
                angles = Math.max(sweep.rayData.length, angles);
            }

            if (adjusted.count == stepScale.count && Double.compare(adjusted.start, stepScale.start) == 0) {
                LOGGER.debug("Largest step scale for {} {} sweeps from source at {} was: {}, max rays/sweep: {}",
                        radar.dataType, radar.sweeps.length, radar.location, adjusted, angles);
            } else {
                LOGGER.debug(
                    "Largest step scale for {} {} sweeps from source {} was: {} adjusted to: {}, max rays/sweep: {}",
                        radar.dataType, radar.sweeps.length, radar.location, stepScale, adjusted, angles);
            }
        }

        return adjusted;
    }

    /**
     * Maps each data type to a named data scale. Some scales carry a metadata parameter set to
     * "0". Types not listed throw IllegalStateException.
     */
    public static DataScale dataTypeToScale(DataType dataType) {
        DataTypeSpecificInfo metadata = new DataTypeSpecificInfo();
        switch (dataType) {
            case REFLECTIVITY:
                return new DataScale("IRIS:DB_DBZ2");
            case KDP:
                metadata.put(DataTypeSpecificInfo.DataTypeSpecificParameterKey.LAMBDA, "0");
                return new DataScale("IRIS:DB_KDP2", metadata);
            case VELOCITY:
                metadata.put(DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_VELOCITY, "0");
                return new DataScale("IRIS:DB_VEL2", metadata);
            case ZDR:
                return new DataScale("IRIS:DB_ZDR2");
            case PHI:
                return new DataScale("IRIS:DB_PHIDP2");
            case CORRELATION:
                return new DataScale("IRIS:DB_RHOHV2");
            case SPECTRAL_WIDTH:
                metadata.put(DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_WIDTH, "0");
                return new DataScale("IRIS:DB_WIDTH2", metadata);
            case HYDRO_CLASS:
                return new DataScale("IRIS:DB_HCLASS2");
            case SQI:
                return new DataScale("IRIS:DB_SQI2");
            case SNR:
                return new DataScale("IRIS:DB_SNR16");
            case LDR:
                return new DataScale("IRIS:DB_LDRH2");
            case HEIGHT:
                return new DataScale("IRIS:DB_HEIGHT");

            case CNR:
                return new DataScale("LEOSPHERE:DB_CNR16");
            case PERCENTAGE:
                return new DataScale("LEOSPHERE:DB_DSME16");
            case BETA_LOG10:
                return new DataScale("LEOSPHERE:DB_BETA16");
        }
        throw new IllegalStateException("Unsupported datatype: " + dataType);
    }

    /**
     * Interpolates between two values on a cyclic scale, taking the shorter way around the cycle.
     */
    public static int cyclicInterpolate(int v1, int v2, int t, int min, int max1) {
        // t is a 1/256 weight and the cycle is [min, max1). A difference of at least half a cycle
        // goes the other way around and wraps the result back into range. Example: min 0, max1
        // 256, v1 10, v2 250 and t 128 give 10 + 128 * (240 - 256) / 256 = 2. The integer division
        // here truncates toward zero, unlike the shift in the linear blend.
        int diff = v2 - v1;
        int cycle = max1 - min;
        int halfCycle = cycle >> 1;
        int result;
        if (diff >= -halfCycle && diff < halfCycle) {
            result = v1 + t * diff / 256;
        } else if (diff >= halfCycle) {
            result = v1 + t * (diff - cycle) / 256;
            if (result < min) {
                result += cycle;
            }
        } else {
            result = v1 + t * (diff + cycle) / 256;
            if (result >= max1) {
                result -= cycle;
            }
        }
        return result;
    }
}
