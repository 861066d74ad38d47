package com.landetia.fire.server.util;

import com.landetia.fire.datamanager.rest.dto.DMRestRayConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestSweepConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.shared.dto.SourceId;

import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers only. The constructor throws, so even reflective instantiation fails.
 */
public final class SiteUtils {

    private static final Logger LOG = LoggerFactory.getLogger(SiteUtils.class);

    private SiteUtils() {
        throw new AssertionError("Utility class only.");
    }

    /**
     * Get maximum range in kilometers of the longest ray in the given radar task
     * @param volumeConfig {@code DMRestVolumeConfiguration} object, can be null
     * @param radarId radar ID (for warning log, if needed)
     * @param taskName task name (for warning log, if needed)
     * @return the number of kilometers in the longest given possible ray range,
     * or zero if radar data not found
     */
    public static double getTaskMaximumRangeKm(DMRestVolumeConfiguration volumeConfig, SourceId radarId, String taskName) {

        if(volumeConfig == null) { // radar missing
            LOG.warn("No configuration for task '{}' at radar '{}'!", taskName, radarId);
            return 0.0;
        }

        // Starting at zero means a configuration with no sweeps or rays also returns 0.0, the same
        // as a missing one.
        double maxDistance = 0.0;

        TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> volumeSweepConfig = volumeConfig.getSweepConfigurations();
        for (Map.Entry<Integer, TreeMap<Integer, DMRestSweepConfiguration>> minorTaskConfig : volumeSweepConfig.entrySet()) {
            for (Map.Entry<Integer, DMRestSweepConfiguration> sweepConfig : minorTaskConfig.getValue().entrySet()) {
                for (DMRestRayConfiguration rayConfig : sweepConfig.getValue().getRayConfigurations()) {
                    // Ray end in meters is start + count × step. For example, start 1000 with 500
                    // steps of 250 gives 126000 m, which is returned as 126 km.
                    double distance = rayConfig.getStepScaleCount() * rayConfig.getStepScaleStep() + rayConfig.getStepScaleStart();
                    maxDistance = Math.max(maxDistance, distance);
                }
            }
        }
        // Dividing by the double literal keeps the fraction, so 1500 m gives 1.5 km.
        return maxDistance / 1000; // meters --> kilometers
    }
}
