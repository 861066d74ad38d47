/*
 * Lazily loads the projection-to-center lon/lat map from the radar center file on the first call
 * and returns the same map after that. The method is synchronized, so concurrent first calls read
 * the file only once.
 */
package com.landetia.fire.server.util;

import com.landetia.fire.util.RadarCenterFileUtils;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.Map;

@SuppressWarnings("checkstyle:hideutilityclassconstructor")
public final class ProjectionUtil {

    @SuppressWarnings("MutableStaticState")
    private static Map<Srs, LonLat> sAzEqProjections;

    @SuppressWarnings({"NonThreadSafeSingleton", "AccessorMethodGeneration"})
    public static synchronized Map<Srs, LonLat> getAzEqProjections() {
        if (sAzEqProjections == null) {
            sAzEqProjections = RadarCenterFileUtils.readCenters();
        }
        return sAzEqProjections;
    }
}
