/*
 * Configures the generic list panel for map view contexts with texts, columns, a data service and
 * an edit dialog controller, all sharing one lazily created ViewContextData. When editing is
 * allowed, loading also fetches the lookup lists the edit dialog reads.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.EditDialogController;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.ListPanelController;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class ViewContextListPanelController extends ListPanelController<MapViewContext, ViewContextRowData> {

	private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

	private ViewContextData mapData;

	public ViewContextListPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
		super(tabController, tabSelection, allowEdit);
	}

	/**
	 * Lazy creation keeps one instance, so the data service fills the same object that each dialog
	 * controller later reads.
	 */
	public ViewContextData getMapData() {
		if (mapData == null) {
			mapData = new ViewContextData();
		}

		return mapData;
	}

	public String getHeaderText() {
		return MESSAGES.mapViewContexts();
	}

	public String getNewButtonText() {
		return MESSAGES.addNewMapViewContext();
	}

	public String getHelpUrl() {
		return "http://www.help.example/";
	}

	public AdminColumnFactory<MapViewContext, ViewContextRowData> getColumnFactory() {
		return new ViewContextColumnFactory();
	}

	@Override
	public ViewContextDataService getDataService() {
		return new ViewContextDataService(getMapData());
	}

	@Override
	public EditDialogController<MapViewContext, ViewContextRowData> getEditDialogController() {
		// Casts the inherited dataService, which must therefore be a ViewContextDataService; the
		// title list is a snapshot of current names taken as each dialog controller is created.
		return new ViewContextEditDialogController(getMapData(),
				((ViewContextDataService) dataService).getTitleList());
	}

	public String getDeleteDialogTitle() {
		return MESSAGES.deleteMapViewContext();
	}

	@Override
	public void loadData() {
		super.loadData();

		// Lookup lists are fetched only when editing is allowed; the four asynchronous requests
		// are issued without waiting on each other or on the base load.
		if (allowEdit) {
			((ViewContextDataService) dataService).loadLayers();
			((ViewContextDataService) dataService).loadSrsDefinitions();
			((ViewContextDataService) dataService).loadMapMenuItems();
			((ViewContextDataService) dataService).loadMapExtents();
		}
	}
}
