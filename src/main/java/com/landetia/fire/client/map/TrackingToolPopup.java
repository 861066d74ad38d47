/*
 * Builds the popup for the tracking tool: a header with the tracking tool title and a help button,
 * then the supplied tracking panel, all inside one styled flow panel with a debug id that becomes
 * the popup's widget.
 */
package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.map.tools.tracking.TrackingToolPanel;

class TrackingToolPopup extends AbstractToolPopup {

	TrackingToolPopup(Widget toolContext, TrackingToolPanel trackingToolPanel) {
		super(toolContext);
		final FlowPanel flow = new FlowPanel();						
		final PushButton helpButton = DocUtils.createHelpButtonWithText("tracking_tool.html", "tracking-tool-help");
		flow.add(makeHeader(MapConstants.STRINGS.trackingTool(), helpButton));
		flow.add(trackingToolPanel);
		flow.setStyleName(MapConstants.CSS.mapToolPanel());
		flow.ensureDebugId("tracking-tool-popup");
		setWidget(flow);
	}
}
