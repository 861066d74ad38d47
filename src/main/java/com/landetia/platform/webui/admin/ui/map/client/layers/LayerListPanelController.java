/*
 * Supplies the layer list panel with its texts, table columns, data service and edit dialog. One
 * LayerData is created lazily and handed both to the data service and to each edit dialog
 * controller, so both work on the same object. The edit dialog also gets the title list from the
 * inherited dataService, cast to LayerDataService. When editing is allowed, loadData additionally
 * loads the layer types, format types and SRS definitions.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.EditDialogController;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.ListPanelController;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class LayerListPanelController extends ListPanelController<Layer,LayerRowData> 
{
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    private LayerData layerData;
    
    public LayerListPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        super(tabController, tabSelection, allowEdit);
    }

    /**
     * Created on first use and then returned each time, so every caller shares one instance.
     */
    public LayerData getLayerData()
    {
        if(layerData == null)
        {
            layerData = new LayerData();
        }
        return layerData;
    }
    
    public String getHeaderText() {
        return MESSAGES.mapLayers();
    }

    public String getNewButtonText() {
        return MESSAGES.addNewLayer();
    }

    public String getHelpUrl() {
        return    "http://www.help.example/";

    }

    public AdminColumnFactory<Layer,LayerRowData> getColumnFactory() {
        return new LayerColumnFactory();
    }

    @Override
    public LayerDataService getDataService() {
        // Each call makes a new service, but all of them wrap the shared LayerData.
        return new LayerDataService(getLayerData());
    }

    @Override
    public EditDialogController<Layer,LayerRowData> getEditDialogController() {
        // The cast relies on dataService being the LayerDataService from getDataService; its title
        // list lets the form reject duplicate titles.
        return new LayerEditDialogController(getLayerData(), ((LayerDataService)dataService).getTitleList());
    }

    public String getDeleteDialogTitle() {
        return MESSAGES.deleteLayer();
    }
    
    @Override
    public void loadData()
    {
        super.loadData();
        // Read-only panels load only the list itself; the extra choice data is fetched only when
        // editing is allowed.
        if(allowEdit)
        {
            ((LayerDataService)dataService).loadLayerTypes();
            ((LayerDataService)dataService).loadGeoFormatTypes();
            ((LayerDataService)dataService).loadSrsDefinitions();
        }
    }
}
