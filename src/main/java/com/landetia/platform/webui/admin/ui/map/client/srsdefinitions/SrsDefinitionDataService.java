/*
 * Connects the SRS definition list to the map view context RPC service. loadData fetches every
 * definition and replaces the grid contents, saveData sends one definition and swaps in the
 * server's copy, and deleteData removes one definition by id. All three calls are asynchronous, so
 * the grid changes only when the matching callback succeeds. On failure, each call logs the
 * message, shows an error dialog and passes the exception to GWT's uncaught exception handler when
 * one is set.
 */
package com.landetia.platform.webui.admin.ui.map.client.srsdefinitions;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.DataService;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTService;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTServiceAsync;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Class that manages data service between the SRS definition list and the Map View Context service.
 * 
 */
public class SrsDefinitionDataService extends
        DataService<SRSDefinition, SrsDefinitionRowData>
{
    /**
     * I18N_AGENTAPP_MAP_VIEW_CONTEXTS
     */
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    /**
     * Failures are logged at FINER, so they appear only when that level is enabled for this
     * logger.
     */
    protected static final Logger LOGGER = Logger.getLogger(SrsDefinitionDataService.class.getName());
    
    /**
     * Async proxy created by GWT for the service interface; all three calls share it, and
     * getDataGWTServiceAsync returns it.
     */
    private final MapViewContextGWTServiceAsync mapService = GWT.create(MapViewContextGWTService.class);
    
    /**
     * Loads all SRS definitions.
     */
    @Override
    public void loadData()
    {
        mapService.findAllSRSDefinitions(new AsyncCallback<List<SRSDefinition>>() {
            @Override
            public void onSuccess(List<SRSDefinition> crsDefinitionList)
            {
                // The whole list is replaced rather than merged, with one new row per returned
                // definition.
                dataProvider.setListData(convertDefinitionListToRowData(crsDefinitionList));
            }
            
            @Override
            public void onFailure(Throwable caughtException)
            {
                LOGGER.finer("SrsDefinitionDataService load CRS definitions failure: "
                        + caughtException.getMessage());
                displayServerErrorDialogMessage(MESSAGES.crsDefinitions(), 
                        new String[] {MESSAGES.errorLoadingSrsDefinitions()});
                // The handler is optional, and this check skips forwarding when none is installed.
                if (GWT.getUncaughtExceptionHandler() != null) {
                    // treat as uncaught exception
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caughtException);
                }
            }
        });
    }
    
    /**
     * Saves an SRS definition.
     *
     * @param crsDefinition SRS definition to save
     * @param rowData row data of the SRS definition
     */
    @Override
    protected void saveData(final SRSDefinition crsDefinition,
            final SrsDefinitionRowData rowData)
    {
        mapService.saveOrUpdate(crsDefinition, new AsyncCallback<SRSDefinition>() {
            @Override
            public void onSuccess(SRSDefinition response)
            {
                // The new row is built from the definition the server returns, not the one that
                // was sent; updateDataProviderOnSave receives both the old row and the new one.
                updateDataProviderOnSave(rowData, new SrsDefinitionRowData(response));
            }
            
            @Override
            public void onFailure(Throwable caughtException)
            {
                LOGGER.finer("SrsDefinitionDataService save CRS definition failure: "
                        + caughtException.getMessage());
                // The message names the definition through the row's subject, not through the
                // crsDefinition argument.
                displayServerErrorDialogMessage(MESSAGES.crsDefinition(), 
                        new String[] {MESSAGES.errorSavingSrsDefinition(rowData.getSubject().getDisplayName())});
                if (GWT.getUncaughtExceptionHandler() != null) {
                    // treat as uncaught exception
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caughtException);
                }
            }
        });
    }
    
    /**
     * Deletes an SRS definition.
     *
     * @param rowData row data of the SRS definition to delete
     */
    @Override
    protected void deleteData(final SrsDefinitionRowData rowData)
    {
        // Only the id is sent, and the row leaves the grid only after the server confirms the
        // delete.
        mapService.deleteSRSDefinition(rowData.getSubject().getId(), new AsyncCallback<Void>() {
            @Override
            public void onSuccess(Void response)
            {
                dataProvider.removeData(rowData);
            }
            
            @Override
            public void onFailure(Throwable caughtException)
            {
                LOGGER.finer("SrsDefinitionDataService delete CRS definition failure: "
                        + caughtException.getMessage());
                displayServerErrorDialogMessage(MESSAGES.crsDefinition(), 
                        new String[] {MESSAGES.errorDeletingSrsDefinition(rowData.getSubject().getDisplayName())});
                if (GWT.getUncaughtExceptionHandler() != null) {
                    // treat as uncaught exception
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caughtException);
                }
            }
        });
    }
    
    /**
     * Keeps the input order; an empty list gives an empty row list.
     */
    private List<SrsDefinitionRowData> convertDefinitionListToRowData(List<SRSDefinition> crsDefinitionList)
    {
        List<SrsDefinitionRowData> rowDataList = new ArrayList<SrsDefinitionRowData>();
        for (SRSDefinition crsDefinition : crsDefinitionList)
        {
            rowDataList.add(new SrsDefinitionRowData(crsDefinition));
        }
        return rowDataList;
    }

    /**
     * Returns the service to access SRS definitions.
     */
    @Override
    protected Object getDataGWTServiceAsync()
    {
        return mapService;
    }
}
