package com.landetia.fire.server.service;

import com.landetia.fire.client.desktop.productconfig.SourceIdUtil;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.sdk.util.StringUtils;
import com.landetia.platform.source.service.api.Source;

import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service
public class SourceIdMatchingServiceImpl implements SourceIdMatchingService {

    @Inject
    DataAccessService dataAccessService;
    
    @Inject
    RadarDataService radarDataService;
    
    
    @Override
    public SourceId getSourceId(SourceId sourceId) {
        SourceId result = sourceId;
        // Non-UUID ids are returned unchanged, without any lookup.
        if (SourceIdUtil.isUuid(sourceId)) {
            SourceId irisId = findMatchingIrisId(sourceId);
            if (irisId != null) {
                result = irisId;
            }
        }
        return result;
    }


    /*
     * Load Source from Source Service and check if it has custom attribute 'vwr_radar_id_value_IRIS' with a value.
     * If it has, then the attribute value is used to look for matching SourceId from all known product sources.
     */
    private SourceId findMatchingIrisId(SourceId sourceId) {
        Source source = dataAccessService.getSource(sourceId);
        if (source != null) {
            // A missing, null or blank attribute means no match.
            String irisRadarId = source.getCustomData().asMap().get("vwr_radar_id_value_IRIS");
            if (!StringUtils.isBlank(irisRadarId)) {
                List<ProductSource> productSources = radarDataService.getProductSources();
                for (ProductSource productSource : productSources) {
                    // The match is on product source name, exact and case sensitive; the first
                    // match wins.
                    if (productSource.getName().equals(irisRadarId)) {
                        return productSource.getId();
                    }
                }
            }
        }
        // Null means no match, and getSourceId then keeps the input id.
        return null;
    }


}
