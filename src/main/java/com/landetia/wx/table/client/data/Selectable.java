package com.landetia.wx.table.client.data;

/**
 * Row with an editable boolean (selection) column: the column shows the row's column object and
 * hands the user's changes to updateEditableBoolean.
 */
public interface Selectable {

    boolean isSelected();

    void updateEditableBoolean(int col, Boolean value);
}
