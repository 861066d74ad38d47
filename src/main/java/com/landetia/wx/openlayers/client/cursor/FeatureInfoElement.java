/*
 * An immutable triple of display strings for one cursor value, name, value text and unit text,
 * which CursorToolWidget writes into one table row.
 */
package com.landetia.wx.openlayers.client.cursor;

/**
 * One value at the cursor position: name, value and unit.
 */
public class FeatureInfoElement {
    private final String name;
    private final String value;
    private final String unit;

    public FeatureInfoElement(String name, String value, String unit) {
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
