/*
 * Picks which product selection to show for a radar site when a previous choice should carry over.
 * chooseMatchingSelection looks in the site's UI-ordered selections from SiteProductMetadata for
 * an entry of the same kind that matches the previous choice. When none matches, it falls back to
 * chooseDefaultSelection, which prefers a live PPI product, then any PPI group, then the first
 * entry. The other public helpers compare selections by display name and group, or test lightning
 * selections by product name.
 */
package com.landetia.fire.client.map;

import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.shared.dto.LightningProductSelection;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;

import java.util.ArrayList;
import java.util.List;

public final class ProductSelectionUtils {

    private ProductSelectionUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Scheduled and live choices are looked up again in the new site's list, so the returned
     * object comes from that list. WMS and lightning choices are returned unchanged, and a null or
     * any other kind goes straight to the default.
     */
    static ProductSelection chooseMatchingSelection(SiteProductMetadata metadata, RadarSite site, ProductSelection previous) {
        if (previous == null) {
            return chooseDefaultSelection(metadata, site);
        } else if (previous instanceof PregenProductSelection) {
            ProductSelection matching = chooseMatchingScheduledProduct(getProductSelectionsOfType(metadata, site, PregenProductSelection.class),
                                                                       (PregenProductSelection) previous);
            if (matching == null)
                return chooseDefaultSelection(metadata, site);
            else
                return matching;
        } else if (previous instanceof LiveProductSelection) {
            ProductSelection matching = chooseMatchingLiveProduct(getProductSelectionsOfType(metadata, site, LiveProductSelection.class),
                                                                     (LiveProductSelection) previous);
            if (matching == null)
                return chooseDefaultSelection(metadata, site);
            else
                return matching;
        } else if (previous instanceof WmsLayerProductSelection) {
            return previous;
        } else if (previous instanceof LightningProductSelection) {
            return previous;
        } else {
            return chooseDefaultSelection(metadata, site);
        }
    }

    private static ProductSelection chooseMatchingScheduledProduct(List<PregenProductSelection> selections, PregenProductSelection previous) {
        for (PregenProductSelection candidate : selections) {
            // Matches on product type and product name only, so a candidate with a different
            // source id still matches. The first match in UI order wins.
            if (candidate.getType().equals(previous.getType())
                    && candidate.getProductName().equals(previous.getProductName()))
                return candidate;
        }
        return null;
    }

    private static ProductSelection chooseMatchingLiveProduct(List<LiveProductSelection> selections, LiveProductSelection previous) {
        for (LiveProductSelection candidate : selections) {
            // Same scheme as for scheduled products, but live products are keyed by product type
            // and task name.
            if (candidate.getType().equals(previous.getType())
                    && candidate.getTaskName().equals(previous.getTaskName()))
                return candidate;
        }
        return null;
    }

    private static ProductSelection chooseDefaultSelection(SiteProductMetadata metadata, RadarSite site) {
        // Goes through the list overload, so a site with no selections raises
        // IllegalArgumentException.
        return chooseDefaultSelection(metadata.getUiOrderedSelections(site));
    }

    /* package private */
    static ProductSelection chooseDefaultSelection(List <ProductSelection> selections) {
        
        // Empty input is rejected so that the fallback get(0) at the end always has an element.
        if (selections.size() == 0) {
            throw new IllegalArgumentException("Cannot choose a default selection from an empty list");
        }
        
        // First pass: a live selection whose type equals LIVE_PPI wins even when a PPI-group entry
        // comes earlier. For [pregen in group "PPI", live LIVE_PPI], the live one is returned.
        for (ProductSelection selection : selections) {
            if (selection instanceof LiveProductSelection) {
                LiveProductSelection lps = (LiveProductSelection) selection;
                if (lps.getType().equals(LiveProductSelection.LIVE_PPI)) {
                    return selection;
                }
            }
        }
        
        for (ProductSelection selection : selections) {
            // Second pass: the first entry whose display group name is "ppi" in any letter case.
            if (selection.getDisplayGroupName().equalsIgnoreCase("ppi")) {
                return selection;
            }
        }
        
        return selections.get(0);
    }

    /**
     * Returns all product selections of exactly the given class. Useful
     * to filter just live products etc.
     */
    @SuppressWarnings("unchecked")
    private static <T extends ProductSelection> List<T> getProductSelectionsOfType(SiteProductMetadata metadata, RadarSite site, Class<T> type) {
        // Uses exact class equality rather than instanceof, so subclasses of the requested class
        // are left out.
        List<T> result = new ArrayList<T>();
        for (ProductSelection s : metadata.getUiOrderedSelections(site)) {
            if (s.getClass().equals(type)) {
                result.add((T) s);
            }
        }
        return result;
    }

    public static boolean isSameProductSelection(ProductSelection ps1, ProductSelection ps2){
        
        // Identical references, including two nulls, count as the same.
        if(ps1 == ps2){
            return true;
        }
        
        if(ps1 == null || ps2 == null){
            return false;
        }
        
        String dispName1 = ps1.getDisplayName();
        String dispName2 = ps2.getDisplayName();
        
        // Two non-null selections match when both the display name and the display group name are
        // equal. Their concrete kinds and other fields are not compared.
        if(!dispName1.equals(dispName2)){
            return false;
        }
        else {
            String groupName1 = ps1.getDisplayGroupName();
            String groupName2 = ps2.getDisplayGroupName();
            
            return groupName1.equals(groupName2);
        }
    }

    
    public static boolean isLightningTimeSpan(ProductSelection selection) {
        boolean match = false;
        // Null or non-lightning input yields false because instanceof fails. The product name is
        // compared with a fixed literal, case-sensitively.
        if (selection instanceof LightningProductSelection) {
            String productName = ((LightningProductSelection) selection).getProductName();
            match = "TimeSpan".equals(productName);
        }
        return match;
    }
    
    public static boolean isLightningNetworkHealth(ProductSelection selection) {
        boolean match = false;
        if (selection instanceof LightningProductSelection) {
            // Same test as isLightningTimeSpan, against the network health product name.
            String productName = ((LightningProductSelection) selection).getProductName();
            match = "Network Health".equals(productName);
        }
        return match;
    }
}
