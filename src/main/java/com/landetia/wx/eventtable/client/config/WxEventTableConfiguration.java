/*
 * Supplies the event table's default parts: a new EventColumnFactory, a new EventDataFilter, pages
 * of 100 rows and a tooltip handler showing hidden text.
 */
package com.landetia.wx.eventtable.client.config;

import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.eventtable.client.filter.EventDataFilter;
import com.landetia.wx.eventtable.client.model.EventRowData;
import com.landetia.wx.eventtable.client.view.EventColumnFactory;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.table.client.DataGrid;
import com.landetia.wx.table.client.DataGridTooltipHandler;
import com.landetia.wx.table.client.HiddenTextTooltipHandler;

/**
 * The default parts of the event table.
 */
public class WxEventTableConfiguration extends EventTableConfiguration<EventDataFilter>
{
    @Override
    public ColumnFactory<EventItem, EventRowData> getEventColumnFactory()
    {
        // Returns a new factory on every call, so callers that need one shared factory must keep
        // the one they got.
        return new EventColumnFactory();
    }

    @Override
    public EventDataFilter getEventDataFilter()
    {
        return new EventDataFilter();
    }

    @Override
    public int getPageSize()
    {
        // The table shows at most 100 rows on a page.
        return 100;
    }

    @Override
    public DataGridTooltipHandler<EventItem, EventRowData> getTooltipHandler(ColumnFactory<EventItem, EventRowData> columnFactory,
                                                                          DataGrid<EventRowData> dataGrid)
    {
        // Built on the column factory and grid passed in, so it reads the same columns the table
        // shows.
        return new HiddenTextTooltipHandler<>(columnFactory, dataGrid);
    }
}
