/*
 * Formats a state number by its short name; NaN and states without a name show the missing-value
 * text of DataValueFormatterBase.
 */
package com.landetia.wx.localization.shared.datavalue;

import java.util.Map;

/**
 * Shows a state value (a whole number) by its name.
 */
public class StateDataValueFormatter extends DataValueFormatterBase {

    private final Map<Integer, String> shortStateMap;

    private final Map<Integer, String> longStateMap;

    public StateDataValueFormatter(Map<Integer, String> shortStateMap, Map<Integer, String> longStateMap) {
        this.shortStateMap = shortStateMap;
        this.longStateMap = longStateMap;
    }

    @Override
    public String format(double value) {
        // The cast truncates toward zero, so 2.7 and 2.0 both look up state 2; NaN is tested first
        // because casting it would give state 0.
        final String name = Double.isNaN(value) ? null : shortStateMap.get(Integer.valueOf((int) value));
        return name != null ? name : getDetailMissingText();
    }
}
