/*
 * Turns incoming radar product times into motion vector field (MVF) products. When the license
 * feature is active, setup subscribes to the MVF configuration notifier. Each change of the
 * enabled selections resets the product subscriptions, which are kept only while MvfConfig reports
 * running. For each arriving time, processNewProduct looks up recent product times and trims them
 * to that time. It checks their count, age span and gaps, then writes the newest rasters to a
 * netCDF file on the calling thread. A task on the injected Executor sends that file to the
 * nowcast server, reads the returned MVF netCDF into a MotionVectorFieldProduct and serializes it
 * to a ".ser" file beside it.
 */
package com.landetia.fire.server.component.generators;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;
import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.mvf.shared.MotionVectorFieldSpecialProductData;
import com.landetia.fire.mvf.shared.MotionVectorFieldUtils;
import com.landetia.fire.server.component.notification.MvfProductConfigurationNotificationRecipient;
import com.landetia.fire.server.component.notification.MvfProductConfigurationNotifier;
import com.landetia.fire.server.component.notification.ProductNotificationRecipient;
import com.landetia.fire.server.component.notification.ProductNotifier;
import com.landetia.fire.server.service.LicenseService;
import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.LiveProductSpecificInfo;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductKey;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.FileSystems;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import ucar.ma2.InvalidRangeException;
import ucar.nc2.NetcdfFile;

@Component
public class MvfGenerator implements ProductNotificationRecipient, MvfProductConfigurationNotificationRecipient {

    private static final Logger LOGGER = LoggerFactory.getLogger(MvfGenerator.class);

    @Inject
    private ProductNotifier productNotifier;

    @Inject
    private ProductTimesService productTimesService;

    @Inject
    private RadarViewService radarViewService;

    @Inject
    private MvfConfig config;

    @Inject
    private MvfProductConfigurationNotifier configurationNotifier;

    @Inject
    private LicenseService licenseService;

    /**
     * Runs the server request, the MVF netCDF read and the serialization, so a product
     * notification does not wait on the network.
     */
    @Inject
    private Executor executor;

    @Inject
    private MetricRegistry metricRegistry;

    /**
     * Records how long each background MVF task takes, from before the server request to after the
     * product is written or the attempt fails.
     */
    private com.codahale.metrics.Timer threadTimer;

    @PostConstruct
    private void setup() {
        threadTimer = metricRegistry.timer(MetricRegistry.name(MvfGenerator.class, "threadTimer"));
        // Without the "IRIS_Nowcast" feature nothing is subscribed, so this generator never
        // receives products.
        if (licenseService.hasFeatureActive("IRIS_Nowcast")) {
            // subscribe returns the currently enabled selections. Passing them straight to
            // mvfProductSelectionsUpdated applies them at startup without waiting for a change
            // notification.
            List<PregenProductSelection> result = configurationNotifier.subscribe(this);
            mvfProductSelectionsUpdated(result);
        }
    }

    @Override
    public void mvfProductSelectionsUpdated(List<PregenProductSelection> enabledMvfProductSelections) {
        // Dropping every product subscription first means a selection removed from the list stops
        // arriving, and repeated updates do not subscribe the same selection twice.
        productNotifier.unsubscribeAll(this);
        // Only subscribe to new products if the generator is actually running!
        if (!config.isRunning()) {
            // Returning after the unsubscribe leaves this generator with no product subscriptions
            // at all when nowcasting is off.
            return;
        }

        for (PregenProductSelection pregenProductSelection: enabledMvfProductSelections) {
            LOGGER.info("Registering listener for incoming products: " + pregenProductSelection);
            productNotifier.subscribe(pregenProductSelection, this);
        }
    }

    @Timed
    @Override
    public void newProductArrival(PregenProductSelection productInfo, List<DateTime> times) {
        LOGGER.debug("Got notified of a new product time or times, generating MVF for " + productInfo.toString());
        // Times are handled one at a time in the order given. Each call queries the product times
        // afresh, so a later time can see products that an earlier one could not.
        for (DateTime time : times) {
            boolean success = processNewProduct(productInfo, time);
            if (success) {
                // true here only means the raster netCDF was written and the background task was
                // queued; the server request may still fail later.
                LOGGER.debug("MVF request thread successfully run for " + productInfo.toString());
            } else {
                LOGGER.debug("MVF generation failed for " + productInfo.toString());
            }
        }
    }

    /**
     * The lookup window ends at the current time, not at upToAndIncludingTime. With an age limit
     * of 30 minutes, only products from the last 30 minutes are candidates, even when an older
     * time is being processed.
     */
    boolean processNewProduct(PregenProductSelection productInfo, DateTime upToAndIncludingTime) {
        // Check, before getting the products we need, to see if we actually should generate an MVF at all.
        // Want a set of most recent products, for however far back time-wise we look for MVF generation.
        List<DateTime> last100MinsTimes = productTimesService
                .getProductTimes(
                        productInfo,
                        new DateTimeImpl(JxDateTimeBuilder.fromNow().minusMinutes(config.getMvfProductAgeLimitMinutes())),
                        new DateTimeImpl(JxDateTimeBuilder.fromNow())
                )
                .stream().map(pt -> pt.getTime()).collect(Collectors.toList());
        List<DateTime> last100MinsTimesUpToTime = new ArrayList<>();
        // Trimming is needed only when the newest returned time is later than the requested one.
        // The loop keeps the leading run of times at or before it and stops at the first later
        // time.
        if (last100MinsTimes.size() > 0 &&
                last100MinsTimes.get(last100MinsTimes.size() - 1).isAfter(upToAndIncludingTime)
        ) {
            for (DateTime last100MinsTime: last100MinsTimes) {
                if (last100MinsTime.isBeforeOrEqual(upToAndIncludingTime)) {
                    last100MinsTimesUpToTime.add(last100MinsTime);
                } else {
                    break;
                }
            }
        } else {
            // When nothing is later than the requested time, the list from the service is used as
            // it stands, and it may be empty. validateProductTimesForMvfGeneration then rejects it
            // for having too few times.
            last100MinsTimesUpToTime = last100MinsTimes;
        }
        if (!validateProductTimesForMvfGeneration(last100MinsTimesUpToTime)) {
            LOGGER.debug("Product times not proper for MVF generation; skipping this iteration.");
            return false;
        }

        // Both names are built from the newest kept time, so a raster file and its MVF file share
        // a prefix and differ only by the "_Mvf" suffix.
        String rasterNetcdfFilenameWithPath = createNetcdfFilenameWithPath(
                productInfo,
                last100MinsTimesUpToTime.get(last100MinsTimesUpToTime.size() - 1),
                false
        );

        // We will make the request to nowcast server with these names.
        String mvfNetcdfFilenameWithPath = createNetcdfFilenameWithPath(
                productInfo,
                last100MinsTimesUpToTime.get(last100MinsTimesUpToTime.size() - 1),
                true
        );

        // Takes the last getMvfRequestNumRasters() times. For example, with 5 kept times and N=3
        // that is subList(2, 5), the three newest. The validation above guarantees at least N
        // times, so the start index is never negative.
        List<RasterProduct> rasters = getProductsForTimes(
                productInfo,
                last100MinsTimesUpToTime.subList(
                        last100MinsTimesUpToTime.size() - config.getMvfRequestNumRasters(),
                        last100MinsTimesUpToTime.size()
                )
        );

        // This write happens on the caller's thread, so a bad raster set or write error is
        // reported as false before any background work is queued.
        boolean success = rastersToNetcdfFile(rasters, rasterNetcdfFilenameWithPath);
        if (!success) {
            return false;
        }

        // The lambda captures both file names and the raster list. processNewProduct returns true
        // without waiting for this task.
        executor.execute(() -> {
            Timer.Context timerContext = threadTimer.time();
            try {
                boolean ok = makeMvfRequest(rasterNetcdfFilenameWithPath, mvfNetcdfFilenameWithPath);
                MotionVectorFieldProduct mvfProduct = mvfProductFromMvfNetcdf(mvfNetcdfFilenameWithPath, rasters);
                // ok is combined with &&, so a null product from a failed netCDF read stops
                // writeMvfProductToDisk from running. The netCDF read itself is still attempted
                // after a failed request.
                ok = ok && mvfProduct != null;

                // Cuts the name at its last ".nc" and appends ".ser". For example, ".../X_Mvf.nc"
                // becomes ".../X_Mvf.ser". createNetcdfFilenameWithPath always ends its names in
                // ".nc", so the index is found.
                String mvfProductFilenameWithPath = mvfNetcdfFilenameWithPath.substring(
                        0,
                        mvfNetcdfFilenameWithPath.lastIndexOf(".nc")
                ) + ".ser";
                ok = ok && writeMvfProductToDisk(mvfProduct, mvfProductFilenameWithPath);

                if (ok) {
                    LOGGER.debug("MVF generation successful for " + productInfo.toString());
                } else {
                    LOGGER.debug("MVF generation failed for " + productInfo.toString());
                }
            } finally {
                // Stopping the timer in finally records a duration even when the task throws.
                timerContext.stop();
            }
        });

        return true;
    }

    boolean rastersToNetcdfFile(List<RasterProduct> rasters, String filenameWithPath) {
        // Checked again here because getProductsForTimes skips products it cannot find, so the
        // list can be shorter than the times that passed validation.
        if (!validateRasterProducts(rasters)) {
            LOGGER.debug("Raster products not appropriate for nowcasting request; skipping this iteration");
            return false;
        }

        try {
            NetcdfUtils.writeRastersToNetcdfFile(rasters, filenameWithPath);
            return true;
        } catch (IOException ioe) {
            LOGGER.error("Error writing rasters to netCDF file " + filenameWithPath + ": " + ioe.getMessage());
            return false;
        } catch (InvalidRangeException ire) {
            LOGGER.error("Bad range of input data when writing rasters to netCDF file: " + ire.getMessage());
            return false;
        }
    }

    /**
     * Builds the product from the U and V grids in the server's output file. The newest raster
     * (last in the list) supplies the source, time, name and bounding box. Returns null if the
     * file cannot be opened or read, and callers treat null as failure.
     */
    private MotionVectorFieldProduct mvfProductFromMvfNetcdf(
            String mvfNetcdfFilenameWithPath,
            List<RasterProduct> rasters
    ) {
        MotionVectorFieldProduct mvfProduct = null;
        try (NetcdfFile netcdfFile = NetcdfFile.open(mvfNetcdfFilenameWithPath)) {
            RasterProduct baseRaster = rasters.get(rasters.size() - 1);
            PregenProductKey baseRasterKey = baseRaster.getProductKey();
            double[][] u = NetcdfUtils.getUData(netcdfFile);
            double[][] v = NetcdfUtils.getVData(netcdfFile);
            // The key reuses the base raster's source id and time, with the MVF product type and a
            // name derived from the base raster.
            PregenProductKey productKey = new PregenProductKey(
                    baseRasterKey.getSourceId(),
                    ProductTypeDetails.MVF_TYPE,
                    MotionVectorFieldUtils.createMvfProductNameFromBaseRaster(baseRaster),
                    baseRasterKey.getTime(),
                    null
            );
            // The radar range stays 0.0 when the base raster's specific info is neither the pregen
            // nor the live kind.
            double radarRange = 0.0;
            if (baseRaster.getProductSpecificInfo() instanceof PregenProductSpecificInfo) {
                radarRange = ((PregenProductSpecificInfo)baseRaster.getProductSpecificInfo()).getRadarRange();
            } else if (baseRaster.getProductSpecificInfo() instanceof LiveProductSpecificInfo) {
                radarRange = ((LiveProductSpecificInfo)baseRaster.getProductSpecificInfo()).getRadarRange();
            }
            MotionVectorFieldSpecialProductData mvfSpecialProductData = new MotionVectorFieldSpecialProductData(
                    rasters,
                    radarRange
            );
            mvfProduct = MotionVectorFieldProduct.builder()
                    .productKey(productKey)
                    .boundingBox(baseRaster.getRasterShape().getBoundingBox())
                    .u(u)
                    .v(v)
                    .specialProductData(mvfSpecialProductData)
                    .build();
        } catch (IOException ioe) {
            LOGGER.error("Error trying to open " + mvfNetcdfFilenameWithPath, ioe);
        }
        return mvfProduct;
    }

    /**
     * Rejects lists with fewer than getMvfRequestNumRasters() entries. Otherwise it compares every
     * raster's height and width with the first one's, and a single mismatch rejects the whole set.
     */
    private boolean validateRasterProducts(List<RasterProduct> rasters) {
        int firstHeight = 0;
        int firstWidth = 0;
        if (rasters.size() < config.getMvfRequestNumRasters()) {
            LOGGER.error("Not enough products from times for MVF request.");
            return false;
        }
        for (RasterProduct raster : rasters) {
            if (firstHeight == 0) {
                firstHeight = raster.getRasterShape().getRasterSize().getHeight();
                firstWidth = raster.getRasterShape().getRasterSize().getWidth();
            }
            if (firstHeight != raster.getRasterShape().getRasterSize().getHeight() ||
                    firstWidth != raster.getRasterShape().getRasterSize().getWidth()) {
                LOGGER.error("Not all rasters are the same size, cannot continue.");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false both for an IOException and for a response with a non-success HTTP status.
     * Only the IOException is logged here.
     */
    private boolean makeMvfRequest(String inputFilenameWithPath, String outputFilenameWithPath) {
        try {
            Response response = NetcdfUtils.requestMvfFromNowcastServer(
                    inputFilenameWithPath,
                    outputFilenameWithPath,
                    config.getNowcastUrl()
            );
            if (!response.isSuccessful()) {
                return false;
            }
        } catch (IOException ioe) {
            LOGGER.error(
                    "IOException during MVF request to nowcast server. " +
                    "Raster netCDF file: " + inputFilenameWithPath + " " +
                    "MVF netCDF file: " + outputFilenameWithPath,
                    ioe
            );
            return false;
        }
        return true;
    }

    /**
     * The name is the nowcast netCDF directory plus a prefix built from source, type, name and
     * time. If that prefix makes an invalid path, a shorter prefix of source and time only is used
     * instead. isMvf appends "_Mvf" before the ".nc" extension.
     */
    String createNetcdfFilenameWithPath(
            PregenProductSelection productInfo,
            DateTime time,
            boolean isMvf
    ) {
        String inputFilenameNoPath = MotionVectorFieldUtils.createMvfFileNamePrefixWithTime(
                productInfo.getSourceId(),
                productInfo.getProductType(),
                productInfo.getProductName(),
                time
        );

        String inputFilenameWithPath;
        try {
            Path inputFilePath = FileSystems.getDefault().getPath(config.getNowcastNetcdfDir(), inputFilenameNoPath);
            inputFilenameWithPath = inputFilePath.toString();
        } catch (InvalidPathException ipe) {
            Path inputFilePath = FileSystems.getDefault().getPath(
                    config.getNowcastNetcdfDir(),
                    MotionVectorFieldUtils.createMvfFileNamePrefixSiteAndTimeOnly(
                            productInfo.getSourceId(),
                            time
                    )
            );
            inputFilenameWithPath = inputFilePath.toString();
        }

        if (isMvf) {
            inputFilenameWithPath = inputFilenameWithPath + "_Mvf";
        }
        return inputFilenameWithPath + ".nc";
    }

    /**
     * Each product is requested with the current time as the second argument. A
     * ProductNotFoundException is logged and that time is skipped, so the result can hold fewer
     * rasters than times.
     */
    List<RasterProduct> getProductsForTimes(
            PregenProductSelection productInfo,
            List<DateTime> times
    ) {
        LOGGER.debug("Getting products: " + productInfo);
        List<RasterProduct> rasters = new ArrayList<>();
        for (DateTime time: times) {
            ProductKey key = new PregenProductKey(productInfo, time);
            try {
                rasters.add(
                        radarViewService.getRasterProduct(
                                key,
                                new DateTimeImpl(JxDateTimeBuilder.fromNow())
                        )
                );
            } catch (ProductNotFoundException pnfe) {
                LOGGER.error("Error getting product for time " + time + ": " + pnfe.getMessage());
            }
        }
        return rasters;
    }

    /**
     * Writes the product with standard Java object serialization. The try-with-resources closes
     * both streams.
     */
    private boolean writeMvfProductToDisk(
            MotionVectorFieldProduct mvfProduct,
            String mvfProductFilenameWithPath
    ) {
        try (
                final FileOutputStream fos = new FileOutputStream(mvfProductFilenameWithPath);
                final ObjectOutputStream out = new ObjectOutputStream(fos)
        ){
            out.writeObject(mvfProduct);
        } catch (FileNotFoundException fnfe) {
            LOGGER.error("Error trying to create " + mvfProductFilenameWithPath, fnfe);
            return false;
        } catch (IOException ioe) {
            LOGGER.error("Error trying to write to " + mvfProductFilenameWithPath, ioe);
            return false;
        }
        return true;
    }

    /**
     * Applies three checks in turn: at least N times, an age span limit and a maximum gap between
     * consecutive times.
     */
    boolean validateProductTimesForMvfGeneration(List<DateTime> times) {
        if (times.size() < config.getMvfRequestNumRasters()) {
            LOGGER.debug("Not enough product times available to make MVF request; skipping this iteration.");
            return false;
        }
        // The Nth-newest time must be strictly later than the newest time minus the age limit. For
        // example, with N=3, a limit of 30 and times 10:00, 10:10, 10:20, 10:35: 10:10 is after
        // 10:05, so the check passes.
        if (times.get(times.size() - config.getMvfRequestNumRasters()).isBeforeOrEqual(
                times.get(times.size() - 1).
                    minusMinutes(config.getMvfProductAgeLimitMinutes()))
        ) {
            LOGGER.debug("Not enough product times available in the last " + config.getMvfProductAgeLimitMinutes()
                    + " minutes to make MVF request; skipping this iteration.");
            return false;
        }
        DateTime lastTime = null;
        // The gap check covers every consecutive pair in the list, not only the last N. A pair
        // fails when the earlier time is before the later one minus the gap. With a gap of 10, the
        // pair 10:20 and 10:35 fails because 10:20 is before 10:25.
        for (DateTime time : times) {
            if (lastTime == null) {
                lastTime = time;
                continue;
            }
            if (lastTime.isBefore(time.minusMinutes(config.getMvfMaxGapMinutes()))) {
                LOGGER.debug("Too big a time gap between products to make MVF request; skipping this iteration.");
                return false;
            }
            lastTime = time;
        }
        return true;
    }

    /**
     * Returns the injected MvfConfig instance that this generator reads all its settings from.
     */
    public MvfConfig getConfig() {
        return config;
    }
}
