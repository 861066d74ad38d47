/*
 * Builds the LTZ legend table and keeps its rows in step with the layer state. The constructor
 * adds the trajectory-vector row and, when a color scale is given, a full-width color-scale row,
 * and fixes the panel height from those parts. It then sets each row's visibility once and
 * registers StoreUtils update handlers that recompute it when the relevant layer values change.
 * The vector row depends on two flags, so both of their handlers rerun the same combined check.
 */
package com.landetia.fire.client.lightning.ltz;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.DataResource;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.client.map.LightningProductTypeStrings;
import com.landetia.fire.client.map.MapPageResources;
import com.landetia.fire.client.map.WeatherLayerStackViewUtils;
import com.landetia.fire.client.state.LayerState;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;

/**
 * Create the LTZ map legend.  Legend contains the storm trajectory vector entry and, optionally,
 * a color scale for the threat areas.
 *
 */
public final class LtzProductStatusPanel extends Composite {

    private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css();
    private static final LightningProductTypeStrings STR = GWT.create(LightningProductTypeStrings.class);

    // legend row layout
    private static final boolean INCLUDE_SEVERE_ROW = false;
    /**
     * With INCLUDE_SEVERE_ROW false, VECTOR_ROW = 0 + 0 = 0, so the vector row is the first row;
     * COLORSCALE_ROW is fixed at 1 and does not move with the flag.
     */
    private static final int  SEVERE_ROW = 0,
                              VECTOR_ROW = SEVERE_ROW + (INCLUDE_SEVERE_ROW ? 1 : 0),
                              COLORSCALE_ROW = 1;

    /**
     * Computed once in the constructor; later visibility changes do not alter the reported height.
     */
    private final int height;
    private final FlexTable legend = new FlexTable();

    public LtzProductStatusPanel(StructRef layerState, WeatherLayerStackViewUtils.WidgetAndHeight colorScale) {
        addRow(VECTOR_ROW, STR.ltzLegendVectors(), RES.ltzCellTrajectoryVector());

        // For example, a color scale 40 high gives 25 + 40 = 65, and a null color scale leaves 25.
        int h = 25;  // top margin
        if (colorScale != null) {
            legend.setWidget(COLORSCALE_ROW, 0, colorScale.widget);
            // Spanning 2 columns makes the scale sit under both the image column and the label
            // column of the vector row.
            legend.getFlexCellFormatter().setColSpan(COLORSCALE_ROW, 0, 2);
            h += colorScale.height;
        }
        this.height = h;

        // The table is filled before it becomes this composite's widget; the visibility wiring
        // below acts on rows that already exist.
        initWidget(legend);

        // show/hide rows based on relevant controls
        final HasValue<Boolean> severeOnlyRef = layerState.getValueRef(LayerState.LTZ_SEVERE_ONLY);
        final HasValue<Boolean> showVectorRef = layerState.getValueRef(LayerState.LTZ_SHOW_VECTORS);

        // Sets the initial vector-row state from the current values; the handlers registered next
        // handle later changes.
        updateLegendBooleans(showVectorRef, severeOnlyRef);
        // Both refs rerun the same check because the vector row depends on the pair, not on either
        // flag alone.
        StoreUtils.registerUpdateHandler(this, showVectorRef, () -> updateLegendBooleans(showVectorRef, severeOnlyRef));
        StoreUtils.registerUpdateHandler(this, severeOnlyRef, () -> updateLegendBooleans(showVectorRef, severeOnlyRef));
        if (colorScale != null) {
            final HasValue<Boolean> showAreasRef = layerState.getValueRef(LayerState.LTZ_SHOW_AREAS);
            // The show-areas Boolean is passed as is, null included, whereas updateLegendBooleans
            // first maps null to false.
            setLegendRowActive(COLORSCALE_ROW, showAreasRef.getValue());
            StoreUtils.registerUpdateHandler(this, showAreasRef, () -> setLegendRowActive(COLORSCALE_ROW, showAreasRef.getValue()));
        }
    }

    private void updateLegendBooleans(HasValue<Boolean> showVectorRef, HasValue<Boolean> severeOnlyRef) {
        // Boolean.TRUE.equals treats a null value as false.
        boolean showVectors = Boolean.TRUE.equals(showVectorRef.getValue());
        boolean showSevereOnly = Boolean.TRUE.equals(severeOnlyRef.getValue());
        // For example, show-vectors true with severe-only true hides the row; show-vectors true
        // with severe-only false or null shows it.
        setLegendRowActive(VECTOR_ROW, showVectors && !showSevereOnly);
    }

    public int getHeight() {
        return height;
    }

    private void setLegendRowActive(int row, Boolean active) {
        WeatherLayerStackViewUtils.setLegendRowActive(legend, row, active);
    }

    /**
     * Puts the image in column 0 and the label in column 1, both left-aligned; the image URL comes
     * from the resource's safe URI.
     */
    private void addRow(int row, String label, DataResource svgResource) {
        Label labelWidget = new Label(label);
        Image image = new Image();
        image.setUrl(svgResource.getSafeUri());
        image.addStyleName(CSS.legendLtzImage());
        legend.setWidget(row, 0, image);
        legend.setWidget(row, 1, labelWidget);

        FlexTable.FlexCellFormatter cf = legend.getFlexCellFormatter();
        cf.setHorizontalAlignment(row, 0, HasHorizontalAlignment.ALIGN_LEFT);
        cf.setHorizontalAlignment(row, 1, HasHorizontalAlignment.ALIGN_LEFT);
    }

}
