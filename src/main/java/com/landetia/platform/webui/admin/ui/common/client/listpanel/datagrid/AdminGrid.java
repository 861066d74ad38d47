package com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid;

import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.view.client.SelectionModel;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.table.client.DataGrid;
import com.landetia.wx.table.client.WxDataGrid;
import com.landetia.wx.table.client.data.RowData;
import com.landetia.wx.table.client.data.StringDataFilter;

/**
 * The data grid of the administration lists, filtered by a search text (a {@link StringDataFilter}).
 */
public class AdminGrid<T, R extends RowData<T>> extends WxDataGrid<T, R> {

    private SimplePager pager;

    public AdminGrid() {
        setDataFilter(new StringDataFilter<T, R>());
    }

    /** Builds the grid with its columns and the given selection model. */
    public DataGrid<R> getDataGrid(ColumnFactory<T, R> columnFactory, SelectionModel<R> selectionModel) {
        DataGrid<R> grid = getGrid(columnFactory, selectionModel);
        pager = getPager(grid);
        return grid;
    }

    @Override
    public SimplePager getPager() {
        return pager;
    }

    @Override
    public void onDisplayDataChange(int dataSize, int displayDataSize) {
    }
}
