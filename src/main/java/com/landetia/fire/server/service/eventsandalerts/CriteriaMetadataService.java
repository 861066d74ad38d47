package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;

/**
 * Service to get metadata for selecting products and thresholds for warnings (criterias).
 */
public interface CriteriaMetadataService {


    /**
     * Returns the sites and products that can be picked as criteria for warnings.
     */
    SitesProducts getCriteriaSelectionMetadata();

}
