/*
 * Builds each site's list of product selections once, at construction, and sorts it into UI order.
 * The comparator is built from the SiteLookup's id-to-site map. Lookups return read-only views and
 * have a fallback for sites that are not in the map.
 */
package com.landetia.fire.client.map.sites;

import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.UiOrderComparators;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.platform.core.shared.dto.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SelectionLookup {
    private final Map<RadarSite, List<ProductSelection>> siteToUiOrderedSelections = new HashMap<RadarSite, List<ProductSelection>>();

    SelectionLookup(SitesProducts sitesProducts, SiteLookup siteLookup) {
        // The comparator is given siteLookup.idToSite, so the SiteLookup must be fully built
        // before this constructor runs, or the sort sees an incomplete map.
        UiOrderComparators.ProductSelectionComparator comparator = new UiOrderComparators.ProductSelectionComparator(siteLookup.idToSite);
        for ( Map.Entry<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> entry : sitesProducts.getContents().entrySet() ) {
            ArrayList<ProductSelection> selections = new ArrayList<ProductSelection>();
            for ( Pair<ProductSelection, PregenProductMetadata> pair : entry.getValue() ) {
                selections.add(pair.getLeft());
            }
            // Sorting in place once here means getUiOrderedSelections never has to sort, and every
            // call sees the same order.
            Collections.sort(selections, comparator);
            this.siteToUiOrderedSelections.put(entry.getKey(), selections);
        }
    }

    /**
     * For a known site, returns its sorted list. For an unknown site, returns an empty list, or
     * the sole site's list when exactly one site exists.
     */
    List<ProductSelection> getUiOrderedSelections(RadarSite site) {

        List<ProductSelection> selections = siteToUiOrderedSelections.get(site);
        if( selections == null ) {
            // Starting from an empty list rather than null lets callers such as hasSelections and
            // the SitesUtils loops iterate safely.
            selections = new ArrayList<>();

            // Unknown site: fall back to the only known site's selections, if there is exactly one
            if( siteToUiOrderedSelections.size() == 1 ) {
                selections = siteToUiOrderedSelections.get(siteToUiOrderedSelections.keySet().iterator().next());
            }
        }
        // The view blocks callers from altering the stored sorted list. It is a wrapper, not a
        // copy.
        return Collections.unmodifiableList(selections);
    }
}
