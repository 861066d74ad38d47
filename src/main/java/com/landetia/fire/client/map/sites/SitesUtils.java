package com.landetia.fire.client.map.sites;

import com.landetia.fire.client.map.MapUtils;
import com.landetia.fire.client.projections.FireClientCoordinateTransformer;
import com.landetia.fire.client.projections.FireClientGeodeticCalculator;
import com.landetia.fire.client.projections.FireClientProjections;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.CoordinateTransformerUtils;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.SrsDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Utility methods related to the radar sites displayed on the map.
 *
 */
public class SitesUtils {

    /**
     * Id prefixes marking composite sites. SiteLookup hides both kinds, but siteShouldBeIncluded
     * only excludes the temporary prefix.
     */
    public final static String TEMP_COMPOSITE_PREFIX = "temp_comp_id_";
    public final static String SAVED_VIEW_COMPOSITE_PREFIX = "saved_view_id_";
    /**
     * Used as the range when no pregen product reports a positive range.
     */
    private static final int DEFAULT_MIN_PREGEN_RADAR_RANGE_KM = 150;
    /**
     * Upper bound applied by getPregenMaximumRange.
     */
    private static final int DEFAULT_MAX_PREGEN_RADAR_RANGE_KM = 500;

    private SitesUtils() {
        // Throwing here stops instantiation even through reflection.
        throw new AssertionError("Utility class");
    }

    /**
     * Filters a list of sites into a list of sites that should be included in the map.
     * 
     * @param sites
     *            the list of sites
     * @return the list of sites that should be included in the map
     */
    public static List<RadarSite> filterSitesList(Collection<RadarSite> sites) {
        List<RadarSite> filtered = new ArrayList<>();
        for (RadarSite site : sites) {
            if (siteShouldBeIncluded(site)) {
                filtered.add(site);
            }
        }
        return filtered;
    }

    /**
     * Filters a set of sites into a set of sites that should be included in the map.
     * 
     * @param sites
     *            the set of sites
     * @return the set of sites that should be included in the map
     */
    public static Set<RadarSiteWithLocation> filterSitesSet(Collection<RadarSiteWithLocation> sites) {
        Set<RadarSiteWithLocation> filtered = new HashSet<>();
        for (RadarSiteWithLocation site : sites) {
            if (siteShouldBeIncluded(site)) {
                filtered.add(site);
            }
        }
        return filtered;
    }

    /**
     * Determines whether a site falls inside the extent of the given projection.
     * 
     * @param site
     *            the site in question
     * @param srs
     *            the projection in question
     * @return whether the site falls inside the extent of the given projection
     */
    public static boolean isSiteInsideProjectionExtent(RadarSiteWithLocation site, Srs srs) {
        SrsDefinition srsDef = FireClientProjections.getSrsDefinition(srs);
        LonLatCoordinateTransformer ct = CoordinateTransformerUtils.getLonLatTransformer(FireClientCoordinateTransformer.getFactory(), srs);
        BoundingBox bbox = MapUtils.getProjectionExtent(srsDef, ct);

        LonLat siteCenter = site.getLocation();
        GeoPoint tsc = ct.transform(new GeoPoint(siteCenter));
        GeoPoint bbll = bbox.getLowerLeft();
        GeoPoint bbur = bbox.getUpperRight();

        return (tsc.getX() >= bbll.getX() && tsc.getY() >= bbll.getY() && tsc.getX() <= bbur.getX() && tsc.getY() <= bbur.getY());
    }

    /**
     * A radar site that is not a composite and has live product selections is deemed compositable.
     * Otherwise it isn't.
     *
     * @param site
     *            The site to be checked for compositing.
     * @param metadata
     *            A {@link RadarSite} to {@link List} of {@link ProductSelection} map.
     * @return True it the site is compositable. False if it isn't.
     */
    public static boolean isSiteCompositable(RadarSiteWithLocation site, SiteProductMetadata metadata) {
        if (site instanceof CompositeRadarSite) {
            return false;
        }
        List<ProductSelection> selections = metadata.getUiOrderedSelections(site);
        for (ProductSelection selection : selections) {
            if (selection instanceof LiveProductSelection) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this site has any pregenerated products
     *
     * @param site
     *            The site check on.
     * @param metadata
     *            A {@link RadarSite} to {@link List} of {@link ProductSelection} map.
     * @return True if the site has pregenerated products. False if it hasn't.
     */
    public static boolean siteHasPregenProducts(RadarSite site, SiteProductMetadata metadata) {
        List<ProductSelection> selections = metadata.getUiOrderedSelections(site);

        for (ProductSelection selection : selections) {
            if (selection instanceof PregenProductSelection) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks if there are any sites with pregenerated products in the provided metadata object.
     *
     * @param siteMetadata
     *            A {@link RadarSite} to {@link List} of {@link ProductSelection} map.
     * @return True if any site has pregenerated products. False otherwise.
     */
    public static boolean anySitesWithPregenProducts( SiteProductMetadata siteMetadata){

        for(RadarSite site:siteMetadata.getUiOrderedSites()) {
            if(siteHasPregenProducts(site, siteMetadata)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Check whether all the selected sites are compositable.
     *
     * @param selectedSites
     *            The list of selected sites.
     * @param metadata
     *            A {@link RadarSite} to {@link List} of {@link ProductSelection} map.
     * @return True if all the sites are compositable, false otherwise.
     */
    public static boolean allSitesCompositable(Set<RadarSiteWithLocation> selectedSites, SiteProductMetadata metadata) {
        for (RadarSiteWithLocation site : selectedSites) {
            if (!isSiteCompositable(site, metadata)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A site is selectable if either:
     *
     * a. site is already in the selected list, or
     * b. no sites are selected, or
     * c. the site is compositable with the selected sites
     *
     * @param selectedSites
     *            The list of already selected sites.
     * @param site
     *            The site to check for compositing.
     * @param metadata
     *            A {@link RadarSite} to {@link List} of {@link ProductSelection} map.
     * @return True if the site can be used together with other sites.
     */
    public static boolean isSiteSelectable(RadarSiteWithLocation site, Set<RadarSiteWithLocation> selectedSites, SiteProductMetadata metadata) {

        for (RadarSiteWithLocation radarSiteWithLocation : selectedSites){
            if (site.equals(radarSiteWithLocation)){
                return true;
            }
        }

        // The empty check comes first, so the compositing rules only apply once something is
        // selected.
        return selectedSites.isEmpty() || isSiteCompositableWithOtherSites(site, selectedSites, metadata);
    }

    /**
     * Determines whether the given site can be compositable with the given list of other site.
     *
     * @param site
     *            The site to check if it can be compositable with list of other sites.
     * @param otherSites
     *            The list of other sites.
     * @param metadata
     *            A {@link RadarSite} to {@link List} of {@link ProductSelection} map.
     * @return True if the site can be compositable with list of other sites, false otherwise
     */
    public static boolean isSiteCompositableWithOtherSites(RadarSiteWithLocation site, Set<RadarSiteWithLocation> otherSites, SiteProductMetadata metadata) {

        // With no other sites the result is true. Otherwise it needs a focus radar user, and then
        // the site and every other site must be compositable.
        if (otherSites.size() > 0) {
            if (!GlobalClientSessionState.loggedInUserIsFocusRadarUser()) { // non-focus user can't do multi-radar selections
                return false;
            }
            else if(!isSiteCompositable(site, metadata)){ //if site under test is not compositable, then it isn't selectable
                return false;
            }
            else { // check all selected radarSites are compositable
                for (RadarSiteWithLocation otherSite : otherSites) {
                    if (!SitesUtils.isSiteCompositable(otherSite, metadata)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Keeps the order of the input list.
     */
    public static List<RadarSiteWithLocation> getCompositableSitesOnly(List<RadarSiteWithLocation> fullSiteList, SiteProductMetadata metadata) {
        List<RadarSiteWithLocation> compSites = new ArrayList<>();
        for ( RadarSiteWithLocation site : fullSiteList ) {
            if ( isSiteCompositable(site, metadata) ) {
                compSites.add(site);
            }
        }
        return compSites;
    }
    
    /**
     * Null-safe. The private overloads call getValue without a null check.
     */
    public static boolean isTempComposite(SourceId siteId) {
        return siteId != null && isTempComposite(siteId.getValue());
    }

    private static boolean isTempComposite(RadarSite site) {
        return isTempComposite(site.getId().getValue());
    }

    private static boolean isTempComposite(String siteName) {
        return siteName.startsWith(TEMP_COMPOSITE_PREFIX);
    }

    public static boolean isSavedViewComposite(SourceId siteId) {
        return siteId != null && isSavedViewComposite(siteId.getValue());
    }

    private static boolean isSavedViewComposite(String siteName) {
        return siteName.startsWith(SAVED_VIEW_COMPOSITE_PREFIX);
    }

    /**
     * Only temporary composites are excluded here; saved-view composites pass through.
     */
    private static boolean siteShouldBeIncluded(RadarSite site) {
        return ! isTempComposite(site) && (
                !(site instanceof RadarSiteWithLocation) || isSiteInsideProjectionExtent((RadarSiteWithLocation) site));
    }

    private static boolean isSiteInsideProjectionExtent(RadarSiteWithLocation site) {
        Srs srs = MapUtils.getSrsForSite(site);
        return isSiteInsideProjectionExtent(site, srs);
    }

    /**
     * Checks whether the given site has only live products, ignoring WMS layers.
     */
    private static boolean isSiteLiveOnlyIgnoreWms(RadarSiteWithLocation site, SiteProductMetadata metadata) {
        if (site instanceof CompositeRadarSite) {
            return false;
        }
        List<ProductSelection> selections = metadata.getUiOrderedSelections(site);
        for (ProductSelection selection : selections) {
            if (!((selection instanceof LiveProductSelection)) && !(selection instanceof WmsLayerProductSelection)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns range in kilometers to use for Pregenerated products:
     * - the maximum range from the pregen product metadata, if within the allowed maximum, or
     * - the range derived from the pregen bounding boxes, if positive and within the allowed maximum, or
     * - the allowed maximum
     */
    public static Double getPregenMaximumRange( RadarSiteWithLocation radar, SiteProductMetadata metadata ) {

        double maximumAllowedRangeKm = DEFAULT_MAX_PREGEN_RADAR_RANGE_KM;

        double pregenMaxRangeKm = SitesUtils.getPregenMaxRangeFromRangeMetadata(radar, metadata);
        if( pregenMaxRangeKm <= maximumAllowedRangeKm ) {
            return pregenMaxRangeKm;
        }

        // Get the range from the bounding box size
        double pregenMaxRangeFromBBKm = SitesUtils.getPregenMaxRangeFromBoundingBox(radar, metadata);
        if( pregenMaxRangeFromBBKm <= maximumAllowedRangeKm && pregenMaxRangeFromBBKm > 0.0 ) {
            return pregenMaxRangeFromBBKm;
        }

        // Otherwise send the maximum allowed range
        return maximumAllowedRangeKm;
    }

    /**
     * Returns the maximum range for the pregenerated products of this site.
     * If there are no pregen products with a range, returns a default range.
     */
    public static double getPregenMaxRangeFromRangeMetadata( RadarSiteWithLocation site, SiteProductMetadata spMetadata ) {

        double maxRangeKm = 0;

        // Get metadata for the Pregen products for this site.
        List<ProductSelection> selections = spMetadata.getUiOrderedSelections(site);;

        for (ProductSelection selection : selections) {
            // Skip selections without pregen metadata
            PregenProductMetadata metadata = spMetadata.getMetadata(selection);
            if( metadata == null) {
                continue;
            }
            // Get the maximum pregenerated range
            double thisRange = metadata.getRange();
            maxRangeKm = Math.max(thisRange, maxRangeKm);
        }

        // If none of the products have any range, use the default
        if( maxRangeKm == 0) {
            maxRangeKm = DEFAULT_MIN_PREGEN_RADAR_RANGE_KM;
        }
        return maxRangeKm;
    }

    /**
     * Returns the maximum range for pregenerated products of the given site. It is determined by calculating the
     * distance between the site and the lower edge of each product's bounding box, along the site's longitude.
     * Returns zero if there are no pregen products.
     */
    private static double getPregenMaxRangeFromBoundingBox( RadarSiteWithLocation radar, SiteProductMetadata spMetadata) {

        double maxRangeKm = 0;
        // An unknown site may use the sole known site's selections.
        List<ProductSelection> selections = spMetadata.getUiOrderedSelections(radar);

        // Check each product selection for this radar site.
        for (ProductSelection selection : selections) {
            PregenProductMetadata productMetadata = spMetadata.getMetadata(selection);

            // Skip selections without pregen metadata
            if( productMetadata == null ) {
                continue;
            }

            BoundingBox boundingBox = productMetadata.getBbox();

            // Find the distance between the site and the lower edge of the bounding box at the site's longitude.
            double lon = radar.getLocation().getLongitude();
            double lat = boundingBox.getLowerLeft().getY();
            LonLat edgePoint = new LonLat( lon , lat );
            // The caller treats this distance as kilometres and compares it against a limit of
            // 500.
            double thisRange = FireClientGeodeticCalculator.distance( radar.getLocation(), edgePoint );

            maxRangeKm = Math.max(thisRange, maxRangeKm);
        }

        return maxRangeKm;
    }
}
