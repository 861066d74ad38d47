/*
 * Builds the option panel for an LTZ lightning layer as a two-column table. Three checkbox rows
 * come first, each control passed to StoreUtils.bindAndRegister with this composite and the
 * matching boolean reference from the layer's state struct. A final row holds an opacity slider
 * tied to the layer's opacity value.
 */
package com.landetia.fire.client.lightning.ltz;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.LightningProductTypeStrings;
import com.landetia.fire.client.map.MapPageResources;
import com.landetia.fire.client.map.MapStrings;
import com.landetia.fire.client.map.ValueSliderPanel;
import com.landetia.fire.client.state.LayerState;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;

public class LtzProductSpecificInfoPanel extends Composite {

    /**
     * GWT.create supplies the deferred-binding implementations of the resource and message
     * interfaces, shared by every panel instance.
     */
    private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapStrings STRINGS = GWT.create(MapStrings.class);
    private static final LightningProductTypeStrings PSTRINGS = GWT.create(LightningProductTypeStrings.class);
    /**
     * Fixed height returned by getHeight, independent of how many rows the table ends up with.
     */
    private static final int HEIGHT = 100;

    public LtzProductSpecificInfoPanel(StructRef layer) {
        initWidget(createOptions(layer));
    }

    private Widget createOptions(StructRef layer) {
        FlexTable widget = new FlexTable();
        widget.addStyleName(RES.css().lightningProductPanelAuto());
        final String prefix = "product-panel-ltz-";
        // col stays 0 throughout, so checkboxes land in column 0 with labels in column 1; row is
        // post-incremented after each row is placed.
        int row = 0, col = 0;

        // checkbox options
        CheckBox severeOnly = new CheckBox();
        // Each checkbox is bound to its layer-state value before it is placed in the table, with
        // this composite as the registration owner.
        StoreUtils.bindAndRegister(this, severeOnly, layer.getValueRef(LayerState.LTZ_SEVERE_ONLY));
        addCheckboxRow(widget, row++, col, PSTRINGS.ltzSevereOnly(), severeOnly);
        // Debug ids join the shared prefix with a suffix, giving for example
        // "product-panel-ltz-severity".
        severeOnly.ensureDebugId(prefix + "severity");

        CheckBox showAreas = new CheckBox();
        StoreUtils.bindAndRegister(this, showAreas, layer.getValueRef(LayerState.LTZ_SHOW_AREAS));
        addCheckboxRow(widget, row++, col, PSTRINGS.ltzShowAreas(), showAreas);
        showAreas.ensureDebugId(prefix + "areas");

        CheckBox showVectors = new CheckBox();
        StoreUtils.bindAndRegister(this, showVectors, layer.getValueRef(LayerState.LTZ_SHOW_VECTORS));
        addCheckboxRow(widget, row++, col, PSTRINGS.ltzShowVectors(), showVectors);
        showVectors.ensureDebugId(prefix + "vectors");

        // opacity
        widget.setWidget(row++, col, createOpacitySelector(layer));
        // row was already incremented by the setWidget call, so row-1 is the slider row (3 here);
        // spanning 2 columns lets the slider run under both the checkbox and label columns.
        widget.getFlexCellFormatter().setColSpan(row-1, col, 2);
        return widget;
    }

    /**
     * Places the control in the given column and its label to the right, the reverse of addRow's
     * label-then-widget order.
     */
    private void addCheckboxRow(FlexTable table, int row, int col, String label, Widget widget) {
        table.setWidget(row, col, widget);
        table.setText(row, col + 1, label);
    }

    private void addRow(FlexTable table, int row, int col, String label, Widget widget) {
        table.setText(row, col, label);
        table.setWidget(row, col + 1, widget);
    }

    public int getHeight() {
        return HEIGHT;
    }


    private Composite createOpacitySelector(StructRef layer) {
        return new ValueSliderPanel(layer.getValueRef(LayerState.OPACITY_KEY), 0,
        		100, 5, "map-opacity-slider") {

            @Override
            protected String getText(double value) {
                // The slider value is truncated to an int before formatting, so 37.9 is shown as
                // opacity 37.
                return STRINGS.opacity((int) value);
            }
        };
    }
}
