/*
 * Serializable wrapper around one map from elevation index to the moment labels of that sweep. The
 * map is kept and returned by reference, not copied.
 */
package com.landetia.fire.shared.dto.sitesproducts;

import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.MomentLabel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SourceVolumeConfiguration implements Serializable {

    private HashMap<ElevationIndex, List<MomentLabel>> sweepMoments;

    /**
     * Private; leaves sweepMoments null.
     */
    private SourceVolumeConfiguration() {
        // nothing to do here
    }

    public SourceVolumeConfiguration(HashMap<ElevationIndex, List<MomentLabel>> sweepMoments) {
        this.sweepMoments = sweepMoments;
    }

    public HashMap<ElevationIndex, List<MomentLabel>> getSweepMoments() {
        return sweepMoments;
    }

    @Override
    public String toString() {
        return "SourceVolumeConfiguration{" +
            "sweepMoments=" + sweepMoments +
            '}';
    }

}
