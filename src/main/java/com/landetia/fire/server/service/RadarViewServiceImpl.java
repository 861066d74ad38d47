/*
 * Serves radar site lists, product metadata and rendered product images to the current client
 * session. Pregenerated products are read through Ehcache-backed caches, counted in
 * per-product-type metrics, reprojected, and PNG-encoded as base64 data URLs. Live MAX products
 * are built by a generator, either from one scan or as a composite of several radar keys; they are
 * then optionally smoothed and cached by their generation parameters. Most product entry points
 * validate the license first through checkPermissions. The caches and aggregate meters stay null
 * until the @PostConstruct setup has run. Site listings for ordinary users hide temporary
 * composites and saved views that belong to other sessions or users.
 */
package com.landetia.fire.server.service;

import java.util.HashSet;
import com.landetia.fire.shared.common.RadarSourceId;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;
import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.datamanager.rest.dto.RadarScan;
import com.landetia.fire.product.MaxProductGenerator;
import com.landetia.fire.product.RpgLookupProvider;
import com.landetia.fire.server.rpg.RasterImagePngUtils;
import com.landetia.fire.server.rpg.RasterSmoothingUtils;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.service.composite.CompositeRadarConfigService;
import com.landetia.fire.server.service.composite.CompositeService;
import com.landetia.fire.server.service.composite.LayerStringUtils;
import com.landetia.fire.server.service.imageexport.ImageExportConfig;
import com.landetia.fire.server.service.savedview.SavedViewService;
import com.landetia.fire.server.util.CursorToolUtils;
import com.landetia.fire.server.util.DataAccessUtils;
import com.landetia.fire.server.util.SideBarUtils;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.CompositeRasterCacheKey;
import com.landetia.fire.shared.dto.CompositeScanKey;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.dto.ImmutableCompositeScanKey;
import com.landetia.fire.shared.dto.ImmutableLiveProductCacheKey;
import com.landetia.fire.shared.dto.ImmutableLiveProductSpecificInfo;
import com.landetia.fire.shared.dto.ImmutableLiveScanKey;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.LiveProductCacheKey;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.LiveRasterOptions;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.LiveScanKey;
import com.landetia.fire.shared.dto.MaxOptions;
import com.landetia.fire.shared.dto.MaxSpecialProductData;
import com.landetia.fire.shared.dto.NoProductSpecificInfo;
import com.landetia.fire.shared.dto.NonMapProductImage;
import com.landetia.fire.shared.dto.NonMapProductImageKey;
import com.landetia.fire.shared.dto.PregenProductImageKey;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductDataValue;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductImageKeySerialization;
import com.landetia.fire.shared.dto.ProductKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.RasterImageAndData;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.SpecialProductData;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.IllegalDataAccessException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.DataScaleConverterFactory;
import com.landetia.fire.shared.util.DtoUtils;
import com.landetia.fire.shared.util.IrisDataScaleConverter;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.fire.shared.util.RpgDetails;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.CacheLoaderException;
import com.landetia.platform.cacheutils.EhCacheAccess;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.location.Location;
import com.landetia.platform.location.PointLocation;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.RasterCoordinateTransformer;
import com.landetia.platform.source.service.api.Source;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import net.sf.ehcache.Ehcache;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring service under the bean name "radarViewService".
 */
@Service("radarViewService")
public class RadarViewServiceImpl implements RadarViewService {

    private static final Logger LOGGER = LoggerFactory.getLogger(RadarViewServiceImpl.class);
    /**
     * With this prefix the encoded PNG is a complete data URL, so the client can use the string
     * directly as an image source.
     */
    private static final String BASE64_URL_PREFIX = "data:image/png;base64,";
    /**
     * Metrics for each product type. Access is guarded by synchronizing on this map itself, both
     * in setup and in getProductSpecificMetrics. It is filled for the raster types at startup and
     * filled lazily for any other type.
     */
    private final HashMap<ProductType, ProductSpecificMetrics> productSpecificMetrics = new HashMap<>();
    /**
     * Uses standard Base64 encoding and prepends the data URL prefix, giving
     * "data:image/png;base64,..." for any PNG bytes.
     */
    private static String encodePngAsString(byte[] topPng) {
        return BASE64_URL_PREFIX + Base64.encodeBase64String(topPng);
    }

    @Inject private RadarSiteMetadataService radarSiteMetadataService;
    @Inject private DataAccessService dataAccessService;
    @Inject private GeoCoordinateTransformerFactory geoCoordinateTransformerFactory;
    @Inject private CacheManager cacheManager;
    @Inject private MetricRegistry metricRegistry;
    @Inject private RadarDataService radarDataService;
    @Inject private ColorScaleService colorScaleService;
    @Inject private ReprojectorService reprojectorService;
    @Inject private PngEncodingService pngEncodingService;
    @Inject private UserLoginService userLoginService;
    @Inject private MapViewContextService mapViewContextService;
    @Inject private LicenseService licenseService;
    /**
     * Has the same type as geoCoordinateTransformerFactory but is used only for the
     * meters-per-pixel calculation in applySmoothing.
     */
    @Inject private GeoCoordinateTransformerFactory ctf;
    @Inject private RpgLookupProvider rpgLookupProvider;
    @Inject private FutureProductGenerator futureProductGenerator;
    @Inject private PastProductTimesService pastProductTimesService;
    @Inject private CompositeRadarConfigService compositeRadarConfigService;
    @Inject private LiveProductGeneratorFactory productGeneratorFactory;
    @Inject private LayerStringUtils layerStringUtils;
    @Inject private CompositeService compositeService;
    @Inject private ImageExportConfig imageExportConfig;
    @Inject private SavedViewService savedViewService;
    @Inject private SourceIdMatchingService sourceIdMatchingService;
    
    /**
     * Five metrics per product type, registered under names that end in the type. MetricRegistry
     * returns the existing metric when a name is already registered, so building this twice for
     * one type shares the same meters, timers and histogram.
     */
    public static class ProductSpecificMetrics {
        final Meter accesses;
        final Meter misses;
        final Timer getProductTime;
        final Histogram getProductSize;
        final Timer convertToProductImageTimer;

        public ProductSpecificMetrics(MetricRegistry metricRegistry, ProductType productType) {
            // MetricRegistry.name joins the parts with dots, so the class name is followed by
            // "rasterProductCache.accesses" and the type's toString value.
            this.accesses = metricRegistry.meter(MetricRegistry.name(RadarViewServiceImpl.class, "rasterProductCache", "accesses", productType.toString()));
            this.misses = metricRegistry.meter(MetricRegistry.name(RadarViewServiceImpl.class, "rasterProductCache", "misses", productType.toString()));
            this.getProductTime = metricRegistry.timer(
                    MetricRegistry.name(RadarViewServiceImpl.class, "RadarDataService.getProduct", "time", productType.toString()));
            this.getProductSize = metricRegistry.histogram(
                    MetricRegistry.name(RadarViewServiceImpl.class, "RadarDataService.getProduct", "size", productType.toString()));
            this.convertToProductImageTimer = metricRegistry.timer(
                    MetricRegistry.name(RadarViewServiceImpl.class, "convertToProductImage", productType.toString())
            );
        }
    }

    /**
     * Cache of pregenerated products keyed only by product key. Entries are loaded through
     * fetchRasterProduct on a miss.
     */
    private CacheAccess<PregenProductKey, RasterProduct> rasterProductCache;
    /**
     * Keyed by the product key together with the size hint, so the same product requested at two
     * sizes is stored twice.
     */
    private CacheAccess<Pair<PregenProductKey, RasterSize>, RasterProduct> rasterProductWithSizeCache;
    /**
     * Cache of generated live MAX images, keyed by the generation parameters built in getParams.
     */
    private CacheAccess<LiveProductCacheKey, RasterImage> rasterImageCache;
    /**
     * Aggregate counters across all product types; the per-type counterparts live in
     * productSpecificMetrics.
     */
    private Meter rasterProductCacheMisses;
    private Meter rasterProductCacheAccesses;

    @PostConstruct
    public void setup() {
        // Each named cache must be configured, otherwise Validate.notNull throws and startup
        // fails. The cast requires the Spring cache manager to be backed by Ehcache.
        Cache rasterProductCacheImpl = cacheManager.getCache("fire.rasterProduct");
        Validate.notNull(rasterProductCacheImpl);
        rasterProductCache = new EhCacheAccess((Ehcache) rasterProductCacheImpl.getNativeCache(), 5);
        Cache rasterProductWithSizeCacheImpl = cacheManager.getCache("fire.rasterProductWithSize");
        Validate.notNull(rasterProductWithSizeCacheImpl);
        rasterProductWithSizeCache = new EhCacheAccess((Ehcache) rasterProductWithSizeCacheImpl.getNativeCache(), 5);
        Cache rasterImageCacheImpl = cacheManager.getCache("fire.rasterImage");
        Validate.notNull(rasterImageCacheImpl);
        rasterImageCache = new EhCacheAccess((Ehcache) rasterImageCacheImpl.getNativeCache(), 5);

        rasterProductCacheMisses = metricRegistry.meter(MetricRegistry.name(RadarViewServiceImpl.class, "rasterProductCache", "misses"));
        rasterProductCacheAccesses = metricRegistry.meter(MetricRegistry.name(RadarViewServiceImpl.class, "rasterProductCache", "accesses"));
        // Takes the same lock as getProductSpecificMetrics, so a lookup cannot run while the map
        // is only partly filled.
        synchronized (productSpecificMetrics) {
            for(ProductType type : ProductTypeDetails.RASTER_TYPES) {
                this.productSpecificMetrics.put(type, new ProductSpecificMetrics(metricRegistry, type));
            }
        }
    }

    @Override
    public List<RadarSite> getSites() {
        // Builds the site list from the session's permissions. Unlike getSitesAndProductsFiltered,
        // it applies no per-session filtering of temporary composites.
        final Set<String> permissions = getSessionUserData().getPermissions();
        SitesProducts sitesProducts = SitesProductsUtils.makeSitesProducts(
                permissions, radarSiteMetadataService, dataAccessService, mapViewContextService, 
                compositeRadarConfigService, licenseService, null, null, true, true);
        return sitesProducts.getSites();
    }

    @Override
    public SitesProducts getSitesAndProducts() {
        // Delegates to the three-argument overload with live products allowed.
        return getSitesAndProductsFiltered(null, null);
    }

    @Override
    public SitesProducts getAllSitesAndProducts() {
        // Sets every feature flag to true. The flags line up positionally with the parameters of
        // getAllSitesAndProductsFiltered.
        return SitesProductsUtils.makeAllSitesProducts(radarSiteMetadataService, dataAccessService, 
                mapViewContextService, compositeRadarConfigService, licenseService, null, null, true, true, true, true, true, true);
    }

    @Override
    public SitesProducts getAllSitesAndProductsFiltered(Set<DataType> allowedDatatypes, Set<ProductType> allowedProductTypes, boolean hasLiveProducts, boolean hasWmsProducts, boolean hasNowcast, boolean hasLightningProducts, boolean hasNetworkHealth, boolean hasComposites) {
        return SitesProductsUtils.makeAllSitesProducts(radarSiteMetadataService, dataAccessService, 
                mapViewContextService, compositeRadarConfigService, licenseService, allowedDatatypes, allowedProductTypes, hasLiveProducts, hasWmsProducts, hasNowcast, hasLightningProducts, hasNetworkHealth, hasComposites);
    }

    @Override
    public SitesProducts getSitesAndProductsFiltered(Set<DataType> allowedDataTypes, Set<ProductType> allowedProductTypes) {
        return getSitesAndProductsFiltered(allowedDataTypes, allowedProductTypes, true);
    }

    @Override
    public SitesProducts getSitesAndProductsFilteredNoLive(Set<DataType> allowedDataTypes, Set<ProductType> allowedProductTypes) {
        return getSitesAndProductsFiltered(allowedDataTypes, allowedProductTypes, false);
    }

    @Override
    public SitesProducts getAllSitesAndProductsFilteredNoComposites() {
        // Same flags as getAllSitesAndProducts except the last one, which matches hasComposites
        // and is false here.
        return SitesProductsUtils.makeAllSitesProducts(radarSiteMetadataService, dataAccessService,
                mapViewContextService, compositeRadarConfigService, licenseService, null, null, true, true, true, true, true, false);
    }
    
    /**
     * Shared by the public filtered variants; allowLiveProducts is the only difference between
     * getSitesAndProductsFiltered and its NoLive form.
     */
    private SitesProducts getSitesAndProductsFiltered(Set<DataType> allowedDataTypes, Set<ProductType> allowedProductTypes, boolean  allowLiveProducts) {
        SessionUserData sessionUserData = getSessionUserData();
        SitesProducts sitesProducts = SitesProductsUtils.makeSitesProducts(
                sessionUserData.getPermissions(), radarSiteMetadataService, dataAccessService, mapViewContextService, 
                compositeRadarConfigService, licenseService, allowedDataTypes, allowedProductTypes, allowLiveProducts, true);
        
        // The configured image-export user gets the list unfiltered, including every temporary
        // composite and saved view.
        if(sessionUserData.getUsername().equals(imageExportConfig.getUserName())) {
            return sitesProducts;
        }
        
        return filterTempCompositesForClient(sitesProducts, sessionUserData);
    }

    @Override
    public NonMapProductImage getNonMapProductImage(NonMapProductImageKey key) throws ProductNotFoundException {
        checkPermissions();
        // Goes through the size-keyed cache, so repeated requests for the same key and size hit
        // the cache.
        RasterProduct product = getRasterProductWithSize(key.getProductKey(), key.getSize());

        // The raster image is turned straight into a full-colour PNG without the colour-scale
        // encoding that convertToProductImage uses; the product's colour scale is sent alongside
        // instead.
        BufferedImage image = RasterImagePngUtils.convertColoredRasterImageToFullColorBufferImage(product.getRasterImage());
        byte[] png = RasterImagePngUtils.convertImageToFullColorPng(image);
        NonMapProductImage.Builder b = new NonMapProductImage.Builder();
        // The data URL is passed in the split form produced by DtoUtils.splitString.
        b.base64Strings(DtoUtils.splitString(encodePngAsString(png)));
        b.productKey(key.getProductKey());
        b.rasterSize(product.getRasterShape().getRasterSize());
        b.productSpecificParams(product.getProductSpecificInfo());
        b.colorScale(product.getColorScale());
        return b.build();
    }

    @Override
    public ProductSpecificInfo getProductInfo(PregenProductKey key, DateTime timestamp) throws ProductNotFoundException {
        checkPermissions();
        // Raster types go through the time-aware getRasterProduct, which may produce a future
        // product. Other types are fetched through the size cache with a fixed 10x10 hint, since
        // only their product-specific info is used.
        if (ProductTypeDetails.isRasterType(key.getType())) {
            return getRasterProduct(key, timestamp).getProductSpecificInfo();
        } else {
            return getRasterProductWithSize(key, new RasterSize(10, 10)).getProductSpecificInfo();
        }
    }

    /**
     * Endtime is the time where last live product should end, if given.
     */
    @Override
    public ProductSpecificInfo getProductInfoForScan(ScanKey scanKey, DateTime endTime) throws ProductNotFoundException {
        checkPermissions();

        // Composite radars are answered with fixed info (zero range and pulse repetition
        // frequency) and never reach the scan lookup below.
        RadarSiteWithLocation radar = compositeRadarConfigService.getRadarById(scanKey.getSourceId().getValue());
        if (radar instanceof CompositeRadarSite) {
            return ImmutableLiveProductSpecificInfo.builder()
                    .radarLocation(radar.getLocation())
                    .isFutureProduct(false)
                    .isComposite(true)
                    .radarRange(0.0)
                    .pulseRepetitionFrequency(0.0)
                    .build();

        }

        ScanKey adjustedScanKey = adjustToLastScanIfNeeded(scanKey, endTime);

        // True only when adjustToLastScanIfNeeded moved the time back to an earlier scan, meaning
        // the requested time lies beyond the last available scan.
        boolean isFuture = !adjustedScanKey.equals(scanKey);

        // The cast assumes every non-composite key here is a LiveScanKey. The adjusted key only
        // replaces the time, so it carries the same scan id as the original.
        RadarScan scan = dataAccessService.getScan(((LiveScanKey) scanKey).getScanId());
        if (scan == null) {
            LOGGER.warn("No scan for scanKey {}, cannot determine product specific info", adjustedScanKey);
            return NoProductSpecificInfo.NO_PRODUCT_SPECIFIC_INFO;
        }

        Source source = dataAccessService.getSource(new SourceId(scan.getRadarId()));
        Location location = source.getLocation();
        // Assumes the source location is a point. Its x coordinate becomes longitude and its y
        // coordinate becomes latitude.
        PointLocation loc = (PointLocation) location;
        LonLat radarLocation = new LonLat(
                loc.getCoordinates().getX(),
                loc.getCoordinates().getY()
        );
        return DataAccessUtils.extractProductSpecificInfoForScan(adjustedScanKey, scan, radarLocation, isFuture);
    }

    @Override
    @Timed
    public ProductImage getProductImage(ProductImageKey key, DateTime endTime) throws ProductNotFoundException {
        checkPermissions();
        RasterProduct rasterProduct;
        final ProductType type;
        final ColorScaleId colorScaleId;
        final boolean isBaseProduct;
        final DataScaleConverter dataScaleConverter;

        // Pregenerated keys read a stored product; every other key is treated as a live raster key
        // and generated as a MAX product.
        if (key instanceof PregenProductImageKey) {
            PregenProductImageKey pregenImageKey = (PregenProductImageKey) key;
            rasterProduct = getRasterProduct(pregenImageKey.getProductKey(), endTime);
            final Srs srs = pregenImageKey.getSrs();
            colorScaleId = pregenImageKey.getColorScaleId();
            isBaseProduct = pregenImageKey.isBaseProduct();
            // The type is read before reprojection so the metrics are keyed by the stored
            // product's type.
            type = rasterProduct.getProductKey().getType();
            // The product is reprojected into the SRS requested by the image key. The converter is
            // then built from the reprojected product's data scale.
            rasterProduct = reprojectorService.reproject(rasterProduct, srs);
            dataScaleConverter = new IrisDataScaleConverter(rasterProduct.getDataScale());
        } else {
            LiveRasterProductImageKey liveImageKey = (LiveRasterProductImageKey) key;
            // getMaxLiveRasterProduct returns the converter on the left and the product on the
            // right.
            final Pair<DataScaleConverter, RasterProduct> maxLiveRasterProduct = getMaxLiveRasterProduct(liveImageKey, endTime);
            {
                rasterProduct = maxLiveRasterProduct.getRight();
                colorScaleId = liveImageKey.getColorScaleId();
                isBaseProduct = liveImageKey.isBaseProduct();
                // Live images are always timed under the LIVE_MAX metrics, whatever moment they
                // show.
                type = LiveProductSelection.LIVE_MAX;
                dataScaleConverter = maxLiveRasterProduct.getLeft();
            }
        }

        ProductSpecificMetrics productSpecificMetrics = getProductSpecificMetrics(type);
        // The timer covers the colour-scale lookup and the PNG encoding. It is stopped in finally,
        // so it records time even when encoding throws.
        final Timer.Context ctx = productSpecificMetrics.convertToProductImageTimer.time();
        try {
            final ColorScaleWithId colorScale = colorScaleService.getById(colorScaleId);
            return convertToProductImage(rasterProduct, colorScale,
                    isBaseProduct, dataScaleConverter);
        } finally {
            ctx.stop();
        }
    }

    @Override
    @Timed
    public PregenProductMetadata getProductMetadata(ProductSelection productSelection) {
        // Only the live-product permission is checked here, not the license. The selection is then
        // cast to PregenProductSelection for the metadata lookup.
        checkPermissions(getSessionUserData(), productSelection);
        return radarSiteMetadataService.getProductMetadata((PregenProductSelection) productSelection);
    }

    @Override
    @Timed
    public ProductDataValue getRasterValue(ProductKey key, LonLat lonLat, DateTime timestamp) throws ProductNotFoundException {
        // The license check happens inside getRasterProduct.
        RasterProduct rasterProduct = getRasterProduct(key, timestamp);
        return getProductDataValueImpl(rasterProduct, lonLat);
    }

    @Override
    @Timed
    public List<GeoPoint> getBoundingBoxHitLocations(ProductKey key, Srs srs, BoundingBox boundingBox, DateTime timestamp) throws ProductNotFoundException {
        // Only the raster shape of the product is needed to find hit locations.
        RasterShape rasterShape = getRasterProduct(key, timestamp).getRasterShape();
        return getBoundingBoxHitLocations(rasterShape, srs, boundingBox);
    }

    @Override
    @Timed
    public List<GeoPoint> getLiveBoundingBoxHitLocations(LiveRasterProductImageKey key, Srs srs, BoundingBox boundingBox) throws ProductNotFoundException {
        // Live products take their shape from the key, so no product is fetched or generated.
        RasterShape rasterShape = key.getRasterShape();
        return getBoundingBoxHitLocations(rasterShape, srs, boundingBox);
    }

    @Override
    public RasterProduct getRasterProduct(ProductKey productKey, DateTime timestamp) throws ProductNotFoundException {
        checkPermissions();
        // Only pregenerated keys can be fetched; anything else fails with an unchecked
        // IllegalArgumentException.
        if (!(productKey instanceof PregenProductKey)) {
            throw new IllegalArgumentException("Cannot fetch raster product for " + productKey);
        }
        PregenProductKey spk = (PregenProductKey) productKey;
        ProductSpecificMetrics productTypeSpecificMetrics = getProductSpecificMetrics(spk.getType());
        // Accesses are counted here for every call, future requests included. Misses are counted
        // in fetchRasterProduct, which runs only when the cache has to load.
        rasterProductCacheAccesses.mark();
        productTypeSpecificMetrics.accesses.mark();

        boolean isFutureRequest = requestedTimeIsAfterLastActualProduct(spk, timestamp);
        // A request after the last actual product counts as a future request. It is allowed only
        // with the NOWCAST permission, and is otherwise reported as ProductNotFoundException.
        if (isFutureRequest && !userLoginService.currentSessionHasPermission(FeaturePermission.NOWCAST)) {
            throw new ProductNotFoundException();
        }

        if (isFutureRequest) {
            // Future products are generated on every call; this path does not cache them.
            return futureProductGenerator.generateFutureProduct(spk);
        } else {
            return getExistingProduct(spk);
        }
    }

    @Override
    public RasterProduct getRasterProductWithSize(final PregenProductKey productKey, final RasterSize rasterSizeHint) throws ProductNotFoundException {
        checkPermissions();
        Pair<PregenProductKey, RasterSize> key = new Pair<>(productKey, rasterSizeHint);

        try {
            // The loader runs only on a cache miss, calling the data service with the size hint.
            return rasterProductWithSizeCache.getCached(key, new Callable<RasterProduct>() {
                @Override
                public RasterProduct call() throws Exception {
                    return radarDataService.getProduct(productKey, rasterSizeHint);
                }
            });
        } catch (CacheLoaderException e) {
            // Unwraps a ProductNotFoundException from the loader so callers see the checked
            // exception. Any other loader failure is rethrown as the CacheLoaderException.
            if (e.getCause() instanceof ProductNotFoundException) {
                throw (ProductNotFoundException) e.getCause();
            } else {
                throw e;
            }
        }
    }

    /**
     * Moves a recent scan key back to the last scan that actually exists. With now at 12:30, a key
     * at 12:00 and a last scan time of 11:55, the key becomes 11:55. If the last scan is 12:05, or
     * the key is at 10:00 (older than two hours), the key is returned unchanged. Key types other
     * than live and composite are never changed.
     */
    private ScanKey adjustToLastScanIfNeeded(ScanKey scanKey, DateTime endTime) {
        Task task = ImmutableTask.of(scanKey.getSourceId(), scanKey.getTaskName());
        DateTime scanTime = scanKey.getTime();
        // Measured from the current wall-clock time, so the same key can be adjusted on one call
        // and not on a later one.
        DateTime nowMinusTwo = new DateTimeImpl(JxDateTimeBuilder.fromNow().minusHours(2));
        if (scanTime.isBefore(nowMinusTwo)) {
            // scans older than two hours are never adjusted
            return scanKey;
        }
        // Only scan times from the last two hours up to endTime are considered.
        List<LiveProductTime> scanTimes = dataAccessService.getScanTimes(task, nowMinusTwo, endTime);
        if (scanTimes.isEmpty()) {
            return scanKey;
        }
        // The final entry of the list is taken as the latest scan time.
        DateTime last = scanTimes.get(scanTimes.size() - 1).getTime();
        if (last.isBefore(scanTime)) {
            if (scanKey instanceof LiveScanKey) {
                return ImmutableLiveScanKey.builder().from((LiveScanKey) scanKey).time(last).build();
            } else if (scanKey instanceof CompositeScanKey) {
                return ImmutableCompositeScanKey.builder().from((CompositeScanKey) scanKey).time(last).build();
            }
        }
        return scanKey;
    }

    /**
     * Called only as the cache loader in getExistingProduct, which is why it marks misses.
     */
    private RasterProduct fetchRasterProduct(ProductKey productKey) throws ProductNotFoundException {
        if (!(productKey instanceof PregenProductKey)) {
            throw new IllegalArgumentException("Cannot fetch raster product for " + productKey);
        }
        PregenProductKey key = (PregenProductKey) productKey;
        ProductSpecificMetrics productTypeSpecificMetrics = getProductSpecificMetrics(key.getType());
        rasterProductCacheMisses.mark();
        productTypeSpecificMetrics.misses.mark();
        // The timer covers only the call to the radar data service, not the size bookkeeping
        // below.
        final Timer.Context ctx = productTypeSpecificMetrics.getProductTime.time();

        final RasterProduct rasterProduct;
        try {
            rasterProduct = radarDataService.getProduct(key);
        } finally {
            ctx.stop();
        }

        // The histogram records the total number of array elements. For example, 1000 for the main
        // data plus 200 for the side bar and 300 for the top bar of a MAX product gives 1500.
        int size = rasterProduct.getData().length;
        if (rasterProduct.getSpecialProductData() instanceof MaxSpecialProductData) {
            MaxSpecialProductData productData = (MaxSpecialProductData) rasterProduct.getSpecialProductData();
            size += productData.getSideBar().getData().length;
            size += productData.getTopBar().getData().length;
        }
        productTypeSpecificMetrics.getProductSize.update(size);

        LOGGER.debug("getProductImage from server " + productKey);

        return rasterProduct;
    }

    /**
     * Returns the metrics for a type and creates them on first use. A type outside RASTER_TYPES is
     * logged as a warning once, when its entry is added.
     */
    private ProductSpecificMetrics getProductSpecificMetrics(ProductType productType) {
        ProductSpecificMetrics result;
        synchronized (this.productSpecificMetrics) {
            result = this.productSpecificMetrics.get(productType);
            if (result == null) {
                LOGGER.warn("Adding metric for unsupported type {}", productType.toString());
                result = new ProductSpecificMetrics(metricRegistry, productType);
                this.productSpecificMetrics.put(productType, result);
            }
        }
        return result;
    }

    /**
     * Transforms the WGS84 point into the raster's SRS, then maps it to a pixel through the
     * raster's bounding box and size. The pixel is rounded to the nearest index, so (10.6, 3.4)
     * reads pixel (11, 3).
     */
    private ProductDataValue getProductDataValueImpl(RasterProduct rasterProduct, LonLat lonLat) {
        DataScaleConverter dataScaleConverter = DataScaleConverterFactory.getDataScaleConverter(rasterProduct.getDataScale());
        RasterShape rasterShape = rasterProduct.getRasterShape();
        GeoCoordinateTransformer ct = geoCoordinateTransformerFactory.getCoordinateTransformer(Srs.WGS84, rasterShape.getSrs());
        GeoPoint pt = ct.transform(lonLat);
        RasterSize rasterSize = rasterShape.getRasterSize();
        RasterCoordinateTransformer rct = new RasterCoordinateTransformer(rasterShape.getBoundingBox(), rasterSize);
        Pixel pixel = rct.inverseTransform(pt);
        return CursorToolUtils.getRasterDataValue(rasterProduct.getRasterImage(), rasterProduct.getDataType(), dataScaleConverter,
                (int) Math.round(pixel.getX()), (int) Math.round(pixel.getY()));
    }

    /**
     * True when the latest actual product is before the key's time. For example, a last product at
     * 12:00 and a key at 12:05 gives true. With no last product at all, the request is treated as
     * existing rather than future.
     */
    private boolean requestedTimeIsAfterLastActualProduct(PregenProductKey spk, DateTime timestamp) {
        Optional<ProductTime> jxDateTime = pastProductTimesService.lastProduct(spk.asSelection(), timestamp);
        if (!jxDateTime.isPresent()) {
            return false;
        }
        return jxDateTime.get().getTime().isBefore(spk.getTime());
    }

    /**
     * Returns an existing product that isn't a future product.
     */
    private RasterProduct getExistingProduct(PregenProductKey productKey) throws ProductNotFoundException {
        try {
            // The lambda runs only on a miss and loads through fetchRasterProduct.
            return rasterProductCache.getCached(productKey, () -> fetchRasterProduct(productKey));
        } catch (CacheLoaderException e) {
            if (e.getCause() instanceof ProductNotFoundException) {
                throw (ProductNotFoundException) e.getCause();
            } else {
                throw e;
            }
        }
    }

    private Pair<DataScaleConverter, RasterProduct> getMaxLiveRasterProduct(LiveRasterProductImageKey productImageKey, DateTime endTime) throws ProductNotFoundException {
        RasterShape rasterShape = productImageKey.getRasterShape();
        LiveRasterOptions options = productImageKey.getOptions();
        ScanKey scanKey = productImageKey.getScanKey();
        // Computed first; it also runs the license check and may throw ProductNotFoundException
        // before any generation work.
        ProductSpecificInfo productSpecificInfo = getProductInfoForScan(scanKey, endTime);

        final RasterImageAndData rasterImageAndData;
        final DataScaleConverter dataScaleConverter;
        
        // The key is serialized to its layer string, and that string decides whether the key names
        // a composite radar.
        String layer = ProductImageKeySerialization.writeLiveRasterProductImageKey(productImageKey);
        CompositeRadarSite compositeRadar = layerStringUtils.getCompositeRadarFromLayer(layer);
        if (compositeRadar != null) {
            ArrayList<LiveRasterProductImageKey> compositeKeys = layerStringUtils.getCompositeLiveRasterProductImageKeys(layer, rasterShape, compositeRadar.getTimeIntervalMinutes(), endTime);
            // An empty or null key list means no radar contributes, so no composite is built.
            if(CollectionUtils.isEmpty(compositeKeys)) {
                throw new ProductNotFoundException("No products for composite");
            }
            // The first key's generator supplies the smoothing parameters and the data scale
            // converter for the whole composite. The cast assumes the factory returns a
            // MaxProductGenerator.
            MaxProductGenerator maxProductGenerator = (MaxProductGenerator) productGeneratorFactory.getGenerator(compositeKeys.get(0));
            
            CompositeRasterCacheKey compositeRasterCacheKey = layerStringUtils.buildCompositeRasterCacheKey(
                    compositeKeys,
                    CompositeAlgorithm.valueOf(compositeRadar.getAlgoType().name()));
             RasterImageAndData composite = (RasterImageAndData) compositeService.getComposite(compositeRasterCacheKey);
             // The cached composite is smoothed as a copy, so cache hits are not smoothed again.
             rasterImageAndData = new RasterImageAndData(new RasterImage(composite.getSize(), composite.getData().clone()),
                     composite.getSpecialProductData());
             
             // The smoothed copy is never stored, so smoothing runs again on every composite
             // request.
             applySmoothing(options, maxProductGenerator, rasterImageAndData);
             
             dataScaleConverter = maxProductGenerator.getDataScaleConverter();
        }
        else {
            // The cast assumes a non-composite key carries a LiveScanKey.
            Map<String, Object> params = getParams((LiveScanKey)scanKey, options, rasterShape);
            final MaxProductGenerator maxProductGenerator = (MaxProductGenerator) productGeneratorFactory.getGenerator(productImageKey);
           
            // The options class name is part of the key, so two option types that produce equal
            // parameter maps still get separate entries.
            LiveProductCacheKey cacheKey = ImmutableLiveProductCacheKey.builder()
                    .params(params)
                    .optionsType(options.getClass().getSimpleName())
                    .build();
            rasterImageAndData = (RasterImageAndData) rasterImageCache.getCached(cacheKey, () -> {
                RasterImageAndData generated = maxProductGenerator.generate(rpgLookupProvider);
                // Smoothing is applied once when the image is generated, so cache hits reuse the
                // smoothed image; the blur is part of the cache key.
                applySmoothing(options, maxProductGenerator, generated);
                return generated;
            });
            
            dataScaleConverter = maxProductGenerator.getDataScaleConverter();
        }

        // The data comes from the possibly smoothed image. The data type and scale are taken from
        // the requested moment, and the colour scale from the key's colour scale id.
        return new Pair(
                dataScaleConverter,
                RasterProduct.builder()
                        .imageKey(productImageKey)
                        .productSpecificInfo(productSpecificInfo)
                        .data(rasterImageAndData.getData())
                        .rasterShape(rasterShape)
                        .specialProductData(rasterImageAndData.getSpecialProductData())
                        .dataType(productImageKey.getOptions().getMoment().getDataType())
                        .dataScale(RpgCore.dataTypeToScale(productImageKey.getOptions().getMoment().getDataType()))
                        .colorScale(colorScaleService.getById(productImageKey.getColorScaleId()))
                        .build()
                );
    }

    /**
     * Turns a license failure into the unchecked IllegalDataAccessException, keeping the license
     * error text in the message.
     */
    private void checkPermissions() {
        try {
            licenseService.validateLicense();
        } catch (LicenseInvalidException e) {
            throw new IllegalDataAccessException("User tried to access products without permission: license error: " + e.getMessage());
        }
    }

    /**
     * A user holding LIVE_PRODUCTS passes for any selection. Otherwise only non-live selections
     * pass, and a null userData with a live selection throws.
     */
    private void checkPermissions(SessionUserData userData, ProductSelection productSelection) {
        if ((userData != null) && userData.getPermissions().contains(FeaturePermission.LIVE_PRODUCTS.name())) {
            return;
        }
        if (!(productSelection instanceof LiveProductSelection)) {
            return;
        }
        throw new IllegalDataAccessException("User tried to access LIVE products without permission");
    }

    /**
     * Converts the blur option into pixels before smoothing. A blur of 1000 with 250 meters per
     * pixel gives a blur size of 4. The image passed in is smoothed, and nothing is returned.
     */
    private void applySmoothing(LiveRasterOptions options, MaxProductGenerator maxProductGenerator,
            RasterImageAndData rasterImageAndData) {
        // A blur of zero or less, or an input data type that does not support smoothing, leaves
        // the image untouched.
        if (options.getBlur() > 0 && RpgDetails.supportsSmoothing(maxProductGenerator.getInputDataType())) {
            double mpp = RpgCore.getMetersPerPixel(ctf, maxProductGenerator.getViewBoundingBox(), maxProductGenerator.getSize(), maxProductGenerator.getSrs());
            double blurSize = options.getBlur() / mpp;
            final DataScaleConverter dataScaleConverter = maxProductGenerator.getDataScaleConverter();
            RasterSmoothingUtils.smooth(rasterImageAndData, dataScaleConverter, blurSize);
        }
    }

    /**
     * Collects every value that changes the generated image, for use as the live cache key.
     * minHeight and maxHeight are added only for MaxOptions.
     */
    private Map<String, Object> getParams(LiveScanKey scanKey, LiveRasterOptions options, RasterShape rasterShape) throws ProductNotFoundException {
        Map<String, Object> params = new HashMap<>();
        params.put("scanId", scanKey.getScanId());
        params.put("moment", options.getMoment());
        params.put("width", rasterShape.getRasterSize().getWidth());
        params.put("height", rasterShape.getRasterSize().getHeight());
        params.put("srs", rasterShape.getSrs());
        params.put("boundingBox", rasterShape.getBoundingBox());
        params.put("blur", options.getBlur());
        if (options instanceof MaxOptions) {
            params.put("minHeight", ((MaxOptions) options).getMinHeight());
            params.put("maxHeight", ((MaxOptions) options).getMaxHeight());
        }
        return params;
    }

    /**
     * Only the upper-right corner of the box is used as the target point.
     */
    private List<GeoPoint> getBoundingBoxHitLocations(RasterShape rasterShape, Srs srs, BoundingBox boundingBox) {
        final double targetX = boundingBox.getUpperRight().getX();
        final double targetY = boundingBox.getUpperRight().getY();
        return SideBarUtils.getBoundingBoxHitLocations(geoCoordinateTransformerFactory, rasterShape, srs, targetX, targetY);
    }

    private ProductImage convertToProductImage(final RasterProduct rasterProduct, ColorScaleWithId colorScale, boolean baseProduct, DataScaleConverter dataScaleConverter) {
        // Base products show unscanned areas in the NOT_SCANNED colour, while overlay products
        // leave them transparent.
        Color notScannedColor = baseProduct ? ColorScale.NOT_SCANNED : Color.TRANSPARENT;
        byte[] png = pngEncodingService.getPng(rasterProduct.getRasterImage(), dataScaleConverter, colorScale, notScannedColor);
        final ProductImage.Builder builder = new ProductImage.Builder().productKey(rasterProduct.getProductKey());
        builder.productImageKey(rasterProduct.getProductImageKey());
        builder.base64Strings(DtoUtils.splitString(encodePngAsString(png)))
                .rasterShape(rasterProduct.getRasterShape())
                .productSpecificParams(rasterProduct.getProductSpecificInfo())
                .colorScaleId(colorScale.getId()).notScannedColor(notScannedColor)
                .specialProductData(rasterProduct.getSpecialProductData());

        SpecialProductData specialProductData = rasterProduct.getSpecialProductData();
        // MAX products also carry top and side bar images, which always use NOT_SCANNED, and the
        // height range of the side panel.
        if (specialProductData instanceof MaxSpecialProductData) {
            MaxSpecialProductData max = (MaxSpecialProductData) specialProductData;
            byte[] topPng = pngEncodingService.getPng(max.getTopBar(), dataScaleConverter, colorScale, ColorScale.NOT_SCANNED);
            byte[] sidePng = pngEncodingService.getPng(max.getSideBar(), dataScaleConverter, colorScale, ColorScale.NOT_SCANNED);
            builder.base64StringSide1(encodePngAsString(topPng));
            builder.base64StringSide2(encodePngAsString(sidePng));
            builder.sidePanelBottomHeight(max.getBottomHeight());
            builder.sidePanelTopHeight(max.getTopHeight());
        }
        builder.isFutureProduct(rasterProduct.isFutureProduct());

        return builder.build();
    }

    /**
     * Produces the site list a client may see. Temporary composites are matched against the
     * session id, and saved-view sites against the user's saved view queries.
     */
    private SitesProducts filterTempCompositesForClient(SitesProducts sitesProducts, SessionUserData sessionUserData) {
        Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> originalSiteList = sitesProducts.getContents();
        Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> resultSiteList = new HashMap<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>>();
        
        String currentClientId = sessionUserData.getSessionId();
        // The saved views are looked up by the user name from a fresh session lookup.
        List<SavedView> savedViews = savedViewService.getAllSavedViewsForCurrentUser(getSessionUserData().getUsername());
        for(RadarSite site : originalSiteList.keySet()) {   
            // Sites whose id lacks both the temporary-composite and saved-view prefixes are kept as they are, and a
            // temporary composite is kept only when its id ends in the current session id. For
            // session "abc", "temp_comp_id_abc" stays and "temp_comp_id_xyz" is dropped.
            if(        (!site.getId().getValue().startsWith("temp_comp_id_") && !site.getId().getValue().startsWith("saved_view_id_")) || 
                       site.getId().getValue().equals("temp_comp_id_" + currentClientId)) {
                resultSiteList.put(site, originalSiteList.get(site));    
            }
            else if(site.getId().getValue().startsWith("saved_view_id_")) {
                // A saved-view site is kept when any of the user's saved view queries contains its
                // id. Repeated matches put the same entry again, which leaves the map unchanged.
                for(SavedView savedView : savedViews) {
                    if(savedView.getQuery().contains(site.getId().getValue())) {
                        resultSiteList.put(site, originalSiteList.get(site));
                    }
                }
            }
        }
        
        // Tasks and timestamp are carried over unchanged; only the site map is filtered.
        return new SitesProducts(resultSiteList, sitesProducts.getTasks(), sitesProducts.getTimestamp());    
    }

    /**
     * The checked login and license exceptions are wrapped in a RuntimeException, so callers need
     * no throws clause.
     */
    private SessionUserData getSessionUserData() {
        try {
            return userLoginService.getSessionUserData();
        } catch (UserDoesNotExistException | ClientLicenseException e) {
            throw new RuntimeException("Error getting sessionUserData.", e);
        }
    }

    @Override
    public RadarSourceId getRadarSourceId(String sourceId) {
        // The set holds both the requested id and its matched counterpart and collapses to one
        // entry when they are equal. The name falls back to the raw id when no site matches.
        Set<String> ids = new HashSet<>();
        ids.add(sourceId);
        ids.add(sourceIdMatchingService.getSourceId(new SourceId(sourceId)).getValue());
        RadarSite site = getSiteById(sourceId);
        return new RadarSourceId(ids, site == null ? sourceId : site.getName());
    }

    /**
     * The sites are listed without the map's WMS layers: reading those needs a session user, which
     * the alert checks that look radars up here run without.
     */
    @Override
    public RadarSite getSiteById(String sourceId) {
        // Each call rebuilds the full site list and scans it in order. It returns the first site
        // whose id equals sourceId, or null when none does.
        for (RadarSite site : getAllSitesAndProductsFiltered(null, null, true, false, true, true, true, true).getSites()) {
            // Sites with a null id are skipped rather than compared.
            if (site.getId() != null && sourceId.equals(site.getId().getValue())) {
                return site;
            }
        }
        return null;
    }
}
