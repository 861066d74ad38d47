/*
 * Abstract value type for license data: a set of licensed features plus start and end times, with
 * checks that look up a feature by its name; ImmutableLicenseMetadata implements it.
 */
package com.landetia.fire.shared.dto;

import com.landetia.jx.core.time.JxDateTime;

import java.io.Serializable;
import java.util.HashSet;

import org.immutables.value.Value;

@Value.Immutable
public abstract class LicenseMetadata implements Serializable {
    public static final String VISION_FEATURE = "IRIS_Vision";
    public static final String FOCUS_LIGHT_FEATURE = "IRIS_Focus_Light";
    public static final String FOCUS_FEATURE = "IRIS_Focus";
    public static final String NOWCAST_FEATURE = "IRIS_Nowcast";

    public abstract HashSet<LicensedFeature> getFeatures();
    public abstract JxDateTime getStart();
    public abstract JxDateTime getEnd();

    /**
     * True when Vision or Focus Light is present; Focus or Nowcast alone gives false, and start
     * and end are not looked at.
     */
    public boolean isValid() {
        return containsFeature(VISION_FEATURE) || containsFeature(FOCUS_LIGHT_FEATURE);
    }

    public boolean containsFeature(String featureName) {
        // A null feature set yields false instead of an exception.
        if (getFeatures() != null) {
            for (LicensedFeature feature : getFeatures()) {
                if (feature.getName().equals(featureName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
