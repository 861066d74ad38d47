package com.landetia.wx.table.client;

/**
 * The cell-view data grid of the wx tables.
 */
public class DataGrid<R> extends com.google.gwt.user.cellview.client.DataGrid<R> {

    public DataGrid(int pageSize) {
        super(pageSize);
    }
}
