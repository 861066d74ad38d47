/*
 * Assembles the event table grid from the shared event table configuration, which supplies the
 * column factory, data filter, page size and tooltip handler. The constructor applies the page
 * size and the filter before it builds the grid and the pager from the column factory. Getters
 * then expose those pieces. The empty-table message switches between a no-events text and a
 * no-matching-events text, depending on whether there is no data at all or all of it is hidden by
 * the filter.
 */
package com.landetia.wx.eventtable.client.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.TimeZone;
import com.google.gwt.user.cellview.client.SimplePager;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.eventtable.client.EventTableMessages;
import com.landetia.wx.eventtable.client.config.EventTableConfiguration;
import com.landetia.wx.eventtable.client.model.EventRowData;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.table.client.DataGrid;
import com.landetia.wx.table.client.DataGridTooltipHandler;
import com.landetia.wx.table.client.WxDataGrid;
import com.landetia.wx.table.client.data.StringDataFilter;

public class EventDataGrid<F extends StringDataFilter<EventItem, EventRowData>> extends WxDataGrid<EventItem, EventRowData> {

    private static final EventTableMessages MESSAGES = GWT.create(EventTableMessages.class);

    protected DataGrid<EventRowData> dataGrid;
    protected SimplePager pager;
    protected ColumnFactory<EventItem, EventRowData> columnFactory;
    protected F dataFilter;

    public EventDataGrid() {
        // The configuration is typed with this grid's F, so the filter it returns keeps its
        // specific type and getDataFilter can return it without a cast.
        EventTableConfiguration<F> configuration = EventTableConfiguration.getInstance();
        columnFactory = configuration.getEventColumnFactory();
        dataFilter = configuration.getEventDataFilter();
        setPageSize(EventTableConfiguration.getInstance().getPageSize());
        setDataFilter(dataFilter);
        setDataGridHeight("100%");
        dataGrid = getGrid(columnFactory);
        dataGrid.ensureDebugId("event-dataGrid");
        dataGrid.setWidth("100%");
        dataGrid.setAutoHeaderRefreshDisabled(true);
        pager = getPager(dataGrid);
        setNoDataText(MESSAGES.noEvents());
    }

    public DataGrid<EventRowData> getDataGrid() {
        return dataGrid;
    }

    @Override
    public SimplePager getPager() {
        return pager;
    }

    public ColumnFactory<EventItem, EventRowData> getColumnFactory() {
        return columnFactory;
    }

    public void setTimeZone(TimeZone timeZone) {
        // The time zone is set through a static method on ColumnFactory, so it is not tied to this
        // grid's own factory instance.
        ColumnFactory.setTimeZone(timeZone);
    }

    public F getDataFilter() {
        return dataFilter;
    }

    @Override
    public DataGridTooltipHandler<EventItem, EventRowData> createTooltipHandler(ColumnFactory<EventItem, EventRowData> columnFactory, DataGrid<EventRowData> dataGrid) {
        EventTableConfiguration<F> configuration = EventTableConfiguration.getInstance();
        return configuration.getTooltipHandler(columnFactory, dataGrid);
    }

    public void onDisplayDataChange(int dataSize, int displayDataSize) {
        // if the datagrid is empty, update the no data text to be more specific than the default
        if (dataSize == 0) {
            setNoDataText(MESSAGES.noEvents());
        } else if (displayDataSize == 0) {
            setNoDataText(MESSAGES.noEventsMatchingSelectedFilter());
        }
    }

}
