/*
 * Wires one table together: a filtering DataProvider, a DataGrid built through a ColumnFactory, a
 * sort handler over the provider's shown list, a selection model, an optional tooltip handler and
 * a pager. Settings made before getGrid are stored and applied when the grid is built. Settings
 * made afterwards go straight to the live grid. The instance registers itself for the provider's
 * data-change callbacks.
 */
package com.landetia.wx.table.client;

import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.view.client.MultiSelectionModel;
import com.google.gwt.view.client.SelectionModel;
import com.landetia.wx.table.client.data.DataProvider;
import com.landetia.wx.table.client.data.DisplayDataChangeHandler;
import com.landetia.wx.table.client.data.RowData;
import com.landetia.wx.table.client.data.StringDataFilter;

/**
 * Builds a DataGrid with its columns, sorting, filtered data provider, tooltips and pager.
 * Subclasses set page size, filter and height, then call getGrid and getPager.
 */
public abstract class WxDataGrid<T, R extends RowData<T>> implements DisplayDataChangeHandler {

    private static final int DEFAULT_PAGE_SIZE = 50;

    /**
     * The provider is created once and lives as long as this object, so its rows and filter
     * survive a new call to getGrid.
     */
    private final DataProvider<T, R> dataProvider = new DataProvider<>();
    private int pageSize = DEFAULT_PAGE_SIZE;
    private String dataGridHeight;
    private String noDataText;
    private DataGrid<R> grid;

    public WxDataGrid() {
        // Registering in the constructor means that every later change to data or filter reaches
        // onDisplayDataChange.
        dataProvider.addDisplayDataChangeHandler(this);
    }

    public DataProvider<T, R> getDataProvider() {
        return dataProvider;
    }

    /**
     * Before getGrid, the size is only stored; afterwards it also resizes the existing grid.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (grid != null) {
            grid.setPageSize(pageSize);
        }
    }

    public void setDataFilter(StringDataFilter<T, R> dataFilter) {
        dataProvider.setFilter(dataFilter);
    }

    public void setDataGridHeight(String dataGridHeight) {
        this.dataGridHeight = dataGridHeight;
        if (grid != null) {
            grid.setHeight(dataGridHeight);
        }
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        if (grid != null) {
            grid.setEmptyTableWidget(new Label(text));
        }
    }

    /** The pager of the grid. */
    public abstract SimplePager getPager();

    /** The tooltip handler of the grid; null for none. */
    public DataGridTooltipHandler<T, R> createTooltipHandler(ColumnFactory<T, R> columnFactory, DataGrid<R> dataGrid) {
        return null;
    }

    protected DataGrid<R> getGrid(ColumnFactory<T, R> columnFactory) {
        // A MultiSelectionModel is used unless a subclass passes another model.
        return getGrid(columnFactory, new MultiSelectionModel<R>());
    }

    /** Builds the grid with the given selection model. */
    protected DataGrid<R> getGrid(ColumnFactory<T, R> columnFactory, SelectionModel<R> selectionModel) {
        // Each call replaces the stored grid, so later setters affect only the newest one.
        grid = new DataGrid<>(pageSize);
        if (dataGridHeight != null) {
            grid.setHeight(dataGridHeight);
        }
        if (noDataText != null) {
            grid.setEmptyTableWidget(new Label(noDataText));
        }
        // The handler sorts the provider's shown list, the filtered rows, so sorting never touches
        // rows that the filter hides.
        ColumnSortEvent.ListHandler<R> columnSortHandler = new ColumnSortEvent.ListHandler<>(dataProvider.getList());
        grid.addColumnSortHandler(columnSortHandler);
        grid.setSelectionModel(selectionModel);
        // Columns are added only after the handler exists, because addColumns registers each
        // comparator on it.
        columnFactory.addColumns(grid, columnSortHandler, selectionModel);
        DataGridTooltipHandler<T, R> tooltipHandler = createTooltipHandler(columnFactory, grid);
        if (tooltipHandler != null) {
            grid.addCellPreviewHandler(tooltipHandler);
        }
        // Giving the provider the table lets it fire a sort event after each refresh, which
        // re-sorts newly shown rows.
        dataProvider.setTable(grid);
        dataProvider.addDataDisplay(grid);
        return grid;
    }

    protected SimplePager getPager(DataGrid<R> dataGrid) {
        SimplePager pager = new SimplePager();
        pager.setDisplay(dataGrid);
        return pager;
    }
}
