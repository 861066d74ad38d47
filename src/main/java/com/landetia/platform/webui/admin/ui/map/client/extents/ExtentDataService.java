/*
 * Connects the map extent admin list to the map view context RPC service, loading, saving and
 * deleting extents asynchronously. Each server reply is turned into ExtentRowData and applied to
 * the inherited dataProvider, so the grid changes only after the server answers. All three calls
 * share the same failure handling: they log at FINER, show a localized error dialog, and pass the
 * exception to GWT's uncaught exception handler when one is installed.
 */
package com.landetia.platform.webui.admin.ui.map.client.extents;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.DataService;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTService;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTServiceAsync;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Admin data service for Map Extent
 */
public class ExtentDataService extends DataService<MapExtent, ExtentRowData> {

    private static final Logger LOGGER = Logger.getLogger(ExtentDataService.class.getName());

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    /**
     * One RPC proxy serves every call and is also what getDataGWTServiceAsync returns.
     */
    private final MapViewContextGWTServiceAsync mapService = GWT.create(MapViewContextGWTService.class);

    /**
     * Load Map Extent data from server.
     *
     */
    @Override
    public void loadData() {
        mapService.findAllMapExtents(new AsyncCallback<List<MapExtent>>() {
            @Override
            public void onSuccess(List<MapExtent> definitionList) {
                // Replaces the whole list shown in the grid with the server's result rather than
                // merging it.
                dataProvider.setListData(convertExtentListToRowData(definitionList));
            }

            @Override
            public void onFailure(Throwable caught) {
                LOGGER.finer("MapExtentDataService load map extents failure: " + caught.getMessage());
                displayServerErrorDialogMessage(
                        MESSAGES.mapExtents(),
                        new String[] { MESSAGES.errorLoadingMapExtents() });
                // The handler is optional in GWT, so it is checked before forwarding; without one
                // the error is only logged and shown.
                if (GWT.getUncaughtExceptionHandler() != null) {
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
                }
            }
        });
    }


    /**
     * Saves extent data to server.
     */
    @Override
    protected void saveData(final MapExtent mapExtent, final ExtentRowData rowData) {
        mapService.saveOrUpdate(mapExtent, new AsyncCallback<MapExtent>() {
            @Override
            public void onSuccess(MapExtent mapExtent) {
                // The row is rebuilt from the extent the server returns, not the one sent, so any
                // fields the server sets or changes reach the grid.
                updateDataProviderOnSave(rowData, new ExtentRowData(mapExtent));
            }

            @Override
            public void onFailure(Throwable caught) {
                LOGGER.finer("MapExtentDataService save map extents failure: " + caught.getMessage());
                displayServerErrorDialogMessage(
                        MESSAGES.mapExtent(),
                        new String[] { MESSAGES.errorSavingMapExtent(rowData.getSubject().getName()) });
                if (GWT.getUncaughtExceptionHandler() != null) {
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
                }
            }
        });
    }

    /**
     * Deletes map extent on server.
     */
    @Override
    protected void deleteData(final ExtentRowData rowData) {
        // Deletes by id only. The row leaves the grid only on success, so after a failed delete it
        // stays visible.
        mapService.deleteMapExtent(rowData.getSubject().getId(), new AsyncCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                dataProvider.removeData(rowData);
            }

            @Override
            public void onFailure(Throwable caught) {
                LOGGER.finer("MapExtentDataService delete map extents failure: " + caught.getMessage());
                displayServerErrorDialogMessage(
                        MESSAGES.mapExtent(),
                        new String[] { MESSAGES.errorDeletingMapExtent(rowData.getSubject().getName()) });
                if (GWT.getUncaughtExceptionHandler() != null) {
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
                }
            }
        });
    }

    /**
     * Converts the list of MapExtents to list of ExtentRowData
     *
     * @param extentList list of extents to convert
     * @return converted data
     */
    private List<ExtentRowData> convertExtentListToRowData(List<MapExtent> extentList) {
        // Keeps the server's order, one row per extent. An empty list gives an empty grid, and a
        // null list throws NullPointerException in the loop.
        List<ExtentRowData> rowDataList = new ArrayList<>();
        for (MapExtent extent : extentList) {
            rowDataList.add(new ExtentRowData(extent));
        }
        return rowDataList;

    }

    /**
     * Return map view context RPC service.
     *
     * @return GWT asynchronous data service
     */
    @Override
    protected Object getDataGWTServiceAsync() {
        return this.mapService;
    }


}
