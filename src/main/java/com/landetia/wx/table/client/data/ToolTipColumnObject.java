package com.landetia.wx.table.client.data;

/**
 * Column object with a shown value and a tooltip text.
 */
public class ToolTipColumnObject<V, T> {

    private final V value;
    private final T toolTip;

    public ToolTipColumnObject(V value, T toolTip) {
        this.value = value;
        this.toolTip = toolTip;
    }

    public V getValue() {
        return value;
    }

    public T getToolTip() {
        return toolTip;
    }

    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
