package com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid;

import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.view.client.SelectionModel;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.table.client.DataGrid;
import com.landetia.wx.table.client.data.RowData;

/**
 * Column factory of the administration grids: the columns of getGridColumnList, followed by the
 * actions column of getActionsColumn when a subclass gives one.
 */
public abstract class AdminColumnFactory<T, R extends RowData<T>> extends ColumnFactory<T, R> {

    /** The column of row actions shown last; null for none. */
    protected Column<R, R> getActionsColumn() {
        return null;
    }

    @Override
    public void addColumns(DataGrid<R> grid, ColumnSortEvent.ListHandler<R> columnSortHandler,
            SelectionModel<R> selectionModel) {
        super.addColumns(grid, columnSortHandler, selectionModel);
        Column<R, R> actionsColumn = getActionsColumn();
        if (actionsColumn != null) {
            grid.addColumn(actionsColumn);
        }
    }
}
