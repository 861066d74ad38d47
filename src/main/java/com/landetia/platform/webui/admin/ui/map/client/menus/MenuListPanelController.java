/*
 * Configures the list panel for map menu items: the header and button texts, the help address, and
 * the column factory, data service and edit dialog controller it works with. Each of these three
 * getters returns a new instance per call, so no state is shared between the objects they return.
 * The constructor hands the tab controller, tab selection and edit permission straight to the base
 * class.
 */
package com.landetia.platform.webui.admin.ui.map.client.menus;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.ListPanelController;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class MenuListPanelController extends ListPanelController<MapMenuItem, MenuRowData> {

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    public MenuListPanelController(final TabController controller, final TabSelection tabSelection,
            boolean allowEdit) {
        super(controller, tabSelection, allowEdit);
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.layerGroups();
    }

    @Override
    public String getNewButtonText() {
        return MESSAGES.addNewLayerGroup();
    }

    @Override
    public String getHelpUrl() {
        return "http://www.help.example/";
    }

    @Override
    public AdminColumnFactory<MapMenuItem, MenuRowData> getColumnFactory() {
        return new MenuColumnFactory();
    }

    @Override
    public MenuDataService getDataService() {
        // Each new MenuDataService also creates its own RPC proxy.
        return new MenuDataService();
    }

    @Override
    public MenuEditDialogController getEditDialogController() {
        return new MenuEditDialogController();
    }

    @Override
    public String getDeleteDialogTitle() {
        return MESSAGES.deleteLayerGroup();
    }
}
