/*
 * Builds the alert table grid from the shared AlertTableConfiguration instance. The constructor
 * takes the column factory, data filter and page size from that instance, creates the grid and its
 * pager, and links the factory back to the grid. The configuration instance must already be set
 * when this class is constructed, and AlertTableView does that before it creates the panel. Later,
 * changes in data size choose between two empty-table messages.
 */
package com.landetia.wx.alerttable.client.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.TimeZone;
import com.google.gwt.user.cellview.client.SimplePager;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alerttable.client.AlertTableMessages;
import com.landetia.wx.alerttable.client.config.AlertTableConfiguration;
import com.landetia.wx.alerttable.client.model.AlertRowData;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.table.client.DataGrid;
import com.landetia.wx.table.client.DataGridTooltipHandler;
import com.landetia.wx.table.client.DateTimeFormatter;
import com.landetia.wx.table.client.WxDataGrid;
import com.landetia.wx.table.client.data.StringDataFilter;

/**
 *
 * @param <F> data filter for alert table data
 */
public class AlertDataGrid<F extends StringDataFilter<AlertItem, AlertRowData>> extends WxDataGrid<AlertItem, AlertRowData>
{
    private static final AlertTableMessages MESSAGES = GWT.create(AlertTableMessages.class);
    
    protected DataGrid<AlertRowData> dataGrid;
    protected SimplePager pager;
    protected ColumnFactory<AlertItem, AlertRowData> columnFactory;
    protected F dataFilter;
    
    public AlertDataGrid()
    {
        // Unchecked cast: the configuration's filter type is assumed to match F.
        AlertTableConfiguration<F> alertTableConfig = (AlertTableConfiguration<F>)AlertTableConfiguration.getInstance();
        
        columnFactory = alertTableConfig.getAlertColumnFactory();
        dataFilter = alertTableConfig.getAlertDataFilter();

        setPageSize(AlertTableConfiguration.getInstance().getPageSize());
        setDataFilter(dataFilter);
        setDataGridHeight("100%");

        dataGrid = getGrid(columnFactory);
        
        dataGrid.ensureDebugId("alert-dataGrid");
        // The factory is given the grid that getGrid just built, so this call has to come after
        // getGrid.
        columnFactory.setDataGrid(dataGrid);
        dataGrid.setWidth("100%");
        dataGrid.setAutoHeaderRefreshDisabled(true);
        
        // The pager is created for the finished grid, and AlertTablePanel reads it through
        // getPager to place it in its layout.
        pager = getPager(dataGrid);
        
        setNoDataText(this.MESSAGES.noAlerts());
    }

    public DataGrid<AlertRowData> getDataGrid()
    {
        return dataGrid;
    }
    
    public SimplePager getPager()
    {
        return pager;
    }

    public ColumnFactory<AlertItem, AlertRowData> getColumnFactory()
    {
        return columnFactory;
    }
    
    public void setTimeZone(TimeZone timeZone)
    {
        // This is a static call, so the zone is stored on the shared formatter rather than per
        // grid and applies to every user of DateTimeFormatter.
        DateTimeFormatter.setTimeZone(timeZone);
    }
    
    public F getDataFilter()
    {
        return dataFilter;
    }
    
    public DataGridTooltipHandler<AlertItem, AlertRowData> createTooltipHandler(ColumnFactory<AlertItem, AlertRowData> columnFactory, DataGrid<AlertRowData> dataGrid)
    {
        AlertTableConfiguration<F> alertTableConfig = (AlertTableConfiguration<F>)AlertTableConfiguration.getInstance();

        return alertTableConfig.getTooltipHandler(columnFactory, dataGrid);
    }
    
    @Override
    public void onDisplayDataChange(int dataSize, int displayDataSize)
    {
        // An empty source gets the plain no-alerts text. If data exists but is all filtered out,
        // for example 12 rows with 0 shown, the filter text is used instead. When rows are shown,
        // the text is left as it was.
        if (dataSize == 0)
        {
            setNoDataText(MESSAGES.noAlerts());
        }
        else if (displayDataSize == 0)
        {
            setNoDataText(MESSAGES.noAlertsMatchingSelectedFilter());
        }
    }
}
