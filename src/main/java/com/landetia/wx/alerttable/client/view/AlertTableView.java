/*
 * Entry point for embedding the alert table. It installs the configuration, creates the panel, and
 * exposes the panel's widget along with pass-through access to the data provider, height and time
 * zone.
 */
package com.landetia.wx.alerttable.client.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.TimeZone;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alerttable.client.AlertTableCss;
import com.landetia.wx.alerttable.client.AlertTableResources;
import com.landetia.wx.alerttable.client.config.AlertTableConfiguration;
import com.landetia.wx.alerttable.client.config.WxAlertTableConfiguration;
import com.landetia.wx.alerttable.client.model.AlertRowData;
import com.landetia.wx.table.client.data.DataProvider;
import com.landetia.wx.table.client.data.StringDataFilter;

public class AlertTableView <F extends StringDataFilter<AlertItem, AlertRowData>>
{
    private static final AlertTableCss CSS = AlertTableResources.INSTANCE.css();
    
    protected AlertTablePanel<F> alertTablePanel;
    
    public AlertTableView()
    {
        // Must run before the panel is created, since AlertDataGrid's constructor reads this
        // global instance. Each new view replaces it.
        AlertTableConfiguration.setInstance(new WxAlertTableConfiguration());
        
        this.alertTablePanel = GWT.create(AlertTablePanel.class);
         
        CSS.ensureInjected();
    }
    
    public DataProvider<AlertItem, AlertRowData> getDataProvider()
    {
        return alertTablePanel.getAlertDataGrid().getDataProvider();
    }
    
    public Widget getWidget()
    {
        return this.alertTablePanel;
    }
    
    public void setHeight(String height)
    {
        // Sets the height of the inner grid directly, reaching it through the panel and the grid
        // wrapper.
        alertTablePanel.getAlertDataGrid().getDataGrid().setHeight(height);
    }
    
    public void setTimeZone(TimeZone timeZone)
    {
        // Ends in a static formatter setting, so it affects every user of DateTimeFormatter, not
        // only this table.
        this.alertTablePanel.getAlertDataGrid().setTimeZone(timeZone);
    }
}
