/*
 * Defines sort orders for product selections and radar sites. ProductSelectionComparator ranks
 * selections tied to a source id first, plain selections next and lightning selections last. Among
 * the source-tied ones it orders by site through RadarSiteComparator, then live before
 * pregenerated before others, then by type and source id. RadarSiteComparator is a stateless
 * singleton, while the product comparator holds the site lookup map it is given.
 */
package com.landetia.fire.shared.dto;

import java.util.Comparator;
import java.util.Map;

public final class UiOrderComparators {

    /**
     * comparePregenCheck puts these type values first and second among pregenerated selections.
     */
    public static final String PPI = "PPI";
    public static final String CAPPI = "CAPPI";

    /**
     * Throws so that even reflective instantiation fails; the class only hosts nested types and
     * constants.
     */
    private UiOrderComparators() {
        throw new AssertionError("Utility class");
    }

    public static class ProductSelectionComparator implements Comparator<ProductSelection> {

        /**
         * Maps each source id to its site, and a selection's place among source-tied selections
         * depends on the site found here.
         */
        private final Map<SourceId, RadarSite> sites;

        public ProductSelectionComparator(Map<SourceId, RadarSite> sites) {
            this.sites = sites;
        }

        /**
         * For example, a ProductSelectionWithIdTypeName against a LightningProductSelection
         * returns -1, and two lightning selections go to the lightning rule. Other selections
         * compare by display group name, then display name, ignoring case.
         */
        @Override
        public int compare(ProductSelection o1, ProductSelection o2) {
            if (o1 instanceof ProductSelectionWithIdTypeName) {
                if (o2 instanceof ProductSelectionWithIdTypeName) {
                    return compare((ProductSelectionWithIdTypeName) o1, (ProductSelectionWithIdTypeName) o2);
                } else {
                    return -1;
                }
            } else if (o2 instanceof ProductSelectionWithIdTypeName) {
                return 1;
            } else {
                if (o1 instanceof LightningProductSelection) {
                    if (o2 instanceof LightningProductSelection) {
                        return compare((LightningProductSelection) o1, (LightningProductSelection) o2);
                    }
                    return 1;
                }
                if (o2 instanceof LightningProductSelection) {
                    return -1;
                }

                return compareByGroupName(o1, o2);

            }
        }

        private static int compareByGroupName(ProductSelection o1, ProductSelection o2) {
            int order = o1.getDisplayGroupName().compareToIgnoreCase(o2.getDisplayGroupName());
            if (order != 0) {
                return order;
            }
            return o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName());
        }

        /**
         * Site order wins. Only when the sites rank equal does the selection kind matter, with
         * live selections before pregenerated ones and both before any other kind. For a
         * pregenerated a against a live b, the check below returns 1 before comparePregenCheck is
         * reached.
         */
        private int compare(ProductSelectionWithIdTypeName aObj, ProductSelectionWithIdTypeName bObj) {
            int siteOrder = RadarSiteComparator.INSTANCE.compare(sites.get(aObj.getSourceId()), sites.get(bObj.getSourceId()));
            if (siteOrder != 0) {
                return siteOrder;
            }

            if (aObj instanceof LiveProductSelection) {
                return compareLiveCheck((LiveProductSelection) aObj, bObj);
            } else if (bObj instanceof LiveProductSelection) {
                return 1;
            }
            if (aObj instanceof PregenProductSelection) {
                return comparePregenCheck((PregenProductSelection) aObj, bObj);
            } else if (bObj instanceof PregenProductSelection) {
                return 1;
            }

            return compareByGroupName(aObj, bObj);

        }

        /**
         * Final tie-break: the type's string value, then the natural order of the source id.
         */
        private static int compareByTypeOrderSourceId(ProductSelectionWithIdTypeName aObj,
                                                      ProductSelectionWithIdTypeName bObj) {
            int productTypeOrder = aObj.getType().getValue().compareTo(bObj.getType().getValue());
            if (productTypeOrder != 0) {
                return productTypeOrder;
            }

            return aObj.getSourceId().compareTo(bObj.getSourceId());
        }

        /**
         * Puts a selection named TimeSpan before any other. All other pairs, including two
         * different non-TimeSpan names, compare as 0, so a stable sort keeps their input order.
         */
        private int compare(LightningProductSelection aObj, LightningProductSelection bObj) {
            String a = aObj.getDisplayName();
            String b = bObj.getDisplayName();
            if (!a.equals(b)) {
                if (a.equals("TimeSpan")) {
                    return -1;
                }
                if (b.equals("TimeSpan")) {
                    return 1;
                }
            }
            return 0;
        }

        //First PPI products, then CAPPIs, then other
        private static int comparePregenCheck(PregenProductSelection aObj, ProductSelection bObjTest) {
            // Only reached when a is pregenerated, so a b of another kind sorts after it. With
            // types PPI and some type X, PPI returns -1; with CAPPI and X, CAPPI returns -1. Two
            // types that are neither fall to string order.
            if (bObjTest instanceof PregenProductSelection) {
                PregenProductSelection bObj = (PregenProductSelection) bObjTest;
                String a = aObj.getType().getValue();
                String b = bObj.getType().getValue();
                if (!a.equals(b)) {
                    if (a.equals(UiOrderComparators.PPI)) {
                        return -1;
                    }
                    if (b.equals(UiOrderComparators.PPI)) {
                        return 1;
                    }

                    if (a.equals(UiOrderComparators.CAPPI)) {
                        return -1;
                    }
                    if (b.equals(UiOrderComparators.CAPPI)) {
                        return 1;
                    }
                }
                return compareByTypeOrderSourceId(aObj, bObj);

            } else {
                return -1;
            }

        }

        //First PPI products, then CAPPIs, then other
        private static int compareLiveCheck(LiveProductSelection aObj, ProductSelection bObjTest) {

            // Follows the same scheme as the pregenerated check, but matches ProductType objects
            // against LIVE_PPI and LIVE_CAPPI with equals rather than comparing type strings.
            if (bObjTest instanceof LiveProductSelection) {
                LiveProductSelection bObj = (LiveProductSelection) bObjTest;
                ProductType a = aObj.getType();
                ProductType b = bObj.getType();
                if (!a.equals(b)) {
                    if (a.equals(LiveProductSelection.LIVE_PPI)) {
                        return -1;
                    }
                    if (b.equals(LiveProductSelection.LIVE_PPI)) {
                        return 1;
                    }

                    if (a.equals(LiveProductSelection.LIVE_CAPPI)) {
                        return -1;
                    }
                    if (b.equals(LiveProductSelection.LIVE_CAPPI)) {
                        return 1;
                    }
                }
                return compareByTypeOrderSourceId(aObj, bObj);

            } else {
                return -1;
            }

        }

    }

    public static class RadarSiteComparator implements Comparator<RadarSite> {

        /**
         * Shared stateless instance, used by ProductSelectionComparator.
         */
        public static final RadarSiteComparator INSTANCE = new RadarSiteComparator();

        @Override
        public int compare(RadarSite o1, RadarSite o2) {

            // The order is Fixed sites, then other sites and then Pseudo sites.
            if (o1 instanceof FixedRadarSite) {
                if (!(o2 instanceof FixedRadarSite)) {
                    return -1;
                }
            } else if (o2 instanceof FixedRadarSite) {
                return 1;
            }

            if (o1 instanceof PseudoRadarSite) {
                if (!(o2 instanceof PseudoRadarSite)) {
                    return 1;
                }
            } else if (o2 instanceof PseudoRadarSite) {
                return -1;
            }

            // Both sites are of the same kind here. Names compare after lowercasing, so "alpha"
            // precedes "Beta", and equal names fall back to the site id.
            int nameOrder = o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
            if (nameOrder != 0) {
                return nameOrder;
            }
            return o1.getId().compareTo(o2.getId());

        }
    }

}
