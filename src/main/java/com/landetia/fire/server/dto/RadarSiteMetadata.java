/*
 * Holds radar product metadata in a three-level lookup from source to product type to product
 * name, and answers sorted listing, presence and location queries over it. Instances come only
 * from the nested Builder, whose addProductSource calls must come before addMetadata for the same
 * source, since addMetadata rejects unknown sources. Builder and built instance share the same map
 * and set objects, so builder calls made after build stay visible in the instance. Location and
 * composite flags live in separate structures keyed by source id, and addMetadata updates both.
 */
package com.landetia.fire.server.dto;

import com.landetia.fire.shared.dto.FixedRadarSite;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.core.shared.dto.LonLat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RadarSiteMetadata implements Serializable {

    /**
     * Source to type to name to metadata; a name's metadata value can be null when it was added
     * without metadata.
     */
    private Map<SourceId,Map<ProductType,HashMap<String, PregenProductMetadata>>> metadata;
    private Map<SourceId, ProductSource> productSourceMap;
    /**
     * Ids of sources for which at least one added metadata entry reported itself composite.
     */
    private Set<SourceId> compositeSources;
    /**
     * Filled by the two-argument addProductSource and replaced by each later non-null metadata
     * added for that source.
     */
    private Map<SourceId, LonLat> siteLocationMap;

    private RadarSiteMetadata() {
        // no instances outside builder
    }

    /**
     * Takes the builder's collections by reference rather than copying them.
     */
    private RadarSiteMetadata(Builder builder) {
        this.metadata = builder.metadata;
        this.productSourceMap = builder.productSourceMap;
        this.compositeSources = builder.compositeSources;
        this.siteLocationMap  = builder.siteLocationMap;
    }
    
    public List<ProductSource> getProductSources() {
        // Every registered source gets a metadata key, so this is empty only when no source was
        // added.
        if (metadata.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<ProductSource> productSources = new ArrayList<>(productSourceMap.values());
        Collections.sort(productSources, new Comparator<ProductSource>() {
            @Override public int compare(ProductSource o1, ProductSource o2) {
                // Boolean.compare puts false before true, so non-composite sources come first,
                // then composite ones.
                int compositeCompare = Boolean.compare(isComposite(o1), isComposite(o2));
                if (compositeCompare == 0) {
                    // If both products are of equal type, sort by name
                    return o1.getName().compareToIgnoreCase(o2.getName());
                } else {
                    return compositeCompare;
                }
            }
        });
        return productSources;
    }

    public List<ProductType> getProductTypes(SourceId productSourceId) {
        if (metadata.containsKey(productSourceId)) {
            // Copies the key set before sorting, so the caller's list does not touch the map;
            // types sort by their natural order.
            ArrayList<ProductType> result = new ArrayList<>(metadata.get(productSourceId).keySet());
            Collections.sort(result);
            return result;
        } else {
            return Collections.emptyList();
        }
    }

    public List<String> getProductNames(SourceId productSourceId, ProductType productType) {
        if (metadata.containsKey(productSourceId)
                &&
                metadata.get(productSourceId).containsKey(productType)) {
            // Names are sorted as plain strings, case-sensitive, unlike the case-insensitive
            // source ordering above.
            List<String> names = new ArrayList<String>(metadata.get(productSourceId).get(productType).keySet());
            Collections.sort(names);
            return names;
        } else {
            return Collections.emptyList();
        }
    }
    
    public Collection<RadarSiteWithLocation> getRadarSitesWithLocation() {

        List<RadarSiteWithLocation> radarSites = new ArrayList<>();
        Set<SourceId> sourceIds = new HashSet<>();

        // Walks sources, types and names in their sorted orders, so the first qualifying name
        // decides each site's location.
        for (ProductSource productSource: getProductSources()) {
            SourceId productSourceId = productSource.getId();
            for (ProductType productType: getProductTypes(productSourceId)) {
                for (String productName: getProductNames(productSourceId, productType)) {
                    PregenProductMetadata pm = getProductMetadata(productSourceId, productType, productName);
                    if (pm != null) {
                        // Keeps at most one site per source and skips composite entries and those
                        // without a location; sources whose names all have null metadata produce
                        // no site.
                        if (!sourceIds.contains(productSourceId) && pm.getLocation() != null && !pm.isComposite()) {
                            sourceIds.add(productSourceId);
                            radarSites.add(
                                new FixedRadarSite(productSourceId, productSource.getName(),pm.getLocation()));
                        }
                    }

                }
            }

        }

        return radarSites;
    }

    /**
     * Builder-pattern class responsible for producing an instance of this class.
     * Constructor of the container class is private, so you have to use this
     * builder to create instances.
     */
    public static class Builder {
        private final Map<SourceId, Map<ProductType,HashMap<String, PregenProductMetadata>>> metadata =
            new HashMap<SourceId, Map<ProductType,HashMap<String, PregenProductMetadata>>>();
        private final Map<SourceId, ProductSource> productSourceMap =
            new HashMap<SourceId, ProductSource>();
        
        private final Set<SourceId> compositeSources = new HashSet<>();
        private final Map<SourceId, LonLat> siteLocationMap = new HashMap<>(); 

        public void addProductSource(ProductSource productSource) {// TODO should be allowed if metadata exists?
            // A second call with the same id replaces the stored source but keeps any metadata
            // already recorded under that id.
            productSourceMap.put(productSource.getId(), productSource);
            addProductSourceIfNotPresent(productSource.getId());
        }
        
        public void addProductSource(ProductSource productSource, LonLat location) {
            productSourceMap.put(productSource.getId(), productSource);
            addProductSourceIfNotPresent(productSource.getId());
            siteLocationMap.put(productSource.getId(), location);
        }

        // nameMetadata may be null
        public void addMetadata(SourceId productSourceId, ProductType productType, String productName, PregenProductMetadata nameMetadata) {
            // The source must be registered first; otherwise this throws IllegalArgumentException.
            if (!productSourceMap.containsKey(productSourceId)) {
                throw new IllegalArgumentException("No such product source: "+productSourceId);
            }
            addProductSourceIfNotPresent(productSourceId);
            addProductTypeIfNotPresent(productSourceId, productType);
            // Adding the same name twice replaces its earlier metadata, including with null.
            addProductName(productSourceId, productType, productName, nameMetadata);
            if (nameMetadata != null) {
                if (nameMetadata.isComposite()) {
                    compositeSources.add(productSourceId);
                }   
                // Overwrites any location given to addProductSource, even when the metadata's
                // location is null.
                siteLocationMap.put(productSourceId, nameMetadata.getLocation());
            }
        }

        public void addMetadata(
                SourceId productSourceId, ProductType productType, String productName) {
            addMetadata(productSourceId, productType, productName, null);
        }

        private void addProductName(SourceId productSourceId, ProductType productType, String productName, PregenProductMetadata nameMetadata) {
            // Both outer levels were created by the two calls before this, so neither get returns
            // null here.
            metadata.get(productSourceId).get(productType).put(productName, nameMetadata);
        }

        private void addProductTypeIfNotPresent(SourceId productSourceId, ProductType productType) {
            if (!metadata.get(productSourceId).containsKey(productType)) {
                metadata.get(productSourceId).put(productType, new HashMap<String, PregenProductMetadata>());
            }
        }

        // Add product source as a key to the metadata structure, if not present already
        private void addProductSourceIfNotPresent(SourceId productSourceId) {
            if (!metadata.containsKey(productSourceId)) {
                metadata.put(productSourceId, new HashMap<ProductType,HashMap<String, PregenProductMetadata>>());
            }
        }

        public RadarSiteMetadata build() {
            return new RadarSiteMetadata(this);
        }
    }
    
    public boolean containsProductName(SourceId productSourceId, ProductType productType,
            String name) {
        
        // Any null argument gives false without a lookup, which also keeps getProductMetadata from
        // passing nulls into the maps.
        return productSourceId != null
                && productType != null
                && name != null
                && getProductNames(productSourceId, productType).contains(name);
    }
    
    public boolean containsProductType(SourceId productSourceId, ProductType productType) {
        // Builds the sorted type list for the source and searches it; a null source or type gives
        // false.
        return productType != null && productSourceId != null ?
            getProductTypes(productSourceId).contains(productType) : false;
    }
    
    /**
     * Get the metadata for the specified product selection.
     * @param productSelection
     * @return the metadata for the specified {@code productSelection}, or {@code null} if the metadata
     * is not present for that product.
     */
    public PregenProductMetadata getProductMetadata(PregenProductSelection productSelection) {
        // Delegates to the three-argument lookup, so a missing product and one stored with null
        // metadata both give null.
        return getProductMetadata(productSelection.getSourceId(), productSelection.getType(),
                productSelection.getProductName());
    }
    public PregenProductMetadata getProductMetadata(
            SourceId productSourceId, ProductType productType, String productName) { 

        // A name stored with null metadata passes this check and then returns null from the map.
        if (containsProductName(productSourceId, productType, productName)) {
            return metadata.get(productSourceId).get(productType).get(productName);
        } else {
            return null;
        }
    }

	public boolean isComposite(ProductSource site) {
		// Matches by id, so any ProductSource object with that id gives the same answer.
		return compositeSources.contains(site.getId());
	}

	/**
	 * Gets the location of the given site.
	 * @param sourceId
	 * @return the location of the given site.
	 * @throws IllegalArgumentException if the given site does not have a location registered.
	 */
	public LonLat getLocation(SourceId sourceId) {
		LonLat location = siteLocationMap.get(sourceId);
		// A source whose location entry exists but holds null also ends up here.
		if (location == null) { 
			throw new IllegalArgumentException("Could not find location for site " + sourceId); 
		}
		return location;
	}

	public boolean hasLocationFor(ProductSource ps) {
		// Checks key presence only, so an entry whose value is null still counts as present.
		return siteLocationMap.containsKey(ps.getId());
	}
}
