/*
 * Clamps a requested sweep index to the elevations available for a product time.
 */
package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.List;

/**
 * Sweep index calculation methods.
 */
public class SweepIndexResolver {

    public static int resolveSweepIndex(HasValue<Integer> sweepIndexStore, ProductTime prodTime) {
        if (sweepIndexStore == null) {
            // -1 signals that there is no sweep store to read.
            return -1;
        }
        List<ElevationIndex> elevations = ElevationAnglesResolver.extractElevationIndices(prodTime);
        // The store value is unboxed, so the store must hold a non-null Integer.
        int desiredSweepIndex = sweepIndexStore.getValue();
        return resolveSweepIndex(desiredSweepIndex, elevations);
    }

    public static int resolveSweepIndex(int desiredSweepIndex, List<ElevationIndex> fixedAngles) {
        // Example: a request of 5 with 3 angles gives 2, and any request with no angles gives 0. A
        // negative request is returned unchanged.
        if (fixedAngles.size() > desiredSweepIndex) {
            return desiredSweepIndex;
        } else {
            return fixedAngles.isEmpty() ? 0 : fixedAngles.size() - 1;
        }
    }

}
