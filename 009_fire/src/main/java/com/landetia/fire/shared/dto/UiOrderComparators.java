package com.landetia.fire.shared.dto;

import java.util.Comparator;
import java.util.Map;

/**
 * Collection of comparators with stable sort orders for the UI.
 */
public final class UiOrderComparators {
    public static final String PPI = "PPI";
    public static final String CAPPI = "CAPPI";

    private UiOrderComparators() {
        throw new AssertionError("Utility class");
    }

    /**
     * Orders selections by site, then live before pregenerated, then PPI and CAPPI types first,
     * then type value and source id.
     */
    public static class ProductSelectionComparator
            implements Comparator<ProductSelection> {
        private final Map<SourceId, RadarSite> sites;

        public ProductSelectionComparator(final Map<SourceId, RadarSite> iSites) {
            this.sites = iSites;
        }

        @Override
        public int compare(final ProductSelection o1,
                final ProductSelection o2) {
            // A pair where either side is not a ProductSelectionWithIdTypeName counts as equal, so
            // such entries keep no defined order against others.
            if (o1 instanceof ProductSelectionWithIdTypeName
                    && o2 instanceof ProductSelectionWithIdTypeName) {
                return compare((ProductSelectionWithIdTypeName)o1,
                        (ProductSelectionWithIdTypeName)o2);
            } else {
                return 0;
            }
        }

        private int compare(ProductSelectionWithIdTypeName o1,
                ProductSelectionWithIdTypeName o2) {
            // Site order wins first; each selection's site is looked up by source id in the map
            // given to the constructor.
            int siteOrder = RadarSiteComparator.INSTANCE.compare(
                    sites.get(o1.getSourceId()), sites.get(o2.getSourceId()));
            if (siteOrder != 0) {
                return siteOrder;
            }
            // Any live selection comes before any pregenerated one from the same site.
            if (o1 instanceof LiveProductSelection
                    && o2 instanceof PregenProductSelection) {
                return -1;
            } else if (o1 instanceof PregenProductSelection
                    && o2 instanceof LiveProductSelection) {
                return 1;
            } else if (o1 instanceof LiveProductSelection
                    && o2 instanceof LiveProductSelection
                    && !o1.getType().equals(o2.getType())) {
                // Among live selections of different types, LIVE_PPI goes first and LIVE_CAPPI
                // second. Two other types fall through to the type value comparison below.
                if (o1.getType().equals(LiveProductSelection.LIVE_PPI)) {
                    return -1;
                } else if (o2.getType().equals(LiveProductSelection.LIVE_PPI)) {
                    return 1;
                } else if (o1.getType()
                        .equals(LiveProductSelection.LIVE_CAPPI)) {
                    return -1;
                } else if (o2.getType()
                        .equals(LiveProductSelection.LIVE_CAPPI)) {
                    return 1;
                }
            } else if (o1 instanceof PregenProductSelection
                    && o2 instanceof PregenProductSelection
                    && !o1.getType().getValue().equals(o2.getType().getValue())) {
                // Pregenerated types rank by value: "PPI" first, then "CAPPI". For example "CAPPI"
                // against "MAX" gives -1 here, while "ETOPS" against "MAX" falls through and is
                // ordered alphabetically below.
                if (o1.getType().getValue().equals(PPI)) {
                    return -1;
                } else if (o2.getType().getValue().equals(PPI)) {
                    return 1;
                } else if (o1.getType().getValue().equals(CAPPI)) {
                    return -1;
                } else if (o2.getType().getValue().equals(CAPPI)) {
                    return 1;
                }
            }
            // Types with equal value, or two types that are neither PPI nor CAPPI, are ordered by
            // their value strings; source id breaks the last tie.
            final int productTypeOrder = o1.getType().getValue().compareTo(
                    o2.getType().getValue());
            if (productTypeOrder != 0) {
                return productTypeOrder;
            }
            return o1.getSourceId().compareTo(o2.getSourceId());
        }
    }

    public static class RadarSiteComparator
            implements Comparator<RadarSite> {
        /**
         * Shared instance; the class holds no state, so one instance serves all callers.
         */
        public static final RadarSiteComparator INSTANCE = new RadarSiteComparator();

        @Override
        public int compare(final RadarSite o1, final RadarSite o2) {
            // Fixed sites sort before pseudo sites; any other mix of site kinds goes straight to
            // the name comparison.
            if (o1 instanceof PseudoRadarSite
                    && o2 instanceof FixedRadarSite) {
                return 1;
            } else if (o1 instanceof FixedRadarSite
                    && o2 instanceof PseudoRadarSite) {
                return -1;
            }
            // Names are compared lowercased, so "alpha" and "Beta" sort as alpha then beta. Sites
            // with equal names are ordered by id.
            final int nameOrder = o1.getName().toLowerCase()
                    .compareTo(o2.getName().toLowerCase());
            if (nameOrder != 0) {
                return nameOrder;
            }
            return o1.getId().compareTo(o2.getId());
        }
    }
}
