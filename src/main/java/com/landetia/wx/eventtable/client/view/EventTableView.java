/*
 * Wraps an EventTablePanel and gives callers its widget plus narrow access to the panel's grid:
 * the data provider that feeds the rows, the grid height and the display time zone. The panel is
 * created through GWT.create in a field initializer, so it exists before the constructor injects
 * the CSS.
 */
package com.landetia.wx.eventtable.client.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.TimeZone;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.eventtable.client.EventTableCss;
import com.landetia.wx.eventtable.client.EventTableResources;
import com.landetia.wx.eventtable.client.model.EventRowData;
import com.landetia.wx.table.client.data.DataProvider;
import com.landetia.wx.table.client.data.StringDataFilter;

public class EventTableView<F extends StringDataFilter<EventItem, EventRowData>>
{
    private static final EventTableCss CSS = EventTableResources.INSTANCE.css();
    
    protected EventTablePanel<F> eventTablePanel = GWT.create(EventTablePanel.class);

    public EventTableView()
    {
        CSS.ensureInjected();
    }
    
    public DataProvider<EventItem, EventRowData> getDataProvider()
    {
        return eventTablePanel.getEventDataGrid().getDataProvider();
    }

    public Widget getWidget()
    {
        return eventTablePanel;
    }

    public void setHeight(String height)
    {
        // The height goes to the inner DataGrid, not to the panel widget that getWidget returns.
        eventTablePanel.getEventDataGrid().getDataGrid().setHeight(height);
    }
    
    public void setTimeZone(TimeZone timeZone)
    {
        eventTablePanel.getEventDataGrid().setTimeZone(timeZone);
    }
}
