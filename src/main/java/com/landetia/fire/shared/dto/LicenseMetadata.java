/*
 * Describes a user's license as a set of licensed features and radars, a version, a validity
 * window and radar counts, with the accessors implemented by an Immutables-generated class.
 * containsFeature matches a feature name against the LicensedFeature entries, and isValid is built
 * on it. UNLICENSED_INSTANCE stands in when no license exists: it has no features, so it reports
 * nothing as licensed.
 */
package com.landetia.fire.shared.dto;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.io.Serializable;
import java.util.HashSet;

import org.immutables.value.Value;

/**
 * Represents metadata for a user's license.  This might include which features they
 * are allowed to access, as well as other information such as expiration time.
 * 
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public abstract class LicenseMetadata implements Serializable {

    /**
     * The feature-name constants are compared exactly and case-sensitively against
     * LicensedFeature.getName() by containsFeature.
     */
    public static final String FOCUS_LIGHT_RADAR_FEATURE = "IRIS_Focus_Light_WR";

    public static final String FOCUS_LIGHT_LIGHTNING_FEATURE = "IRIS_Focus_Light_LGT";

    // Features for the full version of Focus
    public static final String FOCUS_RADAR_FEATURE = "IRIS_Focus_Weather_Radar";
    public static final String FOCUS_LIGHTNING_FEATURE = "IRIS_Focus_Lightning";

    public static final String LIGHTNING_NETWORK_HEALTH_FEATURE = "IRIS_NetworkHealth_LGT";
    public static final String LTZ_FEATURE = "IRIS_ThreatZone_LGT";
    public static final String LTG_STORM_INTENSITY_FEATURE = "IRIS_StormIntensity_LGT";
    public static final String LTG_VHF_FEATURE = "IRIS_VHF_LGT";
    public static final String WMS_FEATURE = "IRIS_WMS";
    public static final String NOWCAST_FEATURE = "IRIS_Nowcast";
    public static final String TURBULENCE_FEATURE = "IRIS_Turbulence";

    private static final JxDateTime UNLICENSED_START_TIME = JxDateTimeBuilder.fromMillis(1617235200000L); // 2021-04-01 00:00:00 UTC
    /**
     * End is the same instant as start, so the unlicensed window has zero length.
     */
    private static final JxDateTime UNLICENSED_END_TIME = UNLICENSED_START_TIME;

    public abstract HashSet<LicensedFeature> getFeatures();

    public abstract HashSet<LicensedFeature> getRadars();

    public abstract String getVersion();

    public abstract JxDateTime getStart();

    public abstract JxDateTime getEnd();

    public abstract int getMaxLicensedRadars();

    public abstract int getCurrentlyUsedRadars();
    
    /**
     * Only the two light-version features count here: a license holding just FOCUS_RADAR_FEATURE
     * or FOCUS_LIGHTNING_FEATURE reports false.
     */
    public boolean isValid() {
        return containsFeature(FOCUS_LIGHT_RADAR_FEATURE) || containsFeature(FOCUS_LIGHT_LIGHTNING_FEATURE);
    }

    /**
     * Scans the feature set linearly for an exact name match; a null set or an empty set gives
     * false rather than an exception.
     */
    public boolean containsFeature(String featureName) {
        if (getFeatures() != null) {
            for (LicensedFeature feature : getFeatures()) {
                if (feature.getName().equals(featureName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A license instance that can be used when the user does not have an actual license
     */
    public static final LicenseMetadata UNLICENSED_INSTANCE = new LicenseMetadata() {
        @Override
        public HashSet<LicensedFeature> getFeatures() {
            // Returns a new empty set on every call, so anything added to it is lost, and
            // containsFeature and isValid are always false for this instance.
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
            // Zero licensed and zero used radars match the empty radar set.
            return 0;
        }

        @Override
        public int getCurrentlyUsedRadars() {
            return 0;
        }
    };

}
