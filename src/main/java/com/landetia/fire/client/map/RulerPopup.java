/*
 * Builds the ruler tool's popup from a header with a help button and the long help text, styled as
 * a map tool panel.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.doc.DocUtils;

/**
 * The popup for the map ruler tool.
 */
class RulerPopup extends AbstractToolPopup {
    private static final RulerStrings STRINGS = GWT.create(RulerStrings.class);
    
    RulerPopup(Widget toolContext) {
        super(toolContext);
 
        FlowPanel flow = new FlowPanel();
        PushButton helpButton = DocUtils.createHelpButtonWithText("ruler_tool.html", "ruler-help");
        // HTML rather than plain text is used so the markup inside the localized help string
        // renders as a paragraph break.
        Label helpLabel = new HTML(STRINGS.longHelp());
        flow.add(makeHeader(MapConstants.STRINGS.rulerTool(), helpButton));
        flow.setStyleName(MapConstants.CSS.mapToolPanel());
        flow.add(helpLabel);
        flow.ensureDebugId("ruler-popup");
        setWidget(flow);
    }
}
