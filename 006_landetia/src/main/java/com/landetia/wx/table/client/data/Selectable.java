package com.landetia.wx.table.client.data;

/**
 * Row whose selection is kept in the row itself (selection columns).
 */
public interface Selectable {

    boolean isSelected();

    void setSelected(boolean selected);
}
