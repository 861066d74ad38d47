/*
 * Builds the product choices for configuring warning criteria from the radar view service's full
 * sites and products. Every selection that is not a pregen product is kept, while a pregen
 * selection is kept only if its display group name is one of five allowed names. Sites left with
 * no selections are dropped, and the tasks and timestamp are copied unchanged into the new
 * SitesProducts.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.google.common.collect.ImmutableList;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.platform.core.shared.dto.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

/**
 * CriteriaMetadataService implementation fetching product metadata for configuring warning criterias.
 */
@Service("criteriaMetadataService")
public class CriteriaMetadataServiceImpl implements CriteriaMetadataService {
    
    /**
     * Display group names of the pregen products that warnings support, compared exactly and
     * case-sensitively by List.contains.
     */
    private static final String VIL = "VIL";
    private static final String SRI = "SRI";
    private static final String RAIN_1 = "RAIN1";
    private static final String RAINN = "RAINN";
    private static final String SHEAR = "SHEAR";

    @Inject
    private RadarViewService radarViewService;
    
    /**
     * Fetches product metadata for selecting warning criterias.
     * Pregen products are only included if they are supported by warnings.
     * @return sites with their available products, or null if none are available
     */
    @Override   
    public SitesProducts getCriteriaSelectionMetadata() {
        // Returns null when the radar view service has no sites and products at all.
        return getSitesProductsExcludingPregenRedundancy();
    }
    
    private SitesProducts getSitesProductsExcludingPregenRedundancy() {

        //constructs new SitesProducts based on the full SitesProducts
        //new map will only contain pregen products supported by warnings
        final SitesProducts fullSitesProducts = radarViewService.getSitesAndProducts();        
        if (fullSitesProducts == null) {
            return null;
        }
        final List<String> allowedPregenProducts = getAllowedPregenProducts();
        final Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> fullContents = fullSitesProducts.getContents();
        // A new HashMap, so sites may come out in a different order than in the full contents.
        final Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> contents = new HashMap<>();
        for (final Map.Entry<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> e : fullContents.entrySet()) {
            final List<Pair<ProductSelection, PregenProductMetadata>> fullSelections = e.getValue();
            // For example, a pregen selection grouped under VIL passes the filter, one grouped
            // under any other name is removed, and a non-pregen selection always passes.
            final List<Pair<ProductSelection, PregenProductMetadata>> selections =
                    fullSelections.stream().filter(s -> !(s.getLeft() instanceof PregenProductSelection) ||
                                                        allowedPregenProducts.contains(s.getLeft().getDisplayGroupName()))
                                           .collect(Collectors.toList());
            // A site whose selections were all disallowed pregen products ends up empty here and
            // is left out of the result.
            if (selections != null && !selections.isEmpty()) {
                contents.put(e.getKey(), selections);
            }
        }
        return new SitesProducts(contents, fullSitesProducts.getTasks(), fullSitesProducts.getTimestamp());
    }
    
    private List<String> getAllowedPregenProducts() {
        // Builds a new immutable list on each call, and the filter reads it once per selection.
        return ImmutableList.of(VIL, SRI, RAIN_1, RAINN, SHEAR);
    }
}
