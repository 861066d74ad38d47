package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.doc.DocUtils;

/**
 * Wraps a map features panel in a tool popup.
 */
public class MapFeaturesPopup extends AbstractToolPopup {

	/**
	 * Constructs the ToolPopup.
	 *
	 * @param toolContext Target element we should show the popup
	 * adjacent to.
	 * @param mapFeaturesPanel The map features panel to show in the popup.
	 */
	public MapFeaturesPopup(final Widget toolContext, final MapFeaturesPanel mapFeaturesPanel) {
		super(toolContext);

		final FlowPanel flow = new FlowPanel();
		// Fixed width; the panel content wraps inside it.
		flow.setWidth("200px");

		// Help button opens the named documentation page.
		final PushButton helpButton = DocUtils.createHelpButtonWithText("editing_base_layers.html", "map-features-help");
		flow.add(makeHeader(MapConstants.STRINGS.mapFeatures(), helpButton));
		// The caller owns the panel, so its bindings and range ring state outlive the popup.
		flow.add(mapFeaturesPanel);


		flow.setStyleName(MapConstants.CSS.mapToolPanel());
		flow.ensureDebugId("map-features-popup");
		setWidget(flow);
	}
}
