/*
 * Client-side data layer for the map view context admin list, sitting between the asynchronous map
 * view context RPC service and the list's data provider. loadData fetches all contexts and wraps
 * each one in a row. saveData and deleteData change the server first and update the displayed rows
 * only in their success callbacks. The methods for layers, SRS definitions, menu items and extents
 * store their results in the ViewContextData given at construction, which the edit dialog reads.
 * Every failure callback logs, shows a localized error dialog and forwards the exception.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.DataService;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTService;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTServiceAsync;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ViewContextDataService extends DataService<MapViewContext, ViewContextRowData> {

	private static final Logger LOGGER = Logger.getLogger(ViewContextDataService.class.getName());

	private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

	/**
	 * GWT.create yields the client proxy for the RPC interface, and every request in this class
	 * goes through this one instance.
	 */
	private final MapViewContextGWTServiceAsync mapService = (MapViewContextGWTServiceAsync) GWT
			.create(MapViewContextGWTService.class);

	/**
	 * Receives the lookup lists; the list panel controller passes this same instance to the edit
	 * dialog controller, which reads from it.
	 */
	private ViewContextData viewContextData;

	public ViewContextDataService(ViewContextData viewContextData) {
		this.viewContextData = viewContextData;
	}

	/**
	 * On success the whole list is replaced with the server snapshot rather than merged, so
	 * calling this again refreshes everything; on failure the list is left as it was.
	 */
	public void loadData() {

		mapService.findAllMapViewContexts(new AsyncCallback<List<MapViewContext>>() {
			@Override
			public void onSuccess(List<MapViewContext> viewContextList) {
				dataProvider.setListData(convertViewContextListToRowData(viewContextList));
			}

			@Override
			public void onFailure(Throwable caught) {
				// Failure handling repeated in every callback here: log at FINER, show an error
				// dialog, then pass the exception on only if an uncaught handler is installed,
				// since GWT.getUncaughtExceptionHandler returns null when none is set.
				LOGGER.finer("ViewContextDataService load map view contexts failure: " + caught.getMessage());
				displayServerErrorDialogMessage(MESSAGES.mapViewContext(),
						new String[] { MESSAGES.errorLoadingMapViewContexts() });
				if (GWT.getUncaughtExceptionHandler() != null) {
					GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
				}
			}
		});
	}

	@Override
	protected void saveData(MapViewContext viewContext, final ViewContextRowData rowData) {

		// The object the server returns, not the edited argument, becomes the replacement row, so
		// the list shows what the server stored.
		mapService.saveOrUpdate(viewContext, new AsyncCallback<MapViewContext>() {
			@Override
			public void onSuccess(MapViewContext viewContext) {
				updateDataProviderOnSave(rowData, new ViewContextRowData(viewContext));
			}

			@Override
			public void onFailure(Throwable caught) {
				LOGGER.finer("ViewContextDataService save map view context failure: " + caught.getMessage());
				displayServerErrorDialogMessage(MESSAGES.mapViewContext(),
						new String[] {
								MESSAGES.errorSavingMapViewContext(rowData.getSubject().getName()) });
				if (GWT.getUncaughtExceptionHandler() != null) {
					GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
				}
			}
		});
	}

	@Override
	protected void deleteData(final ViewContextRowData rowData) {

		// Only the id is sent; the row is removed locally after the server confirms, so a failed
		// delete leaves the list unchanged.
		mapService.deleteMapViewContext(rowData.getSubject().getId(), new AsyncCallback<Void>() {
			@Override
			public void onSuccess(Void v) {
				dataProvider.removeData(rowData);
			}

			@Override
			public void onFailure(Throwable caught) {
				LOGGER.finer("ViewContextDataService delete map view context failure: " + caught.getMessage());
				displayServerErrorDialogMessage(MESSAGES.mapViewContext(),
						new String[] {
								MESSAGES.errorDeletingMapViewContext(rowData.getSubject().getName()) });
				if (GWT.getUncaughtExceptionHandler() != null) {
					GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
				}
			}
		});
	}

	/**
	 * Builds one row per context in the same order. A null list would throw NullPointerException
	 * in the loop.
	 */
	private List<ViewContextRowData> convertViewContextListToRowData(List<MapViewContext> viewContextList) {

		List<ViewContextRowData> rowDataList = new ArrayList<>();
		for (MapViewContext viewContext : viewContextList) {
			rowDataList.add(new ViewContextRowData(viewContext));
		}

		return rowDataList;
	}

	/**
	 * The result goes only into viewContextData, not into the displayed list; the edit dialog
	 * gives viewContextData to its layer usage panel.
	 */
	public void loadLayers() {

		mapService.findAllLayers(new AsyncCallback<List<Layer>>() {
			@Override
			public void onSuccess(List<Layer> layerList) {
				viewContextData.setLayerList(layerList);
			}

			@Override
			public void onFailure(Throwable caught) {
				LOGGER.finer("ViewContextDataService load layers failure: " + caught.getMessage());
				displayServerErrorDialogMessage(MESSAGES.mapViewContext(),
						new String[] { MESSAGES.errorLoadingLayers() });
				if (GWT.getUncaughtExceptionHandler() != null) {
					GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
				}
			}
		});
	}

	public void loadSrsDefinitions() {

		mapService.findAllSRSDefinitions(new AsyncCallback<List<SRSDefinition>>() {
			@Override
			public void onSuccess(List<SRSDefinition> srsDefinitionList) {
				viewContextData.setSrsDefinitionListList(srsDefinitionList);
			}

			@Override
			public void onFailure(Throwable caught) {
				LOGGER.finer("ViewContextDataService load srs definitions failure: " + caught.getMessage());
				displayServerErrorDialogMessage(MESSAGES.mapViewContext(),
						new String[] { MESSAGES.errorLoadingSrsDefinitions() });
				if (GWT.getUncaughtExceptionHandler() != null) {
					GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
				}
			}
		});
	}

	/**
	 * Stores the menu items in viewContextData, which feeds the edit dialog's panels rather than
	 * the table.
	 */
	public void loadMapMenuItems() {

		mapService.findAllMapMenuItems(new AsyncCallback<List<MapMenuItem>>() {
			@Override
			public void onSuccess(List<MapMenuItem> menuList) {
				viewContextData.setMapMenuItemList(menuList);
			}

			@Override
			public void onFailure(Throwable caught) {
				LOGGER.finer("ViewContextDataService load map menu items failure: " + caught.getMessage());
				displayServerErrorDialogMessage(MESSAGES.mapViewContext(),
						new String[] { MESSAGES.errorLoadingLayerGroups() });
				if (GWT.getUncaughtExceptionHandler() != null) {
					GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
				}
			}
		});
	}

	/**
	 * Stores the extents in viewContextData; the edit dialog's map extent panel is initialized
	 * from getMapExtentList.
	 */
	public void loadMapExtents() {

		mapService.findAllMapExtents(new AsyncCallback<List<MapExtent>>() {
			@Override
			public void onSuccess(List<MapExtent> menuList) {
				viewContextData.setMapExtentList(menuList);
			}

			@Override
			public void onFailure(Throwable caught) {
				LOGGER.finer("ViewContextDataService load map extents failure: " + caught.getMessage());
				displayServerErrorDialogMessage(MESSAGES.mapViewContext(),
						new String[] { MESSAGES.errorLoadingMapExtents() });
				if (GWT.getUncaughtExceptionHandler() != null) {
					GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
				}
			}
		});
	}

	/**
	 * Exposes the same RPC proxy, typed only as Object.
	 */
	protected Object getDataGWTServiceAsync() {
		return mapService;
	}

	/**
	 * Collects the names of the rows currently in the data provider, in list order. The result is
	 * a new list, so later additions or deletions do not show up in it; the list panel controller
	 * hands it to each new edit dialog.
	 */
	public List<String> getTitleList() {
		List<String> titleList = new ArrayList<>();
		for (ViewContextRowData rowData : dataProvider.getList()) {
			titleList.add(rowData.getSubject().getName());
		}

		return titleList;
	}
}
