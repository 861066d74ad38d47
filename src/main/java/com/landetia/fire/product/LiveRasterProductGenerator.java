/*
 * Holds the setup shared by live raster products: raster size, SRS, view bounding box, the radar
 * volume and a bounding box around the radar's coverage. Subclasses own the parameter map behind
 * getParams and must call configure once that map is ready. configure reads the parameters,
 * fetches the radar and derives both boxes; until it runs, the getters return null. generate then
 * uses these values, and logGeneration writes debug and trace summaries of the volume.
 */
package com.landetia.fire.product;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.server.rpg.RpgStepScale;
import com.landetia.fire.server.rpg.RpgSweepData;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

public abstract class LiveRasterProductGenerator {

    /**
     * Fallback values for subclasses that layer caller parameters over them: 800 by 800 pixels in
     * Web Mercator. The map is static, so every generator reads the same instance.
     */
    protected static final Map<String, Object> defaultParams;
    static {
        defaultParams = new HashMap<>();
        defaultParams.put("height", 800);
        defaultParams.put("width", 800);
        defaultParams.put("srs", Srs.WEB_MERCATOR);
    }

    // location and radius of the radar, bounding box of the view
    private RasterSize rasterSize;
    private Srs srs;
    private BoundingBox radarBox;
    private BoundingBox viewBox;
    private RpgRadar rpgRadar;

    private final GeoCoordinateTransformerFactory ctf;

    private final RpgRadarProvider rpgRadarProvider;

    public LiveRasterProductGenerator(GeoCoordinateTransformerFactory ctf, RpgRadarProvider rpgRadarProvider) {
        // Only the transformer factory is checked here; the radar provider is first used by
        // configure.
        ValidatorUtils.validateNotNull(ctf, "Coordinate transformer factory is null");
        this.rpgRadarProvider = rpgRadarProvider;
        this.ctf = ctf;
    }

    public void configure() {
        // width and height must be Integer values, because they are cast directly rather than read
        // through Number.
        rasterSize = new RasterSize((Integer)getParams().get("width"), (Integer)getParams().get("height"));
        srs = (Srs)getParams().get("srs");
        // A caller box may be a BoundingBox or a comma-delimited string; any other type raises
        // IllegalArgumentException.
        if (getParams().containsKey("boundingBox")) {
            Object bbox = getParams().get("boundingBox");
            if (bbox instanceof BoundingBox) {
                viewBox = (BoundingBox)bbox;
            }
            else if (bbox instanceof String) {
                viewBox = BoundingBox.fromCommaDelimited((String)bbox);
            }
            else {
                throw new IllegalArgumentException("Cannot handle bounding box of type "
                                                   + bbox.getClass().getCanonicalName());
            }
        }
        // The radar must be fetched before radarBox is computed, because getSourceLocation reads
        // its location.
        rpgRadar = rpgRadarProvider.getRpgRadar((String)getParams().get("scanId"),
                                                (MomentLabel)getParams().get("moment"));
        // Without sweeps the radius falls back to RpgCore.MAX_RADAR_DIST and no default view box
        // is set, so viewBox stays null unless the caller supplied one.
        double maxRadarDist = RpgCore.MAX_RADAR_DIST;
        if (rpgRadar.sweeps.length > 0) {
            RpgStepScale stepScale = RpgCore.findLargestStepScaleWithCount(rpgRadar);
            maxRadarDist = stepScale.outerRadius();
            if (viewBox == null) {
                // The default view box is sized from the sweep with the greatest ortho distance,
                // which can differ from the step scale used for radarBox just above.
                viewBox = getDefaultViewBox();
            }
        }
        radarBox = RpgCore.calculateRadarBoundingBox(getCoordinateTransformerFactory(),
                                                     getSrs(),
                                                     getSourceLocation(),
                                                     maxRadarDist);
    }

    private BoundingBox getDefaultViewBox() {
        RpgSweepData maxSweep = RpgCore.getSweepWithMaxOrthoDistance(rpgRadar);
        RpgStepScale stepScale = maxSweep.stepScale;
        return RpgCore.calculateRadarBoundingBox(getCoordinateTransformerFactory(),
                                                 getSrs(),
                                                 getSourceLocation(),
                                                 stepScale.outerRadius());
    }

    public abstract RasterImage generate(RpgLookupProvider luProvider);

    public abstract Map<String, Object> getParams();

    public Srs getSrs() {
        return srs;
    }

    protected LonLat getSourceLocation() {
        return rpgRadar.location;
    }

    public RasterSize getSize() {
        return rasterSize;
    }

    protected BoundingBox getRadarBoundingBox() {
        return radarBox;
    }

    public BoundingBox getViewBoundingBox() {
        return viewBox;
    }

    /** Moment label converted to data type */
    public DataType getInputDataType() {
        // The moment must be a MomentLabel; configure passes the same value to the radar provider.
        MomentLabel moment = (MomentLabel)getParams().get("moment");
        return moment.getDataType();
    }

    /**
     * Data type for representing the radar data in images (defined by subclasses). The data are
     * always fetched as <code>getInputDataType()</code> and then they may be converted to this type.
     */
    public DataType getRepresentationDataType() {
        return getInputDataType();
    }

    /** DataScale read from the radar data */
    public DataScaleConverter getDataScaleConverter() {
        // Reads the fetched radar, so configure must have run first.
        return rpgRadar.dataScale.getDataScaleConverter();
    }

    protected RpgRadar getRpgRadar() {
        return rpgRadar;
    }

    protected GeoCoordinateTransformerFactory getCoordinateTransformerFactory() {
        return ctf;
    }

    protected void logGeneration(Logger logger, String productName, RpgRadar rpgRadar, int sweepIndex, RpgStepScale stepScale) {
        if (logger.isDebugEnabled()) {
            // A negative sweepIndex selects the summary form without sweep detail; the generators
            // shown here all pass -1.
            if (sweepIndex >= 0) {
                logger.debug("Generate {} {} for volume {}, sweeps: {}, sweepIndex: {} (elevation {}), Radar {} (altitude: {}), {}, {}",
                             rpgRadar.dataType, productName, getParams().get("scanId"), rpgRadar.sweeps.length,
                             sweepIndex, rpgRadar.sweeps[sweepIndex].elevationDeg,
                             rpgRadar.location, rpgRadar.altitude, getSize(), stepScale);
            } else {
                logger.debug("Generate {} {} for volume {}, sweeps: {}, Radar {} (altitude: {}), {}, {}",
                             rpgRadar.dataType, productName, getParams().get("scanId"), rpgRadar.sweeps.length,
                             rpgRadar.location, rpgRadar.altitude, getSize(), stepScale);
            }
        }
        // Trace output lists every sweep and reads rayData[0], so each sweep needs at least one
        // ray.
        if (logger.isTraceEnabled()) {
            for (int i = 0; i < rpgRadar.sweeps.length; i++) {
                RpgSweepData sweep = rpgRadar.sweeps[i];
                logger.trace("sweepIndex: {} (elevation {}), rays: {}, ray[0].length: {}, {}",
                             i, sweep.elevationDeg, sweep.rayData.length, sweep.rayData[0].length, sweep.stepScale);
            }
        }
    }
}
