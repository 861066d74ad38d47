/*
 * Defines the event table's six columns and how they display, sort and pick images. The order of
 * the column list must match the order of values built for each row in the row model, because
 * columns read row values by index. Index 1 is the severity column, which is built here as a
 * custom sortable text column. Rows sort by default on the time column, with the severity label as
 * the tie-breaker, and severity names map to icon images for the first column.
 */
package com.landetia.wx.eventtable.client.view;

import com.google.gwt.cell.client.TextCell;
import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.view.client.SelectionModel;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.eventtable.client.EventTableMessages;
import com.landetia.wx.eventtable.client.EventTableResources;
import com.landetia.wx.eventtable.client.model.EventRowData;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.table.client.cell.ImageTextCell;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventColumnFactory extends ColumnFactory<EventItem, EventRowData> {

    protected static final EventTableMessages MESSAGES = GWT.create(EventTableMessages.class);

    // NOTE: Severity column index is mapped in EventRowData
    protected static final int SEVERITY_COLUMN_INDEX = 1;
    /**
     * The icon markup is built once, when the class loads. The map has no UNKNOWN entry, so rows
     * with that severity get no image from it.
     */
    protected static final SafeHtml DEBUG = ImageTextCell.makeImage(EventTableResources.INSTANCE.typeDebug());
    protected static final SafeHtml INFO = ImageTextCell.makeImage(EventTableResources.INSTANCE.typeInfo());
    protected static final SafeHtml WARNING = ImageTextCell.makeImage(EventTableResources.INSTANCE.typeWarning());
    protected static final SafeHtml ALARM = ImageTextCell.makeImage(EventTableResources.INSTANCE.typeError());

    @Override
    protected List<GridColumn> getGridColumnList() {
        List<GridColumn> columnList = new ArrayList<>();
        // NOTE: Column list order is mapped to data in EventRowData
        columnList.add(new GridColumn("", Type.IMAGE, "2em", "eventTable-column-icon"));
        columnList.add(new GridColumn(MESSAGES.severity(), Type.CUSTOM, "5em", "eventTable-column-severity"));
        columnList.add(new GridColumn(MESSAGES.type(), Type.STRING, "10em", "eventTable-column-type"));
        columnList.add(new GridColumn(MESSAGES.time(), Type.DATETIME, "12em", "eventTable-column-time"));
        columnList.add(new GridColumn(MESSAGES.message(), Type.STRING, "50em", "eventTable-column-message"));
        columnList.add(new GridColumn(MESSAGES.source(), Type.STRING, "30em", "eventTable-column-source"));
        return columnList;
    }

    @Override
    protected Column<EventRowData, ?> createCustomColumn(int col, ColumnSortEvent.ListHandler<EventRowData> columnSortHandler, SelectionModel<EventRowData> selectionModel) {
        // Only the severity index gets a custom column; any other index returns null.
        if (col == SEVERITY_COLUMN_INDEX) {
            return createSeverityColumn(col, columnSortHandler);
        }
        return null;
    }

    protected Column<EventRowData, String> createSeverityColumn(final int columnNumber, ColumnSortEvent.ListHandler<EventRowData> columnSortHandler) {
        Column<EventRowData, String> severityColumn = new Column<EventRowData, String>(new TextCell()) {
            @Override
            public String getValue(EventRowData object) {
                // Shows the localized severity label stored in the row, or an empty string if that
                // slot is null.
                return object.getColumnObject(columnNumber) == null ? "" : object.getColumnObject(columnNumber).toString();
            }
        };
        severityColumn.setSortable(true);
        columnSortHandler.setComparator(severityColumn,
                Comparator.<EventRowData>comparingInt(
                        o -> o.getSubject().getSeverity() == null ? -1 : o.getSubject().getSeverity().ordinal()).reversed());
        return severityColumn;
    }


    @Override
    protected int getDefaultSortColumnIndex() {
        // Index 3 is the time column in the list built above.
        return 3;
    }

    @Override
    protected int secondarySort(EventRowData o1, EventRowData o2) {
        // Casts the index 1 value to String, which holds because the row model always stores a
        // label string, empty if absent, at that index. Ties are therefore broken by the localized
        // label text, not by ordinal.
        return compareStrings((String) o1.getColumnObject(SEVERITY_COLUMN_INDEX), (String) o2.getColumnObject(SEVERITY_COLUMN_INDEX));
    }

    @Override
    protected Map<String, SafeHtml> getImageCellImageMap() {
        Map<String, SafeHtml> imageMap = new HashMap<>();
        // The keys must equal the enum constant names, because the row's image holder looks
        // entries up with name().
        imageMap.put("DEBUG", DEBUG);
        imageMap.put("INFO", INFO);
        imageMap.put("WARNING", WARNING);
        imageMap.put("ALARM", ALARM);
        return imageMap;
    }
}
