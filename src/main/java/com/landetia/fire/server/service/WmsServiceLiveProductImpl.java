/*
 * Serves map images and per-pixel data values for any layer whose name has the form LIVE[...],
 * turning radar raster products into PNGs. getMap and getFeatureInfo first ask whether the layer
 * names a composite radar and, if so, merge several keyed rasters through the composite service.
 * Otherwise they parse a single product key, and getMap turns requests for times past the newest
 * product into a nowcast by advecting the last raster with a motion vector field. Generated and
 * advected rasters are memoized in two Ehcache-backed caches built in setup, so setup must have
 * run before any request. Cached rasters are copied before in-place smoothing, and one
 * CAPPI-labelled metric set times every request.
 */
package com.landetia.fire.server.service;

import static java.util.stream.Collectors.toList;

import com.codahale.metrics.Histogram;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;
import com.codahale.metrics.Timer.Context;
import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.mvf.server.MotionVectorFieldDataService;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.mvf.shared.MotionVectorFieldUtils;
import com.landetia.fire.product.HeightProductGenerator;
import com.landetia.fire.product.LiveRasterProductGenerator;
import com.landetia.fire.product.RpgLookupProvider;
import com.landetia.fire.server.component.generators.AdvectionCore;
import com.landetia.fire.server.component.generators.MvfConfig;
import com.landetia.fire.server.rpg.RasterSmoothingUtils;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.service.composite.CompositeService;
import com.landetia.fire.server.service.composite.LayerStringUtils;
import com.landetia.fire.server.util.CursorToolUtils;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.AdvectionDefaults;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.CompositeRasterCacheKey;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.HeightProductOptions;
import com.landetia.fire.shared.dto.ImmutableLiveProductCacheKey;
import com.landetia.fire.shared.dto.ImmutableLiveRasterProductImageKey;
import com.landetia.fire.shared.dto.ImmutableLiveScanKey;
import com.landetia.fire.shared.dto.LiveProductCacheKey;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveProductSpecificInfo;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.LiveRasterOptions;
import com.landetia.fire.shared.dto.LiveRasterOptionsUtils;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.LiveScanKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.RasterShapeTransformer;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.fire.shared.exception.IllegalDataAccessException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.IrisDataScaleConverter;
import com.landetia.fire.shared.util.RpgDetails;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.EhCacheAccess;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import net.sf.ehcache.Ehcache;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

@Service("wmsServiceLiveProduct")
public class WmsServiceLiveProductImpl implements WmsServiceLiveProduct {

  private static final Logger LOGGER = LoggerFactory.getLogger(WmsServiceLiveProductImpl.class);

  /**
   * Used with matches(), so the whole layer name must fit: "LIVE[x]" is handled, but "LIVE[]" and
   * "myLIVE[x]" are not.
   */
  private static final Pattern LIVE_PRODUCT_PATTERN = Pattern.compile("LIVE\\[(.+)\\]");

  @Inject
  private MetricRegistry metricRegistry;
  @Inject
  private GeoCoordinateTransformerFactory ctf;
  @Inject
  private PngEncodingService pngEncodingService;
  @Inject
  private ColorScaleService colorScaleService;
  @Inject
  private RpgLookupProvider rpgLookupProvider;
  @Inject
  private LicenseService licenseService;
  @Inject
  private CacheManager cacheManager;
  @Inject
  private MvfConfig config;
  @Inject
  private MotionVectorFieldDataService mvfDataService;
  @Inject
  private ProductConfigurationService productConfigurationService;
  @Inject
  private ProductTimesService timesService;
  @Inject
  private ReprojectorService reprojectorService;
  @Inject
  private RadarViewService viewService;

  @Inject
  private CompositeService compositeService;

  @Inject
  private LiveProductGeneratorFactory productGeneratorFactory;
  @Inject
  private LayerStringUtils layerStringUtils;

  /**
   * Holds generated product rasters, keyed by the generator's parameter map plus the simple class
   * name of the key's options.
   */
  private CacheAccess<LiveProductCacheKey, RasterImage> rasterImageCache;

  /**
   * Holds a whole advected sequence per entry as (future time, raster) pairs, so one advection run
   * serves every nowcast time it covers.
   */
  private CacheAccess<LiveProductCacheKey, List<Pair<DateTime, RasterImage>>> advectedRastersCache;
  /**
   * One metric set is shared by every request and product, whatever the product actually is.
   */
  private LiveProductSpecificMetrics cappiSpecificMetrics;

  
  /**
   * Groups the histograms and timers for one product type; names combine the WmsServiceLiveProduct
   * interface, the type name and a suffix such as "generate". The registry returns an existing
   * metric when the same name is registered again.
   */
  static class LiveProductSpecificMetrics {

    final Histogram pixelSize;
    final Histogram byteSize;
    final Timer generateTimer;
    final Timer convertToPngTimer;
    final Timer endToEndTimer;

    public static enum LiveProductType { CAPPI }

    LiveProductSpecificMetrics(MetricRegistry metricRegistry, LiveProductType productType) {
      pixelSize = metricRegistry.histogram(
            MetricRegistry.name(WmsServiceLiveProduct.class, productType.name(), "pixelSize"));
      byteSize = metricRegistry.histogram(
            MetricRegistry.name(WmsServiceLiveProduct.class, productType.name(), "byteSize"));
      generateTimer = metricRegistry.timer(
            MetricRegistry.name(WmsServiceLiveProduct.class, productType.name(), "generate"));
      convertToPngTimer = metricRegistry.timer(
            MetricRegistry.name(WmsServiceLiveProduct.class, productType.name(), "convertToPng"));
      endToEndTimer = metricRegistry.timer(
            MetricRegistry.name(WmsServiceLiveProduct.class, productType.name(), "endToEnd"));
    }

  }

  /**
   * Runs once after injection; both cache fields stay null until it finishes, and any request
   * before that fails on them.
   */
  @PostConstruct
  public void setup() {
    cappiSpecificMetrics = new LiveProductSpecificMetrics(metricRegistry, LiveProductSpecificMetrics.LiveProductType.CAPPI);

    Cache rasterImageCacheImpl = cacheManager.getCache("fire.rasterImage");
    Cache advectedCacheImpl = cacheManager.getCache("fire.liveAdvect");

    // Only the raster-image cache is checked here; a missing "fire.rasterImage" cache stops
    // startup with a NullPointerException from Validate.
    Validate.notNull(rasterImageCacheImpl);
    // The cast assumes the Spring cache manager is Ehcache-backed; a different native cache type
    // fails with ClassCastException.
    rasterImageCache = new EhCacheAccess<>((Ehcache) rasterImageCacheImpl.getNativeCache(), 5);
    advectedRastersCache = new EhCacheAccess<>((Ehcache) advectedCacheImpl.getNativeCache(), 5);
  }

  @Override
  public boolean canHandle(String layer) {

    return LIVE_PRODUCT_PATTERN.matcher(layer).matches();
  }

  /**
   * Control takes one of three paths: composite merge, nowcast by advection, or a plain rendered
   * product. The generate timer is stopped before each return.
   */
  @Override
  @Timed
  public byte[] getMap(String layer, Srs srs, BoundingBox boundingBox, RasterSize rasterSize,
      DateTime timestamp) throws ProductNotFoundException {
    // The license is validated before any layer parsing or cache access happens.
    checkPermissions();

    LOGGER.debug("Request for live layer: {}", layer);

    RasterShape rasterShape = new RasterShape(boundingBox, rasterSize, srs);

    Context generateCtx = cappiSpecificMetrics.generateTimer.time();

    // A null result means the layer names a single radar, not a composite.
    CompositeRadarSite compositeRadar = layerStringUtils.getCompositeRadarFromLayer(layer);
    if(compositeRadar != null){
      ArrayList<LiveRasterProductImageKey> compositeKeys = layerStringUtils
          .getCompositeLiveRasterProductImageKeys(layer, rasterShape,
              compositeRadar.getTimeIntervalMinutes(),timestamp);

      // An empty or null key list means no source scans fall in the interval, which is reported as
      // a missing product.
      if(CollectionUtils.isEmpty(compositeKeys)){
        throw new ProductNotFoundException("No products for composite");
      }
      CompositeRasterCacheKey compositeRasterCacheKey = layerStringUtils
          .buildCompositeRasterCacheKey(compositeKeys,
              layerStringUtils.getCompositeAlgorithmFromLayer(layer));
      RasterImage compositeRaster = compositeService.getComposite(compositeRasterCacheKey);
      generateCtx.stop();

      // The first key supplies the colour scale, options, blur and raster size used to render the
      // whole composite.
      return getCompositePng(compositeKeys.get(0), compositeRaster);
    }



    LiveRasterProductImageKey key = layerStringUtils.parseKey(layer, rasterShape);
    LiveProductSelection lps = layerStringUtils.parseSelection(layer);


    // Only keys newer than this cutoff are candidates for a nowcast. For example, with a 30-minute
    // limit at 12:00 the cutoff is 11:30, so a key at 11:45 triggers a lookup of product times
    // from 11:30 to 14:00.
    DateTimeImpl since = new DateTimeImpl(JxDateTimeBuilder.fromNow().minusMinutes(config.getAdvectionProductTimesAgeLimitMinutes()));
    if (key.getTime().isAfter(since)) {
      List<ProductTime> productTimes = timesService.getProductTimes(lps, since, new DateTimeImpl(JxDateTimeBuilder.fromNow().plusHours(2)));
      // A nowcast is only needed when the requested time lies beyond the newest existing product
      // time.
      if (isNowcast(key, productTimes)) {
        byte[] nowcastPng = getNowcastedPng(key, productTimes, timestamp);
        generateCtx.stop();
        return nowcastPng;
      }
    }

    generateCtx.stop();
    // Passing no image makes getPng generate, copy and smooth the raster itself.
    return getPng(key, null);
  }


  /**
   * Returns the serialized data value at pixel (x, y), read from unsmoothed data so that the
   * reported value is the product's own.
   */
  @Override
  public Map<String, String> getFeatureInfo(String layer, Srs srs, BoundingBox boundingBox,
      RasterSize rasterSize, int x, int y, DateTime timestamp) throws ProductNotFoundException {
    LOGGER.debug("Request for feature info on live layer: {}", layer);
    RasterShape rasterShape = new RasterShape(boundingBox, rasterSize, srs);

    Context generateCtx = cappiSpecificMetrics.generateTimer.time();

    CompositeRadarSite compositeRadar = layerStringUtils.getCompositeRadarFromLayer(layer);
    if(compositeRadar != null){
      ArrayList<LiveRasterProductImageKey> compositeKeys = layerStringUtils
          .getCompositeLiveRasterProductImageKeys(layer, rasterShape,
              compositeRadar.getTimeIntervalMinutes(), timestamp);
      if(CollectionUtils.isEmpty(compositeKeys)){
        throw new ProductNotFoundException("No products for composite");
      }
      // Blur is zeroed so the generator, data type and scale converter all describe the raw,
      // unsmoothed raster.
      LiveRasterProductImageKey key = removeSmoothing(compositeKeys.get(0));

      CompositeRasterCacheKey compositeRasterCacheKey = layerStringUtils
          .buildCompositeRasterCacheKey(compositeKeys,
              CompositeAlgorithm.valueOf(compositeRadar.getAlgoType().name()));
      RasterImage compositeRaster = compositeService.getComposite(compositeRasterCacheKey);
      LiveRasterProductGenerator generator = productGeneratorFactory.getGenerator(key);
      DataType dataType = getDataType(key);
      generateCtx.stop();
      return CursorToolUtils.serializeDataValue(CursorToolUtils
          .getRasterDataValue(compositeRaster, dataType, generator.getDataScaleConverter(), x, y));
    }

    // Same as the composite case: the key is stripped of blur before the raster is fetched, so
    // cached smoothed data is never sampled.
    LiveRasterProductImageKey key = removeSmoothing(layerStringUtils.parseKey(layer, rasterShape));
    LiveRasterProductGenerator generator = productGeneratorFactory.getGenerator(key); 
    RasterImage image = getRasterSafe(key, generator);
    DataType dataType = getDataType(key);

    generateCtx.stop();
    return CursorToolUtils.serializeDataValue(CursorToolUtils
          .getRasterDataValue(image, dataType, generator.getDataScaleConverter(), x, y));
  }

  @Override
  public boolean requiresFocusRole() {

    // Every live layer needs the focus role, whatever its name.
    return true;
  }

  /**
   * The cache key depends only on the generator's parameters and the options type, so keys whose
   * generators report equal parameters share one raster. Generation and its timer run only on a
   * cache miss.
   */
  @Override
  public RasterImage getRaster(LiveRasterProductImageKey key,
                               LiveRasterProductGenerator productGen) {
    LiveRasterOptions options = key.getOptions();
    Map<String, Object> params = productGen.getParams();

    LiveProductCacheKey cacheKey = ImmutableLiveProductCacheKey.builder().params(params)
        .optionsType(options.getClass().getSimpleName()).build();

    return rasterImageCache.getCached(cacheKey, () -> {
      Context generateCtx = cappiSpecificMetrics.generateTimer.time();
      RasterImage rasterImage = productGen.generate(rpgLookupProvider);
      generateCtx.stop();
      return rasterImage;
    });
  }

  /**
   * Requires a non-empty time list, which isNowcast guarantees. The newest scan is rendered at the
   * fixed advection size and cleaned of not-scanned values. It is then advected with the source's
   * motion field into one raster per future time, and the raster nearest the requested time is
   * copied, smoothed and encoded.
   */
  private byte[] getNowcastedPng(LiveRasterProductImageKey key, List<ProductTime> productTimes, DateTime timestamp) throws ProductNotFoundException {
    ProductTime lastTime = productTimes.get(productTimes.size() - 1);

    LiveRasterProductImageKey keyForLastRasterImage = keyForLastImageWithDefaultZoom(lastTime, key, timestamp);

    LiveRasterProductGenerator generator = productGeneratorFactory.getGenerator(keyForLastRasterImage);
    RasterImage lastImage = getRasterSafe(keyForLastRasterImage, generator);

    // The configured span is in minutes; a 60-minute span becomes 3600 seconds for the future-time
    // calculation.
    int advectionTimeSpanSeconds = config.getAdvectionTimeSpanMinutes() * 60;
    List<DateTime> futureTimes = AdvectionCore.getFutureTimes(
        productTimes.stream().map(ProductTime::getTime).collect(toList()), advectionTimeSpanSeconds);
    int numRastersDesired = futureTimes.size();

    // These two values are passed to cleanseDataArray as the not-scanned markers in the raw data.
    int[] notScannedValues = {255, 65535};

    // The flat pixel array is split into rows using the raster width, giving the 2-D grid the
    // advection code works on.
    double[][] productToAdvectDoubleData = MotionVectorFieldUtils.int1dToDouble2d(
        AdvectionCore.cleanseDataArray(lastImage.getData(), notScannedValues), lastImage.getSize().getWidth());

    MotionVectorFieldProduct mvf = findMvf(key);


    // Rescales motion from the field's averaging interval to the actual product cadence: products
    // 5 minutes apart against a field averaged over 10 minutes give a factor of 0.5, provided both
    // averages use the same time unit.
    double timeScalingFactor = (double) MotionVectorFieldUtils.calculateAverageTimeBetween(productTimes.stream().map(ProductTime::getTime).collect(toList()))
        / (double) mvf.getSpecialProductData().averageIntervalInSeconds();

    // Built from the generator's parameter map, which is modified in place before the key is made.
    LiveProductCacheKey cacheKey = cacheKeyForAdvectionCache(keyForLastRasterImage, generator.getParams(), futureTimes);
    // On a miss, a single advection call produces all future rasters, and the results are paired
    // with the future times by index, so the two lists must keep the same order and length.
    List<Pair<DateTime, RasterImage>> allFutureRasterImages = advectedRastersCache.getCached(cacheKey, () -> {
      RasterShapeTransformer transformer = getAdvectionTransformer(keyForLastRasterImage, mvf);
      List<Pair<DateTime, RasterImage>> timeImagePairs = new ArrayList<>();

      List<int[]> advects = AdvectionCore.advect(productToAdvectDoubleData, mvf.getU(), mvf.getV(), mvf.getGlobalU(), mvf.getGlobalV(), numRastersDesired,
          transformer, timeScalingFactor);
      for (int i = 0; i < futureTimes.size(); i++) {
        timeImagePairs.add(new Pair<>(futureTimes.get(i), new RasterImage(AdvectionDefaults.LIVE_ADVECT_RASTER_SIZE, advects.get(i))));
      }
      return timeImagePairs;
    });

    List<DateTime> times = allFutureRasterImages.stream().map(Pair::getLeft).collect(toList());

    // Picks the precomputed step whose time is nearest the requested time; the request rarely
    // falls exactly on one.
    int closestIndex = AdvectionCore.findClosestIndex(key.getTime(), times);

    // Copied because smoothing works in place and would otherwise change the cached advected
    // raster.
    RasterImage image = copyOf(allFutureRasterImages.get(closestIndex).getRight());
    applySmoothing(key.getOptions().getBlur(), generator, image);
    // The last-image key is used for encoding, so the colour scale and the raster size come from
    // the advection-sized key.
    return getPng(keyForLastRasterImage , image);
  }

  /**
   * Maps pixels of the advected raster onto the motion-field grid. When the projections differ,
   * the source box is reprojected into the field's projection while its pixel size is kept.
   */
  private RasterShapeTransformer getAdvectionTransformer(LiveRasterProductImageKey keyForLastRasterImage, MotionVectorFieldProduct mvf) {
    RasterShape fromShape = keyForLastRasterImage.getRasterShape();
    RasterShape toShape = mvf.getSpecialProductData().getRasterShape();

    if (!fromShape.getSrs().equals(toShape.getSrs())) {
      BoundingBox boundingBox = reprojectorService.reproject(fromShape.getBoundingBox(), fromShape.getSrs(), toShape.getSrs());
      fromShape = new RasterShape(boundingBox, fromShape.getRasterSize(), toShape.getSrs());
    }

    return new RasterShapeTransformer(fromShape, toShape);
  }

  /**
   * Adds the source, task and a hash of the future times, and drops the scan id. Requests for the
   * same source and task with the same future times therefore reuse one advected sequence.
   */
  private LiveProductCacheKey cacheKeyForAdvectionCache(LiveRasterProductImageKey keyForLastRasterImage, Map<String, Object> params, List<DateTime> futureTimes)
      throws ProductNotFoundException {
    LiveRasterOptions options = keyForLastRasterImage.getOptions();
    params.put("sourceId", keyForLastRasterImage.getScanKey().getSourceId());
    params.put("taskName", keyForLastRasterImage.getScanKey().getTaskName());
    params.put("advectionCacheHashKey", AdvectionDefaults.productTimesHashKeyForDateTime(futureTimes));
    params.remove("scanId");

    return ImmutableLiveProductCacheKey.builder().params(params).optionsType(options.getClass().getSimpleName()).build();
  }

  /**
   * Builds a key for the newest scan: the scan time is moved to the last product time, and the
   * scan id is kept only when that time carries one. The raster size is the fixed advection size,
   * and the box is derived from the radar range.
   */
  private LiveRasterProductImageKey keyForLastImageWithDefaultZoom(ProductTime lastTime,
      LiveRasterProductImageKey key, DateTime timestamp) throws ProductNotFoundException {
    ScanKey newScanKey = ImmutableLiveScanKey.builder().from((LiveScanKey) key.getScanKey())
        .time(lastTime.getTime())
        .scanId(lastTime instanceof LiveProductTime ? ((LiveProductTime) lastTime).getScanId() : null)
        .build();

    LiveProductSpecificInfo productInfoForScan = (LiveProductSpecificInfo) viewService.getProductInfoForScan(newScanKey, timestamp);

    BoundingBox boundingBox = AdvectionDefaults.createLiveAdvectionBoundingBox(productInfoForScan.getRadarRange());
    // Throws NumberFormatException if the projection data is not an integer. A value such as 4326
    // keeps the request's box, while 74200 keeps the range-based default.
    Integer srsData = Integer.parseInt(key.getRasterShape().getSrs().getData());
    if (srsData < 74100 || srsData > 74400) {
      // if this is not a radar local projection, then just use the bounding box from the key rather
      // than rely on the defaults put in place by the advection code
      boundingBox = key.getRasterShape().getBoundingBox();
    }
    // This size must match the one used when wrapping advected arrays, since the advection output
    // is read at that size.
    RasterShape shape = new RasterShape(boundingBox, AdvectionDefaults.LIVE_ADVECT_RASTER_SIZE,
        key.getRasterShape().getSrs());

    return ImmutableLiveRasterProductImageKey.builder().from(key).time(lastTime.getTime())
        .scanKey(newScanKey).rasterShape(shape).build();
  }

  private boolean isNowcast(ProductImageKey key, List<ProductTime> productTimes) {
    // An empty time list never counts as a nowcast, so getNowcastedPng can safely read the last
    // element.
    return !productTimes.isEmpty() && key.getTime().isAfter(productTimes.get(productTimes.size() - 1).getTime());
  }

  /**
   * A supplied image is encoded as given, so the caller must already have copied and smoothed it.
   * Height products always use the active HEIGHT colour scale instead of the key's own.
   */
  private byte[] getPng(LiveRasterProductImageKey key, RasterImage img) throws ProductNotFoundException {
    checkPermissions();

    Context endToEndCtx = cappiSpecificMetrics.endToEndTimer.time();

    RasterImage raster;
    if (img == null) {
      LiveRasterProductGenerator generator = productGeneratorFactory.getGenerator(key);
      raster = copyOf(getRasterSafe(key, generator));
      applySmoothing(key.getOptions().getBlur(), generator, raster);
    } else {
      raster = img;
    }

    ColorScaleWithId colorScale = colorScaleService.getById(key.getColorScaleId());
    if(key.getOptions() instanceof HeightProductOptions) {
      colorScale = colorScaleService.getActiveColorScale(DataType.HEIGHT);
    }

    Context pngCtx = cappiSpecificMetrics.convertToPngTimer.time();
    // Base products paint not-scanned pixels with the scale's not-scanned colour; derived products
    // leave them transparent.
    Color notScannedColor = key.isBaseProduct() ? ColorScale.NOT_SCANNED : Color.TRANSPARENT;
    DataScaleConverter dataScaleConverter = productGeneratorFactory.getGenerator(key).getDataScaleConverter();
    byte[] result = pngEncodingService.getPng(raster, dataScaleConverter, colorScale,
        notScannedColor);
    pngCtx.stop();

    // The pixel metric records the key's raster area, not the size of the image actually encoded.
    cappiSpecificMetrics.pixelSize.update(key.getRasterShape().getRasterSize().getArea());
    cappiSpecificMetrics.byteSize.update(result.length);
    endToEndCtx.stop();

    return result;
  }


  /**
   * Unlike getPng, smoothing here runs inside the PNG timer. A null composite raster is reported
   * as a missing product.
   */
  private byte[] getCompositePng(LiveRasterProductImageKey key, RasterImage img) throws ProductNotFoundException {
    checkPermissions();

    Context endToEndCtx = cappiSpecificMetrics.endToEndTimer.time();

    if (img == null) {
      throw new ProductNotFoundException("no image");
    }

    RasterImage raster = copyOf(img);

    ColorScaleWithId colorScale = colorScaleService.getById(key.getColorScaleId());
    if(key.getOptions() instanceof HeightProductOptions) {
      colorScale = colorScaleService.getActiveColorScale(DataType.HEIGHT);
    }

    LiveRasterProductGenerator productGenerator = productGeneratorFactory.getGenerator(key);

    Context pngCtx = cappiSpecificMetrics.convertToPngTimer.time();
    Color notScannedColor = key.isBaseProduct() ? ColorScale.NOT_SCANNED : Color.TRANSPARENT;

    applySmoothing(key.getOptions().getBlur(), productGenerator, raster);

    byte[] result = pngEncodingService.getPng(raster, productGenerator.getDataScaleConverter(), colorScale,
        notScannedColor);
    pngCtx.stop();

    cappiSpecificMetrics.pixelSize.update(key.getRasterShape().getRasterSize().getArea());
    cappiSpecificMetrics.byteSize.update(result.length);
    endToEndCtx.stop();

    return result;
  }


  /**
   * The pixel array is cloned so that in-place smoothing never touches a raster held in a cache.
   */
  private RasterImage copyOf(RasterImage source) {
    return new RasterImage(source.getSize(), source.getData().clone());
  }

  /**
   * Pairs the license check with the cached lookup, so each raster fetch through here is
   * licence-gated.
   */
  private RasterImage getRasterSafe(LiveRasterProductImageKey key, LiveRasterProductGenerator productGen)
      throws ProductNotFoundException {
    checkPermissions();

    return getRaster(key, productGen);
  }

  /**
   * Looks up the motion field configured for the scan's source, limited to fields within the
   * configured age.
   */
  private MotionVectorFieldProduct findMvf(LiveRasterProductImageKey keyForLastRasterImage) throws ProductNotFoundException {
    PregenProductSelection mvfSelection = productConfigurationService.getMvfProductSelection(keyForLastRasterImage.getScanKey().getSourceId());
    return mvfDataService.getProductWithin(mvfSelection, config.getAdvectionMvfAgeLimitMinutes());
  }

  /**
   * The result tells the cursor tool how to interpret raw pixel values.
   */
  private DataType getDataType(LiveRasterProductImageKey key) {
    DataType dataType = key.getOptions().getMoment().getDataType();
    // Height products always use the HEIGHT data type, whatever the moment says
    if(key.getOptions() instanceof HeightProductOptions) {
      dataType = DataType.HEIGHT;
    }
    return dataType;
  }

  /**
   * Turns the checked license failure into IllegalDataAccessException, keeping its message.
   */
  private void checkPermissions() {
    try {
      licenseService.validateLicense();
    } catch (LicenseInvalidException e) {
      throw new IllegalDataAccessException("User tried to access products without permission: license error: " + e.getMessage());
    }
  }

  /**
   * Smooths in place, and does nothing when blur is zero or negative or the input type does not
   * support smoothing. With a 1000 m blur and 250 m per pixel the kernel size is 4 pixels.
   */
  private void applySmoothing(double blur, LiveRasterProductGenerator productGen, RasterImage rasterImage) {
    if (blur > 0 && RpgDetails.supportsSmoothing(productGen.getInputDataType())) {
      double mpp = RpgCore.getMetersPerPixel(ctf, productGen.getViewBoundingBox(), productGen.getSize(), productGen.getSrs());
      double blurSize =  blur / mpp; // blur input in meters, blurSize in pixels
      DataScaleConverter dataScaleConverter = productGen.getDataScaleConverter();
      // Height product generator uses a special data scale converter which is unfit for smoothing.
      if(productGen instanceof HeightProductGenerator) {
        dataScaleConverter = new IrisDataScaleConverter(
                RpgCore.dataTypeToScale(productGen.getRepresentationDataType()));
      }
      RasterSmoothingUtils.smooth(rasterImage, dataScaleConverter, blurSize);
    }
  }

  /**
   * Returns a copy of the key whose options have blur 0.0, leaving all other fields unchanged.
   */
  private LiveRasterProductImageKey removeSmoothing(
          LiveRasterProductImageKey key) {
    LiveRasterOptions liveRasterOptions = key.getOptions();
    LiveRasterOptions noSmoothingLiveRasterOptions =
            LiveRasterOptionsUtils
                    .getLiveRasterOptionsWithBlur(liveRasterOptions, 0.0);
    return ImmutableLiveRasterProductImageKey.builder().from(key)
            .options(noSmoothingLiveRasterOptions).build();
  }
}
