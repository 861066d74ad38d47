/*
 * Builds a three-row form for a map layer's turbulence settings: display time span, calculation
 * window and step size. Each row has a number box and a minutes/seconds selector, both bound to
 * values in the layer's store. Value change listeners on the store reset a box when its stored
 * value is not numeric and mirror the stored value otherwise. Update handlers clamp the three
 * values against each other in seconds: the window is kept at or below the query time and one
 * hour, and the step at or below the window. Query time is rewritten when TurbulenceProductData
 * reports more than 1000 bars. Clamped values are written back to the store with events fired.
 */
package com.landetia.fire.client.turbulence;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.SelectorDebugUtils;
import com.landetia.fire.client.map.MapStrings;
import com.landetia.fire.client.map.animation.TurbulenceProductData;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.text.ParsingUtils;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TurbulenceProductSpecificInfoPanel
        extends Composite {

    private static final MapStrings MAP_STRINGS = GWT.create(MapStrings.class);
    private static final TurbulenceProductTypeStrings PRODUCT_TYPE_STRINGS = GWT.create(TurbulenceProductTypeStrings.class);
    /**
     * Fixed value returned by getHeight; it is not applied to any widget here.
     */
    private static final int HEIGHT = 125;
    /**
     * Used as a count in the query unit and, times 60, as the 86400 second ceiling in
     * queryTimeMaxValueHandler.
     */
    private static final int MAX_QUERY_TIME = 1440;
    /**
     * Times 60 gives the 3600 second ceiling for the window; it is also the fallback value when a
     * non-numeric query time or window size arrives in seconds mode.
     */
    private static final int MAX_WINDOW_SIZE_MINUTES = 60;
    private static final int MIN_WINDOW_SIZE_SECONDS = 60;
    /**
     * Lower bound in seconds for the step size, and its fallback value in seconds mode.
     */
    private static final int MIN_STEP_SIZE = 10;
    /**
     * Fallback count when a non-numeric value arrives while the unit is minutes.
     */
    private static final int MIN_NUMBER_VALUE = 1;

    /**
     * Collects the store listener registrations added in createOptions; cleared in onUnload.
     */
    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
    private static final String PREFIX = "product-panel-turbulence-";
    /**
     * Read once when the class loads; a Macintosh user agent gets wider or taller widgets in
     * several places.
     */
    private static final String USER_AGENT = com.google.gwt.user.client.Window.Navigator.getUserAgent();

    public TurbulenceProductSpecificInfoPanel(final StructRef layer) {
        initWidget(createOptions(layer));
    }

    /**
     * Lays out label, number box and unit selector per row: row 0 query time, row 1 window size,
     * row 2 step size.
     */
    private Widget createOptions(final StructRef layer) {
        final FlexTable widget = new FlexTable();
        // Column 0 of rows 0 and 2 spans two columns here; row 1 gets the same span at the end,
        // after its cells are filled.
        widget.getFlexCellFormatter().setColSpan(0, 0, 2);
        widget.getFlexCellFormatter().setColSpan(2, 0, 2);

        // If Macintosh browser, the first column needs more width
        if (USER_AGENT.contains("Macintosh")) {
            widget.getFlexCellFormatter().setWidth(0, 0, "125px");
        } else {
            widget.getFlexCellFormatter().setWidth(0, 0, "100px");
        }

        widget.getFlexCellFormatter().setHeight(0, 0, "30px");
        widget.getFlexCellFormatter().setHeight(1, 0, "30px");
        widget.getFlexCellFormatter().setHeight(2, 0, "30px");

        // Text boxes get debug ids such as product-panel-turbulence-query-time.
        final TextBox queryTime = makeTextInput(layer.getValueRef(LayerState.TUR_QUERY_TIME), "query-time");
        final TextBox windowSize = makeTextInput(layer.getValueRef(LayerState.TUR_WINDOW_SIZE), "window-size");
        final TextBox stepSize = makeTextInput(layer.getValueRef(LayerState.TUR_STEP_SIZE), "step-size");

        // The trailing hyphen in the name yields debug ids like
        // product-panel-turbulence-query-time-unit-selector.
        final Widget queryTimeUnit = makeUnitInput(layer.getValueRef(LayerState.TUR_QUERY_TIME_UNIT), "query-time-");
        final Widget windowSizeUnit = makeUnitInput(layer.getValueRef(LayerState.TUR_WINDOW_SIZE_UNIT), "window-size-");
        final Widget stepSizeUnit = makeUnitInput(layer.getValueRef(LayerState.TUR_STEP_SIZE_UNIT), "step-size-");

        /**
         * Reset query time to a default when the value is not numeric
         */
        handlers.add(layer.getValueRef(LayerState.TUR_QUERY_TIME).addValueChangeHandler(valueChangeEvent -> {
            // StringUtils.isNumeric is false for null, empty, signed or decimal text. Clearing the
            // stored query time makes the box show 1 when the unit is minutes and 60 otherwise; a
            // numeric value is copied into the box unchanged.
            if (!StringUtils.isNumeric(valueChangeEvent.getValue())) {
                // When user sets value to empty string we want to set it back to one minute
                if (layer.getValueRef(LayerState.TUR_QUERY_TIME_UNIT).getValue().equals(TurbulenceTimeUnit.MINUTES.toString())) {
                    // TextBox.setValue without a flag fires no ValueChangeEvent, so these resets
                    // change the box text without firing an event from the box.
                    queryTime.setValue(String.valueOf(MIN_NUMBER_VALUE));
                } else {
                    queryTime.setValue(String.valueOf(MAX_WINDOW_SIZE_MINUTES));
                }
            } else {
                queryTime.setValue(layer.getValueRef(LayerState.TUR_QUERY_TIME).getValue());
            }
        }));

        /**
         * Query time value needs to be updated if window size value is changed
         */
        handlers.add(layer.getValueRef(LayerState.TUR_WINDOW_SIZE).addValueChangeHandler(valueChangeEvent ->
                         queryTime.setValue(layer.getValueRef(LayerState.TUR_QUERY_TIME).getValue())
        ));

        /**
         * Reset window size to a default when the value is not numeric
         */
        handlers.add(layer.getValueRef(LayerState.TUR_WINDOW_SIZE).addValueChangeHandler(valueChangeEvent -> {
            // Window size has two listeners: the one above copies the stored query time into its
            // box on every window change, and this one resets or mirrors the window box with the
            // same fallbacks as query time.
            if (!StringUtils.isNumeric(valueChangeEvent.getValue())) {
                // When user sets value to empty string we want to set it back to one minute
                if (layer.getValueRef(LayerState.TUR_WINDOW_SIZE_UNIT).getValue().equals(TurbulenceTimeUnit.MINUTES.toString())) {
                    windowSize.setValue(String.valueOf(MIN_NUMBER_VALUE));
                } else {
                    windowSize.setValue(String.valueOf(MAX_WINDOW_SIZE_MINUTES));
                }
            } else {
                windowSize.setValue(layer.getValueRef(LayerState.TUR_WINDOW_SIZE).getValue());
            }
        }));

        /**
         * Reset step size to a default when the value is not numeric
         */
        handlers.add(layer.getValueRef(LayerState.TUR_STEP_SIZE).addValueChangeHandler(valueChangeEvent -> {
            // Step size falls back to 1 in minutes, or to MIN_STEP_SIZE, 10, in seconds.
            if (!StringUtils.isNumeric(valueChangeEvent.getValue())) {
                // When user sets value to empty string we want to set it back to min
                if (layer.getValueRef(LayerState.TUR_STEP_SIZE_UNIT).getValue().equals(TurbulenceTimeUnit.MINUTES.toString())) {
                    stepSize.setValue(String.valueOf(MIN_NUMBER_VALUE));
                } else {
                    stepSize.setValue(String.valueOf(MIN_STEP_SIZE));
                }
            } else {
                stepSize.setValue(layer.getValueRef(LayerState.TUR_STEP_SIZE).getValue());
            }
        }));

        // Query time bounds the window, so the query clamp runs first and the window is then
        // clamped against the new query time.
        final UpdateHandler queryTimeUpdateHandler = () -> {
            queryTimeMaxValueHandler(layer, queryTime);
            windowSizeMaxValueHandler(layer, windowSize);
        };

        StoreUtils.registerUpdateHandler(queryTime, layer.getValueRef(LayerState.TUR_QUERY_TIME), queryTimeUpdateHandler);
        StoreUtils.registerUpdateHandler(queryTimeUnit, layer.getValueRef(LayerState.TUR_QUERY_TIME_UNIT), queryTimeUpdateHandler);

        addRow(widget, 0, PRODUCT_TYPE_STRINGS.queryTime(), queryTime, queryTimeUnit);

        // Window size bounds the step, so a window change re-clamps the step afterwards.
        final UpdateHandler windowSizeUpdateHandler = () -> {
            windowSizeMaxValueHandler(layer, windowSize);
            stepSizeMaxValueHandler(layer, stepSize);
        };

        StoreUtils.registerUpdateHandler(windowSize, layer.getValueRef(LayerState.TUR_WINDOW_SIZE), windowSizeUpdateHandler);
        StoreUtils.registerUpdateHandler(windowSizeUnit, layer.getValueRef(LayerState.TUR_WINDOW_SIZE_UNIT), windowSizeUpdateHandler);

        // Row 1's label is two stacked labels, the turbulence title and then the window size text,
        // so it uses the Widget overload of addRow.
        final FlowPanel flowPanel = new FlowPanel();
        final Label label = new Label(PRODUCT_TYPE_STRINGS.windowSize());
        final Label turbulenceLabel = new Label(PRODUCT_TYPE_STRINGS.turbulenceTitle());

        flowPanel.add(turbulenceLabel);
        flowPanel.add(label);

        addRow(widget, 1, flowPanel, windowSize, windowSizeUnit);

        // Step size is the last link in the chain and only re-clamps itself.
        final UpdateHandler stepSizeUpdateHandler = () -> stepSizeMaxValueHandler(layer, stepSize);

        StoreUtils.registerUpdateHandler(stepSize, layer.getValueRef(LayerState.TUR_STEP_SIZE), stepSizeUpdateHandler);
        StoreUtils.registerUpdateHandler(stepSizeUnit, layer.getValueRef(LayerState.TUR_STEP_SIZE_UNIT), stepSizeUpdateHandler);

        addRow(widget, 2, PRODUCT_TYPE_STRINGS.stepSize(), stepSize, stepSizeUnit);
        widget.getFlexCellFormatter().setColSpan(1, 0, 2);

        return widget;
    }

    /**
     * Calculate maximum values for turbulence related values
     *
     * @param firstValue, the value to check against (query time / window time / step size)
     * @param max, maximum value for the checked value (when user input value is bigger than max, it will default back to max)
     * @param min, minimum value for the checked value (when user input value is smaller than min, it will default back to min)
     * @param secondValue, the value to be checked (query time / window time / step size)
     */
    private static int calculateParameter(final int firstValue, final int max, final int min,
            final int secondValue) {
        // Worked in seconds: with firstValue 3600, max 3600 and min 60, a secondValue of 120 is
        // kept and 7200 becomes min(3600, 3600) = 3600. A secondValue of 30, or any firstValue at
        // or below 60, yields 60. A secondValue equal to firstValue or max takes the Math.min
        // branch.
        if (firstValue > min && secondValue > min) {
            // If the checked value is within the limits, keep it. If not, set it back to the max value
            if (!(secondValue < max && secondValue < firstValue)) {
                return Math.min(max, firstValue);
            }
            return secondValue;
        }
        return min;
    }

    /**
     * Calculate maximum values for turbulence related values
     *
     * @param firstValue, the value to check against (query time / window time / step size)
     * @param max, maximum value for the checked value (when user input value is bigger than max, it will default back to max)
     * @param min, minimum value for the checked value (when user input value is smaller than min, it will default back to min)
     * @param secondValue, the value to be checked (query time / window time / step size)
     */
    private static Pair<Integer,String> calculateParameterWithUnit(final int firstValue, final int max, final int min,
                                                          final int secondValue, final String firstUnit, final String secondUnit) {
        // Each value is converted with its own unit before clamping; a unit string naming no
        // TurbulenceTimeUnit makes valueOf throw.
        final int firstValueInSecs = TurbulenceTimeUnit.unitsToSeconds(firstValue, firstUnit);
        final int secondValueInSecs = TurbulenceTimeUnit.unitsToSeconds(secondValue, secondUnit);
        final int value = calculateParameter(firstValueInSecs, max, min, secondValueInSecs);
        // The result goes back to minutes only when the checked value was in minutes and is at
        // least 60 s. Integer division truncates, so 90 s becomes 1 minute, while 45 s stays 45
        // and switches the unit to seconds.
        if (secondUnit.equals(TurbulenceTimeUnit.MINUTES.toString()) && value / 60 >= 1) {
            return new Pair<>(value / 60, TurbulenceTimeUnit.MINUTES.toString());
        }
        return new Pair<>(value, TurbulenceTimeUnit.SECONDS.toString());
    }

    /**
     * Clamps query time between the window size in seconds and 86400 s. Both units passed are the
     * query unit, so the reference 1440 counts as minutes or as seconds. In minutes with a 60 s
     * window, 30 stays 30. In seconds, 2000 fails the firstValue test and becomes min(86400, 1440)
     * = 1440 seconds.
     */
    private void queryTimeMaxValueHandler(final StructRef layer, final TextBox queryTime) {
        // An empty box skips clamping; other text, and the stored window size, must parse as int
        // or Integer.parseInt throws.
        if(!queryTime.getValue().isEmpty()) {
            final int queryTimeInt = Integer.parseInt(queryTime.getValue());
            final String queryTimeUnit = layer.getValueRef(LayerState.TUR_QUERY_TIME_UNIT).getValue();

            final int windowSizeInt = Integer.parseInt(layer.getValueRef(LayerState.TUR_WINDOW_SIZE).getValue());
            final String windowSizeUnit = layer.getValueRef(LayerState.TUR_WINDOW_SIZE_UNIT).getValue();

            final Pair<Integer,String> valueUnit = calculateParameterWithUnit(MAX_QUERY_TIME, 60 * MAX_QUERY_TIME,
                    TurbulenceTimeUnit.unitsToSeconds(windowSizeInt, windowSizeUnit), queryTimeInt, queryTimeUnit, queryTimeUnit);

            // Written with events fired so store listeners see the clamped number; the unit is
            // written after it.
            layer.getValueRef(LayerState.TUR_QUERY_TIME).setValue(String.valueOf(valueUnit.getLeft()), true);
            layer.getValueRef(LayerState.TUR_QUERY_TIME_UNIT).setValue(valueUnit.getRight(), true);

            // A longer query time gives more bars for the same step, so the bar limit is checked
            // again.
            checkMaxStepLimit(layer);
        }
    }

    /**
     * Keeps the window between 60 s and the smaller of query time and 3600 s. A 30 minute query
     * (1800 s) with a 45 minute window gives min(3600, 1800) = 1800 s, stored as 30 minutes. A
     * window of 0 minutes becomes 60 s, stored as 1 minute.
     */
    private void windowSizeMaxValueHandler(final StructRef layer, final TextBox windowSize) {
        if(!windowSize.getValue().isEmpty()) {
            final int queryTimeInt = Integer.parseInt(layer.getValueRef(LayerState.TUR_QUERY_TIME).getValue());
            final String queryTimeUnit = layer.getValueRef(LayerState.TUR_QUERY_TIME_UNIT).getValue();

            final int windowSizeInt = Integer.parseInt(windowSize.getValue());
            final String windowSizeUnit = layer.getValueRef(LayerState.TUR_WINDOW_SIZE_UNIT).getValue();

            final Pair<Integer,String> valueUnit = calculateParameterWithUnit(queryTimeInt, 60 * MAX_WINDOW_SIZE_MINUTES,
                    MIN_WINDOW_SIZE_SECONDS, windowSizeInt, queryTimeUnit, windowSizeUnit);

            layer.getValueRef(LayerState.TUR_WINDOW_SIZE).setValue(String.valueOf(valueUnit.getLeft()), true);
            layer.getValueRef(LayerState.TUR_WINDOW_SIZE_UNIT).setValue(valueUnit.getRight(), true);
        }
    }

    /**
     * Keeps the step between 10 s and the window in seconds, which is both the reference and the
     * ceiling. With a 5 minute window (300 s), a 20 second step stays, while a 10 minute step
     * becomes 300 s, stored as 5 minutes.
     */
    private void stepSizeMaxValueHandler(final StructRef layer, final TextBox stepSize) {
        if(!stepSize.getValue().isEmpty()) {
            final int stepSizeInt = Integer.parseInt(stepSize.getValue());
            final String stepSizeUnit = layer.getValueRef(LayerState.TUR_STEP_SIZE_UNIT).getValue();

            final int windowSizeInt = Integer.parseInt(layer.getValueRef(LayerState.TUR_WINDOW_SIZE).getValue());
            final String windowSizeUnit = layer.getValueRef(LayerState.TUR_WINDOW_SIZE_UNIT).getValue();

            final Pair<Integer,String> valueUnit = calculateParameterWithUnit(windowSizeInt,
                    TurbulenceTimeUnit.unitsToSeconds(windowSizeInt, windowSizeUnit), MIN_STEP_SIZE, stepSizeInt,
                    windowSizeUnit, stepSizeUnit);

            layer.getValueRef(LayerState.TUR_STEP_SIZE).setValue(String.valueOf(valueUnit.getLeft()), true);
            layer.getValueRef(LayerState.TUR_STEP_SIZE_UNIT).setValue(valueUnit.getRight(), true);

            // A shorter step gives more bars, so the bar limit is checked again.
            checkMaxStepLimit(layer);
        }
    }

    private void checkMaxStepLimit(final StructRef layer) {
        final HasValue<String> queryTimeRef = layer.getValueRef(LayerState.TUR_QUERY_TIME);
        final HasValue<String> queryTimeUnitRef = layer.getValueRef(LayerState.TUR_QUERY_TIME_UNIT);
        final HasValue<String> stepSizeRef = layer.getValueRef(LayerState.TUR_STEP_SIZE);
        final HasValue<String> stepSizeUnitRef = layer.getValueRef(LayerState.TUR_STEP_SIZE_UNIT);

        // -1 is passed as the default, and the check below acts only when both results are
        // positive.
        int querySecs = ParsingUtils.parseStoreSeconds(queryTimeRef, queryTimeUnitRef, -1);
        int stepSizeSecs = ParsingUtils.parseStoreSeconds(stepSizeRef, stepSizeUnitRef, -1);

        if (querySecs > 0 && stepSizeSecs > 0) {
            final int barCnt = TurbulenceProductData.getBarCount(querySecs, stepSizeSecs);
            // Limit query time so that at most 1000 bars are shown
            if (barCnt > 1000) {
                // Query time becomes 1000 steps in whole minutes, truncated: a 10 s step gives
                // 10000 / 60 = 166 minutes.
                final int queryMinutes = 1000 * stepSizeSecs / 60;
                // The unit is set before the number, so listeners fired by the new number already
                // read minutes.
                queryTimeUnitRef.setValue(TurbulenceTimeUnit.MINUTES.toString(), true);
                queryTimeRef.setValue(String.valueOf(queryMinutes), true);
            }
        }
    }

    /**
     * Creates a 50px number box with a debug id built from PREFIX and the name, and binds it to
     * textRef through StoreUtils, passing this panel.
     */
    private TextBox makeTextInput(final HasValue<String> textRef, final String parameterName) {
        final TextBox textInput = new TextBox();
        textInput.setWidth("50px");

        // If Macintosh browser, tweak some view parameters
        if (USER_AGENT.contains("Macintosh")) {
            textInput.setHeight("19px");
            textInput.asWidget().getElement().getStyle().setMarginTop(3, Style.Unit.PX);
        }

        textInput.ensureDebugId(PREFIX + parameterName);
        StoreUtils.bindAndRegister(this, textInput, textRef);

        return textInput;
    }


    /**
     * Offers minutes, then seconds. The stored values are the enum's lowercase names, which
     * TurbulenceTimeUnit.unitsToSeconds maps back by upper-casing.
     */
    private Widget makeUnitInput(final HasValue<String> unitRef, final String parameterName) {
        final List<SelectElement<String>> choices = new ArrayList<>();
        choices.add(new SelectElement(MAP_STRINGS.minutes(), TurbulenceTimeUnit.MINUTES.toString()));
        choices.add(new SelectElement(MAP_STRINGS.seconds(), TurbulenceTimeUnit.SECONDS.toString()));

        final SingleChoiceInput<String> unitInput = new SingleChoiceInput(choices, SingleChoiceInput.Type.SELECT_FIRST);
        unitInput.setHighlightModified(false);

        // If Macintosh browser, change width of unit choice
        if (USER_AGENT.contains("Macintosh")) {
            unitInput.setWidth("80px");
        } else {
            unitInput.setWidth("70px");
        }

        unitInput.asWidget().getElement().getStyle().setMarginTop(2, Style.Unit.PX);
        unitInput.ensureDebugId(PREFIX + parameterName + "unit-selector");

        SelectorDebugUtils.addJavascriptHooks(unitInput);
        StoreUtils.bindAndRegister(this, unitInput, unitRef);

        return unitInput.asWidget();
    }

    /**
     * Text label variant; the Widget overload below serves the two-line window size label.
     */
    private static void addRow(final FlexTable table, final int row, final String label,
                               final Widget widget, final Widget unit) {
        table.setText(row, 0, label);
        table.setWidget(row, 1, widget);
        table.setWidget(row, 2, unit);
    }

    private static void addRow(final FlexTable table, final int row, final Widget label,
                               final Widget widget, final Widget unit) {
        table.setWidget(row, 0, label);
        table.setWidget(row, 1, widget);
        table.setWidget(row, 2, unit);
    }

    @Override
    protected void onUnload() {
        // Clears the registrations collected while building the form, then runs the normal unload.
        handlers.clear();
        super.onUnload();
    }

    /**
     * Returns the fixed HEIGHT constant rather than a measured layout height.
     */
    public int getHeight() {
        return HEIGHT;
    }
}
