/*
 * Shows lightning network health as coloured grid cells on an OpenLayers vector source. A map time
 * store handler picks the closest non-future health product time and fetches that report from the
 * lightning cache. draw then empties the source and adds one rectangle per region whose centre
 * lies in the projection extent. Each cell is coloured by whether its degrees of freedom and
 * detection efficiency meet the configured minimums. requestGeneration ties each fetch to the
 * moment it started, so responses from superseded requests, or responses arriving after a clear,
 * are ignored.
 */
package com.landetia.fire.client.map.layers.lightning;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.lightning.LightningCache;
import com.landetia.fire.client.lightning.NetworkHealthProductTimes;
import com.landetia.fire.client.lightning.ProductTimesCache;
import com.landetia.fire.client.lightning.status.NetworkHealthRegion;
import com.landetia.fire.client.lightning.status.NetworkHealthReport;
import com.landetia.fire.client.map.mapapi.vector.VectorLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.LightningNetworkHealthConfiguration;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.Collection;
import java.util.List;

public final class NetworkHealthLayer extends VectorLayer {


    public static final String NAME = "LightningNetworkHealthLayer";
    /**
     * Opacity in percent; draw multiplies it by 0.01, so 25 becomes layer opacity 0.25.
     */
    private static final Integer DEFAULT_OPACITY = 25;
    private static final boolean DEBUG = false;
    /**
     * Search window in milliseconds passed to getClosestNonFuture when choosing the report for a
     * map time.
     */
    private static final long REPORT_SEARCH_MILLIS = 39000000L;

    private final LightningNetworkHealthConfiguration config;
    private final HasAttachHandlers hasAttachHandlers;

    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
    private final MapState mapState;

    /**
     * The report now on screen; updateMapTime compares it by time and draw compares it by
     * identity, so redundant work is skipped.
     */
    private NetworkHealthReport reportLastShown;
    private Integer opacity;
    /**
     * Raised by each request and by each clear; a callback whose captured value no longer matches
     * is dropped.
     */
    private int requestGeneration;

    public NetworkHealthLayer(
            HasAttachHandlers stateTreeProvider,
            Srs layerSrs,
            StructRef initialState,
            LightningNetworkHealthConfiguration config, MapState mapState) {
        // setLayerState runs only after the source, config and mapState are set, because its
        // handlers draw through them.
        super(NAME, layerSrs);
        this.config = config;
        this.hasAttachHandlers = stateTreeProvider;
        opacity = DEFAULT_OPACITY;
        this.mapState = mapState;

        setSource(new VectorSource());

        setLayerState(initialState);
        updateProductTime(getDisplayTime(), NAME);
    }

    @Override
    public void setLayerState(StructRef layerState) {
        super.setLayerState(layerState);
        unregisterHandlers();

        // The current opacity field is written into the store first, so a new state starts with
        // the layer's value (25 at construction). After that, the handler copies store changes
        // back into the field, and draw applies the field on its next run.
        HasValue<Integer> opacityState = layerState.getValueRef(LayerState.OPACITY_KEY);
        opacityState.setValue(opacity);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, opacityState, () -> {
            opacity = opacityState.getValue();
        }));

        HasValue<DateTime> currentMapTime = mapState.getDisplayTimeStore();
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, currentMapTime, () -> {
            updateMapTime(currentMapTime.getValue());
        }));

    }

    @Override
    public void setPrimaryProduct(boolean isPrimary) {
        // Checked before super changes isPrimaryProduct; only a switch to primary refreshes the
        // product time.
        boolean updateTime = isPrimary && !isPrimaryProduct();
        super.setPrimaryProduct(isPrimary);
        if (updateTime) {
            updateProductTime(getProductTime(), NAME);
        }
    }

    @Override
    public void destroy() {
        // Handlers are removed before clearing, so no map time update can start a new fetch during
        // teardown.
        unregisterHandlers();
        clear();
        layerChanged();
    }

    @Override
    public void clear() {
        // Besides emptying the source and forgetting the shown report, this raises
        // requestGeneration so that a fetch still in flight cannot redraw after the clear.
        VectorLayerImpl.clear(getSource().getData());
        reportLastShown = null;
        requestGeneration++;
    }

    /**
     * If no product time lies in the window, a shown report is cleared. A found time is fetched
     * only when nothing is shown or the shown report's time differs, so repeated updates for the
     * same time make no request. A null map time also clears.
     */
    private void updateMapTime(DateTime value) {
        if (value != null) {
            NetworkHealthProductTimes netHealthProdTimes = NetworkHealthProductTimes.getInstance();
            List<ProductTime> prodTimes = netHealthProdTimes.getProductTimes();
            ProductTime reportTime = ProductTimesCache.getClosestNonFuture(prodTimes, value.getMillis(), REPORT_SEARCH_MILLIS);
            if (reportTime == null) {
                if (reportLastShown != null) {
                    clear();
                }
            } else if (reportLastShown == null || reportTime.getTime().getMillis() != reportLastShown.getReportTime()) {
                requestReportForTime(reportTime.getTime());
            }
        } else if (reportLastShown != null) {
            ClientLog.info("Map time is null, clearing network health");
            clear();
        }
    }

    private void requestReportForTime(DateTime time) {
        // Captured per request; since clear also raises requestGeneration, only the newest
        // request's callback can still match.
        final int generation = ++requestGeneration;
        LightningCache.getInstance()
                .getNetworkHealthProduct(time,new AsyncCallback<NetworkHealthReport>() {
                       @Override
                        public void onFailure(Throwable throwable) {
                            if (generation == requestGeneration) {
                                clear();
                            }
                        }

                        @Override
                        public void onSuccess(NetworkHealthReport networkHealthReport) {
                            if (generation == requestGeneration) {
                                draw(networkHealthReport);
                            }
                        }
                    });
    }

    private void draw(NetworkHealthReport report) {

        // The same report object already on screen is left as it is; a null report just empties
        // the layer.
        if (report != null && report == reportLastShown) {
            return;
        }

        clear();

        if (report == null) {
            return;
        }

        // Recorded before the region count test, so an empty report still counts as shown and
        // updateMapTime does not fetch it again.
        reportLastShown = report;

        if (report.getRegionCount() == 0) {
            return;
        }

        getLayerObject().setOpacity((opacity.intValue())*0.01);

        double minIdealDe = config.getDetectionEfficiencyIdeal();
        double goodDe = config.getDetectionEfficiencyMinimum();
        double goodDof = config.getDegreesOfFreedomMinimum();
        String goodColor = config.getInRangeColor();
        String badColor = config.getOutOfRangeColor();
        String lineColor = config.getLineColor();

        // Draw
        Collection<NetworkHealthRegion> regions = report.getRegions(minIdealDe);
        JavaScriptObject src = getSource().getData();
        String srid = getSrs().getValue();
        JavaScriptObject goodStyle = createStyle(goodColor, lineColor);
        JavaScriptObject badStyle = createStyle(badColor, lineColor);
        int cellCnt = 0;
        for (NetworkHealthRegion region : regions) {

            double minLat = region.getLatMin();
            double minLon = region.getLonMin();
            double maxLat = region.getLatMax();
            double maxLon = region.getLonMax();

            // Regions are kept or skipped by their centre point: a region spanning longitude 10 to
            // 12 and latitude 50 to 52 is tested at (11, 51).
            if (isLonLatOutsideProjectionExtent((minLon + maxLon) / 2f, (minLat + maxLat) / 2f)) {
                continue;
            }

            // A region is healthy when its average degrees of freedom are at or above the minimum
            // and, if it has a detection efficiency, that value is at or above its own minimum.
            // For example, degrees of freedom of 4 against a minimum of 3 pass, but a detection
            // efficiency of 0.6 against 0.7 then makes the cell bad.
            boolean healthy = region.getDegreesOfFreedomCurrentAvg() >= goodDof;
            if (region.hasDetectionEfficiency()) {
                healthy = healthy && region.getDetectionEfficiencyCurrent() >= goodDe;
            }

            JavaScriptObject state = healthy ? goodStyle : badStyle;
            // Ids run cell_0, cell_1 and so on, counting only the cells drawn; the health values
            // are stored on the feature as strings.
            addCell(src, "cell_" + cellCnt, minLat, minLon, maxLat, maxLon, srid, state,
                    String.valueOf(region.getDetectionEfficiencyCurrent()),
                    String.valueOf(region.getDegreesOfFreedomCurrentAvg()),
                    String.valueOf(goodDe),
                    String.valueOf(goodDof),
                    String.valueOf(healthy));
            cellCnt++;

        }
    }

    private static native JavaScriptObject createStyle(String color, String lineColor) /*-{
        return new $wnd.ol.style.Style({
 	        fill: new $wnd.ol.style.Fill({
 	          color: color
 	        }),
 	        stroke: new $wnd.ol.style.Stroke({color: lineColor, width: 1})
 	      });
    }-*/;

    /**
     * Builds a closed rectangle ring from the corners in longitude, latitude order, ending back on
     * the first corner. It then transforms the ring from EPSG:4326 into the layer's srid before
     * adding it with the given style.
     */
    private static native void addCell(JavaScriptObject source, String id,
            double minLat, double minLon, double maxLat, double maxLon, String srid,
            JavaScriptObject style,
            String detectionEfficiency, String degreesOfFreedom,
            String minDetectionEfficiency, String minDegreesOfFreedom, String healthy) /*-{

        var feature = new $wnd.ol.Feature({
            id: id
        });
        var circleCoords = [];
        circleCoords.push([minLon, minLat, 0, 0, "top"]);
        circleCoords.push([maxLon, minLat, 0, 0, "right"]);
        circleCoords.push([maxLon, maxLat, 0, 0, "right"]);
        circleCoords.push([minLon, maxLat, 0, 0, "right"]);
        circleCoords.push([minLon, minLat, 0, 0, "left"]);

        var geometry = new $wnd.ol.geom.Polygon([circleCoords]);
        geometry.transform("EPSG:4326", srid);
        feature.setGeometry(geometry);
        feature.setGeometryName("geom");
        feature.setProperties({
            detection_efficiency: detectionEfficiency,
            degrees_of_freedom: degreesOfFreedom,
            min_detection_efficiency: minDetectionEfficiency,
            min_degrees_of_freedom: minDegreesOfFreedom,
            healthy: healthy
        });
        feature.setStyle(style);
        source.addFeature(feature);

    }-*/;

    /**
     * Removes every registration collected in handlers.
     */
    private void unregisterHandlers() {
        handlers.clear();
    }

}
