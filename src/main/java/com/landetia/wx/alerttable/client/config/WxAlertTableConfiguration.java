/*
 * Default configuration: AlertTableConfiguration.getInstance creates it when no other
 * configuration has been set. The column factory and the data filter come from WxRegistry if one
 * is registered there; otherwise a new one is built on each call. Each call to getAlertService
 * builds a new ClientAlertServiceImpl on the application event bus, limited to getMaxSize alerts.
 */
package com.landetia.wx.alerttable.client.config;

import com.google.gwt.event.shared.EventBus;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alerttable.client.controller.ClientAlertService;
import com.landetia.wx.alerttable.client.controller.ClientAlertServiceImpl;
import com.landetia.wx.alerttable.client.filter.AlertDataFilter;
import com.landetia.wx.alerttable.client.model.AlertRowData;
import com.landetia.wx.alerttable.client.view.AlertColumnFactory;
import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.table.client.DataGrid;
import com.landetia.wx.table.client.DataGridTooltipHandler;
import com.landetia.wx.table.client.HiddenTextTooltipHandler;

/**
 * Provides the required instances for the AlertTableView. 
 */
public class WxAlertTableConfiguration extends AlertTableConfiguration<AlertDataFilter>
{
    @Override
    public EventBus getEventBus()
    {
        return AppEventBusHolder.getEventBus();
    }

    @Override
    public ColumnFactory<AlertItem, AlertRowData> getAlertColumnFactory()
    {
        // Looks the registry up twice, once to test and once to return. With nothing registered,
        // each call returns a separate new AlertColumnFactory.
        if (((WxRegistry.get().getInstance(AlertColumnFactory.class)) != null))
        {
            return WxRegistry.get().getInstance(AlertColumnFactory.class);
        }
        else
        {
            return new AlertColumnFactory();            
        }
    }

    @Override
    public AlertDataFilter getAlertDataFilter()
    {
        // Same fallback as the column factory: a registered AlertDataFilter is shared, otherwise
        // each call creates a fresh one.
        if ((WxRegistry.get().getInstance(AlertDataFilter.class)) != null)
        {
            return WxRegistry.get().getInstance(AlertDataFilter.class);            
        }
        else
        {
            return new AlertDataFilter();
        }
    }
    
    @Override
    public int getPageSize()
    {
        return 100;
    }
    
    @Override
    public int getMaxSize()
    {
        // This limit reaches the alert service through getAlertService, which passes it on as
        // maxAlertsDisplayed.
        return 2000;
    }
    
    @Override
    public AlertRowData getRowData(AlertItem subject)
    {
        // Wraps the item in the base AlertRowData; a subclass can override this to return another
        // row type.
        return new AlertRowData(subject);
    }
    
    @Override
    public ClientAlertService getAlertService()
    {
        // Creates a new service each time, so callers that need one shared subscription must keep
        // the returned object.
        return new ClientAlertServiceImpl(getEventBus(), getMaxSize());
    }
    
    @Override
    public DataGridTooltipHandler<AlertItem, AlertRowData> getTooltipHandler(ColumnFactory<AlertItem, AlertRowData> columnFactory, 
                                                                          DataGrid<AlertRowData> dataGridLeft)
    {
        
        return new HiddenTextTooltipHandler(columnFactory, dataGridLeft);
    }

}
