/*
 * Turns a subclass's list of column descriptions into grid columns. For each position it builds a
 * cell column by type, styles it, adds it and registers a comparator on the shared sort handler.
 * The list position is the column number, and each column reads its value from the row's column
 * object at that same index. Subclasses customise the result through the protected hooks: default
 * sort column, tie-break, image map and custom columns. Date text goes through the static
 * DateTimeFormatter, so one time zone serves every table.
 */
package com.landetia.wx.table.client;

import com.google.gwt.cell.client.CheckboxCell;
import com.google.gwt.cell.client.NumberCell;
import com.google.gwt.i18n.client.TimeZone;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.view.client.SelectionModel;
import com.landetia.wx.table.client.cell.ImageTextCell;
import com.landetia.wx.table.client.data.DateTime;
import com.landetia.wx.table.client.data.HasImage;
import com.landetia.wx.table.client.data.RowData;
import com.landetia.wx.table.client.data.Selectable;
import com.landetia.wx.table.client.data.ToolTipColumnObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Builds the columns of a table from the column list a subclass gives: the list order is the
 * column index, which is also the index of the column object in the row data.
 */
public abstract class ColumnFactory<T, R extends RowData<T>> {

    /** Kind of column, deciding its cell and sorting. */
    public enum Type {
        /**
         * CUSTOM and CUSTOM_TOOLTIP get no built-in handling and are built only by
         * createCustomColumn. SELECTION and EDITABLE_BOOLEAN_SELECTION are never made sortable.
         */
        STRING, INTEGER, BOOLEAN, DATETIME, IMAGE, SELECTION, EDITABLE_BOOLEAN_SELECTION, CUSTOM, CUSTOM_TOOLTIP
    }

    /** Header, type, width and optional CSS class of one column. */
    public static class GridColumn {
        private final String header;
        private final Type type;
        private final String width;
        private final String cssClass;

        public GridColumn(String header, Type type, String width) {
            this(header, type, width, null);
        }

        public GridColumn(String header, Type type, String width, String cssClass) {
            this.header = header;
            this.type = type;
            this.width = width;
            this.cssClass = cssClass;
        }

        public String getHeader() {
            return header;
        }

        public Type getType() {
            return type;
        }

        public String getWidth() {
            return width;
        }

        public String getCssClass() {
            return cssClass;
        }
    }

    protected DataGrid<R> dataGrid;

    protected abstract List<GridColumn> getGridColumnList();

    public void setDataGrid(DataGrid<R> dataGrid) {
        this.dataGrid = dataGrid;
    }

    /**
     * This delegates to the static formatter, so the text follows the time zone last set for all
     * tables, and a null date gives "".
     */
    public static String getDateTimeCellText(Date date) {
        return DateTimeFormatter.getDateTimeCellText(date);
    }

    /**
     * The zone is static and shared, so setting it changes the date text of every table, including
     * cells rendered after this call.
     */
    public static void setTimeZone(TimeZone timeZone) {
        DateTimeFormatter.setTimeZone(timeZone);
    }

    /** Index of the column sorted first; -1 for none. */
    protected int getDefaultSortColumnIndex() {
        // The default of -1 matches no list index in addColumns, so no column is sorted at start.
        return -1;
    }

    /** Breaks ties of the sorted column; 0 keeps the order. */
    protected int secondarySort(R o1, R o2) {
        // This runs only when the column's own comparator returns 0, e.g. two rows with equal text
        // in a STRING column.
        return 0;
    }

    /** Images of the IMAGE columns by the keys their HasImage objects ask for. */
    protected Map<String, SafeHtml> getImageCellImageMap() {
        return Collections.emptyMap();
    }

    /** Builds the CUSTOM and CUSTOM_TOOLTIP columns; null leaves the column out. */
    protected Column<R, ?> createCustomColumn(int col, ColumnSortEvent.ListHandler<R> columnSortHandler, SelectionModel<R> selectionModel) {
        // When this returns null, addColumns skips the column, but later columns keep their list
        // index as their column-object index.
        return null;
    }

    protected static int compareStrings(String s1, String s2) {
        // Null sorts before any string, so (null, "a") gives -1, ("a", null) gives 1 and (null,
        // null) gives 0.
        if (s1 == null || s2 == null) {
            return s1 == null ? (s2 == null ? 0 : -1) : 1;
        }
        // Case is ignored, so "abc" and "ABC" compare as 0 and the tie falls through to
        // secondarySort.
        return s1.compareToIgnoreCase(s2);
    }

    /** Adds all columns to the grid, with their sorting, and sorts by the default column. */
    public void addColumns(DataGrid<R> grid, ColumnSortEvent.ListHandler<R> columnSortHandler, SelectionModel<R> selectionModel) {
        List<GridColumn> gridColumns = getGridColumnList();
        Column<R, ?> defaultSortColumn = null;
        // The loop counter, not the count of added columns, is the index, so a skipped column
        // leaves a gap rather than shifting later columns.
        for (int col = 0; col < gridColumns.size(); col++) {
            GridColumn gridColumn = gridColumns.get(col);
            Column<R, ?> column = createColumn(col, gridColumn.getType(), columnSortHandler, selectionModel);
            if (column == null) {
                continue;
            }
            if (gridColumn.getCssClass() != null) {
                column.setCellStyleNames(gridColumn.getCssClass());
            }
            grid.addColumn(column, gridColumn.getHeader());
            if (gridColumn.getWidth() != null) {
                grid.setColumnWidth(column, gridColumn.getWidth());
            }
            // The default index is compared with the list position, so it must name a position in
            // getGridColumnList.
            if (col == getDefaultSortColumnIndex()) {
                defaultSortColumn = column;
            }
        }
        if (defaultSortColumn != null) {
            // This only records the first sort column; the rows are sorted when a ColumnSortEvent
            // fires, as DataProvider.updateSort does.
            grid.getColumnSortList().push(defaultSortColumn);
        }
    }

    private Column<R, ?> createColumn(final int col, Type type, ColumnSortEvent.ListHandler<R> columnSortHandler, final SelectionModel<R> selectionModel) {
        switch (type) {
            case CUSTOM:
            case CUSTOM_TOOLTIP:
                return createCustomColumn(col, columnSortHandler, selectionModel);
            case IMAGE: {
                Column<R, SafeHtml> column = new Column<R, SafeHtml>(new ImageTextCell()) {
                    @Override
                    public SafeHtml getValue(R row) {
                        // Objects that are not HasImage give null, which ImageTextCell renders as
                        // an empty cell.
                        Object object = row.getColumnObject(col);
                        return object instanceof HasImage ? ((HasImage) object).getImage(getImageCellImageMap()) : null;
                    }
                };
                sortable(column, columnSortHandler, Comparator.comparingInt(row -> {
                    Object object = row.getColumnObject(col);
                    // Non-image objects get Integer.MIN_VALUE, so they sort first in ascending
                    // order. comparingInt compares the values without subtracting them, so the
                    // extreme value cannot overflow.
                    return object instanceof HasImage ? ((HasImage) object).getSortOrder() : Integer.MIN_VALUE;
                }));
                return column;
            }
            case INTEGER: {
                Column<R, Number> column = new Column<R, Number>(new NumberCell()) {
                    @Override
                    public Number getValue(R row) {
                        // The column object must be a Number or null, or the cast throws when the
                        // cell renders.
                        return (Number) row.getColumnObject(col);
                    }
                };
                sortable(column, columnSortHandler, (o1, o2) -> compareObjects(o1.getColumnObject(col), o2.getColumnObject(col)));
                return column;
            }
            case BOOLEAN: {
                // The cell neither depends on nor handles selection, and no field updater is set,
                // so a click on this box writes nothing back to the row.
                Column<R, Boolean> column = new Column<R, Boolean>(new CheckboxCell(false, false)) {
                    @Override
                    public Boolean getValue(R row) {
                        return (Boolean) row.getColumnObject(col);
                    }
                };
                sortable(column, columnSortHandler, (o1, o2) -> compareObjects(o1.getColumnObject(col), o2.getColumnObject(col)));
                return column;
            }
            case SELECTION: {
                // Because the cell depends on selection, it redraws when the selection changes.
                // Its value comes from the selection model, not the row data.
                Column<R, Boolean> column = new Column<R, Boolean>(new CheckboxCell(true, false)) {
                    @Override
                    public Boolean getValue(R row) {
                        return selectionModel != null && selectionModel.isSelected(row);
                    }
                };
                // With a null selection model, every box shows unchecked and clicks are ignored.
                column.setFieldUpdater((index, row, value) -> {
                    if (selectionModel != null) {
                        selectionModel.setSelected(row, value);
                    }
                });
                return column;
            }
            case EDITABLE_BOOLEAN_SELECTION: {
                Column<R, Boolean> column = new Column<R, Boolean>(new CheckboxCell(true, false)) {
                    @Override
                    public Boolean getValue(R row) {
                        return (Boolean) row.getColumnObject(col);
                    }
                };
                // The row must implement Selectable, or a click throws a ClassCastException. The
                // change goes to the row under the column's index.
                column.setFieldUpdater((index, row, value) -> ((Selectable) row).updateEditableBoolean(col, value));
                return column;
            }
            case DATETIME: {
                TextColumn<R> column = new TextColumn<R>() {
                    @Override
                    public String getValue(R row) {
                        Object object = row.getColumnObject(col);
                        // A Date is formatted through the shared formatter. Other objects, such as
                        // DateTime, fall back to toString, and null shows as "".
                        return object instanceof Date ? getDateTimeCellText((Date) object) : (object == null ? "" : object.toString());
                    }
                };
                sortable(column, columnSortHandler, (o1, o2) -> compareObjects(o1.getColumnObject(col), o2.getColumnObject(col)));
                return column;
            }
            case STRING:
            default: {
                TextColumn<R> column = new TextColumn<R>() {
                    @Override
                    public String getValue(R row) {
                        Object object = row.getColumnObject(col);
                        return object == null ? "" : object.toString();
                    }
                };
                // Rows sort by displayed text, not by object, so numbers in a STRING column order
                // as text: "10" before "9".
                sortable(column, columnSortHandler, (o1, o2) -> compareStrings(text(o1.getColumnObject(col)), text(o2.getColumnObject(col))));
                return column;
            }
        }
    }

    private static String text(Object object) {
        return object == null ? null : object.toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareObjects(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            return o1 == null ? (o2 == null ? 0 : -1) : 1;
        }
        // Tooltip column objects are compared by their text, and only the first operand's type is
        // checked.
        if (o1 instanceof ToolTipColumnObject) {
            return compareStrings(o1.toString(), o2.toString());
        }
        // The raw cast requires the first object to be Comparable to the second's type; mixed
        // types in one column throw here.
        return ((Comparable) o1).compareTo(o2);
    }

    private void sortable(Column<R, ?> column, ColumnSortEvent.ListHandler<R> columnSortHandler, final Comparator<R> comparator) {
        column.setSortable(true);
        // Without a handler, the header still shows the column as sortable, but no comparator
        // exists and a click does not reorder rows.
        if (columnSortHandler != null) {
            columnSortHandler.setComparator(column, (o1, o2) -> {
                int result = comparator.compare(o1, o2);
                // The wrapper adds the subclass tie-break to every built-in comparator, so ties
                // are ordered the same way in all columns.
                return result != 0 ? result : secondarySort(o1, o2);
            });
        }
    }
}
