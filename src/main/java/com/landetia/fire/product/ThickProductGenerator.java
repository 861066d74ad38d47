/*
 * Builds a THICK raster from every sweep of the radar rather than one chosen sweep. It gets a step
 * scale for the whole volume and maps each output pixel to an angle and distance on the radar
 * grid. ThickRpg then combines those grids with the radar data, using a reflectivity threshold
 * from the parameters.
 */
package com.landetia.fire.product;

import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.server.rpg.RpgStepScale;
import com.landetia.fire.server.rpg.ThickRpg;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generate a THICK product image.
 */
public class ThickProductGenerator extends HeightProductGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger(ThickProductGenerator.class);

    public ThickProductGenerator(
            GeoCoordinateTransformerFactory ctf,
            Map<String, Object> params,
            RpgRadarProvider rpgRadarProvider) {
        super(ctf, params, rpgRadarProvider);
    }
    
    @Override
    public RasterImage generate(RpgLookupProvider luProvider) {
        RpgRadar radar = getRpgRadar();

        // One step scale serves every sweep here, whereas the PPI generator takes the step scale
        // of its single selected sweep.
        RpgStepScale stepScale = RpgCore.findLargestStepScaleWithCount(radar);

        PartialFunction2d[] azEqTransformers = luProvider.getAzEqTransformers(getSrs(), getRadarBoundingBox(), getSourceLocation());

        Function2dInterpolatedGrid[] angleDistanceGrids = RpgCore.getAngleDistanceGrids(
                getSize(), getViewBoundingBox(),
                azEqTransformers,
                stepScale);

        // The parameter must hold a Double: the cast unboxes it, so a missing value throws
        // NullPointerException and an Integer throws ClassCastException.
        double reflectivityThreshold = (double)getParams().get("reflectivityThreshold");
        // This is the output encoding, kept apart from radar.dataScale, which decodes the stored
        // input values.
        RpgDataScale representationDataScale = new RpgDataScale(getRepresentationDataType());

        // The PPI generator passes its chosen sweep index in this slot; -1 is passed here because
        // no single sweep is selected.
        logGeneration(
                LOGGER, "THICK",
                radar, -1, stepScale);

        return ThickRpg.getThick(
                getSize(),
                radar,
                angleDistanceGrids,
                radar.dataScale,
                representationDataScale,
                reflectivityThreshold);
    }
}
