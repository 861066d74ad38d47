/*
 * Static lookups of the elevations a product time carries, for the two time types that hold them:
 * live product times and composites. Any other type, and null, yields no elevations.
 */
package com.landetia.fire.client.map;

import com.landetia.fire.shared.dto.CompositeTime;
import com.landetia.fire.shared.dto.Elevation;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Resolves list of elevations that can be fetched from
 * single {@link ProductTime}. Supports both {@link LiveProductTime} and
 * {@link CompositeTime}
 */
public class ElevationAnglesResolver {
    /**
     * Resolves list of elevations for {@link ProductTime}.
     */
    public static List<ElevationIndex> resolve(ProductTime time) {
        if (time == null) {
            // extractElevationIndices gives an empty result for null as well, since instanceof is
            // false for null. This check returns the immutable empty list rather than a new
            // ArrayList.
            return Collections.emptyList();
        }
        return extractElevationIndices(time);
    }

    public static List<ElevationIndex> extractElevationIndices(ProductTime time) {
        List<ElevationIndex> result = new ArrayList<ElevationIndex>();
        List<Elevation> elevations = extractElevations(time);
        // Indices keep the order of the time's elevation list.
        for (Elevation elevation : elevations) {
            result.add(elevation.getIndex());
        }
        return result;
    }

    public static List<Elevation> extractElevations(ProductTime time) {
        List<Elevation> elevations = Collections.emptyList();
        if (time instanceof LiveProductTime) {
            elevations = ((LiveProductTime) time).getElevations();
        }
        else if (time instanceof CompositeTime) {
            elevations = ((CompositeTime)time).getElevations();
        }
        return elevations;
    }

    /**
     * Searches the time's elevations for the first whose index equals sweepIndex and returns its
     * degrees. A null time, another time type or no match all give 0.0, which looks the same as a
     * real 0 degree elevation.
     */
    public static Double resolveDegreesForIndex(int sweepIndex, ProductTime time) {
        if (time != null) {
			List<Elevation> elevations = Collections.emptyList();
			if (time instanceof LiveProductTime) {
				elevations = ((LiveProductTime) time).getElevations();
			}
			else if (time instanceof CompositeTime) {
				elevations = ((CompositeTime) time).getElevations();
			}
			for (Elevation elevation : elevations) {
				ElevationIndex elevationIndex = elevation.getIndex();
				if (elevationIndex.getIndex() == sweepIndex) {
					return elevationIndex.getElevationDeg();
				}
			}
		}
        return 0.0;
    }
}
