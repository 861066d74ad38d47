package com.landetia.fire.product;

import com.landetia.fire.server.rpg.DistanceData;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.server.rpg.RpgStepScale;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Given an elevation index or an elevation, generate a PPI image.
 */
public class PpiProductGenerator extends LiveRasterProductGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger(PpiProductGenerator.class);

    private final StrictDefaultMap<String, Object> params;

    public PpiProductGenerator(
            GeoCoordinateTransformerFactory ctf,
            Map<String, Object> params,
            RpgRadarProvider rpgRadarProvider) {
        super(ctf, rpgRadarProvider);
        // Defaults come from defaultParams; this must be set before configure() runs below.
        this.params = new StrictDefaultMap<>(params, defaultParams);
        super.configure(); // Can now call getParams()
    }

    @Override
    public RasterImage generate(RpgLookupProvider luProvider) {
        RpgRadar rpgRadar = getRpgRadar();

        int sweepIndex = rpgRadar.sweeps.length;
        // If the user supplies the sweepIndex, it takes precedence; otherwise, use the elevation.
        if (params.containsKey("sweepIndex")) {
            ElevationIndex ix = (ElevationIndex) params.get("sweepIndex");
            double elevation = ix.getElevationDeg();
            // Counts the sweeps so far whose elevation matches the requested one, in array order.
            // The index picks the n-th such sweep, counting from 0.
            int hits = 0;
            int sweepIndexExact = -1;
            for (int i = 0; i < rpgRadar.sweeps.length; i++) {
                double sweepElevation = rpgRadar.sweeps[i].elevationDeg;
                double elevationOffset = Math.abs(sweepElevation - elevation);

                // Elevations within 0.01 degree count as the same elevation.
                if (elevationOffset < 0.01) {
                    // among sweeps sharing this elevation, pick the one whose occurrence matches the index
                    sweepIndexExact = setSweepIndexExactBasedOnHits(ix, hits, i, sweepIndexExact);
                    // Remembers the last matching sweep. It is used when the index is larger than
                    // the number of matches: with sweeps at 0.5, 0.5 and 1.5 and an index of 5,
                    // sweep 1 is chosen.
                    sweepIndex = i;
                    hits++;
                }
            }
            // only use this value if there is an exact match
            if (sweepIndexExact >= 0) {
                // With sweeps at 0.5, 0.5 and 1.5, a request for 0.5 with index 1 gives sweep 1,
                // the second 0.5 sweep.
                sweepIndex = sweepIndexExact;
            }
            if (sweepIndex >= rpgRadar.sweeps.length) {
                // meaning that no sweep is within the allowable range of the elevation
                throw new IllegalArgumentException("Cannot find sweep for elevation " + elevation);
            }
        } else {
            // elevation is the default
            double elevation = (Double) params.get("elevation");
            // Non-exact matches are allowed, the closest sweep within tolerance wins.
            double maxDeviation = 0.2;
            for (int i = 0; i < rpgRadar.sweeps.length; i++) {
                double sweepElevation = rpgRadar.sweeps[i].elevationDeg;
                double elevationOffset = Math.abs(sweepElevation - elevation);
                // The limit shrinks to each new best offset, so a later sweep must be strictly
                // closer, and a tie keeps the earlier sweep. Requesting 1.0 with sweeps at 0.85
                // and 1.1 gives offsets 0.15 and 0.1, so the second wins and the limit becomes
                // 0.1.
                if (elevationOffset < maxDeviation) {
                    sweepIndex = i;
                    maxDeviation = elevationOffset;
                } else if (elevationOffset < 0.9) {
                    // 0.9 < 1 degree so this assures we're within one degree of max
                    LOGGER.warn(
                            "Sweep {} ({}) within {} of "
                                    + "requested elevation {}",
                            i, sweepElevation, elevationOffset, elevation);
                }
            }
            if (sweepIndex >= rpgRadar.sweeps.length) {
                // meaning that no sweep is within the allowable range of the elevation
                throw new IllegalArgumentException("Cannot find sweep for elevation " + elevation);
            }
        }

        PartialFunction2d[] azEqTransformers = luProvider.getAzEqTransformers(getSrs(), getRadarBoundingBox(), getSourceLocation());

        // Caps the number of range steps at RpgCore.MAX_CYLINDRICAL_BIN before the grids are
        // built.
        RpgStepScale stepScale = rpgRadar.sweeps[sweepIndex].stepScale
                .limitSteps(RpgCore.MAX_CYLINDRICAL_BIN);

        Function2dInterpolatedGrid[] funcs = RpgCore.getAngleDistanceGrids(
                getSize(), getViewBoundingBox(),
                azEqTransformers,
                stepScale);

        DistanceData[] distanceDatas =
                RpgCore.getPpiDistanceDatas(rpgRadar, sweepIndex);

        logGeneration(
                LOGGER, "PPI",
                rpgRadar, sweepIndex, stepScale);

        // Every sweep is passed in, but the distance data was built only for sweepIndex.
        return RpgCore.getCappi(
                getSize(),
                rpgRadar.sweeps,
                funcs, distanceDatas, rpgRadar.dataScale);
    }

    /**
     * Returns counter when the number of earlier matches equals the requested index, and the
     * previous value otherwise.
     */
    private static int setSweepIndexExactBasedOnHits(ElevationIndex ix, int hits, int counter, int sweepIndexExact) {
        if (hits == ix.getIndex()) {
            sweepIndexExact = counter;
        }
        return sweepIndexExact;
    }

    @Override
    public Map<String, Object> getParams() {
        // Includes the defaults for keys the caller did not supply.
        return params.asDefaultMap();
    }
}
