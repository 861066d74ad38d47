/*
 * Renders the BASE raster for one radar volume in a fixed order. It takes the largest step scale
 * found by RpgCore and asks the lookup provider for the az-eq transformers covering the radar box.
 * It turns those transformers into per-pixel angle/distance grids over the view box. BaseRpg then
 * receives these grids, the radar's own data scale and a scale for the representation data type.
 * The radar, boxes, size and SRS come from the superclass chain, so they must be set up before
 * generate is called.
 */
package com.landetia.fire.product;

import com.landetia.fire.server.rpg.BaseRpg;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.server.rpg.RpgStepScale;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseProductGenerator extends HeightProductGenerator {

    private static final Logger LOGGER = LoggerFactory.getLogger(BaseProductGenerator.class);

    public BaseProductGenerator(GeoCoordinateTransformerFactory ctf,
                                Map<String, Object> params, RpgRadarProvider rpgRadarProvider) {
        super(ctf, params, rpgRadarProvider);
    }

    @Override
    public RasterImage generate(RpgLookupProvider luProvider) {
        RpgRadar radar = getRpgRadar();
        RpgStepScale stepScale = RpgCore.findLargestStepScaleWithCount(radar);

        PartialFunction2d[] azEqTransformers = luProvider.getAzEqTransformers(getSrs(),
                                                                              getRadarBoundingBox(),
                                                                              getSourceLocation());
        Function2dInterpolatedGrid[] angleDistanceGrids = RpgCore.getAngleDistanceGrids(getSize(),
                                                                                        getViewBoundingBox(),
                                                                                        azEqTransformers,
                                                                                        stepScale);

        // The threshold must be stored as a Double: an Integer value fails the cast, and a missing
        // key fails the unboxing to double.
        final double reflectivityThreshold = (Double) getParams().get("reflectivityThreshold");
        // The output scale follows getRepresentationDataType, which equals the input type unless a
        // subclass overrides it. radar.dataScale, passed alongside, describes how the fetched
        // values are encoded.
        final RpgDataScale representationDataScale = new RpgDataScale(getRepresentationDataType());

        // -1 selects the summary log form without sweep detail, because no single sweep index is
        // chosen here.
        logGeneration(LOGGER, "BASE", radar, -1, stepScale);
        return BaseRpg.getBase(getSize(), radar, angleDistanceGrids, radar.dataScale, representationDataScale, reflectivityThreshold);
    }

}
