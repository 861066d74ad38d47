/*
 * Displays cursor query results in a flow panel. triggerClear empties the panel, and each
 * updateData call appends one layer's name and a three-column table, so layers stack up until the
 * next clear.
 */
package com.landetia.wx.openlayers.client.cursor;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;

/**
 * The cursor tool's panel: for each layer answered, its name and a table of name, value and unit.
 */
public class CursorToolWidget extends Composite {
    private final FlowPanel panel = new FlowPanel();

    public CursorToolWidget() {
        initWidget(panel);
    }

    public void triggerClear() {
        panel.clear();
    }

    /**
     * Appends rather than replaces. A layer with no elements still adds its name and an empty
     * table.
     */
    public void updateData(FeatureInfo featureInfo) {
        panel.add(new Label(featureInfo.getName()));
        final FlexTable table = new FlexTable();
        int row = 0;
        for (FeatureInfoElement element : featureInfo.getFeatureInfoElements()) {
            table.setText(row, 0, element.getName());
            table.setText(row, 1, element.getValue());
            table.setText(row, 2, element.getUnit());
            row++;
        }
        panel.add(table);
    }
}
