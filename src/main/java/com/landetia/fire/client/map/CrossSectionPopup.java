/*
 * Draggable popup wrapping a cross-section panel. Its header holds contract, expand, help and
 * close buttons, and the expand buttons step a shared size store between 0 and 3.
 */
package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.map.tools.xsect.CrossSectionPanel;

class CrossSectionPopup extends AbstractToolPopup {
	CrossSectionPanel crossSectionPanel;

	CrossSectionPopup(Widget toolContext, CrossSectionPanel crossSectionPanel,
			HasValue<Integer> crossSectionSizeStore) {
		super(toolContext);
		this.crossSectionPanel = crossSectionPanel;

		FlowPanel flow = new FlowPanel();
		{
			PushButton helpButton = DocUtils.createHelpButtonWithText(
					"cross_section_tool.html", "cross-section-help");

			ToolHeader header = makeHeader(MapConstants.STRINGS.crossSection(), helpButton);
			// Each insert at index 0 goes in front, so the right side ends as minus, plus, help,
			// close.
			header.right.insert(
					createExpandButton("+", 1, "cross-section-expand-button", crossSectionSizeStore), 0);
			header.right.insert(
					createExpandButton("-", -1, "cross-section-contract-button", crossSectionSizeStore), 0);
			flow.add(header);
			flow.add(crossSectionPanel);
		}
		flow.ensureDebugId("cross-section-popup");
		flow.setStyleName(MapConstants.CSS.mapToolPanel());
		setWidget(flow);
	}

	@Override
	public void show() {
		// Runs before the popup appears, so the panel updates its layers before it is seen.
		crossSectionPanel.layersUpdated();
		super.show();
	}
}
