package com.landetia.fire.client.map;

import com.landetia.fire.shared.dto.Elevation;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiveProductMomentListResolver
{
    /**
     * A null time yields an empty immutable list, never null.
     */
    public static List<MomentLabel> resolve(ProductTime time)
    {

        if (time == null) {
            return Collections.emptyList();
        }

        List<Elevation> elevations = ElevationAnglesResolver.extractElevations(time);

        return getMomentsForVolume(elevations);
    }

    /**
     * sweepIndex is unboxed to int, so a null sweepIndex with a non-null time throws.
     */
    public static List<MomentLabel> resolveForSweep(Integer sweepIndex, ProductTime time)
    {

        if (time == null) {
            return Collections.emptyList();
        }

        List<Elevation> elevations = ElevationAnglesResolver.extractElevations(time);

        return getMomentsForSweep(elevations, sweepIndex);

    }

    /**
     * Returns all unique moments species for whole volume.
     *
     * @param elevations
     *
     * @return list of moment labels in their natural order
     */
    private static List<MomentLabel> getMomentsForVolume(List<Elevation> elevations) {

        // The set removes moments repeated across elevations. Sorting then needs MomentLabel to be
        // Comparable.
        Set<MomentLabel> moments = new HashSet<>();

        for (Elevation elevation : elevations) {
            moments.addAll(elevation.getMoments());
        }

        if (moments.isEmpty()) {
            return Collections.emptyList();
        }

        List<MomentLabel> momentLabels = new ArrayList<>(moments);
        Collections.sort(momentLabels);

        return momentLabels;
    }

    /**
     * Returns the moments of the elevation with the given sweep index.
     *
     * @param elevations
     * @param sweepIndex   -- get moments from this sweep
     *
     * @return list of moment labels, empty if no elevation matches
     */
    private static List<MomentLabel> getMomentsForSweep(
        List<Elevation> elevations,
        int sweepIndex) {

        for (Elevation elevation : elevations) {
            ElevationIndex elevationIndex = elevation.getIndex();
            // The first elevation whose index equals sweepIndex wins. Later duplicates are
            // ignored.
            if (elevationIndex.getIndex() == sweepIndex) {
                return elevation.getMoments();
            }
        }

        // Nothing found
        return Collections.emptyList();

    }

}
