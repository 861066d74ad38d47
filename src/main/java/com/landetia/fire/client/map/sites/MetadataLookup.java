/*
 * Flattens every site's selection-to-metadata pairs into one map, so pregenerated metadata can be
 * looked up by selection alone, without knowing the site.
 */
package com.landetia.fire.client.map.sites;

import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.platform.core.shared.dto.Pair;

import java.util.Collection;
import java.util.HashMap;

class MetadataLookup {
    private final HashMap<ProductSelection, PregenProductMetadata> selectionToMetadata = new HashMap<ProductSelection, PregenProductMetadata>();

    MetadataLookup(SitesProducts sitesProducts) {
        for ( Collection<Pair<ProductSelection, PregenProductMetadata>> pairs : sitesProducts.getContents().values() ) {
            for ( Pair<ProductSelection, PregenProductMetadata> pair : pairs ) {
                // If the same selection appears under more than one site, the last pair visited
                // replaces the earlier metadata.
                this.selectionToMetadata.put(pair.getLeft(), pair.getRight());
            }
        }
    }

    PregenProductMetadata getMetadata(ProductSelection productSelection) {
        // Returns null for a selection found under no site, and the callers in SitesUtils skip
        // such selections.
        return this.selectionToMetadata.get(productSelection);
    }

}
