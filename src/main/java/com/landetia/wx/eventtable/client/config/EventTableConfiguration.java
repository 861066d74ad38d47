package com.landetia.wx.eventtable.client.config;

import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.eventtable.client.model.EventRowData;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.table.client.DataGrid;
import com.landetia.wx.table.client.DataGridTooltipHandler;
import com.landetia.wx.table.client.data.StringDataFilter;

/**
 * The parts the event table is built from. A custom configuration is set with setInstance() before the
 * table is created; without one, {@link WxEventTableConfiguration} is used.
 *
 * @param <F> DataFilter used by the EventTableView
 */
public abstract class EventTableConfiguration<F extends StringDataFilter<EventItem, EventRowData>>
{
    private static EventTableConfiguration instance;

    public static synchronized <F extends StringDataFilter<EventItem, EventRowData>> EventTableConfiguration<F> getInstance()
    {
        if (instance == null)
        {
            instance = new WxEventTableConfiguration();
        }
        return instance;
    }

    public static synchronized void setInstance(final EventTableConfiguration instanceToSet)
    {
        instance = instanceToSet;
    }

    public abstract ColumnFactory<EventItem, EventRowData> getEventColumnFactory();

    public abstract F getEventDataFilter();

    /**
     * @return the number of rows shown on a page.
     */
    public abstract int getPageSize();

    public abstract DataGridTooltipHandler<EventItem, EventRowData> getTooltipHandler(
            ColumnFactory<EventItem, EventRowData> columnFactory, DataGrid<EventRowData> dataGrid);
}
