package com.landetia.platform.webui.admin.ui.common.client.listpanel;

import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.table.client.data.RowData;

/**
 * Supplies an {@link AdminListPanel} with its texts, columns, data service and edit dialog.
 * Adding, editing and deleting are offered only when allowEdit is set.
 */
public abstract class ListPanelController<T, R extends RowData<T>> {

    protected final TabController tabController;
    protected final TabSelection tabSelection;
    protected final boolean allowEdit;
    protected DataService<T, R> dataService;

    protected ListPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        this.tabController = tabController;
        this.tabSelection = tabSelection;
        this.allowEdit = allowEdit;
    }

    public abstract String getHeaderText();

    public abstract String getNewButtonText();

    public abstract String getHelpUrl();

    public abstract AdminColumnFactory<T, R> getColumnFactory();

    public abstract DataService<T, R> getDataService();

    /** A new controller for one add or edit dialog. */
    public abstract EditDialogController<T, R> getEditDialogController();

    public abstract String getDeleteDialogTitle();

    public boolean isAllowEdit() {
        return allowEdit;
    }

    /** Takes the data service once; the list panel gives it its data provider. */
    DataService<T, R> initDataService() {
        dataService = getDataService();
        return dataService;
    }

    /** Loads the rows of the list. */
    public void loadData() {
        dataService.loadData();
    }
}
