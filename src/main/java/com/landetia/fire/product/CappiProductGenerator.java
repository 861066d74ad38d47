/*
 * Produces a CAPPI raster. Distance data for each sweep are computed from the requested altitude,
 * and RpgCore.getCappi samples the sweeps through per-pixel angle/distance grids built from the
 * lookup provider's transformers. Caller parameters are layered over the shared defaults, and the
 * superclass configure step runs only after that map exists.
 */
package com.landetia.fire.product;

import com.landetia.fire.server.rpg.DistanceData;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.server.rpg.RpgStepScale;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CappiProductGenerator extends LiveRasterProductGenerator {

    private static final Logger LOGGER = LoggerFactory.getLogger(CappiProductGenerator.class);

    /**
     * Caller values layered over defaultParams. getParams returns this map, so the superclass
     * configure and logGeneration read their parameters from here.
     */
    private final StrictDefaultMap<String, Object> params;

    public CappiProductGenerator(GeoCoordinateTransformerFactory ctf, Map<String, Object> params,
            RpgRadarProvider rpgRadarProvider) {
        super(ctf, rpgRadarProvider);
        this.params = new StrictDefaultMap<>(params, defaultParams);
        // configure reads getParams, which returns the field assigned just above, so it must run
        // after that assignment; run from the superclass constructor it would see a null map.
        super.configure();
    }

    @Override
    public RasterImage generate(RpgLookupProvider luProvider) {
        RpgRadar radar = getRpgRadar();
        RpgStepScale stepScale = RpgCore.findLargestStepScaleWithCount(radar);

        PartialFunction2d[] azEqTransformers = luProvider.getAzEqTransformers(getSrs(),
                                                                              getRadarBoundingBox(),
                                                                              getSourceLocation());
        Function2dInterpolatedGrid[] funcs = RpgCore.getAngleDistanceGrids(getSize(),
                                                                           getViewBoundingBox(),
                                                                           azEqTransformers,
                                                                           stepScale);
        // pseudo is optional and stays false when the key is absent; when it is present the value
        // must be a Boolean.
        boolean pseudo = false;
        if (params.containsKey("pseudo")) {
            pseudo = (Boolean)params.get("pseudo");
        }
        // altitude is read through Number, so both integer and decimal values are accepted.
        // defaultParams has no entry for it, so it must come from the caller's map.
        DistanceData[] distanceDatas = RpgCore.getCappiDistanceDatas(radar,
                                                                     ((Number)params.get("altitude")).doubleValue(),
                                                                     pseudo);

        // -1 asks logGeneration for the summary form without a sweep index.
        logGeneration(LOGGER, "CAPPI", radar, -1, stepScale);
        return RpgCore.getCappi(getSize(), radar.sweeps, funcs, distanceDatas, getRpgRadar().dataScale);
    }

    @Override
    public Map<String, Object> getParams() {
        return params.asDefaultMap();
    }

}
