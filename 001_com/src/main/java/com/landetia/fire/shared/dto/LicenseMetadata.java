/*
 * Describes a license as a set of features and radars, a start and end time, a version and radar
 * counts; Immutables generates the concrete value class, and a fixed empty instance serves as the
 * fallback. isValid checks whether either of the two light features is granted, and it does so
 * through containsFeature.
 */
package com.landetia.fire.shared.dto;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.io.Serializable;
import java.util.HashSet;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public abstract class LicenseMetadata implements Serializable {
    public static final String FOCUS_LIGHT_RADAR_FEATURE = "IRIS_Focus_Light_WR";
    public static final String FOCUS_LIGHT_LIGHTNING_FEATURE = "IRIS_Focus_Light_LGT";
    public static final String FOCUS_RADAR_FEATURE = "IRIS_Focus_Weather_Radar";
    public static final String FOCUS_LIGHTNING_FEATURE = "IRIS_Focus_Lightning";
    public static final String LIGHTNING_NETWORK_HEALTH_FEATURE = "IRIS_NetworkHealth_LGT";
    public static final String WMS_FEATURE = "IRIS_WMS";
    public static final String NOWCAST_FEATURE = "IRIS_Nowcast";

    /**
     * Fallback used when there is no license: it has no features or radars, both radar counts are
     * zero, and its start equals its end. isValid on this instance is therefore always false.
     */
    public static final LicenseMetadata UNLICENSED_INSTANCE = new LicenseMetadata() {
        private final JxDateTime UNLICENSED_START_TIME = JxDateTimeBuilder.fromMillis(1617235200000L);
        private final JxDateTime UNLICENSED_END_TIME = UNLICENSED_START_TIME;

        @Override
        public HashSet<LicensedFeature> getFeatures() {
            // Each call returns a new empty set, so a caller that adds to it does not change what
            // later calls see.
            return new HashSet<>();
        }

        @Override
        public HashSet<LicensedFeature> getRadars() {
            return new HashSet<>();
        }

        @Override
        public String getVersion() {
            return "0.0";
        }

        @Override
        public JxDateTime getStart() {
            return UNLICENSED_START_TIME;
        }

        @Override
        public JxDateTime getEnd() {
            return UNLICENSED_END_TIME;
        }

        @Override
        public int getMaxLicensedRadars() {
            return 0;
        }

        @Override
        public int getCurrentlyUsedRadars() {
            return 0;
        }
    };

    public abstract HashSet<LicensedFeature> getFeatures();

    public abstract HashSet<LicensedFeature> getRadars();

    public abstract String getVersion();

    public abstract JxDateTime getStart();

    public abstract JxDateTime getEnd();

    public abstract int getMaxLicensedRadars();

    public abstract int getCurrentlyUsedRadars();

    public boolean isValid() {
        return containsFeature(FOCUS_LIGHT_RADAR_FEATURE) || containsFeature(FOCUS_LIGHT_LIGHTNING_FEATURE);
    }

    public boolean containsFeature(final String featureName) {
        // getFeatures is called again for the loop, so an implementation that builds a new set on
        // each call gives the null check and the loop different sets. Names must match exactly,
        // including case.
        if (getFeatures() != null) {
            for (LicensedFeature feature : getFeatures())
                if (feature.getName().equals(featureName))
                    return true;
        }
        return false;
    }
}
