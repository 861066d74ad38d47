/*
 * Combines three lookups built from one SitesProducts with that snapshot's timestamp and delegates
 * each query to the matching lookup. It gives callers one object for metadata, UI-ordered
 * selections, sites and tasks.
 */
package com.landetia.fire.client.map.sites;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Provides UI-ordered access to {@link RadarSite RadarSites} and
 * {@link ProductSelection ProductSelections}.
 *
 */
public final class SiteProductMetadata {

    private final MetadataLookup metadataLookup;
    private final SiteLookup siteLookup;
    private final SelectionLookup selectionLookup;
    /**
     * Assigned only in the constructor, from the same SitesProducts the lookups were built from.
     */
    private DateTime timestamp;

    /**
     * Constructs site product metadata for the given map of radar sites and
     * products.
     *
     * @param sitesProducts
     * a map which specifies the products available for each radar site
     */
    public SiteProductMetadata(SitesProducts sitesProducts) {
        this.metadataLookup = new MetadataLookup( sitesProducts );
        // Must run before SelectionLookup is built, since that constructor reads
        // siteLookup.idToSite; swapping the two lines would pass a null siteLookup.
        this.siteLookup = new SiteLookup(sitesProducts);
        this.selectionLookup = new SelectionLookup( sitesProducts, siteLookup );
        this.timestamp = sitesProducts.getTimestamp();
    }

    public PregenProductMetadata getMetadata(ProductSelection productSelection) {
        return metadataLookup.getMetadata(productSelection);
    }

    public List<ProductSelection> getUiOrderedSelections(RadarSite radarSite) {
        // An unknown site yields an empty list, or the sole site's selections if only one site is
        // known.
        return selectionLookup.getUiOrderedSelections( radarSite );
    }

    public Map<RadarSite, List<Task>> getSitesTasks() {
        return siteLookup.getSitesTasks();
    }

    public List<Task> getTasksForSite(RadarSite site) {
        // Returns null for sites with no grouped tasks.
        return siteLookup.getTasksForSite(site);
    }

    public RadarSite getSite(SourceId sourceId) {
        return siteLookup.getSite(sourceId);
    }

    public Collection<RadarSite> getUiOrderedSites() {
        // Temporary and saved-view composites are excluded.
        return siteLookup.getUiOrderedSites();
    }

    public boolean hasSelections(RadarSite newSite) {
        // Because of the single-site fallback, this can be true for an unknown site: with only
        // site A known, hasSelections(B) reports A's selections.
        return !selectionLookup.getUiOrderedSelections( newSite ).isEmpty();
    }

    public DateTime getTimestamp() {
        return timestamp;
    }
}
