/*
 * Builds the column layout for the map extent grid: a selection column, then name, latitude,
 * longitude and zoom, each with a localized header and a fixed width. It supplies no actions
 * column, and secondarySort compares two rows by their name cell.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.extentpanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.cellview.client.Column;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.List;

public class ExtentColumnFactory extends AdminColumnFactory<MapExtent,
    ExtentRowData>
{
    /**
     * Localized header strings, created once through GWT deferred binding and shared by every
     * instance.
     */
    protected static final AdminMapStrings MESSAGES =
        GWT.create(AdminMapStrings.class);

    /**
     * The column order here must match the cell order built in ExtentRowData.setColumnObjectList,
     * so index 1 is the name. Latitude and longitude are typed STRING because the row stores them
     * as text produced by String.valueOf.
     */
    @Override
    protected List<ColumnFactory.GridColumn> getGridColumnList()
    {
        List<ColumnFactory.GridColumn> columnList =
            new ArrayList<ColumnFactory.GridColumn>();

        columnList.add(new ColumnFactory.GridColumn(MESSAGES.selected(),
            ColumnFactory.Type.SELECTION, "5em"));

        columnList.add(new ColumnFactory.GridColumn(MESSAGES.name(),
            ColumnFactory.Type.STRING, "12em"));

        columnList.add(new ColumnFactory.GridColumn(MESSAGES.latitude(),
            ColumnFactory.Type.STRING, "6em"));

        columnList.add(new ColumnFactory.GridColumn(MESSAGES.longitude(),
            ColumnFactory.Type.STRING, "6em"));

        columnList
            .add(new ColumnFactory.GridColumn(MESSAGES.zoom(),
                ColumnFactory.Type.INTEGER, "4em"));

        return columnList;
    }

    /**
     * Returns null, so this factory supplies no actions column for extent rows.
     */
    @Override
    protected Column<ExtentRowData,ExtentRowData> getActionsColumn()
    {
        return null;
    }

    /**
     * Reads cell 1 of both rows, which holds the extent name, and compares them with
     * compareStrings. The String casts hold only while ExtentRowData keeps the name at that index.
     */
    protected int secondarySort(ExtentRowData o1, ExtentRowData o2)
    {
        return compareStrings((String) o1.getColumnObject(1), (String) o2
            .getColumnObject(1));
    }
}
