package com.landetia.fire.server.component.generators;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;
import com.codahale.metrics.annotation.Timed;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.landetia.fire.mvf.server.MotionVectorFieldDataService;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.mvf.shared.MotionVectorFieldUtils;
import com.landetia.fire.server.service.FutureProductGenerator;
import com.landetia.fire.server.service.FutureProductTimesService;
import com.landetia.fire.server.service.LicenseService;
import com.landetia.fire.server.service.ProductConfigurationService;
import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.server.service.SourceIdMatchingService;
import com.landetia.fire.server.service.composite.CompositeRadarConfigService;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.AdvectionDefaults;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.MaxSpecialProductData;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShapeTransformer;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.GuavaCacheAccess;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.io.IOException;
import java.io.Serializable;
import java.nio.file.FileSystems;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import ucar.ma2.InvalidRangeException;

/**
 * Provide advected (extended to future times) products.
 */
@Component
public class AdvectedProductGenerator implements FutureProductTimesService, FutureProductGenerator {
    /** Advected product cache expiry value in seconds. */
    private static final int CACHE_EXPIRY = 60;
    /** Logger for this class. */
    private static final Logger LOGGER = LoggerFactory.getLogger(AdvectedProductGenerator.class);
    /** Advected product cache. Cache holds entire lists of advected products.
     * Note that the cache async behavior is disabled so that the threads are forced to block
     * inside the Guava cache until the advected products are readily available. */
    private CacheAccess<AdvectedProductsCacheKey, List<RasterProduct>> futureProductsCache;

    /** Product times service to use. */
    @Inject
    private ProductTimesService productTimesService;

    /** Radar data service for getting a base product to advect. */
    @Inject
    private RadarDataService radarDataService;

    /** MVF configuration. */
    @Inject
    private MvfConfig config;

    /** Locates MVFs according to product times and etc. */
    @Inject
    private MotionVectorFieldDataService mvfDataService;

    /** Finds MVF availability */
    @Inject
    private ProductConfigurationService productConfigurationService;

    /** Metrics. */
    @Inject
    private MetricRegistry metricRegistry;

    /** Timer for measuring advection. */
    private Timer advectionTimer;

    /** Verifying if nowcasting is enabled. */
    @Inject
    private LicenseService licenseService;

    /** Composite radar config service to determine is source a composite. */
    @Inject
    private CompositeRadarConfigService compositeRadarConfigService;

    /** Service for getting integer based identifier corresponding to a source. */
    @Inject
    private SourceIdMatchingService sourceIdMatchingService;

    /**
     * Runs after injection, so metricRegistry and config are already set. Cached lists expire 60 s
     * after they are written. The false flag turns off async loading, so concurrent callers for
     * one key block until its list is built.
     */
    @PostConstruct
    public void setup() {
        // metrics
        advectionTimer = metricRegistry.timer(MetricRegistry.name(AdvectedProductGenerator.class, "advectionTimer"));

        // cache object
        Cache<AdvectedProductsCacheKey, List<RasterProduct>> futureProductsCacheImpl =
                CacheBuilder.newBuilder().expireAfterWrite(CACHE_EXPIRY, TimeUnit.SECONDS).build();

        // cache access: async set to false
        futureProductsCache = new GuavaCacheAccess<>(futureProductsCacheImpl, false);
    }

    @Override
    @Timed
    public List<DateTime> getFutureProductTimes(final ProductSelection selection) {
        // if setup or license does not allow for advected times
        Optional<MotionVectorFieldProduct> mvf = validateMvfConfig(selection);
        // The license check runs only when an MVF was found. Any failed check yields an empty
        // list, never an exception.
        if (!mvf.isPresent() || !licenseService.hasFeatureActive("IRIS_Nowcast")) {
            return Collections.emptyList();
        }

        return getFutureTimes(selection);
    }

    /**
     * Rebuilds or reuses the whole advected list for the key's selection, then returns the entry
     * nearest the requested time.
     */
    @Override
    @Timed
    public RasterProduct generateFutureProduct(final PregenProductKey key) throws ProductNotFoundException {
        // grab the products
        Optional<RasterProduct> rasterProduct = retrieveProductFromCache(key);

        // Empty when the nearest index is outside the advected list or the entry there is null.
        if (!rasterProduct.isPresent()) { // something went wrong
            LOGGER.warn("Advection erroneous time requested: " + key.getTime());

            throw new ProductNotFoundException("Requested advected product time of " + key.getTime() + " not found " +
                    "for product type " + key.getType() + " and product name " + key.getName());
        }

        return rasterProduct.get();
    }

    /**
     * Validates if MVF should be available for advection.
     * @param selection Product selection to check.
     * @return MVF product if it is available and relatively fresh.
     */
    private Optional<MotionVectorFieldProduct> validateMvfConfig(final ProductSelection selection) {
        // check that MVF processing is running
        if (!config.isRunning()) {
            return Optional.empty();
        }

        // check if site is one of the MVF sites
        Optional<SourceId> sourceIdOptional = determineSource(selection);
        
        // Selections without a source never get advection.
        if (!sourceIdOptional.isPresent()) {
            return Optional.empty();
        }

        // check the product type of pregen selections
        if (selection instanceof PregenProductSelection) {
            PregenProductSelection pps = (PregenProductSelection) selection;
            // Do not run advection for unsupported product types
            if (!isProductTypeSupported(pps.getType())) {
                return Optional.empty();
            }
        }
        
        // check that there's an MVF available for the seleted site (using numeric id of source id)
        SourceId sourceId = sourceIdMatchingService.getSourceId(sourceIdOptional.get());
        PregenProductSelection mvfSelection = productConfigurationService.getMvfProductSelection(sourceId);
        // Null means no MVF product is configured for this site.
        if (mvfSelection == null) {
            return Optional.empty();
        }

        // check if a single recent enough MVF product exists
        try {
            // Only an MVF newer than the configured age limit, in minutes, counts. ofNullable
            // turns a null result into empty as well.
            return Optional.ofNullable(
                    mvfDataService.getProductWithin(mvfSelection, config.getAdvectionMvfAgeLimitMinutes()));
        } catch (ProductNotFoundException e) {
            LOGGER.warn("Could not find updated MVF for product selection: " + selection);

            return Optional.empty();
        }
    }

    /**
     * Determines the source of the {@link ProductSelection}. Some selection types have different types
     * of keys so the logic for extracting the {@link SourceId} must be implemented here. The method tries
     * to take the most "honest" approach, however, meaning test if the key os not NULL before extracting
     * the source ID from it.
     *
     * @param selection The {@link ProductSelection} in question.
     * @return The {@link SourceId}, or empty if the corresponding product selection
     *         does not have a valid {@link SourceId} key.
     */
    private Optional<SourceId> determineSource(final ProductSelection selection) {
        // Only pregen and live selections carry a source id. Any other selection type yields
        // empty.
        if (selection instanceof PregenProductSelection) {
            return Optional.ofNullable(((PregenProductSelection) selection).getSourceId());
        } else if (selection instanceof LiveProductSelection) {
            return Optional.ofNullable(((LiveProductSelection) selection).getSourceId());
        }

        return Optional.empty();
    }

    /**
     * Get future product times.
     * @param selection Product selection to check.
     * @return Future time list.
     */
    private List<DateTime> getFutureTimes(final ProductSelection selection) {
        // Live composite sources never get future times.
        if (selection instanceof LiveProductSelection &&
            compositeRadarConfigService.isComposite(((LiveProductSelection) selection).getSourceId().getValue())) {
            // no advection for live composite sources
            return Collections.emptyList();
        }

        // get past product times
        DateTime since = new DateTimeImpl(
                JxDateTimeBuilder.fromNow().minusMinutes(config.getAdvectionProductTimesAgeLimitMinutes()));
        // The query window runs from the age limit in the past to two hours ahead. This is wider
        // than the past-times window in retrieveProductFromCache, which ends at now.
        List<ProductTime> productTimes = productTimesService.getProductTimes(
                selection, since, new DateTimeImpl(JxDateTimeBuilder.fromNow().plusHours(2)));
        List<DateTime> pastTimes = productTimes.stream().map(ProductTime::getTime).collect(Collectors.toList());

        // The empty check must come first, because shouldCreateTimes and
        // AdvectionCore.getFutureTimes both read the last element.
        if (pastTimes.isEmpty() || !shouldCreateTimes(selection, pastTimes)) {
            return Collections.emptyList();
        }

        // generate basic advection times
        return AdvectionCore.getFutureTimes(pastTimes, config.getAdvectionTimeSpanMinutes() * 60);
    }

    /**
     * Checks whether advected times should be created for the selection. Pregen selections are allowed
     * if the product at the last past time is not a MAX product and its data type is allowed for
     * nowcasting. Live selections are allowed unless they are of the live MAX type.
     *
     * @param selection The product selection in question.
     * @param times Past product times, the last of which is checked.
     * @return True if advected times should be created.
     */
    private boolean shouldCreateTimes(final ProductSelection selection, final List<DateTime> times) {
        // Requires a non-empty list. The caller checks this.
        DateTime last = times.get(times.size() - 1);

        if (selection instanceof PregenProductSelection) {
            PregenProductKey ppk = new PregenProductKey((PregenProductSelection) selection, last);

            try {
                // Only the special data and data type are read from this product, so a 10x10 size
                // is requested.
                RasterProduct product = radarDataService.getProduct(ppk, new RasterSize(10, 10));

                return !(product.getSpecialProductData() instanceof MaxSpecialProductData) &&
                        AdvectionDefaults.getNowcastingAllowedDataTypes().contains(product.getDataType());
            } catch (ProductNotFoundException e) {
                LOGGER.warn("Unable to get product info for " + ppk);

                // A missing product turns advection off for this selection instead of failing the
                // times request.
                return false;
            }
        } else if (selection instanceof LiveProductSelection) {
            LiveProductSelection lps = (LiveProductSelection) selection;

            return (!(lps.getType().equals(LiveProductSelection.LIVE_MAX)));

        }

        return false;
    }

    /**
     * Generates an advected product for the provided product key from the cache, or uses an already
     * existing product in the cache.
     * @param key Product key.
     * @return Advected product, or empty if unable to advect.
     */
    private Optional<RasterProduct> retrieveProductFromCache(final PregenProductKey key) {
        // The selection is rebuilt from the key, so the times and cache key match what
        // getFutureProductTimes produced for the same selection.
        PregenProductSelection selection = new PregenProductSelection(key.getSourceId(), key.getType(), key.getName());

        // list futre times for nearest time index to use from advected products list
        List<DateTime> futureTimes = getFutureTimes(selection);
        // The key includes a hash of the current future times. When the time series moves on, a
        // new list is built instead of reusing one made for old times.
        AdvectedProductsCacheKey cacheKey = new AdvectedProductsCacheKey(selection,
                AdvectionDefaults.productTimesHashKeyForDateTime(futureTimes));

        // list past tiles for advection time
        DateTime since = new DateTimeImpl(
                JxDateTimeBuilder.fromNow().minusMinutes(config.getAdvectionProductTimesAgeLimitMinutes()));
        // Past times end at now. The last of them becomes the base raster.
        List<ProductTime> pastTimes = productTimesService.getProductTimes(
                selection, since, new DateTimeImpl(JxDateTimeBuilder.fromNow()));

        // get advectioned
        List<RasterProduct> rasters = (futureProductsCache.getCached(cacheKey,
                () -> createAdvectedRasters(selection, pastTimes, futureTimes)));

        // pick time index from list
        int closestIndex = AdvectionCore.findClosestIndex(key.getTime(), futureTimes);
        // Covers -1 from an empty future list and a cached list shorter than the current future
        // times.
        if (closestIndex < 0 || closestIndex >= rasters.size()) {
            return Optional.empty();
        }

        return Optional.ofNullable(rasters.get(closestIndex));
    }

    /**
     * Creates a list of advected rasters for the given product selection and past times. Getting the base
     * product and the motion vectors to use is done in this method, and the actual advection in an
     * invoked method.
     * @param selection Product selection for getting the base product. Must be a pregen product selection.
     * @param pastTimes List of past times to advect from. Last in the list is used as base time.
     * @param futureTimes List of future times that determine the number of advections to make.
     * @return List of advected rasters.
     * @throws ProductNotFoundException Will be thrown if no product is found for the request.
     */
    private List<RasterProduct> createAdvectedRasters(final PregenProductSelection selection,
            final List<ProductTime> pastTimes, final List<DateTime> futureTimes) throws ProductNotFoundException {
        // Guards the read of the last element below.
        if (pastTimes.isEmpty()) {
            throw new ProductNotFoundException("No past product times provided to create advected rasters from");
        }

        PregenProductKey key = new PregenProductKey(selection, pastTimes.get(pastTimes.size() - 1).getTime());
        // This is the full-size product; only shouldCreateTimes fetches a reduced 10x10 copy.
        RasterProduct baseRaster = radarDataService.getProduct(key);

        if (shouldDumpAdvectedProducts()) {
            //save base product being advected
            String name = createAdvectionTestDumpNetcdfFilenameWithPath(baseRaster, "_advectionbase");

            dumpAdvectedProduct(baseRaster, name);
        }

        // get mvf
        Optional<MotionVectorFieldProduct> mvf = validateMvfConfig(selection);
        if (!mvf.isPresent()) {
            throw new ProductNotFoundException("No MVF product found for site " + selection.getSourceId());
        }

        // call to advect products from past products
        List<RasterProduct> advectedProducts =
                createAdvectedRasters(baseRaster, futureTimes, mvf.get());

        if (shouldDumpAdvectedProducts()) {
            // Numbering starts at 1, so the files are _advected1 to _advectedN in future-time
            // order.
            int i = 1;
            for (RasterProduct advectedProduct : advectedProducts) {
                //create unique name for each advected product
                String name = createAdvectionTestDumpNetcdfFilenameWithPath(baseRaster, "_advected" + i);

                dumpAdvectedProduct(advectedProduct, name);

                i++;
            }
        }

        return advectedProducts;
    }

    /**
     * Creates advected product images for a base raster representing the given past time.
     * @param productToAdvect Product to advect.
     * @param futureTimes Future times the advected products represent.
     * @return Advected raster products.
     * @param motionVectorFieldProduct product containing motion vector fields and meta data.
     * @throws ProductNotFoundException if the data type of the product to advect is not supported for
     * advection.
     */
    private List<RasterProduct> createAdvectedRasters(final RasterProduct productToAdvect,
            final List<DateTime> futureTimes, final MotionVectorFieldProduct motionVectorFieldProduct)
            throws ProductNotFoundException {
        // Checks the data type of the actual base product. A disallowed type fails the build
        // rather than producing rasters.
        if (!AdvectionDefaults.getNowcastingAllowedDataTypes().contains(productToAdvect.getDataType())) {
            throw new ProductNotFoundException("Product type or data type not supported for advection. " +
                        "Product type: " + productToAdvect.getProductKey().getType() + ", " +
                        "data type: " + productToAdvect.getDataType());
        }

        // do the advection
        return advect(productToAdvect, futureTimes, motionVectorFieldProduct);
    }

    /**
     * Create a list of advected rasters for given raster.
     * @param productToAdvect The raster to advect.
     * @param futureTimes List of future times that determine the number of advections to make.
     * @param mvf Motion vector field provider for advection data.
     * @return List of advected rasters.
     */
    private List<RasterProduct> advect(final RasterProduct productToAdvect, final List<DateTime> futureTimes,
                                       final MotionVectorFieldProduct mvf) {
        List<RasterProduct> advectedRasters = new ArrayList<>();
        // These values are zeroed before advection, so not-scanned areas are not moved into the
        // future frames.
        int[] notScannedValues = {
            255,
            65535,
        };

        // prepare data for advection
        double[][] productToAdvectDoubleData = MotionVectorFieldUtils.int1dToDouble2d(
                AdvectionCore.cleanseDataArray(productToAdvect.getData(), notScannedValues),
                productToAdvect.getRasterShape().getRasterSize().getWidth());
        // Maps raster pixel coordinates into the grid of the MVF, which may have a different
        // shape.
        RasterShapeTransformer rescale = new RasterShapeTransformer(productToAdvect.getRasterShape(),
                mvf.getSpecialProductData().getRasterShape());
        // Worked example: future times 300 s apart with a 600 s MVF interval give 0.5, so each
        // step moves half an MVF vector.
        double timeScalingFactor =  MotionVectorFieldUtils.calculateAverageTimeBetween(futureTimes); // base
                // unit is seconds; dividing by the MVF interval, also in seconds, gives the time step
                // in units of MVF sample intervals
                timeScalingFactor /= mvf.getSpecialProductData().averageIntervalInSeconds();

        // advect
        Timer.Context timerContext = advectionTimer.time();
        List<int[]> advectedData;
        try {
            // numResults is futureTimes.size(), so advected entry i is labelled with futureTimes
            // entry i.
            advectedData = AdvectionCore.advect(productToAdvectDoubleData, mvf.getU(), mvf.getV(), mvf.getGlobalU(),
                    mvf.getGlobalV(), futureTimes.size(), rescale, timeScalingFactor);
        } finally {
            timerContext.stop();
        }

        // create result
        for (int i = 0; i < advectedData.size(); i++) {
            // create product key
            PregenProductKey newKey = new PregenProductKey(productToAdvect.getProductKey().getSourceId(),
                    productToAdvect.getProductKey().getType(), productToAdvect.getProductKey().getName(),
                    futureTimes.get(i));

            // create product
            RasterProduct newRaster = RasterProduct.builder()
                    .productKey(newKey)
                    .rasterShape(productToAdvect.getRasterShape())
                    .productSpecificInfo(productToAdvect.getProductSpecificInfo())
                    .imageKey(productToAdvect.getProductImageKey())
                    .dataType(productToAdvect.getDataType())
                    .data(advectedData.get(i))
                    .dataScale(productToAdvect.getDataScale())
                    .colorScale(productToAdvect.getColorScale())
                    .specialProductData(productToAdvect.getSpecialProductData())
                    .isFutureProduct(true)
                    .build();

            // include it in results
            advectedRasters.add(newRaster);
        }

        return advectedRasters;
    }

    /**
     * Check if given product type is supported for advection.
     * @param type product type
     * @return True, if the product type is supported.
     */
    private boolean isProductTypeSupported(final ProductType type) {
        return ProductTypeDetails.isRasterType(type);
    }

    /**
     * Cache key for product selection + hash key pairs. The products are also time (future time) based,
     * on top of the {@link PregenProductSelection} type with which it is "paired".
     */
    private static class AdvectedProductsCacheKey implements Serializable {
        /** Product selection */
        private PregenProductSelection productSelection;

        /** Hash key of the product times series. Easily calculated from the collection of DateTimes. */
        private Integer hashKey;

        /**
         * Constructor.
         *
         * @param pps Product selection.
         * @param hashKey Product time hash key.
         */
        public AdvectedProductsCacheKey(final PregenProductSelection pps, final Integer hashKey) {
            // Both fields are dereferenced in equals and hashCode, so neither may be null.
            this.productSelection = pps;
            this.hashKey = hashKey;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            } else if (o == null || getClass() != o.getClass()) {
                return false;
            }

            AdvectedProductsCacheKey that = (AdvectedProductsCacheKey) o;
            if (!productSelection.equals(that.productSelection)) {
                return false;
            }

            return hashKey.equals(that.hashKey);
        }

        @Override
        public int hashCode() {
            int result = productSelection.hashCode();

            // Combines both fields with the usual 31 multiplier, so equal keys always hash the
            // same.
            result = 31 * result + hashKey.hashCode();
            return result;
        }
    }

    // developer-only switches
    /**
     * Check system property for dumping advected products. If the property is not set to "true",
     * dump is switched off.
     * @return True, if dump method should be run. False otherwise.
     */
    private boolean shouldDumpAdvectedProducts() {
        String dump = System.getProperty("dumpadvectedproducts");
        // Dumping is on only when the property equals "true", ignoring case. An unset property or
        // any other value leaves it off.
        return Boolean.parseBoolean(dump);
    }

    /**
     * Write a single raster (base or advected product) to a netcdf file.
     * @param raster Raster to write.
     * @param filenameWithPath Name of the file to be dumped in.
     */
    private void dumpAdvectedProduct(final RasterProduct raster, final String filenameWithPath) {
        LOGGER.debug("Advection dump switch is on, dumping product to: " + filenameWithPath);

        List<RasterProduct> rasters = new ArrayList<>();
        rasters.add(raster); //NetcdfUtls wants a whole list of rasters, even a single one

        //write/dump
        try {
            // Failures are only logged, so a failed dump never fails advection.
            NetcdfUtils.writeRastersToNetcdfFile(rasters, filenameWithPath);
        } catch (IOException ioe) {
            LOGGER.error("Error writing advection test dump raster to netCDF file " +
                filenameWithPath + ": " + ioe.getMessage());
        } catch (InvalidRangeException ire) {
            LOGGER.error("Bad range of input data when writing advection test dump raster to netCDF file: " +
                    ire.getMessage());
        }

    }

    /**
     * Make name for the netcdf file that is to be created from base product as well as any advected products.
     * @param raster Base product, used for its time and as base for the file name.
     * @param postfix String to be added at the end, after product time and base name.
     * @return Full path and name for the netcdf file.
     */
    private String createAdvectionTestDumpNetcdfFilenameWithPath(final RasterProduct raster,
            final String postfix) {


        PregenProductKey key = raster.getProductKey();

        // get a base file name for the file containing base (original) image, based on the file/product name
        String inputFilenameNoPath = MotionVectorFieldUtils.createMvfFileNamePrefixWithTime(
                key.getSourceId(), key.getType(), key.getName(), key.getTime());
        // add postfix to base file name
        inputFilenameNoPath += postfix;
        // add dir path
        String inputFilenameWithPath;
        try {
            // If the configured directory does not form a valid path, the bare name is used
            // instead, which resolves against the working directory.
            Path inputFilePath = FileSystems.getDefault().getPath(config.getNowcastNetcdfDir(), inputFilenameNoPath);
            inputFilenameWithPath = inputFilePath.toString();
        } catch (InvalidPathException ipe) {
            // invalid dump dir path: dump file in cwd instead
            inputFilenameWithPath = inputFilenameNoPath;
        }
        // add extension
        return inputFilenameWithPath + ".nc";
    }
}
