package com.landetia.wx.table.client;

import com.google.gwt.dom.client.Element;
import com.landetia.wx.table.client.data.RowData;
import com.landetia.wx.table.client.data.ToolTipColumnObject;

/**
 * Shows the tooltip text of a ToolTipColumnObject cell, and for other cells their text when it
 * is cut off by the column width.
 */
public class HiddenTextTooltipHandler<T, R extends RowData<T>> extends DataGridTooltipHandler<T, R> {

    public HiddenTextTooltipHandler(ColumnFactory<T, R> columnFactory, DataGrid<R> dataGrid) {
        super(columnFactory, dataGrid);
    }

    @Override
    protected String getToolTip(R row, int column, Element cell) {
        Object object = column < 0 ? null : row.getColumnObject(column);
        if (object instanceof ToolTipColumnObject) {
            Object toolTip = ((ToolTipColumnObject<?, ?>) object).getToolTip();
            return toolTip == null ? null : toolTip.toString();
        }
        Element content = cell.getFirstChildElement() != null ? cell.getFirstChildElement() : cell;
        return content.getScrollWidth() > content.getClientWidth() ? cell.getInnerText() : null;
    }
}
