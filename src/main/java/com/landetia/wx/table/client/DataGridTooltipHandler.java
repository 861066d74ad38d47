/*
 * Sets a grid cell's title from getToolTip when the mouse moves over it; the browser shows that
 * title as a tooltip. All other cell preview events are ignored.
 */
package com.landetia.wx.table.client;

import com.google.gwt.dom.client.BrowserEvents;
import com.google.gwt.dom.client.Element;
import com.google.gwt.view.client.CellPreviewEvent;
import com.landetia.wx.table.client.data.RowData;

/**
 * Sets the title (tooltip) of a grid cell when the mouse enters it, from getToolTip.
 */
public abstract class DataGridTooltipHandler<T, R extends RowData<T>> implements CellPreviewEvent.Handler<R> {

    protected final ColumnFactory<T, R> columnFactory;
    protected final DataGrid<R> dataGrid;

    public DataGridTooltipHandler(ColumnFactory<T, R> columnFactory, DataGrid<R> dataGrid) {
        this.columnFactory = columnFactory;
        this.dataGrid = dataGrid;
    }

    /** The tooltip of the cell, or null for none. */
    protected abstract String getToolTip(R row, int column, Element cell);

    @Override
    public void onCellPreview(CellPreviewEvent<R> event) {
        if (!BrowserEvents.MOUSEOVER.equals(event.getNativeEvent().getType())) {
            return;
        }
        Element target = Element.as(event.getNativeEvent().getEventTarget());
        Element cell = target;
        // The event target may be an element nested inside the cell, so the loop walks up to the
        // enclosing td. It stops at null if there is none.
        while (cell != null && !"td".equalsIgnoreCase(cell.getTagName())) {
            cell = cell.getParentElement();
        }
        if (cell == null || event.getValue() == null) {
            return;
        }
        String toolTip = getToolTip(event.getValue(), event.getColumn(), cell);
        // A null tooltip is written as an empty title, so a tooltip left from an earlier
        // mouse-over is cleared.
        cell.setTitle(toolTip == null ? "" : toolTip);
    }
}
