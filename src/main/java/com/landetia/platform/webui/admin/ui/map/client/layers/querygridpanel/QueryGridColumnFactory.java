/*
 * Builds the columns of the query parameter grid: five headed columns, the last a custom actions
 * column that holds a delete link. Each row's delete cell shows the localized delete text inside
 * an anchor styled by the panel CSS. A click on it calls back into the owning QueryGridPanel to
 * remove that panel's currently selected row. Rows with equal primary sort keys are ordered by
 * comparing column object 2 as strings.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers.querygridpanel;

import com.google.gwt.cell.client.ButtonCell;
import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.FieldUpdater;
import com.google.gwt.cell.client.ValueUpdater;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.view.client.SelectionModel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.wx.geo.query.client.dto.QueryParameter;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.List;

public class QueryGridColumnFactory extends AdminColumnFactory<QueryParameter,QueryRowData> {

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    protected static final QueryGridPanelResources RES = GWT.<QueryGridPanelResources>create(QueryGridPanelResources.class);
    protected static final QueryGridPanelResources.QueryPanelCss CSS = RES.css();

    /**
     * Owning panel, given at construction; the delete column calls back into it.
     */
    QueryGridPanel queryGridPanel;

    public QueryGridColumnFactory(QueryGridPanel gridPanel) {
        queryGridPanel = gridPanel;
    }

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumnList() {
        // Headers and widths in the order the grid shows them; the fifth, CUSTOM entry is the one
        // the base class builds through createCustomColumn.
        List<ColumnFactory.GridColumn> columnList = new ArrayList<ColumnFactory.GridColumn>();
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.queryParameterOrder(), ColumnFactory.Type.INTEGER, "5em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.name(), ColumnFactory.Type.STRING, "10em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.queryParameterValuePath(), ColumnFactory.Type.STRING, "15em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.queryParameterUnit(), ColumnFactory.Type.STRING, "10em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.actions(), ColumnFactory.Type.CUSTOM, "7em"));
        return columnList;
    }

    @Override
    protected Column<QueryRowData, QueryRowData> getActionsColumn() {
        // No separate actions column is supplied; the delete link lives in the CUSTOM column
        // instead.
        return null;
    }

    @Override
    protected Column<QueryRowData, ?> createCustomColumn(int col,
            final ColumnSortEvent.ListHandler<QueryRowData> columnSortHandler,
            final SelectionModel<QueryRowData> selectionModel) {
        // The only CUSTOM column in the list is the actions column, so col and the sort and
        // selection arguments are not needed here.
        return createDeleteColumn();
    }

    protected Column<QueryRowData, String> createDeleteColumn() {
        Column<QueryRowData, String> deleteColumn = new Column<QueryRowData,String>(
                new ButtonCell() {
                    @Override
                    public void render(Cell.Context context, SafeHtml data, SafeHtmlBuilder sb)
                    {
                        // Nothing is written for a null value, leaving the cell empty.
                        if (data == null)
                        {
                            return;
                        }
                        // Only the delete text is rendered, wrapped in an anchor carrying the
                        // deleteLink class; any other value produces an empty cell.
                        if (MESSAGES.delete().equals(data.asString())) {
                            sb.appendHtmlConstant("<a class=\"" +
                                CSS.deleteLink() + "\">");
                            sb.append(data);
                            sb.appendHtmlConstant("</a>");
                        }
                    }
                    @Override
                    public void onBrowserEvent(Cell.Context context, Element parent, String value,
                        NativeEvent event, ValueUpdater<String> valueUpdater) {
                        // When render wrote nothing, the cell has no child element, so the event
                        // is dropped and no button behaviour or field update runs.
                        if (parent==null || parent.getFirstChildElement()==null) return;
                        super.onBrowserEvent(context, parent, value, event, valueUpdater);
                    }
                    }) {
            @Override
            public String getValue(QueryRowData object) {
                // Every row shows the same delete text, which is also the value render checks for.
                return MESSAGES.delete();
            }
        };

        deleteColumn.setFieldUpdater(new FieldUpdater<QueryRowData, String>() {
            @Override
            public void update(int index, QueryRowData object, String value) {
                // The clicked row and index are not used; the panel removes whichever row its
                // selection model marks as selected, then revalidates.
                queryGridPanel.removeCurrentSelection();
            }

        });
        return deleteColumn;
    }

    @Override
    protected int secondarySort(QueryRowData o1, QueryRowData o2) {
        // Both casts assume column object 2 is a String or null for every row.
        return compareStrings((String)o1.getColumnObject(2),
                (String)o2.getColumnObject(2));
    }

}
