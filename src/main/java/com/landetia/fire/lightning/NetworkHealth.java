/*
 * Immutable snapshot of network run status, made of three time values and an array of grid
 * regions, each region a latitude/longitude box with detection-efficiency and degrees-of-freedom
 * figures. LightningUtils.convertToNetworkHealth fills it from a region status report, and
 * LightningUtils turns it into JSON through the Gson adapters generated for this type.
 */
package com.landetia.fire.lightning;

import com.google.gson.annotations.SerializedName;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

/**
 * The grid of network run status regions / cells.
 */
@org.immutables.value.Value.Immutable
@Gson.TypeAdapters
public interface NetworkHealth {

    /**
     * Zero-length array returned when no regions are set, so it can be shared by every instance.
     */
    Region[] NO_REGIONS = {};

    /**
     * Each time defaults to 0 when a builder or JSON input leaves it unset.
     */
    @Value.Default
    default long getTimeStamp() {
        return 0L;
    }

    @Value.Default
    default long getStartTime() {
        return 0L;
    }

    @Value.Default
    default long getEndTime() {
        return 0L;
    }

    @SerializedName("regions")
    @Value.Default
    default Region[] getRegions() {
        return NO_REGIONS;
    }

    /**
     * A NetworkHealth Region / Cell.
     */
    @org.immutables.value.Value.Immutable
    @Gson.TypeAdapters
    interface Region {
        @SerializedName("latMin")
        double getLatMin();

        @SerializedName("latMax")
        double getLatMax();

        @SerializedName("lonMin")
        double getLonMin();

        @SerializedName("lonMax")
        double getLonMax();

        /**
         * Efficiency and degrees-of-freedom values default to 0.0, but the four bounds above have
         * no default and must be set.
         */
        @SerializedName("deIdeal")
        @Value.Default
        default double getDetectionEfficiencyIdeal() {
            return 0.0;
        }

        @SerializedName("deCurrent")
        @Value.Default
        default double getDetectionEfficiencyCurrent() {
            return 0.0;
        }

        @SerializedName("dofIdealAvg")
        @Value.Default
        default double getDegreesOfFreedomIdealAvg() {
            return 0.0;
        }

        @SerializedName("dofCurrentAvg")
        @Value.Default
        default double getDegreesOfFreedomCurrentAvg() {
            return 0.0;
        }
    }
}
