/*
 * Configures the generic list panel for coordinate reference system definitions. It supplies the
 * localized header, new-button and delete-dialog texts, plus the column factory, data service and
 * edit dialog controller that the base ListPanelController uses to list and edit SRSDefinition
 * rows held as SrsDefinitionRowData. The allowEdit flag is passed straight to the base class.
 */
package com.landetia.platform.webui.admin.ui.map.client.srsdefinitions;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.ListPanelController;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class SrsDefinitionListPanelController extends ListPanelController<SRSDefinition, SrsDefinitionRowData> {

    /**
     * Localized strings come from GWT deferred binding; they are created once and shared by every
     * instance.
     */
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    public SrsDefinitionListPanelController(TabController tabController, TabSelection tab, boolean allowEdit) {
        super(tabController, tab, allowEdit);
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.coordinateReferenceSystems();
    }

    @Override
    public String getNewButtonText() {
        return MESSAGES.addNewCoordinateReferenceSystem();
    }

    @Override
    public String getHelpUrl() {
        return "http://www.company.example/";
    }

    @Override
    public AdminColumnFactory<SRSDefinition, SrsDefinitionRowData> getColumnFactory() {
        return new SrsDefinitionColumnFactory();
    }

    @Override
    public SrsDefinitionDataService getDataService() {
        return new SrsDefinitionDataService();
    }

    @Override
    public SrsDefinitionEditDialogController getEditDialogController() {
        return new SrsDefinitionEditDialogController();
    }

    @Override
    public String getDeleteDialogTitle() {
        return MESSAGES.deleteCoordinateReferenceSystem();
    }

}
