/*
 * Builds a TOPS height raster from all sweeps of the radar. It takes one volume-wide step scale,
 * builds per-pixel angle and distance grids in the output projection and view box, and passes them
 * to TopsRpg. TopsRpg also gets the radar's input data scale, an output data scale and a
 * reflectivity threshold from the parameters.
 */
package com.landetia.fire.product;

import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.server.rpg.RpgStepScale;
import com.landetia.fire.server.rpg.TopsRpg;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generates a TOPS height product.
 */
public class TopsProductGenerator extends HeightProductGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopsProductGenerator.class);

    public TopsProductGenerator(
            GeoCoordinateTransformerFactory ctf,
            Map<String, Object> params,
            RpgRadarProvider rpgRadarProvider) {
        super(ctf, params, rpgRadarProvider);
    }

    @Override
    public RasterImage generate(RpgLookupProvider luProvider) {
        RpgRadar radar = getRpgRadar();

        // The step scale comes from the whole radar, not from one sweep, so the grids cover bins
        // of every elevation.
        RpgStepScale stepScale = RpgCore.findLargestStepScaleWithCount(radar);

        // The transformers depend on the output SRS, the radar bounding box and the source
        // location, and they feed the grid build below.
        PartialFunction2d[] azEqTransformers = luProvider.getAzEqTransformers(getSrs(), getRadarBoundingBox(), getSourceLocation());

        Function2dInterpolatedGrid[] angleDistanceGrids = RpgCore.getAngleDistanceGrids(
                getSize(), getViewBoundingBox(),
                azEqTransformers,
                stepScale);

        // The unboxing cast needs a Double value here; a null or an Integer fails at this line.
        double reflectivityThreshold = (double)getParams().get("reflectivityThreshold");
        RpgDataScale representationDataScale = new RpgDataScale(getRepresentationDataType());

        // -1 fills the sweep-index argument that the PPI generator sets to its chosen sweep.
        logGeneration(LOGGER, "TOPS", radar, -1, stepScale);

        return TopsRpg.getTops(
                getSize(),
                radar,
                angleDistanceGrids,
                radar.dataScale,
                representationDataScale,
                reflectivityThreshold);
    }
}
