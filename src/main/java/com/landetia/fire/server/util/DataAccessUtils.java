package com.landetia.fire.server.util;

import com.landetia.fire.datamanager.rest.dto.RadarScan;
import com.landetia.fire.datamanager.rest.dto.SweepMetadata;
import com.landetia.fire.shared.dto.ImmutableLiveProductSpecificInfo;
import com.landetia.fire.shared.dto.NoProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.platform.core.shared.dto.LonLat;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for methods related to data access phase which are useful
 * in multiple places (controllers or data access services).
 *
 */
public class DataAccessUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataAccessUtils.class);

    private DataAccessUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Processes sweep information coming from data management service results and
     * constructs an appropriate product specific info object.
     *
     * @param scanKey      scan key used
     * @param scan         scan result to process sweep information from
     * @param radarLocation radar location used
     * @param isFuture     is it future scan or not
     *
     * @return product specific info instance
     */
    public static ProductSpecificInfo extractProductSpecificInfoForScan(final ScanKey scanKey, final RadarScan scan,
                                                                        final LonLat radarLocation,
                                                                        final boolean isFuture) {
        final double maxRange = extractMaxRange(scan.getSweepMetadatas());
        // A missing location, or a non-positive range (including the -1 that extractMaxRange
        // returns when no range is found), yields the shared no-info instance rather than a
        // partial one.
        if (radarLocation == null || maxRange <= 0) {
            LOGGER.warn("No location or range for scan {}, not constructing a product specific info", scanKey);
            return NoProductSpecificInfo.NO_PRODUCT_SPECIFIC_INFO;
        } else {
            final ImmutableLiveProductSpecificInfo.Builder builder = ImmutableLiveProductSpecificInfo.builder()
                    .radarLocation(radarLocation)
                    .radarRange(maxRange)
                    .isComposite(false);
            // The PRF can be -1.0 when sweeps disagree or none exist; it is passed on unchanged.
            final double prf = extractPrfForVolume(scan.getSweepMetadatas());
            builder.pulseRepetitionFrequency(prf);
            builder.isFutureProduct(isFuture);
            return builder.build();
        }
    }

    /**
     * Extracts volume pulse repetition frequency (PRF) from collection of sweep metadatas.
     *
     * @param sweepMetadatas collection of sweep metadatas to process
     * @return PRF of the volume if defined or -1.0
     */
    public static double extractPrfForVolume(final Collection<SweepMetadata> sweepMetadatas) {
        // The set removes duplicate frequencies, so a value is returned only when all non-null
        // sweeps share one PRF. For example, 1000 and 1000 give 1000; 1000 and 1200 give -1.0; a
        // null or empty collection gives -1.0.
        final Set<Double> frequencies = new HashSet<>();
        if (sweepMetadatas != null) {
            for (final SweepMetadata md : sweepMetadatas) {
                if (md != null) {
                    frequencies.add(md.getPulseRepetitionFrequency());
                }
            }
        }
        if (frequencies.size() == 1) {
            return frequencies.iterator().next();
        }
        return -1.0;
    }

    /**
     * Extracts maximum scan range from given sweep metadatas collection
     *
     * @param sweepMetadatas collection to process
     * @return max range or -1 if it could not be determined
     */
    public static double extractMaxRange(final Collection<SweepMetadata> sweepMetadatas) {
        // Starting at -1 means that a null or empty collection, or only null entries, yields -1.
        double maxRange = -1.;
        if (sweepMetadatas != null) {
            for (final SweepMetadata md : sweepMetadatas) {
                if (md != null && md.getRange() > maxRange) {
                    maxRange = md.getRange();
                }
            }
        }
        return maxRange;
    }
}
