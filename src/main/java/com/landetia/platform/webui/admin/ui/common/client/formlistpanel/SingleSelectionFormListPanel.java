package com.landetia.platform.webui.admin.ui.common.client.formlistpanel;

import com.google.gwt.user.cellview.client.DataGrid;
import com.google.gwt.view.client.SelectionChangeEvent;
import com.google.gwt.view.client.SingleSelectionModel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.wx.table.client.data.RowData;

/**
 * A form list where one row at a time is selected, to be edited in a form beside the list.
 */
public abstract class SingleSelectionFormListPanel<T, R extends RowData<T>> extends FormListPanel<T, R> {

    protected SingleSelectionModel<R> selectionModel;
    private R lastSelected;

    /**
     * Told when a row is selected (selected true) or when the selected row is deselected without
     * another row being selected (selected false).
     */
    public abstract void onSelectionChanged(R selectedItem, boolean selected);

    protected DataGrid<R> getSingleSelectionDataGrid(AdminColumnFactory<T, R> columnFactory) {
        selectionModel = new SingleSelectionModel<>();
        selectionModel.addSelectionChangeHandler(new SelectionChangeEvent.Handler() {
            @Override
            public void onSelectionChange(SelectionChangeEvent event) {
                R selected = selectionModel.getSelectedObject();
                if (selected != null) {
                    onSelectionChanged(selected, true);
                } else if (lastSelected != null) {
                    onSelectionChanged(lastSelected, false);
                }
                lastSelected = selected;
            }
        });
        return adminGrid.getDataGrid(columnFactory, selectionModel);
    }
}
