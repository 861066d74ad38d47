/*
 * Toolbar panel holding one toggle button that opens and closes the map features popup. While the
 * map state's site selection mode is on, the button is disabled and the popup hidden. When the
 * mode ends, the button's earlier down state is restored and the popup is shown or hidden to
 * match.
 */
package com.landetia.fire.client.map;

import static com.landetia.fire.client.map.MapConstants.STRINGS;

import com.google.gwt.user.client.ui.ToggleButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.state.MapState;
import com.landetia.platform.storemodel.client.StoreUtils;

final class BaseMapPanel extends AbstractToolPanel {

	/**
	 * Down state of the features button, captured on entering site selection mode and reapplied on
	 * leaving it.
	 */
	boolean isEnabledBeforeSiteSelectionMode;

	BaseMapPanel(Widget toolContext, final MapFeaturesPanel mapFeaturesPanel, MapState mapState) {
		super(STRINGS.mapFeatures());

		ToggleButton featuresButton = new ToggleButton(STRINGS.mapFeatures());
		featuresButton.setStylePrimaryName("gwt-NormalToggleButton");
		featuresButton.ensureDebugId("map-features-button");

		MapFeaturesPopup mapFeaturesPopup = new MapFeaturesPopup(toolContext, mapFeaturesPanel);
		mapFeaturesPopup.registerForButton(featuresButton);
		mapFeaturesPopup.setZIndex(203);

		addTool(featuresButton);

		isEnabledBeforeSiteSelectionMode = featuresButton.isDown();
		StoreUtils.registerUpdateHandler(toolContext, mapState.getSiteSelectionModeStore(), () -> {
			boolean isSiteSelectionMode = mapState.getSiteSelectionModeStore().getValue();
			if (isSiteSelectionMode) {
				isEnabledBeforeSiteSelectionMode = featuresButton.isDown();
				featuresButton.setEnabled(false);
				mapFeaturesPopup.hide();
			}
			else {
				featuresButton.setEnabled(true);
				featuresButton.setDown(isEnabledBeforeSiteSelectionMode);
				if (isEnabledBeforeSiteSelectionMode) {
					mapFeaturesPopup.show();
				}
				else {
					mapFeaturesPopup.hide();
				}
			}
		});
	}
}
