/*
 * Parses layer strings of the form LIVE[f0;f1;...] into product selections, image keys and
 * composite algorithms. For a composite layer, field 1 names a composite radar.
 * getCompositeLiveRasterProductImageKeys loads that radar's members, asks ProductTimesService for
 * each member's closest product time, and rewrites the layer's fields to build one key per member.
 * Every parse goes through validatePattern, so a string that does not match the whole pattern
 * raises IllegalArgumentException.
 */
package com.landetia.fire.server.service.composite;

import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.CompositeRasterCacheKey;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableCompositeRasterCacheKey;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.ProductImageKeySerialization;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service("LayerStringUtils")
public class LayerStringUtils {

    public static final String TEMP_COMPOSITE_PREFIX = "temp_comp_id_";
    public static final String SAVED_VIEW_COMPOSITE_PREFIX = "saved_view_id_";

    private static final Pattern LIVE_PRODUCT_PATTERN = Pattern.compile("LIVE\\[(.+)\\]");

    @Inject
    CompositeRadarConfigService compositeRadarConfigService;

    @Inject
    private ProductTimesService timesService;

    /**
     * Builds one image key per member radar of the composite named in field 1, with the layer's
     * own time from field 3 as the target. Members with no product time found are left out, so the
     * list may be shorter than the member list, or empty. The lookup result is cast to
     * CompositeRadarSite, so field 1 must name a composite.
     */
    public ArrayList<LiveRasterProductImageKey> getCompositeLiveRasterProductImageKeys(
            String layer,
            RasterShape rasterShape,
            int timeInterval,
            DateTime timestamp) {

        ArrayList<LiveRasterProductImageKey> compositeKeys = new ArrayList<>();

        CompositeRadarSite compositeSite = (CompositeRadarSite) compositeRadarConfigService
                .getRadarById(getLayerRadarId(layer));

        DateTime layerTime = getLayerTime(layer);

        for (RadarSiteWithLocation radarSite : compositeSite.getRadars()) {
            LiveProductSelection productSelection = createSelectionForSource(radarSite.getId(), layer);

            // timeInterval and timestamp are passed through unchanged; a null result skips this
            // member.
            ProductTime radarSpecificTime = timesService.getClosestProductTime(productSelection, layerTime, timeInterval,
                    timestamp);

            if (radarSpecificTime != null) {

                // The time is cast to LiveProductTime to read its scan id, which
                // createKeyForComposite writes into field 6.
                String scanId = ((LiveProductTime) radarSpecificTime).getScanId();

                LiveRasterProductImageKey productImageKey =
                        createKeyForComposite(radarSite.getId(), radarSpecificTime, layer, rasterShape, scanId);
                compositeKeys.add(productImageKey);

            }
        }
        return compositeKeys;
    }

    public CompositeRadarSite getCompositeRadarFromLayer(String layer) {
        String radarId = getLayerRadarId(layer);
        RadarSiteWithLocation radarSite = compositeRadarConfigService.getRadarById(radarId);
        // Returns null when the id names a fixed radar, and also when the lookup returns null,
        // since instanceof is false for null.
        return radarSite instanceof CompositeRadarSite ? (CompositeRadarSite) radarSite : null;
    }

    public CompositeRasterCacheKey buildCompositeRasterCacheKey(ArrayList<LiveRasterProductImageKey> compositeKeys,
            CompositeAlgorithm compositeAlgorithm) {
        return ImmutableCompositeRasterCacheKey.builder()
                .liveRasterProductImageKeys(compositeKeys)
                .compositeAlgorithm(compositeAlgorithm)
                .build();
    }

    public LiveProductSelection parseSelection(String layer) {
        Matcher matcher = validatePattern(layer);

        // For example, LIVE[ppi;abc;x] gives source abc, product type "Live ppi" and x as the
        // third argument; fewer than three fields throws ArrayIndexOutOfBoundsException.
        String[] parameters = matcher.group(1).split(";");
        return new LiveProductSelection(
                new SourceId(parameters[1]),
                new ProductType("Live " + parameters[0]),
                parameters[2]);
    }

    public CompositeAlgorithm getCompositeAlgorithmFromLayer(String layer) {
        String product = getLayerParameters(layer)[0];
        int algoParamIndex = -1;

        // Where the algorithm name sits depends on the product: field 11 for base, tops, thick and
        // max, and field 12 for ppi and cappi. Other products leave the index at -1.
        switch (product) {
            case "base":
            case "tops":
            case "thick":
            case "max":
                algoParamIndex = 11;
                break;
            case "ppi":
            case "cappi":
                algoParamIndex = 12;
                break;
            default:
                break;
        }

        String algoName = getLayerParameters(layer)[algoParamIndex];
        // valueOf needs the field to be the exact name of a CompositeAlgorithm constant, else it
        // throws IllegalArgumentException.
        return CompositeAlgorithm.valueOf(algoName);
    }

    public LiveRasterProductImageKey parseKey(String layer, RasterShape rasterShape) {
        String[] parameters = getLayerParameters(layer);
        return ProductImageKeySerialization.readLiveRasterProductImageKey(rasterShape, parameters);
    }

    /**
     * Splits the bracketed part of a "LIVE[...]" layer string on semicolons.
     * Index 0 is the product, index 1 the radar id and index 3 the time in milliseconds.
     */
    private String[] getLayerParameters(String layer) {
        Matcher matcher = validatePattern(layer);

        return matcher.group(1).split(";");
    }

    private LiveRasterProductImageKey createKeyForComposite(SourceId sourceId, ProductTime time, String layerName,
            RasterShape rasterShape, String scanId) {

        // Each call parses a new array, so overwriting fields here never leaks into the next
        // member's key.
        String[] parameters = getLayerParameters(layerName);

        // Field 1 becomes the member radar id, field 3 the member's own product time in
        // milliseconds and field 6 its scan id; every other field is copied from the composite
        // layer.
        parameters[1] = sourceId.getValue();
        parameters[3] = time.getTime().getMillis() + "";
        parameters[6] = scanId;

        return ProductImageKeySerialization.readLiveRasterProductImageKey(rasterShape, parameters);
    }

    private String getLayerRadarId(String layer) {
        return getLayerParameters(layer)[1];
    }

    private Matcher validatePattern(String layer) {
        Matcher matcher = LIVE_PRODUCT_PATTERN.matcher(layer);
        // matches() must cover the whole string, so any text before LIVE[ or after the final ] is
        // rejected; the greedy group takes everything between the first [ and the last ].
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid layer name (requested layer=" + layer + ")");
        }
        return matcher;
    }

    private DateTime getLayerTime(String layer) {
        // Field 3 must be a decimal long, otherwise Long.parseLong throws NumberFormatException.
        return new DateTimeImpl(JxDateTimeBuilder.fromMillis(Long.parseLong(getLayerParameters(layer)[3])));
    }

    /**
     * Same as parseSelection, except the source is the member radar rather than field 1.
     */
    private LiveProductSelection createSelectionForSource(SourceId sourceId, String layer) {
        Matcher matcher = validatePattern(layer);

        String[] parameters = matcher.group(1).split(";");
        return new LiveProductSelection(
                sourceId,
                new ProductType("Live " + parameters[0]),
                parameters[2]);
    }
}
