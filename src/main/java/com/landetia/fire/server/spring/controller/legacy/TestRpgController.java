/*
 * Serves two test HTTP endpoints that render weather radar data from bundled sample volumes as PNG
 * images: a composite CAPPI map over a bounding box, and a vertical cross-section along a
 * polyline. The constructor reads, decompresses and deserializes sweep data for reflectivity and
 * velocity, and builds one RpgData per type with its radars, color scale and converters. Each
 * request looks up the RpgData for the requested moment's data type and hands geometry to RpgCore.
 * Four size-capped caches, each filled under synchronized helpers, keep work that depends only on
 * projection, geometry or radar set.
 */
package com.landetia.fire.server.spring.controller.legacy;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.net.MediaType;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.util.ColorScaleReadingUtil;
import com.landetia.fire.server.rpg.CompressionUtils;
import com.landetia.fire.server.rpg.DistanceData;
import com.landetia.fire.server.rpg.IntersectedRaster;
import com.landetia.fire.server.rpg.RpgStepScale;
import com.landetia.fire.server.rpg.PixelToHeight;
import com.landetia.fire.server.rpg.RasterImageEffects;
import com.landetia.fire.server.rpg.RasterImagePngUtils;
import com.landetia.fire.server.rpg.RasterIntersectionUtils;
import com.landetia.fire.server.rpg.RasterSmoothingUtils;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.server.rpg.RpgSweepData;
import com.landetia.fire.server.rpg.ShadowingValue;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.fire.server.service.PngEncodingService;
import com.landetia.fire.server.util.ControllerUtils;
import com.landetia.fire.shared.dto.DataScale;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.DataScaleConverterFactory;
import com.landetia.fire.shared.util.IrisDataScaleConverter;
import com.landetia.fire.util.ResourceUtils;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.SerializationUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping("/focus-webapp/api/v2/test-rpg")
public class TestRpgController {
    
    /**
     * Used only to report how long the constructor's data loading took.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(TestRpgController.class);
    
    /**
     * Per-pixel closest-radar index arrays, keyed by the string form of projection, bounding box
     * and render raster size; at most 100 entries are kept.
     */
    private final Cache<String, int[]> closestRadarIndexesCache =
        CacheBuilder.newBuilder().maximumSize(100).build();
    
    /**
     * Azimuthal-equidistant transformers for one radar location in one projection, keyed by
     * projection and location strings.
     */
    private final Cache<String, PartialFunction2d[]> azEqTransformersCache =
        CacheBuilder.newBuilder().maximumSize(100).build();
    
    /**
     * Per-radar distance data for every cross-section height row, keyed by raster height, height
     * range and the key string of each radar.
     */
    private final Cache<String, List<List<DistanceData[]>>> distanceDatasListCache =
        CacheBuilder.newBuilder().maximumSize(100).build();
    
    /**
     * Color scales are read once per data type and then reused.
     */
    private final Cache<DataType, ColorScaleWithId> colorScaleCache =
        CacheBuilder.newBuilder().maximumSize(100).build();

    /**
     * Filled only in the constructor and only read afterwards, so it holds just the reflectivity
     * and velocity entries.
     */
    private final Map<DataType, RpgData> dataTypeMap = new HashMap<>();
    
    /**
     * Loads all sample data eagerly, so a missing or unreadable resource fails construction rather
     * than a request.
     */
    public TestRpgController() {
        String[] volumeNames = {
            "KER141014090949.RAWW5XP",
            "KER141121125449.RAWWB9F",
            "KWA041210084900.RAWJ1PE"
        };
        
        DataType[] dataTypes = {
            DataType.REFLECTIVITY,
            DataType.VELOCITY
        };
        // Elapsed wall-clock time covers reading every volume for both data types.
        long t0 = System.currentTimeMillis();
        for (DataType dataType : dataTypes) {
            dataTypeMap.put(dataType, makeRpgData(volumeNames, dataType));
        }
        long tt = System.currentTimeMillis() - t0;
        LOGGER.info("Initialization time: " + tt + " ms");
    }
    
    /**
     * Field injection happens after the constructor runs, so the constructor and makeRpgData must
     * not touch ctf or pngEncodingService.
     */
    @Inject public GeoCoordinateTransformerFactory ctf;
    @Inject public PngEncodingService pngEncodingService;

    @GetMapping("/test_cappi")
    public void testCompositeCappi(
        HttpServletResponse resp,
        @RequestParam("width") int w,
        @RequestParam("height") int h,
        @RequestParam("srs") String srsCode,
        @RequestParam("bbox") String bbox,
        @RequestParam(value="hr", defaultValue="false") boolean highres,
        @RequestParam(value="hgt", defaultValue="500") double cappiHeight,
        @RequestParam(value="blur", defaultValue="0") double blurMeters,
        @RequestParam(value="shadow", defaultValue="0") int shadow,
        @RequestParam(value="pseudo", defaultValue="false") boolean pseudo,
        @RequestParam(value="moment", defaultValue="Z") String momentString
        ) throws Exception {

        // The moment label picks the data type, which selects the preloaded RpgData; types other
        // than the two loaded ones find no entry.
        MomentLabel moment = MomentLabel.valueOf(momentString);
        DataType dataType = moment.getDataType();
        RpgData rpgData = dataTypeMap.get(dataType);
        
        Srs srs = new Srs(srsCode);
        BoundingBox boundingBox = BoundingBox.fromCommaDelimited(bbox);
        RasterSize rasterSize = new RasterSize(w, h);
        
        // Process in double resolution when using super-sampling
        RasterSize renderRasterSize = highres ?
            new RasterSize(w*2, h*2) : new RasterSize(w, h);

        // Closest-radar indexes are computed at the render size, so super-sampled and normal
        // requests get separate cache entries.
        int[] closestRadarIndexes = getClosestRadarIndexesCached(rpgData, srs, boundingBox, renderRasterSize);
        
        // These three lists are filled in step with rpgData.rpgRadars, so entry i of each belongs
        // to radar i.
        List<DistanceData[]> distanceDatasList = new ArrayList<>();
        List<Function2dInterpolatedGrid[]> funcsList = new ArrayList<>();
        List<IntersectedRaster> intersectedRasterList = new ArrayList<>();
        
        for (RpgRadar radar : rpgData.rpgRadars) {
            
            DistanceData[] distanceDatas = RpgCore.getCappiDistanceDatas(radar, cappiHeight, pseudo);
            distanceDatasList.add(distanceDatas);
            
            // The CAPPI distance data are binned by the step of the radar's largest step scale.
            RpgStepScale stepScale = RpgCore.findLargestStepScaleWithCount(radar);
            // The max distance comes from the CAPPI distance data binned by the step scale, so the
            // radar box shrinks to where data actually exists at this height.
            double maxDistance = RpgCore.getMaxOrthoDistance(distanceDatas, stepScale.step);
            BoundingBox radarBox = RpgCore.calculateRadarBoundingBox(ctf, srs, radar.location, maxDistance);
            
            // A null result means the radar's box does not overlap the requested area; it is still
            // added to keep the list aligned.
            IntersectedRaster intersectedRaster =
                RasterIntersectionUtils.getIntersectedRaster(boundingBox, renderRasterSize, radarBox);
            
            intersectedRasterList.add(intersectedRaster);
            
            if (intersectedRaster == null) {
                // Add nulls to make sure indexes stay correct.
                funcsList.add(null);
            } else {
                // Angle and distance grids cover only the overlapping part of the raster, using
                // the cached transformers for this projection and location.
                Function2dInterpolatedGrid[] grids =
                    RpgCore.getAngleDistanceGrids(
                        intersectedRaster.getRasterSize(),
                        intersectedRaster.getBoundingBox(),
                        getAzEqTransformersCached(srs, radar.location), stepScale);
                
                funcsList.add(grids);
            }
        }
        
        RasterImage outData = RpgCore.getCompositeCappi(
            renderRasterSize,
            rpgData.rpgRadars,
            funcsList,
            distanceDatasList,
            intersectedRasterList,
            closestRadarIndexes,
            rpgData.rpgDataScale);
        
        if (highres) {
            // Reduces the double-size render back to the requested width and height, using the
            // converter to interpret pixel values.
            outData = RasterImageEffects.shrink(outData, rpgData.dataScaleConverter);
        }
           
        // Meters per pixel use the requested raster size, not the render size, because blur runs
        // after shrinking; for example blur=2000 with 500 m per pixel gives a blur of 4 pixels.
        double mpp = RpgCore.getMetersPerPixel(ctf, boundingBox, rasterSize, srs);
        
        double blurSize = blurMeters / mpp;
        RasterSmoothingUtils.smooth(outData, rpgData.dataScaleConverter, blurSize);
        
        // Shadowing runs only for positive values, so the default 0 leaves the image unshaded.
        if (shadow > 0) {
            RasterImageEffects.shadow(outData, rpgData.shadowingModel, shadow);
        }

        DataScaleConverter dataScaleConverter = 
            rpgData.dataScaleConverter;
        
        // Pixels are colored through the data type's own converter and color scale, with
        // ColorScale.NOT_SCANNED for areas without data.
        byte[] png = pngEncodingService.getPng(
            outData, dataScaleConverter, rpgData.colorScale, ColorScale.NOT_SCANNED);
        
        ControllerUtils.sendBytes(resp, MediaType.PNG, png);
    }

    @GetMapping("/test_xsect")
    public void testXsect(HttpServletResponse resp,
                          @RequestParam("srs") String srsCode,
                          @RequestParam("width") int w,
                          @RequestParam("height") int h,
                          @RequestParam("line") String line,
                          @RequestParam(value="moment", defaultValue="Z") String momentString
    ) throws IOException {
        // Heights are fixed from 0 to 10000, spread over the raster rows by PixelToHeight.
        MomentLabel moment = MomentLabel.valueOf(momentString);
        DataType dataType = moment.getDataType();
        List<GeoPoint> points = parsePoints(line);
        RpgData rpgData = dataTypeMap.get(dataType);        
        Srs srs = new Srs(srsCode);
        double minHeight = 0;
        double maxHeight = 10000;
        
        RasterSize rasterSize = new RasterSize(w, h);
        
        // Distance data depend only on raster height, height range and radars, so they are reused
        // across lines and projections.
        List<List<DistanceData[]>> distanceDatasListPerRadar =
            getDistanceDatasListPerRadarCached(
                rasterSize.getHeight(),
                minHeight,
                maxHeight,
                rpgData.rpgRadars);
        
        // One transformer set per radar, in radar order, matching the distance data list.
        List<PartialFunction2d[]> azEqTransformersList = new ArrayList<>();
        for (RpgRadar rpgRadar : rpgData.rpgRadars) {
            azEqTransformersList.add(getAzEqTransformersCached(srs, rpgRadar.location));
        }
            
        PixelToHeight pixelToHeight = new PixelToHeight(rasterSize.getHeight(), minHeight, maxHeight);
        // The polyline is resampled into evenly spaced points using the raster width before
        // sampling each column.
        RasterImage outData = RpgCore.getCrossSection(pixelToHeight,
                                                      rpgData.rpgDataScale,
                                                      rpgData.rpgRadars,
                                                      azEqTransformersList,
                                                      RpgCore.getEvenDistancePoints(points, rasterSize.getWidth()),
                                                      distanceDatasListPerRadar);
        DataScaleConverter dataScaleConverter = rpgData.dataScaleConverter;
        byte[] png = pngEncodingService.getPng(
            outData, dataScaleConverter, rpgData.colorScale, ColorScale.NOT_SCANNED);

        ControllerUtils.sendBytes(resp, MediaType.PNG, png);
    }

    /**
     * The resource path joins volume and type, e.g. "KER141014090949.RAWW5XP" with "REFLECTIVITY"
     * gives "/rpg-sample-data/KER141014090949.RAWW5XP-REFLECTIVITY.ssd"; its bytes are
     * decompressed and then Java-deserialized into a sweep array.
     */
    private static RpgSweepData[] readSweeps(String volumeName, String dataType) {
        String name = "/rpg-sample-data/" + volumeName + "-" + dataType + ".ssd";
        byte[] bytes = ResourceUtils.readResourceAsBytes(name);
        return (RpgSweepData[]) SerializationUtils.deserialize(CompressionUtils.decompress(bytes));
    }
    
    /**
     * Reads comma-separated numbers as consecutive x,y pairs, e.g. "24,61,25,63" gives two points;
     * an odd count of numbers throws on the missing partner, and a non-number throws
     * NumberFormatException.
     */
    private static List<GeoPoint> parsePoints(String line) {
        List<GeoPoint> points = new ArrayList<>();
        String[] split = line.split(",");
        for (int i = 0; i < split.length; i+=2) {
            double x = Double.parseDouble(split[i]);
            double y = Double.parseDouble(split[i+1]);
            
            points.add(new GeoPoint(x, y));
        }
        return points;
    }
   
    
    /**
     * Builds the full dataset for one data type: the converter from the type's IRIS scale, one
     * sweep array per volume in the given order, the color scale and a shadowing model derived
     * from both.
     */
    private RpgData makeRpgData(String[] volumeNames, DataType dataType) {
        
        DataScaleConverter dataScaleConverter = new IrisDataScaleConverter(RpgCore.dataTypeToScale(dataType));
        
        List<RpgSweepData[]> sweepsList = new ArrayList<>();
        
        for (String volumeName : volumeNames) {
            // The sweepsList order follows volumeNames, which the radar construction below indexes
            // directly.
            sweepsList.add(readSweeps(volumeName, dataType.name()));
        }

        ColorScaleWithId colorScale = getColorScaleCached(dataType);
        
        ShadowingValue[] shadowingModel = RasterImagePngUtils.createShadowingModel(
            dataScaleConverter,
            colorScale.getColorScale());
        
        // TODO: make configurable?
        List<RpgRadar> rpgRadars = new ArrayList<>();
        // Every radar gets the same altitude of 50.
        int alt = 50;
 
        // The radars themselves get a reflectivity data scale from "IRIS:DB_DBZ" for every data
        // type, while the returned RpgData gets one built from this type's converter.
        DataScale dataScale = new DataScale("IRIS:DB_DBZ");
        
        RpgDataScale rpgDataScale =
            new RpgDataScale(DataScaleConverterFactory.getDataScaleConverter(dataScale), DataType.REFLECTIVITY);
        
        // Five radars at fixed positions; the first two use volumes 0 and 1, and the last three
        // all use volume 2.
        rpgRadars.add(new RpgRadar(new LonLat(24, 61), sweepsList.get(0), dataType, alt, rpgDataScale));
        rpgRadars.add(new RpgRadar(new LonLat(22, 61.5), sweepsList.get(1), dataType, alt, rpgDataScale));
        rpgRadars.add(new RpgRadar(new LonLat(25, 63), sweepsList.get(2), dataType, alt, rpgDataScale));
        rpgRadars.add(new RpgRadar(new LonLat(25.5, 65), sweepsList.get(2), dataType, alt, rpgDataScale));
        rpgRadars.add(new RpgRadar(new LonLat(26, 67), sweepsList.get(2), dataType, alt, rpgDataScale));
        
        return new RpgData(colorScale, dataScaleConverter, rpgRadars, shadowingModel,
                new RpgDataScale(dataScaleConverter, dataType));
    }
    
    /**
     * Finds, per render pixel, which radar wins, using coarse grids over a fixed 600_000 box
     * around each radar rather than the exact CAPPI extent. The key does not include rpgData, so
     * it serves whichever data type first filled it for that geometry.
     */
    private synchronized int[] getClosestRadarIndexesCached(RpgData rpgData, Srs srs, BoundingBox boundingBox, RasterSize rasterSize) {
        String key = srs + "," + boundingBox + "," + rasterSize;
        
        int[] cached = closestRadarIndexesCache.getIfPresent(key);
        
        if (cached != null) {
            return cached;
        }

        // Both coarse lists stay aligned with rpgData.rpgRadars, with null for radars that miss
        // the area.
        List<IntersectedRaster> coarseIntersectedRasterList = new ArrayList<>();
        List<Function2dInterpolatedGrid> coarseFuncsList = new ArrayList<>();

        for (RpgRadar radar : rpgData.rpgRadars) {
            BoundingBox coarseRadarBox =
                RpgCore.calculateRadarBoundingBox(ctf, srs, radar.location, 600_000);
            
            IntersectedRaster coarseIntersectedRaster =
                RasterIntersectionUtils.getIntersectedRaster(boundingBox, rasterSize, coarseRadarBox);
            
            coarseIntersectedRasterList.add(coarseIntersectedRaster);

            if (coarseIntersectedRaster == null) {
                coarseFuncsList.add(null);
            } else {
                Function2dInterpolatedGrid grid =
                    RpgCore.getCoarseDistanceGrid(
                        coarseIntersectedRaster.getRasterSize(),
                        coarseIntersectedRaster.getBoundingBox(),
                        coarseRadarBox,
                        getAzEqTransformersCached(srs, radar.location));
                
                coarseFuncsList.add(grid);
            }
        }
        
        int[] result = RpgCore.getClosestRadarIndexes(rasterSize, coarseFuncsList, coarseIntersectedRasterList, rpgData.rpgRadars);
        
        // Stored only after the whole computation succeeds; synchronization keeps two callers from
        // computing the same key together.
        closestRadarIndexesCache.put(key, result);
        return result;
    }
    
    /**
     * Transformers depend only on projection and radar location, so both endpoints and the
     * closest-radar search share them.
     */
    private synchronized PartialFunction2d[] getAzEqTransformersCached(Srs srs, LonLat location) {
        String key = srs + "," + location;
        
        PartialFunction2d[] cached = azEqTransformersCache.getIfPresent(key);
        
        if (cached != null) {
            return cached;
        }

        // Built over the radar's maximum bounding box so one set covers any requested CAPPI height
        // or area.
        BoundingBox radarBox = RpgCore.calculateRadarMaximumBoundingBox(ctf, srs, location);
        PartialFunction2d[] azEqTransformers = RpgCore.getAzEqTransformers(ctf, srs, radarBox, location);
        azEqTransformersCache.put(key, azEqTransformers);
        return azEqTransformers;
    }

    
    private synchronized List<List<DistanceData[]>> getDistanceDatasListPerRadarCached(
        int rasterHeight, double minHeight, double maxHeight, List<RpgRadar> rpgRadars) {

        // Every radar contributes its key string, so the same geometry with a different radar set
        // gets its own entry.
        String key = rasterHeight + ","
            + minHeight + ","
            + maxHeight;
        
        for (RpgRadar rpgRadar : rpgRadars) {
            key += rpgRadar.getKeyString();
        }

        List<List<DistanceData[]>> cached = distanceDatasListCache.getIfPresent(key);
        
        if (cached != null) {
            return cached;
        }
        
        // Same row-to-height mapping as in testXsect, so cached rows line up with the image rows.
        PixelToHeight pixelToHeight = new PixelToHeight(rasterHeight, minHeight, maxHeight);

        List<List<DistanceData[]>> result = new ArrayList<>();
        for (RpgRadar radar : rpgRadars) {
            result.add(RpgCore.calculateDistanceDatasForAllHeights(pixelToHeight, radar));
        }

        distanceDatasListCache.put(key, result);
        return result;
    }
    
    /**
     * Guava's get with a Callable loads and stores the value on a miss; a failure while reading is
     * wrapped in ExecutionException and rethrown unchecked.
     */
    private synchronized ColorScaleWithId getColorScaleCached(final DataType dt) {
        try {
            return colorScaleCache.get(dt, new Callable<ColorScaleWithId>() {
                @Override
                public ColorScaleWithId call() throws Exception {
                    return ColorScaleReadingUtil.readColorScale(dt);
                }
            });
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Immutable holder of everything a request needs for one data type; the radar list and
     * shadowing array are stored as passed, without copying.
     */
    private final static class RpgData {
        private final ColorScaleWithId colorScale;
        private final DataScaleConverter dataScaleConverter;
        private final List<RpgRadar> rpgRadars;
        private final ShadowingValue[] shadowingModel;
        private final RpgDataScale rpgDataScale;
        
        public RpgData(
            ColorScaleWithId colorScale,
            DataScaleConverter dataScaleConverter,
            List<RpgRadar> rpgRadars,
            ShadowingValue[] shadowingModel,
            RpgDataScale rpgDataScale) {
            
            this.colorScale = colorScale;
            this.dataScaleConverter = dataScaleConverter;
            this.rpgRadars = rpgRadars;
            this.shadowingModel = shadowingModel;
            this.rpgDataScale = rpgDataScale;
        }
    }
}
