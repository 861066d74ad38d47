/*
 * Builds the generators that render live radar products from image keys. For a raster key,
 * getDefaultParams fills a fresh map with the moment, raster width and height, SRS, bounding box,
 * blur and, for a LiveScanKey, the scan id. createGenerator then adds the entries for the concrete
 * options type and picks the matching generator class. A nonmap key gets a smaller map holding
 * only the moment and the optional scan id. Every generator built here receives the same injected
 * radar provider, and only the raster generators also get the coordinate transformer factory.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.product.LiveNonmapProductGenerator;
import com.landetia.fire.shared.dto.LiveNonmapProductImageKey;
import com.landetia.fire.product.BaseProductGenerator;
import com.landetia.fire.product.CappiProductGenerator;
import com.landetia.fire.product.LiveRasterProductGenerator;
import com.landetia.fire.product.MaxProductGenerator;
import com.landetia.fire.product.PpiProductGenerator;
import com.landetia.fire.product.RpgRadarProvider;
import com.landetia.fire.product.ThickProductGenerator;
import com.landetia.fire.product.TopsProductGenerator;
import com.landetia.fire.shared.dto.BaseOptions;
import com.landetia.fire.shared.dto.CappiOptions;
import com.landetia.fire.shared.dto.LiveRasterOptions;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.LiveScanKey;
import com.landetia.fire.shared.dto.MaxOptions;
import com.landetia.fire.shared.dto.PpiOptions;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.fire.shared.dto.ThickOptions;
import com.landetia.fire.shared.dto.TopsOptions;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service("liveProductGeneratorFactory")
public class LiveProductGeneratorFactoryImpl implements LiveProductGeneratorFactory {
    /**
     * Shared by every generator this factory creates, raster and nonmap alike.
     */
    @Inject
    private RpgRadarProvider rpgRadarProvider;
    /**
     * Passed only to the raster generators; the nonmap generator is built without it.
     */
    @Inject
    private GeoCoordinateTransformerFactory ctf;

    /**
     * Keys of the parameter map handed to each generator; the tops, base and thick branches all
     * store their threshold under this one key.
     */
    private static final String REFLECTIVITY_THRESHOLD = "reflectivityThreshold";
    private static final String ALTITUDE = "altitude";
    private static final String PSEUDO_CAPPI = "pseudo";
    private static final String SWEEP_INDEX = "sweepIndex";
    private static final String MIN_HEIGHT = "minHeight";
    private static final String MAX_HEIGHT = "maxHeight";
    private static final String SIDEBAR_WIDTH = "sidebarWidth";
    private static final String SIDEBAR_GRID_LINES = "sidebarGridLines";
    private static final String SCAN_ID = "scanId";
    private static final String MOMENT = "moment";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String SRS = "srs";
    private static final String BOUNDING_BOX = "boundingBox";
    private static final String BLUR = "blur";

    @Override
    public LiveRasterProductGenerator getGenerator(LiveRasterProductImageKey key) throws ProductNotFoundException {
        LiveRasterOptions options = key.getOptions();
        // The common entries go in first, and createGenerator then adds its option-specific
        // entries to this same mutable map; the two sets of keys do not overlap, so nothing is
        // overwritten.
        Map<String, Object> params = getDefaultParams(key);
        return createGenerator(params, options);
    }

    @Override
    public LiveNonmapProductGenerator getGenerator(LiveNonmapProductImageKey key) {
        Map<String, Object> params = new HashMap<>();
        params.put(MOMENT, key.getOptions().getMoment());
        // Only a LiveScanKey carries a scan id, so for any other scan key type the map has no
        // SCAN_ID entry at all.
        if (key.getScanKey() instanceof LiveScanKey) {
            params.put(SCAN_ID, ((LiveScanKey) key.getScanKey()).getScanId());
        }
        return new LiveNonmapProductGenerator(params, rpgRadarProvider);
    }

    /**
     * The branches are tested in order, so an options object that is an instance of more than one
     * listed type gets the generator of the first branch it matches.
     */
    private LiveRasterProductGenerator createGenerator(Map<String, Object> params, LiveRasterOptions options) {
        final LiveRasterProductGenerator generator;
        if (options instanceof CappiOptions) {
            CappiOptions cappiOpt = (CappiOptions) options;
            params.put(ALTITUDE, cappiOpt.getAltitude());
            params.put(PSEUDO_CAPPI, cappiOpt.getPseudoCappi());
            generator = new CappiProductGenerator(ctf, params, rpgRadarProvider);
        } else if (options instanceof PpiOptions) {
            PpiOptions ppiOpt = (PpiOptions) options;
            params.put(SWEEP_INDEX, ppiOpt.getSweepIndex());
            generator = new PpiProductGenerator(ctf, params, rpgRadarProvider);
        } else if (options instanceof TopsOptions) {
            TopsOptions topsOptions = (TopsOptions) options;
            params.put(REFLECTIVITY_THRESHOLD, topsOptions.getReflectivityThreshold());
            generator = new TopsProductGenerator(ctf, params, rpgRadarProvider);
        } else if (options instanceof BaseOptions) {
            BaseOptions baseOptions = (BaseOptions) options;
            params.put(REFLECTIVITY_THRESHOLD, baseOptions.getReflectivityThreshold());
            generator = new BaseProductGenerator(ctf, params, rpgRadarProvider);
        } else if (options instanceof ThickOptions) {
            ThickOptions thickOptions = (ThickOptions) options;
            params.put(REFLECTIVITY_THRESHOLD, thickOptions.getReflectivityThreshold());
            generator = new ThickProductGenerator(ctf, params, rpgRadarProvider);
        } else if (options instanceof MaxOptions) {
            MaxOptions maxOptions = (MaxOptions) options;
            // Both height bounds and the side bar settings go in together; a max product always
            // gets all four entries.
            params.put(MIN_HEIGHT, maxOptions.getMinHeight());
            params.put(MAX_HEIGHT, maxOptions.getMaxHeight());
            params.put(SIDEBAR_WIDTH, maxOptions.getSidebarWidth());
            params.put(SIDEBAR_GRID_LINES, maxOptions.getSidebarGridLines());
            generator = new MaxProductGenerator(ctf, params, rpgRadarProvider);
        } else {
            // Reached for any unlisted options type and also for null, since instanceof is false
            // for null; the message then ends in "null".
            throw new IllegalStateException("Unknown options type: " + options);
        }
        return generator;
    }

    /**
     * Each call returns a new map, so generators never share parameter maps across requests.
     */
    private Map<String, Object> getDefaultParams(LiveRasterProductImageKey key) throws ProductNotFoundException {
        HashMap<String, Object> params = new HashMap<>();
        RasterShape rasterShape = key.getRasterShape();
        params.put(MOMENT, key.getOptions().getMoment());
        // The raster size is split into two separate integer entries rather than stored as one
        // object.
        params.put(WIDTH, rasterShape.getRasterSize().getWidth());
        params.put(HEIGHT, rasterShape.getRasterSize().getHeight());
        params.put(SRS, rasterShape.getSrs());
        params.put(BOUNDING_BOX, rasterShape.getBoundingBox());
        params.put(BLUR, key.getOptions().getBlur());
        ScanKey scanKey = key.getScanKey();
        if (scanKey instanceof LiveScanKey) {
            params.put(SCAN_ID, ((LiveScanKey) scanKey).getScanId());
        }

        return params;
    }

}
