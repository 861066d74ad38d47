package com.landetia.wx.table.client.data;

import com.google.gwt.user.cellview.client.AbstractCellTable;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.view.client.ListDataProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds all rows of a table (getDataList) and shows those its filter lets through (getList),
 * sorted by the table's current sort column.
 */
public class DataProvider<T, R extends RowData<T>> extends ListDataProvider<R> {

    private final List<R> dataList = new ArrayList<>();
    private final List<DisplayDataChangeHandler> displayDataChangeHandlers = new ArrayList<>();
    private StringDataFilter<T, R> filter;
    private AbstractCellTable<R> table;

    public void setFilter(StringDataFilter<T, R> filter) {
        this.filter = filter;
        if (filter != null) {
            filter.addFilterChangeHandler(this::update);
        }
        update();
    }

    public StringDataFilter<T, R> getFilter() {
        return filter;
    }

    public void setTable(AbstractCellTable<R> table) {
        this.table = table;
    }

    /** All rows, filtered or not. */
    public List<R> getDataList() {
        return dataList;
    }

    public void setListData(Collection<R> rows) {
        dataList.clear();
        dataList.addAll(rows);
        update();
    }

    public void addListData(Collection<R> rows) {
        dataList.addAll(rows);
        update();
    }

    public void addData(R row) {
        dataList.add(row);
        update();
    }

    public void removeData(R row) {
        dataList.remove(row);
        update();
    }

    /** Removes the rows of the given subjects. */
    public void removeData(Collection<T> subjects) {
        dataList.removeIf(row -> subjects.contains(row.getSubject()));
        update();
    }

    public void clearData() {
        dataList.clear();
        update();
    }

    public void addDisplayDataChangeHandler(DisplayDataChangeHandler handler) {
        displayDataChangeHandlers.add(handler);
    }

    /**
     * Shows again the rows the filter lets through, sorted. The handlers are not told: a refresh
     * changes neither the data nor the filter (a handler that refreshes would else run forever).
     */
    @Override
    public void refresh() {
        List<R> shown = getList();
        shown.clear();
        for (R row : dataList) {
            if (filter == null || filter.includes(row)) {
                shown.add(row);
            }
        }
        updateSort();
        super.refresh();
    }

    /** Refreshes after a change of the data or of the filter, and tells the handlers. */
    private void update() {
        refresh();
        for (DisplayDataChangeHandler handler : new ArrayList<>(displayDataChangeHandlers)) {
            handler.onDisplayDataChange(dataList.size(), getList().size());
        }
    }

    /** Sorts the shown rows again by the table's current sort column. */
    public void updateSort() {
        if (table != null) {
            ColumnSortEvent.fire(table, table.getColumnSortList());
        }
    }
}
