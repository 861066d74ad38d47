package com.landetia.wx.table.client.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter of table rows by a search text: a row passes when one of its column objects contains
 * the text, ignoring case. Subclasses add their own criteria.
 */
public class StringDataFilter<T, R extends RowData<T>> {

    /** Told when the filter criteria change. */
    public interface FilterChangeHandler {
        void onFilterChanged();
    }

    protected String string = "";
    private final List<FilterChangeHandler> handlers = new ArrayList<>();

    public void setString(String string) {
        this.string = string == null ? "" : string.trim();
        fireFilterChanged();
    }

    public boolean isActive() {
        return !string.isEmpty();
    }

    public boolean includes(R data) {
        if (string.isEmpty()) {
            return true;
        }
        String lower = string.toLowerCase();
        for (Object columnObject : data.columnObjectList) {
            if (columnObject != null && columnObject.toString().toLowerCase().contains(lower)) {
                return true;
            }
        }
        return false;
    }

    public void clearFilters() {
        clearFiltersInternal();
        fireFilterChanged();
    }

    protected void clearFiltersInternal() {
        string = "";
    }

    public void addFilterChangeHandler(FilterChangeHandler handler) {
        handlers.add(handler);
    }

    protected void fireFilterChanged() {
        for (FilterChangeHandler handler : new ArrayList<>(handlers)) {
            handler.onFilterChanged();
        }
    }
}
