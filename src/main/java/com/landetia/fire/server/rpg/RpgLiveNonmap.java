/*
 * Holds one volume's sweeps together with its data type, scale and start and end times, and
 * rejects at construction any sweep list whose elevations ever decrease.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.colorscale.shared.dto.DataType;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Sweeps of one volume, in ascending order of elevation.
 */
public final class RpgLiveNonmap implements Serializable {
    private static final long serialVersionUID = 1L;

    public final RpgSweepData[] sweeps;
    public final DataType dataType;
    public final RpgDataScale dataScale;
    public final long volumeStartTime;
    public final long volumeEndTime;

    /**
     * Equal neighbouring elevations pass the check; only a strict decrease throws. The array is
     * stored as given, so later changes by the caller show through.
     */
    public RpgLiveNonmap(RpgSweepData[] sweeps, DataType dataType, RpgDataScale dataScale, long volumeStartTime, long volumeEndTime) {
        this.sweeps = sweeps;
        this.dataScale = dataScale;
        for (int i=1; i<sweeps.length; i++) {
            if(sweeps[i-1].elevationDeg > sweeps[i].elevationDeg) {
                throw new IllegalStateException("Sweeps are not in ascending order of elevation");
            }
        }
        this.dataType = dataType;
        this.volumeStartTime = volumeStartTime;
        this.volumeEndTime = volumeEndTime;
    }

    @Override
    public String toString() {
        // The volume start and end times are left out.
        return "RpgLiveNonmap{" +
                ", sweeps=" + Arrays.toString(sweeps) +
                ", dataType=" + dataType +
                ", dataScale=" + dataScale +
                '}';
    }
}
