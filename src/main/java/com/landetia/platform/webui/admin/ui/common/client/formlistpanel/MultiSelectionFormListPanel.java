package com.landetia.platform.webui.admin.ui.common.client.formlistpanel;

import com.google.gwt.user.cellview.client.DataGrid;
import com.google.gwt.view.client.MultiSelectionModel;
import com.google.gwt.view.client.ProvidesKey;
import com.google.gwt.view.client.SelectionChangeEvent;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.wx.table.client.data.RowData;

/**
 * A form list where any number of rows can be selected; a change of the selection validates the
 * panel.
 */
public abstract class MultiSelectionFormListPanel<T, R extends RowData<T>> extends FormListPanel<T, R> {

    protected MultiSelectionModel<R> selectionModel;

    /** Builds the grid; keyProvider keys the selection so that it holds across new row objects. */
    protected DataGrid<R> getMultiSelectionDataGrid(AdminColumnFactory<T, R> columnFactory, ProvidesKey<R> keyProvider) {
        selectionModel = new MultiSelectionModel<>(keyProvider);
        selectionModel.addSelectionChangeHandler(new SelectionChangeEvent.Handler() {
            @Override
            public void onSelectionChange(SelectionChangeEvent event) {
                validate();
            }
        });
        return adminGrid.getDataGrid(columnFactory, selectionModel);
    }
}
