/*
 * Draws a canvas overlay for choosing radar sites: each located site gets a name label and a range
 * ring styled by whether it is selectable and compositable, and the rings of selected sites are
 * filled. The selection lives in the map state's site-selection store; the layer copies it into
 * selectedSites before each redraw, writes a copy back after each click, and redraws whenever that
 * store updates. Site metadata comes from a data repository listener, and until it arrives a
 * redraw only clears the canvas. Each full redraw also recenters the first map view on the
 * selection.
 */
package com.landetia.fire.client.map.layers;

import com.google.web.bindery.event.shared.HandlerRegistration;
import com.landetia.fire.client.map.CanvasLayerUtils;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.map.MapPosition;
import com.landetia.fire.client.map.MapUtils;
import com.landetia.fire.client.map.layers.radarrange.RadarRangeLayerUtils;
import com.landetia.fire.client.map.mapapi.CanvasLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.map.sites.SitesUtils;
import com.landetia.fire.client.projections.FireClientGeodeticCalculator;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.webcomp.common.polling.PollerRegistration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class SiteSelectionLayer extends CanvasLayer {
    private static final String RADAR_NAME_LABEL_FONT = "10px Verdana";
    private static final String LABEL_COLOR_GRAY = "rgba(192,192,192,0.4)";
    private static final String LABEL_COLOR_WHITE = "rgba(255,255,255,0.4)";
    private static final String LABEL_COLOR_BLACK = "rgba(0,0,0,0.4)";

    private static final String TEXT_COLOR_WHITE = "white";
    private static final String TEXT_COLOR_BLACK = "black";

    /**
     * Converts between lon/lat and map coordinates; clicks are inverse-transformed with it, and it
     * is handed to the label and ring helpers.
     */
    private LonLatCoordinateTransformer ct;
    /**
     * Null until the metadata listener first fires; drawing, click hit-testing and centering all
     * read it.
     */
    private SiteProductMetadata allMetadata;
    /**
     * Working copy of the selection, replaced wholesale from the store on every redraw, so changes
     * not written back to the store are lost then.
     */
    private Set<RadarSiteWithLocation> selectedSites;
    private MapState mapState;
    private PollerRegistration metadataListener;
    private HandlerRegistration selectionListListener;

    public SiteSelectionLayer(MapApi map, Srs crs, LonLatCoordinateTransformer ct, MapState mapState, DataRepository dataRepository) {
        super(map, crs);
        this.ct = ct;
        selectedSites = new HashSet<RadarSiteWithLocation>();
        this.mapState = mapState;
        // Registered before the default selection is applied; both registrations are removed in
        // destroy.
        metadataListener = dataRepository.addMetadataListener(this::updateSiteMetadata);
        updateSelectedSitesFromStore();
        //In case user had not selected any sites before, default selected sites to all sites
        if(selectedSites.size() == 0) {
            selectedSites = new HashSet<>(SitesUtils.filterSitesSet(mapState.getSiteSetFromSourceStore()));
            // A copy is stored so that later in-place toggles of selectedSites do not alter the
            // set held by the store.
            mapState.getSiteSelectionListStore().setValue(new HashSet<RadarSiteWithLocation>(selectedSites), false);
        }
        // Registered last, so the default write above cannot reach this handler.
        selectionListListener = StoreUtils.addUpdateHandler(mapState.getSiteSelectionListStore(), this::initializeCanvas);
    }

    /**
     * Outside site-selection mode the metadata is only kept, and the next redraw uses it.
     */
    private void updateSiteMetadata(SiteProductMetadata metadata) {
        this.allMetadata = metadata;
        if (mapState.getSiteSelectionModeStore().getValue()) {
            initializeCanvas();
        }
    }

    /**
     * Every candidate under the click is toggled, but users who are not focus-radar users toggle
     * only the first one. Example: the click falls inside compositable sites A and B, and A is
     * selected. A focus-radar user deselects A and selects B; any other user only deselects A.
     */
    public void locationClicked(GeoPoint location) {

        List<RadarSiteWithLocation> radarsClicked = getListOfRadarsWithinClick(location);

        if (!GlobalClientSessionState.loggedInUserIsFocusRadarUser() && !radarsClicked.isEmpty()) {
            // Just select the first one in the list.
            radarsClicked = Arrays.asList(radarsClicked.get(0));
        }

        for (RadarSiteWithLocation radar : radarsClicked) {
            if (selectedSites.contains(radar)) {
                selectedSites.remove(radar);
            } else {
                selectedSites.add(radar);
            }
        }
        mapState.getSiteSelectionListStore().setValue(new HashSet<RadarSiteWithLocation>(selectedSites), true);
        initializeCanvas();
    }

    /**
     * Returns the live set, which the next redraw replaces with a fresh copy from the store.
     */
    public Set<RadarSiteWithLocation> getSelectedSites(){
        return selectedSites;
    }

    @Override
    public void destroy() {
        this.hide();
        metadataListener.removeHandler();
        selectionListListener.removeHandler();
    }

    @Override
    protected void repaintContext() {
        initializeCanvas();
    }

    /**
     * The order matters: clear the canvas, stop if there is no metadata, refresh the selection,
     * then draw labels and rings, then fill the selected rings over them, and finally recenter the
     * map.
     */
    private void initializeCanvas() {
        if (layerContext == null) return;
        clearCanvas(Color.fromChannels(0, 0, 0, 25));
        if (allMetadata == null) return;
        updateSelectedSitesFromStore();
        List<RadarSite> radarSites = new ArrayList<RadarSite>(SitesUtils.filterSitesList(allMetadata.getUiOrderedSites()));
        addNameLabels(radarSites);
        addRangeRings(radarSites);
        reselectRadarsFromStore();
        centerMapFromStore();
        map.onResize();
    }

    private void addNameLabels(List<RadarSite> radarSites) {
        for (RadarSite site : radarSites) {
            if (!(site instanceof RadarSiteWithLocation)) continue;
            RadarSiteWithLocation sitewl = (RadarSiteWithLocation) site;

            // The colour scheme is shared with the rings: gray for unselectable sites, white for
            // compositable ones, and black for the rest.
            if (!SitesUtils.isSiteSelectable(sitewl, selectedSites, allMetadata)) {
                LayerUtils.addRadarNameLabel(sitewl, layerContext, ct, pixelTransformer, true, RADAR_NAME_LABEL_FONT, LABEL_COLOR_GRAY, TEXT_COLOR_WHITE);
            } else if (SitesUtils.isSiteCompositable(sitewl, allMetadata)) {
                LayerUtils.addRadarNameLabel(sitewl, layerContext, ct, pixelTransformer, true, RADAR_NAME_LABEL_FONT, LABEL_COLOR_WHITE, TEXT_COLOR_BLACK);
            } else {
                LayerUtils.addRadarNameLabel(sitewl, layerContext, ct, pixelTransformer, true, RADAR_NAME_LABEL_FONT, LABEL_COLOR_BLACK, TEXT_COLOR_WHITE);
            }
        }
    }

    private void addRangeRings(List<RadarSite> radarSites) {
        for (RadarSite site : radarSites) {
            if (!(site instanceof RadarSiteWithLocation)) continue;
            RadarSiteWithLocation sitewl = (RadarSiteWithLocation) site;
            addRangeRing(sitewl);
        }
    }

    private void addRangeRing(RadarSiteWithLocation site){

        double maxRangeKm = SitesUtils.getPregenMaximumRange(site, allMetadata);

        ArrayList<List<GeoPoint>> lines = new ArrayList<List<GeoPoint>>();
        ArrayList<RadarRangeLayerUtils.LabelPoint> labelPoints = new ArrayList<RadarRangeLayerUtils.LabelPoint>();

        // The maximum range is in km and is converted to metres. The call fills lines with the
        // ring polylines for the current zoom.
        RadarRangeLayerUtils.updateFeatures(site.getLocation(), maxRangeKm * 1000.0, map.getZoom(), lines, labelPoints, ct, true);
        // Unselectable rings are drawn thin and gray, compositable rings are slightly wider and
        // white, and the rest are black.
        if (!SitesUtils.isSiteSelectable(site, selectedSites, allMetadata)) {
            layerContext.setLineWidth(0.5);
            layerContext.setStrokeStyle("gray");
        } else if (SitesUtils.isSiteCompositable(site, allMetadata)) {
            layerContext.setLineWidth(0.7);
            layerContext.setStrokeStyle("white");
        } else {
            layerContext.setLineWidth(0.5);
            layerContext.setStrokeStyle("black");
        }
        // selectRadar calls fill right after this, so the fill uses whatever path the polyline
        // drawing leaves current on the context.
        CanvasLayerUtils.drawPolylines(layerContext, pixelTransformer, lines, false);
    }

    /**
     * Candidates are the selectable located sites whose pregenerated maximum range, taken in
     * metres, reaches the clicked point. If any candidate is compositable, only those are
     * returned. Otherwise a set is built greedily in UI order: the first candidate is kept, and
     * each later one is kept only if it is compositable with those already kept. Example: with
     * non-compositable A, B and C, B is tested against {A}, and C against {A} or {A,B}.
     */
    private List<RadarSiteWithLocation> getListOfRadarsWithinClick(GeoPoint clickedLocation) {
        List<RadarSite> radarSites = new ArrayList<RadarSite>(allMetadata.getUiOrderedSites());
        List<RadarSiteWithLocation> tempResult = new ArrayList<RadarSiteWithLocation>();
        for(RadarSite site : radarSites) {
            if (!(site instanceof RadarSiteWithLocation))
                continue;
            RadarSiteWithLocation sitewl = (RadarSiteWithLocation) site;
            if (SitesUtils.isSiteSelectable(sitewl, selectedSites, allMetadata)) {
                double maxRangeKm = SitesUtils.getPregenMaximumRange(sitewl, allMetadata);
                GeoPoint inverseTransformedClickLocation = ct.inverseTransform( clickedLocation);
                LonLat clickedLonLat = new LonLat(inverseTransformedClickLocation.getX(), inverseTransformedClickLocation.getY());
                // Compared against range km × 1000, so the distance is treated as metres.
                double distance = FireClientGeodeticCalculator.distance(sitewl.getLocation(), clickedLonLat);
                if (distance <= (maxRangeKm * 1000.0)){
                    tempResult.add(sitewl);
                }
            }
        }

        // An empty list when no site is in range, which makes a click a no-op apart from the store
        // write and redraw.
        List<RadarSiteWithLocation> compSites = SitesUtils.getCompositableSitesOnly(tempResult, allMetadata);
        if(compSites.size() > 0){
            return compSites;
        }
        else{
            List<RadarSiteWithLocation> result = new ArrayList<RadarSiteWithLocation>();

            for(RadarSiteWithLocation site: tempResult){
                if(result.size() == 0){
                    result.add(site);
                }
                else if( SitesUtils.isSiteCompositableWithOtherSites(site, new HashSet<>(result), allMetadata) ){
                    result.add(site);
                }
            }
            return result;
        }
    }

    /**
     * Redraws the ring with its normal style, then fills that path with translucent white to mark
     * it selected.
     */
    private void selectRadar(RadarSiteWithLocation site) {
        addRangeRing(site);
        layerContext.setFillStyle("rgba(255,255,255,0.5)");
        layerContext.fill();
    }

    private void reselectRadarsFromStore() {
        updateSelectedSitesFromStore();
        for (RadarSiteWithLocation site : selectedSites) {
            selectRadar(site);
        }
    }

    private void updateSelectedSitesFromStore() {
        // The raw Collection cast lets the store's typed set pass through filterSitesSet; the
        // result is always a new set.
        selectedSites = new HashSet<>(SitesUtils.filterSitesSet( (Collection) mapState.getSiteSelectionListStore().getValue()));
    }

    /**
     * Reads the store directly rather than the filtered selectedSites. With no selection it
     * centres on the centroid of all located sites at zoom 1. With one site it centres on that
     * site at zoom 3, and with several on their centroid at zoom 3.
     */
    private void centerMapFromStore(){
        Set<RadarSiteWithLocation> radars = mapState.getSiteSelectionListStore().getValue();
        final LonLat location;
        final int zoomLevel;

        if (radars == null || radars.size() == 0) {
            location = MapUtils.calculateCentroid(
                allMetadata.getUiOrderedSites().stream()
                    .filter((s) -> s instanceof RadarSiteWithLocation)
                    .map((s) -> (RadarSiteWithLocation) s)
                    .collect(Collectors.toList())
            );
            zoomLevel = 1;
        } else if (radars.size() == 1) {
            RadarSiteWithLocation radar = radars.iterator().next();
            location = radar.getLocation();
            zoomLevel = 3;
        } else {
            List<RadarSiteWithLocation> radarList = new ArrayList<>();
            radarList.addAll(radars);
            location = MapUtils.calculateCentroid(radarList);
            zoomLevel = 3;
        }
        final MapPosition mapPosition = new MapPosition(location, zoomLevel);
        // Only the first map view is repositioned.
        final MapViewState mapViewState = new MapViewState(mapState.getMapViews().getRef(0));
        mapViewState.getMapPositionStore().setValue(mapPosition, true);
    }
}
