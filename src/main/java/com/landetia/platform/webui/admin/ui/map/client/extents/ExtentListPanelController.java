/*
 * Configures the generic list panel for map extents by supplying localized header and button
 * texts, the column factory, the data service and the edit dialog controller. Each factory getter
 * returns a new instance per call, so the base class decides when and how often they are created.
 */
package com.landetia.platform.webui.admin.ui.map.client.extents;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.ListPanelController;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class ExtentListPanelController extends ListPanelController<MapExtent, ExtentRowData> {

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    public ExtentListPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        // The tab controller, tab selection and allowEdit flag are passed unchanged to the base
        // panel.
        super(tabController, tabSelection, allowEdit);
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.mapExtents();
    }

    @Override
    public String getNewButtonText() {
        return MESSAGES.addNewMapExtent();
    }

    @Override
    public String getHelpUrl() {
        return "http://www.maker.example/";
    }

    @Override
    public AdminColumnFactory<MapExtent, ExtentRowData> getColumnFactory() {
        return new ExtentColumnFactory();
    }

    @Override
    public ExtentDataService getDataService() {
        return new ExtentDataService();
    }

    @Override
    public ExtentEditDialogController getEditDialogController() {
        // A new controller per call means each dialog starts with a fresh formInput and no
        // leftover state.
        return new ExtentEditDialogController();
    }

    @Override
    public String getDeleteDialogTitle() {
        return MESSAGES.deleteMapExtent();
    }
}
