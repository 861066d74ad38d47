package com.landetia.wx.alerttable.client.config;

import com.google.gwt.event.shared.EventBus;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alerttable.client.controller.ClientAlertService;
import com.landetia.wx.alerttable.client.model.AlertRowData;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.table.client.DataGrid;
import com.landetia.wx.table.client.DataGridTooltipHandler;
import com.landetia.wx.table.client.data.StringDataFilter;

/**
 * Base class to extend every time a new client configuration needs to be provided. A custom configuration
 * should be set with setInstance() as soon as possible to make it available org wide. 
 * 
 * getAlertColumnFactory() and getRowData() are the methods which subclasses need to override for the DataGrid
 * to show some data. 
 * 
 * @param <F> DataFilter used by the AlertTableView
 */
public abstract class AlertTableConfiguration<F extends StringDataFilter<AlertItem, AlertRowData>>
{
    
    /**
     * One configuration shared by every caller.
     */
    private static AlertTableConfiguration instance;
    
    /**
     * @param <F> DataFilter to return. 
     * @return the shared configuration, a WxAlertTableConfiguration unless another one was set. 
     */
    public static <F extends StringDataFilter<AlertItem, AlertRowData>> AlertTableConfiguration<F> getInstance()
    {
        // The first call with nothing set creates the default. After setInstance(null), the next
        // call creates a new default.
        synchronized (WxAlertTableConfiguration.class)
        {
            if (instance == null)
            {
                instance = new WxAlertTableConfiguration();
            }
        }
        // F is not checked against the stored instance's actual filter type. The caller's choice
        // of F is trusted as it stands.
        return instance;
    }
    
    /**
     * Set the configuration instance to share org wide. After this each call to {@link #getInstance()} will 
     * use the object passed in.
     * @param instanceToSet the object to set.
     */
    public static void setInstance(final AlertTableConfiguration instanceToSet)
    {
        synchronized (AlertTableConfiguration.class)
        {
            // Only later getInstance() calls see this. Objects that already fetched the previous
            // instance keep using it, for example a controller that stored it in its constructor.
            instance = instanceToSet;
        }
    }
    
    /**
     * @return an instance of the event bus to use.
     */
    public abstract EventBus getEventBus();
    
    /**
     * @return an instance of the AlertColumnFactory to be used. 
     */
    public abstract ColumnFactory<AlertItem, AlertRowData> getAlertColumnFactory();
    
    /**
     * @return an instance of the filter to use in the DataProvider.
     */
    public abstract F getAlertDataFilter();
    
    /**
     * @return an int representing the page size to load at a time.
     */
    public abstract int getPageSize();
    
    /**
     * @return an int representing the maximum number of Alerts to load.
     */
    public abstract int getMaxSize();
    
    /**
     * Factory method; the implementing class decides which one of the row data
     * classes to return!
     * @param subject the AlertItem to wrap in the AlertRowData.
     * @return alert table specific row data based on the subject.
     */
    public abstract AlertRowData getRowData(AlertItem subject);

    /**
     * @return an implementation of the AlertService.
     */
    public abstract ClientAlertService getAlertService();

    /**
     * @param columnFactory column factory of the grid
     * @param dataGridLeft grid to append a tooltip handler to
     * @return an implementation of DatagridTooltipHandler.
     */
    public abstract DataGridTooltipHandler<AlertItem, AlertRowData> getTooltipHandler(
            ColumnFactory<AlertItem, AlertRowData> columnFactory, DataGrid<AlertRowData> dataGridLeft);
}
