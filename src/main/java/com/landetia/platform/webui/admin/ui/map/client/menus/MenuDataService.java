/*
 * Moves map menu items between the server and the list grid through the async map view context RPC
 * service. Loading replaces the whole grid with one MenuRowData per returned item, while saving
 * and deleting change only the affected row, and only once the server answers with success. Each
 * failure path logs the cause at FINER, shows a server error dialog and passes the exception to
 * GWT's uncaught exception handler when one is installed.
 */
package com.landetia.platform.webui.admin.ui.map.client.menus;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.DataService;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTService;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTServiceAsync;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class MenuDataService extends DataService<MapMenuItem, MenuRowData> {
    private static final Logger LOGGER = Logger.getLogger(MenuDataService.class.getName());
    private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    /**
     * One async proxy per instance, shared by the load, save and delete calls and handed to the
     * base class through getDataGWTServiceAsync.
     */
    private final MapViewContextGWTServiceAsync mapService = GWT.create(MapViewContextGWTService.class);

    @Override
    public void loadData() {
        // Send rpc call to server
        mapService.findAllMapMenuItems(new AsyncCallback<List<MapMenuItem>>() {

            @Override
            public void onFailure(Throwable caught) {
                LOGGER.finer("MenuDataService load map menu items failure: " + caught.getMessage());
                displayServerErrorDialogMessage(MESSAGES.layerGroupAllCap(),
                        new String[] {MESSAGES.errorLoadingLayerGroups()});
                // GWT.getUncaughtExceptionHandler returns null when no handler has been set, hence
                // the check before forwarding.
                if (GWT.getUncaughtExceptionHandler() != null) {
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
                }
            }

            @Override
            public void onSuccess(List<MapMenuItem> menuList) {
                // Replaces the provider's list rather than merging into it, so rows missing from
                // the server answer disappear from the grid.
                dataProvider.setListData(convertMenuListToRowData(menuList));

            }

        });
    }

    @Override
    public void saveData(final MapMenuItem mapMenuItem, final MenuRowData rowData) {
        // Send rpc call to server
        mapService.saveOrUpdate(mapMenuItem, new AsyncCallback<MapMenuItem>() {

            @Override
            public void onFailure(Throwable caught) {
                LOGGER.finer("MenuDataService save map menu item failure: " + caught.getMessage());
                displayServerErrorDialogMessage(MESSAGES.layerGroupAllCap(), new String[] {MESSAGES
                        .errorSavingLayerGroup(rowData.getSubject().getMenuItemTitle())});

                if (GWT.getUncaughtExceptionHandler() != null) {
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
                }
            }

            @Override
            public void onSuccess(MapMenuItem menu) {
                // The new row is built from the item the server returns, not from the one that was
                // sent, so the grid shows the server's version; both the old row and the new one
                // go to updateDataProviderOnSave.
                updateDataProviderOnSave(rowData, new MenuRowData(menu));
            }

        });

    }

    @Override
    public void deleteData(final MenuRowData rowData) {
        // Deletes by the subject's id; the row stays in the grid until the server confirms, so a
        // failed delete leaves it visible.
        mapService.deleteMapMenuItem(rowData.getSubject().getId(), new AsyncCallback<Void>() {

            @Override
            public void onFailure(Throwable caught) {
                LOGGER.finer("MenuDataService delete map menu item failure: " + caught.getMessage());
                displayServerErrorDialogMessage(MESSAGES.layerGroupAllCap(), new String[] {MESSAGES
                        .errorDeletingLayerGroup(rowData.getSubject().getMenuItemTitle())});
                if (GWT.getUncaughtExceptionHandler() != null) {
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
                }
            }

            @Override
            public void onSuccess(Void v) {
                dataProvider.removeData(rowData);
            }

        });
    }

    @Override
    protected Object getDataGWTServiceAsync() {
        return mapService;
    }

    private List<MenuRowData> convertMenuListToRowData(final List<MapMenuItem> menuList) {
        List<MenuRowData> rowDataList = new ArrayList<>();
        // One row per item, in the order the server sent them; an empty list gives an empty grid.
        for (MapMenuItem menu : menuList) {
            rowDataList.add(new MenuRowData(menu));
        }
        return rowDataList;
    }
}
