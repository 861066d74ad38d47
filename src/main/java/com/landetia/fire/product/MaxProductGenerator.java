/*
 * Produces the MAX product. From the largest step scale and the lookup provider's transformers it
 * builds per-pixel angle/distance grids over the view box. MaxRpg.getMaxRasters then combines
 * these grids with the radar volume, a height range and sidebar settings into a raster image with
 * its data. Caller parameters are layered over the shared defaults before configure runs, because
 * configure reads them through getParams.
 */
package com.landetia.fire.product;

import com.landetia.fire.server.rpg.MaxRpg;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.server.rpg.RpgStepScale;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.fire.shared.dto.RasterImageAndData;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generates the MAX radar product.
 */
public class MaxProductGenerator extends LiveRasterProductGenerator {

    private static final Logger LOGGER = LoggerFactory.getLogger(MaxProductGenerator.class);

    private final StrictDefaultMap<String, Object> params;

    public MaxProductGenerator(GeoCoordinateTransformerFactory ctf, Map<String, Object> params,
            RpgRadarProvider rpgRadarProvider) {
        super(ctf, rpgRadarProvider);
        // configure reads getParams, which returns this field, so the assignment must come before
        // the configure call.
        this.params = new StrictDefaultMap<>(params, defaultParams);
        super.configure();
    }

    @Override
    public RasterImageAndData generate(RpgLookupProvider luProvider) {
        RpgRadar radar = getRpgRadar();
        RpgStepScale stepScale = RpgCore.findLargestStepScaleWithCount(radar);

        PartialFunction2d[] azEqTransformers = luProvider.getAzEqTransformers(getSrs(),
                                                                              getRadarBoundingBox(),
                                                                              getSourceLocation());
        Function2dInterpolatedGrid[] angleDistanceGrids = RpgCore.getAngleDistanceGrids(getSize(),
                                                                                        getViewBoundingBox(),
                                                                                        azEqTransformers,
                                                                                        stepScale);
        // All four values are read through Number, so integer or decimal entries work, and the
        // height bounds and sidebar width are truncated to int. defaultParams contains none of
        // them, so they must come from the caller's map.
        final int minHeight = ((Number)getParams().get("minHeight")).intValue();
        final int maxHeight = ((Number)getParams().get("maxHeight")).intValue();
        final int sidebarWidth = ((Number)getParams().get("sidebarWidth")).intValue();
        final double gridLines = ((Number)getParams().get("sidebarGridLines")).doubleValue();

        // -1 selects the summary log line without a sweep index.
        logGeneration(LOGGER, "MAX", radar, -1, stepScale);
        return MaxRpg.getMaxRasters(getSize(), radar, angleDistanceGrids, radar.dataScale, stepScale, minHeight, maxHeight, sidebarWidth, gridLines);
    }

    @Override
    public Map<String, Object> getParams() {
        return params.asDefaultMap();
    }

}
