package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;

/**
 * Calculates radar ranges and whether areas are within range of a radar site.
 */
public interface RadarRangeCalculator {
    /**
     * Get's the maximum radar range for the radar.
     * @param radarId radar id to use to calulate the maximum range.
     * @param sitesProducts site products indexed by site id.
     * @return single maximum range of the radar product.
     */
    Double getRadarMaximumRange(String radarId, SitesProducts sitesProducts);

    /**
     * Returns true if a protected area is in range of the passed radar.
     * @param radarSite radar site to check ranges against
     * @param protectedArea protected area to check if location's radius will be in range.
     * @param sitesProducts all site products indexed by site id.
     * @return true if the area is in maximum range of the radar.
     */
    Boolean isAreaInRadarRange(RadarSiteWithLocation radarSite, ProtectedArea protectedArea, SitesProducts sitesProducts);

    /**
     * Get's the highest range out of different elevations for live products.
     * @param radarId radarId to get maximum live range for.
     * @param allSiteProducts all site products indexed by site id.
     * @return the maximum range depending on the radar and the live ppi elevations specified.
     */
    Double getLiveMaximumRange(String radarId, SitesProducts allSiteProducts);

    /**
     * Gets the pregen maximum range for the largest elevation as it is deemed the largest product.
     * @param radarSiteWithLocation radar to get the pregen range of
     * @param allSiteProducts all site products indexed to radar site id
     * @return the pregen's product's radar range
     */
    Double getPregenMaximumRange(RadarSiteWithLocation radarSiteWithLocation, SitesProducts allSiteProducts);

}
