package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.forminput.client.DoubleInput;
import com.landetia.wx.forminput.client.TextInputBase;
import com.landetia.wx.webcomp.widgets.TextToggleButton;

/**
 * Utility functions for creating tables with VVP thresholds in map UI.
 */
public final class VvpValueTableUtils {
    /**
     * Message texts and tooltips.
     */
    private static final MapStrings STRINGS = GWT.create(MapStrings.class);

    /**
     * Just to suppress the default constructor.
     *
     * @throws AssertionError
     *     Always thrown to prevent accidental instantiation.
     */
    private VvpValueTableUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Add a numeric display row for a VVP plot on a table with 4 columns.
     * <p>
     * Adds toggle button in column 1, value display in column 2 and some unit text in column 3. For description see
     * {@link #addPlotRow(FlexTable, int, String, HasValue, HasValue, String, TextInputBase)}.
     *
     * @param plotTable
     *     Table to receive the UI elements.
     * @param row
     *     Row in the {@code plotTable}.
     * @param plotTitle
     *     Title for the list item.
     * @param plotToggleRef
     *     Reference to the plot toggle.
     * @param plotValueRef
     *     Reference to the plot value. Use {@code null} to skip the value column.
     * @param plotUnits
     *     Units for the value. Not used when {@code plotValueRef} is {@code null}.
     */
    public static void addPlotRow(
        FlexTable plotTable,
        int row,
        String plotTitle,
        HasValue<Boolean> plotToggleRef,
        HasValue<Double> plotValueRef,
        String plotUnits) {

        // The default DoubleInput is created with no range validator.
        addPlotRow(plotTable, row, plotTitle, plotToggleRef, plotValueRef, plotUnits, (TextInputBase) new DoubleInput());
    }

    /**
     * Add a numeric display row for a VVP plot on a table with 4 columns.
     * <p>
     * Adds toggle button in column 1, value display in column 2 and some unit text in column 3.
     *
     * @param plotTable
     *     Table to receive the UI elements.
     * @param row
     *     Row in the {@code plotTable}.
     * @param plotTitle
     *     Title for the list item.
     * @param plotToggleRef
     *     Reference to the plot toggle.
     * @param plotValueRef
     *     Reference to the plot value. Use {@code null} to skip the value column.
     * @param plotUnits
     *     Units for the value. Not used when {@code plotValueRef} is {@code null}.
     * @param plotValue
     *     Widget to be used for the value display. E.g. a {@link DoubleInput}.
     */
    public static <T extends Number> void addPlotRow(
        FlexTable plotTable,
        int row,
        String plotTitle,
        HasValue<Boolean> plotToggleRef,
        HasValue<T> plotValueRef,
        String plotUnits,
        TextInputBase<T> plotValue) {

        // The table is the registration context for every binding and update handler in this row.
        Widget context = plotTable;
        plotTable.setText(row, 0, plotTitle);
        plotTable.getFlexCellFormatter().setWidth(row, 0, "120px");

        TextToggleButton plotToggle = new TextToggleButton(STRINGS.toggleOff(), STRINGS.toggleOn());
        StoreUtils.bindAndRegister(context, plotToggle, plotToggleRef);
        plotTable.setWidget(row, 1, plotToggle);

        // With a null value ref, the row holds only the title and toggle. Columns 2 and 3 stay
        // empty and plotValue is never used.
        if (plotValueRef != null) {
            // Allows widget editing without global shortcuts (left, right, home
            // etc.)
            MapUtils.preventKeyDownEventPropagation(plotValue.getWidget());

            // use own width instead of just styling input to keep the width of
            // small values
            // and style input to just fill the given width.
            plotValue.setWidthPx(50);
            plotValue.setHighlightModified(false);

            // called on every key release
            ((TextBoxBase) (Object) plotValue.getWidget()).addKeyUpHandler(new KeyUpHandler() {
                // The widget is cast to TextBoxBase through Object. A plotValue whose widget is
                // not a TextBoxBase fails with ClassCastException when the row is added.
                @Override
                public void onKeyUp(KeyUpEvent event) {
                    // Text that fails validation, for example 150 against a 0 to 100 range, is not
                    // written, and the store keeps the last valid value.
                    if (!plotValue.validate()) {
                        return;
                    }

                    // The true flag fires change events so other bindings on this ref update while
                    // typing.
                    plotValueRef.setValue(plotValue.getValue(), true);
                }
            });

            StoreUtils.bindAndRegister(context, plotValue, plotValueRef);
            StoreUtils.registerUpdateHandler(context, plotToggleRef, new UpdateHandler() {
                @Override
                public void update() {
                    // The value input is editable only while the toggle ref holds true.
                    plotValue.setEnabled(plotToggleRef.getValue());
                }
            });
            plotTable.setWidget(row, 2, plotValue);
            // The units text may be null, as in the sample-count row.
            plotTable.setText(row, 3, plotUnits);
        }
    }
}
