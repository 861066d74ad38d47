/*
 * Turns the joints of a lightning color scale into time-bin lower bounds measured back from a
 * fixed end time. The constructor does all the work once, and the getters only read the resulting
 * array by bin index.
 */
package com.landetia.fire.client.map.layers;

import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;

import java.util.List;

public class LightningTimeSpanLayerTimeBins {

    private final long[] minimumTimes;

    public LightningTimeSpanLayerTimeBins(long endTime, ColorScale lightningColorScale) {
        // Build time bins from the joints of the color scale for mapping purposes.
        if (lightningColorScale instanceof JointsColorScale) {
            JointsColorScale jointsColorScale = (JointsColorScale)lightningColorScale;

            List<ColorScaleJoint> joints = jointsColorScale.getJoints();
            // One bin per joint, in joint order; an empty joint list gives an empty array.
            minimumTimes = new long[joints.size()];

            int index = 0;
            for(ColorScaleJoint joint : joints) {
                // Joint values are treated as minutes, so a value of 5 becomes 300000 ms; with an
                // endTime of 1000000 the bin's minimum is 700000.
                long binTimeMillis = (long) (joint.getValue() * (60 * 1000));
                minimumTimes[index] = (endTime - binTimeMillis);
                index++;
            }

        } else {
            // Any other scale type yields a single bin whose minimum time is 0.
            minimumTimes = new long[1];
        }
    }

    public int getBinCount() {
        return minimumTimes.length;
    }

    public long getMinimumTimeForBin(int bin) {
        return minimumTimes[bin];
    }

    public long getMinimumTime() {
        // Returns the last bin's bound; with no joints, this index is out of range.
        return minimumTimes[minimumTimes.length - 1];
    }

}
