package com.landetia.fire.client.map.layers.lightning;

import com.landetia.fire.client.lightning.LightningEvent;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;

import java.util.List;

/**
 * Time bins for categorizing lightning events by age.
 */
public class TimeSpanLayerTimeBins {

    /**
     * Holds one entry per joint, in epoch ms, with values decreasing as the joint value grows.
     */
    private final long[] minimumTimes;
    private final long endTime;

    /**
     * Constructor. Set the minimum time for each bin.
     *
     * @param endTime the end time
     * @param colorScale the color scale
     */
    public TimeSpanLayerTimeBins(long endTime, ColorScale colorScale) {
        if (colorScale instanceof JointsColorScale) {
            final var jointsColorScale = (JointsColorScale) colorScale;
            final List<ColorScaleJoint> joints = jointsColorScale.getJoints();
            minimumTimes = new long[joints.size()];

            int index = 0;
            for (var joint : joints) {
                // Joint values are minutes. For example, joints 0, 5 and 10 with end time E give
                // [E, E−300000, E−600000].
                long genericBinTime = (long) (joint.getValue() * 60_000.0);
                minimumTimes[index] = endTime - genericBinTime;
                index++;
            }
        } else {
            // A non-joints scale gets a single bin whose minimum time is 0.
            minimumTimes = new long[1];
        }
        this.endTime = endTime;
    }

    /**
     * Get the number of possible bins.
     *
     * @return Number of bins.
     */
    public int getBinCount() {
        return minimumTimes.length;
    }

    /**
     * Get the minimum time for a bin.
     *
     * @param bin Index of the bin whose time to return.
     * @return The minimum time for the bin.
     */
    public long getMinimumTimeForBin(int bin) {
        return minimumTimes[bin];
    }

    public long getMaximumTime() {
        return endTime;
    }

    /**
     * Get the time bin for an Lightning event.
     *
     * @param event Lightning event.
     * @return time bin for the Lightning event.
     */
    public long getTimeBinForEvent(LightningEvent event) {
        // The minimum times are in descending order, from newer to older.
        // An event belongs to bin i when it is at or after the minimum time of entry i + 1.
        final var binCount = getBinCount();
        // Starts at 1 because bin i is bounded by entry i + 1. With the example above, an event at
        // E−100000 gives 0 and one at E−400000 gives 1.
        int bin = 1;
        final var eventTimeMillis = event.getTimeMillis();
        while (bin < binCount) {
            if (eventTimeMillis >= getMinimumTimeForBin(bin)) {
                return bin - 1;
            }

            bin++;
        }
        return binCount;
    }
}
