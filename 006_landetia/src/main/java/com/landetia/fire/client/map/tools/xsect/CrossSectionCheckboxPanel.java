/*
 * Builds a two-row FlexTable with a title label over both columns and, beneath it, grid and
 * beam-center checkboxes tied to values in MapState. Each checkbox is a BooleanInput and label in
 * a FlowPanel made by makeCheckbox and linked to its MapState value through StoreUtils. A handler
 * on the site-selection store shows the beams checkbox only while a single site is selected.
 */
package com.landetia.fire.client.map.tools.xsect;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.forminput.client.BooleanInput;

import java.util.Set;

/**
 * A panel of checkboxes for showing the grid and beam centers on the cross-section.
 */
public class CrossSectionCheckboxPanel extends Composite {

    private static final CrossSectionResources RES = CrossSectionResources.INSTANCE;
    private static final CrossSectionStrings STRINGS = GWT.create(CrossSectionStrings.class);
    private static final CrossSectionResources.Css CSS = RES.css();

    /**
     * The height sets both rows and each checkbox; the beams panel is 20px wider than the grid
     * one, so a width of 100 gives 100px and 120px.
     */
    public CrossSectionCheckboxPanel(MapState mapState, int height, int width) {
        FlexTable widget = new FlexTable();

        // Row 0's only cell spans two columns so the title sits above both checkboxes, which fill
        // columns 0 and 1 of row 1.
        widget.getFlexCellFormatter().setColSpan(0, 0, 2);
        widget.getFlexCellFormatter().setColSpan(1, 0, 1);
        widget.getFlexCellFormatter().setWidth(0, 0, "120px");
        widget.getFlexCellFormatter().setHeight(0, 0,  height + "px");
        widget.getFlexCellFormatter().setHeight(1, 0,  height + "px");

        Label title = new Label(STRINGS.show());
        title.asWidget().addStyleName(CSS.checkboxTitle());
        widget.setWidget(0, 0, title);

        FlowPanel gridCheckbox = makeCheckbox("cross-section-grid",
                STRINGS.grid(), height, width, mapState.getShowGrid());
        widget.setWidget(1, 0, gridCheckbox);

        FlowPanel beamsCheckbox = makeCheckbox("cross-section-beams",
                STRINGS.beams(), height, width + 20, mapState.getShowBeamCenters());
        widget.setWidget(1, 1, beamsCheckbox);

        // Beam centers are only offered when exactly one site is selected
        StoreUtils.registerUpdateHandler(this, mapState.getSiteSelectionListStore(), () -> {
            // The set is assumed non-null; sizes 0 or 2 and above hide the beams panel, and it
            // reappears when the selection returns to one site.
            Set<RadarSiteWithLocation> sites = mapState.getSiteSelectionListStore().getValue();

            beamsCheckbox.setVisible(sites.size() == 1);
        });

        initWidget(widget);
    }

    /**
     * The cast below relies on the BooleanInput's inner widget being a CheckBox; the outer panel
     * is sized to exactly width by height pixels.
     */
    private FlowPanel makeCheckbox(String debugId, String labelString, int height, int width,
                                   HasValue<Boolean> checkboxState) {
        BooleanInput gridInput = new BooleanInput();
        gridInput.setHighlightModified(false);
        ((CheckBox) gridInput.getWidget()).setHeight(height + "px");
        gridInput.ensureDebugId(debugId);
        gridInput.asWidget().addStyleName(CSS.checkboxPanel());

        FlowPanel gridPanel = new FlowPanel();
        Label gridLabel = new Label(labelString);
        gridLabel.asWidget().addStyleName(CSS.checkboxLabel());
        gridPanel.add(gridInput);
        gridPanel.add(gridLabel);
        gridPanel.setPixelSize(width, height);

        // Ties the input to checkboxState through StoreUtils, with the input widget passed as the
        // first argument.
        StoreUtils.bindAndRegister(gridInput.asWidget(), gridInput, checkboxState);

        return gridPanel;
    }
}
