package com.landetia.fire.client.map.layers;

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
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.LightningNetworkHealthConfiguration;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.Collection;
import java.util.List;

/**
 * Vector layer that draws network health regions as colored cells. Cells meet the configured
 * minimums or not.
 */
public final class LightningNetworkHealthLayer extends VectorLayer {

	public static final String NAME = "LightningNetworkHealthLayer";
	/**
	 * A percentage; draw scales it by 0.01, so 25 becomes 0.25.
	 */
	private static final Integer DEFAULT_OPACITY = 25;
	private static final boolean DEBUG = false;

	private final LightningNetworkHealthConfiguration config;
	private final HasAttachHandlers hasAttachHandlers;
	private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
	private final MapState mapState;

	private NetworkHealthReport reportLastShown;
	private Integer opacity;
	private int fetchGeneration;

	public LightningNetworkHealthLayer(final HasAttachHandlers hasAttachHandlers, final Srs srs,
	        final StructRef layerState, final LightningNetworkHealthConfiguration config, final MapState mapState) {

		// call VectorLayer constructor
		super(NAME, srs);

		this.config = config;
		this.hasAttachHandlers = hasAttachHandlers;
		// Must be set before setLayerState, which copies this value into the opacity store.
		opacity = DEFAULT_OPACITY;
		this.mapState = mapState;

		// Create the VectorSource for this VectorLayer:
		final VectorSource source = new VectorSource();
		this.setSource(source);

		// setLayerState initializes handlers for opacity and map time
		this.setLayerState(layerState);

		// Loads the report for the current display time. Falls back to now when the map has none.
		updateProductTime(getDisplayTime(), NAME);
	}

	@Override
	public void setLayerState(final StructRef layerState) {
		super.setLayerState(layerState);

		// Drops handlers from a previous state so repeated calls do not stack them.
		unregisterHandlers();

		// Map LightningNetworkHealthLayer opacity with user value
		final HasValue<Integer> opacityState = layerState.getValueRef(LayerState.OPACITY_KEY);
		// Overwrites the store's opacity with this layer's value.
		opacityState.setValue(opacity);
		handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, opacityState, () -> {
			// Only records the value. It takes effect on the next draw.
			opacity = opacityState.getValue();
		}));

		final HasValue<DateTime> currentMapTime = mapState.getDisplayTimeStore();
		handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, currentMapTime,
		        () -> updateMapTime(currentMapTime.getValue())));

	}

	@Override
	public void setPrimaryProduct(final boolean isPrimary) {
		// Evaluated before super changes the primary flag, so it fires only on a change to
		// primary.
		final boolean updateTime = isPrimary && !this.isPrimaryProduct();
		super.setPrimaryProduct(isPrimary);
		if (updateTime) {
			updateProductTime(getProductTime(), NAME);
		}
	}

	@Override
	public void destroy() {
		unregisterHandlers();
		// A report still being fetched is not drawn into the destroyed layer.
		fetchGeneration++;

		clear();
		layerChanged();
	}

	@Override
	public void clear() {
		VectorLayerImpl.clear(getSource().getData());
		// Forgetting the report forces the next map-time update to fetch again.
		reportLastShown = null;
	}

	private void updateMapTime(final DateTime value) {
		final int request = ++fetchGeneration;
		if (value != null) {
			final NetworkHealthProductTimes netHealthProdTimes = NetworkHealthProductTimes.getInstance();
			final List<ProductTime> prodTimes = netHealthProdTimes.getProductTimes();
			// find the closest report and don't display reports older than 10
			// minutes
			final ProductTime reportTime = ProductTimesCache.getClosestNonFuture(prodTimes, value.getMillis(),
			        10 * 60 * 1000L);
			if (reportTime == null) {
				// no products available for the current map time, clear data
				if (reportLastShown != null) {
					clear();
				}
				return;
			} else if (reportLastShown == null || reportTime.getTime().getMillis() != reportLastShown.getReportTime()) {
				// we need to get a new report
				LightningCache.getInstance().getNetworkHealthProduct(reportTime.getTime(),
				        new AsyncCallback<NetworkHealthReport>() {

					        @Override
					        public void onFailure(final Throwable throwable) {
						        if (request != fetchGeneration) {
							        return;
						        }
						        // A failed fetch leaves the layer empty, not showing a stale
						        // report.
						        clear();
					        }

					        @Override
					        public void onSuccess(final NetworkHealthReport networkHealthReport) {
						        if (request != fetchGeneration) {
							        return;
						        }
						        draw(networkHealthReport);
					        }

				        });
			}
		} else if (reportLastShown != null) {
			// Logs only when a report was on screen.
			ClientLog.info("Map time is null, clearing network health");
			clear();
		}
	}

	/**
	 * Create and add the cells for the supplied networkHealthReport to the
	 * layer. The layer is cleared before drawing a new report.
	 *
	 * @param report the network health report to draw
	 */
	private void draw(final NetworkHealthReport report) {
		// The same report instance is not redrawn. A null report only clears the layer.
		if (report != null && report == reportLastShown) {
			return;
		} else {
			// clear layer
			clear();
		}

		if (report == null) {
			return;
		}

		// Recorded before the empty check so an empty report still counts as shown and is not
		// fetched again.
		this.reportLastShown = report;

		if (report.getRegionCount() == 0) {
			return; // we don't expect any cells so we are done
		}

		// Opacity is applied per draw, so store changes show only after the next report.
		this.getLayerObject().setOpacity(opacity.intValue() * 0.01);

		final double minIdealDe = config.getDetectionEfficiencyIdeal();
		final double goodDe = config.getDetectionEfficiencyMinimum();
		final double goodDof = config.getDegreesOfFreedomMinimum();
		final String goodColor = config.getInRangeColor();
		final String badColor = config.getOutOfRangeColor();
		final String lineColor = config.getLineColor();
		// Regions come from the report filtered by the ideal detection efficiency.
		final Collection<NetworkHealthRegion> regions = report.getRegions(minIdealDe);
		final JavaScriptObject src = getSource().getData();
		final String srid = getSrs().getValue();
		final JavaScriptObject goodStyle = createStyle(goodColor, lineColor);
		final JavaScriptObject badStyle = createStyle(badColor, lineColor);
		int cellCnt = 0;

		for (final NetworkHealthRegion region : regions) {
			final double minLat = region.getLatMin();
			final double minLon = region.getLonMin();
			final double maxLat = region.getLatMax();
			final double maxLon = region.getLonMax();

			// determine what style to use for this cell
			boolean healthy = region.getDegreesOfFreedomCurrentAvg() >= goodDof;
			if (region.hasDetectionEfficiency()) {
				healthy = healthy && region.getDetectionEfficiencyCurrent() >= goodDe;
			}
			final JavaScriptObject state = healthy ? goodStyle : badStyle;

			// Ids run cell_0, cell_1 and so on. They are unique within one draw because clear
			// empties the source first.
			addCell(src, "cell_" + (cellCnt++), minLat, minLon, maxLat, maxLon, srid, state,
			        String.valueOf(region.getDetectionEfficiencyCurrent()),
			        String.valueOf(region.getDegreesOfFreedomCurrentAvg()), String.valueOf(goodDe),
			        String.valueOf(goodDof), String.valueOf(healthy));
		}
	}

	/** Create a javascript style object for use with addCell */
	private static native JavaScriptObject createStyle(String fillColor, String lineColor)
	/*-{
		return new $wnd.ol.style.Style({
			fill: new $wnd.ol.style.Fill({
				color: fillColor
			}),
			stroke: new $wnd.ol.style.Stroke({
				color: lineColor, 
				width: 3
			})
		});
	}-*/;

	/** Add a cell feature with the given bounds and style to the source */
	private static native void addCell(JavaScriptObject src, String id, double minLat, double minLon, double maxLat,
	        double maxLon, String srid, JavaScriptObject style, String detectionEfficiency, String degreesOfFreedom,
	        String minDetectionEfficiency, String minDegreesOfFreedom, String healthy)
	/*-{
	    var geo = new $wnd.ol.Feature({
	    	geometry: new $wnd.ol.geom.Polygon([[[minLon, minLat], [minLon, maxLat], [maxLon, maxLat], [maxLon, minLat], [minLon, minLat]]]
	    	).transform('EPSG:4326', srid )
	    });
	    geo.setStyle(style);
	    geo.setProperties({CELL_EFFICIENCY: detectionEfficiency,
	    MIN_EFFICIENCY: minDetectionEfficiency,
	    CELL_DOF: degreesOfFreedom,
	    MIN_DOF: minDegreesOfFreedom,
	    HEALTHY: healthy});
	    src.addFeature(geo);
	}-*/;

	/**
	 * Removes all handlers added by setLayerState.
	 */
	private void unregisterHandlers() {
		handlers.clear();
	}

	private DateTime getDisplayTime() {
		// Uses the map state from FireState, not the mapState field.
		final MapState mapState = FireState.getInstance().getMapState();
		DateTime displayTime = mapState.getDisplayTimeStore().getValue();
		if (displayTime == null) {
			displayTime = new DateTimeImpl(JxDateTimeBuilder.fromNow());
		}
		return displayTime;
	}

}
