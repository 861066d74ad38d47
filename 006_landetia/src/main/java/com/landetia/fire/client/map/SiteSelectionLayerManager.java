/*
 * Turns a site-selection overlay on or off across a list of map views. Enabling first tears down
 * any earlier tool, then builds a selection layer on the first view's map with a lon/lat
 * transformer for the current SRS. It routes that map's clicks to the layer, adds the layer on top
 * and shows a floating selector panel, then switches the SRS store to Web Mercator. Disabling
 * tells each view to update its mode and destroys the layer, panel and click registration. The
 * layer and panel fields and rootHandlers hold the one active tool between calls.
 */
package com.landetia.fire.client.map;

import com.landetia.fire.client.map.layers.SiteSelectionLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.projections.FireClientCoordinateTransformer;
import com.landetia.fire.client.state.MapState;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.CoordinateTransformerUtils;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;
import com.landetia.wx.webcomp.widgets.Margins;

import java.util.List;

final class SiteSelectionLayerManager {

	/**
	 * Holds the map click registration; clearing it detaches the click routing.
	 */
	private final HandlerRegistrationListHolder rootHandlers = new HandlerRegistrationListHolder();
	private SiteSelectionLayer siteSelectionLayer;
	private FloatingSiteSelectorPanel floatingSiteSelectorPanel;
	

	public void setState(boolean isSiteSelectionMode, MapState mapState, List<MapView> mapViews,
			DataRepository dataRepository) {
		if (isSiteSelectionMode) {
			addOverlay(mapState, mapViews, dataRepository);
		} else {
			removeOverlay(mapViews);
		}
	}

	private void removeOverlay(List<MapView> mapViews) {
		for (MapView mv : mapViews) {
			mv.updateSiteSelectionModeFromStateOn();
		}
		removeSelectionTool();
	}

	private void addOverlay(final MapState mapState, List<MapView> mapViews, final DataRepository dataRepository) {
		// Runs first so a repeated enable does not leave a second click handler, layer or panel
		// behind.
		removeSelectionTool();

		// Only the first view hosts the layer and panel; an empty list makes get(0) throw.
		MapView mapView = mapViews.get(0);
		MapApi map = mapView.map;

		// Read before the store is set to Web Mercator at the end, so the transformer and layer
		// use the SRS in effect before the switch.
		Srs srs = mapState.getSrsStore().getValue();
		LonLatCoordinateTransformer coordinateTransformer = CoordinateTransformerUtils
				.getLonLatTransformer(FireClientCoordinateTransformer.getFactory(), srs);

		siteSelectionLayer = new SiteSelectionLayer(map, srs, coordinateTransformer, mapState, dataRepository);

		this.rootHandlers.add(map.addMapClickHandler(location -> {
			// The field can be null after a teardown, so a click arriving then does nothing.
			if (siteSelectionLayer != null) {
				siteSelectionLayer.locationClicked(location);
			}
		}));

		for (MapView mv : mapViews) {
			mv.updateSiteSelectionModeFromStateOn();
		}

		mapView.addUpperLayer(siteSelectionLayer.getLayerObject());
		
		floatingSiteSelectorPanel = new FloatingSiteSelectorPanel(mapState, true, dataRepository);
		floatingSiteSelectorPanel.ensureDebugId("map-floatingsiteselector-window");
		floatingSiteSelectorPanel.setContext(mapView, Margins.ZERO);
		siteSelectionLayer.show();
		floatingSiteSelectorPanel.setRelativePosition(10, 10);
		floatingSiteSelectorPanel.show();

		mapState.getSrsStore().setValue(Srs.WEB_MERCATOR, true);
	}

	private void removeSelectionTool() {
		// Handlers go first so no click reaches a layer that is being destroyed.
		rootHandlers.clear();
		
		// Null checks let teardown run when no tool is open, as on the first enable.
		if (siteSelectionLayer != null) {
			siteSelectionLayer.destroy();
			siteSelectionLayer = null;
		}
		if (floatingSiteSelectorPanel != null) {
			floatingSiteSelectorPanel.destroy();
			floatingSiteSelectorPanel = null;
		}
		
	}

}
