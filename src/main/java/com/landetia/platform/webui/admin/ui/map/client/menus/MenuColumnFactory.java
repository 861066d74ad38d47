/*
 * Defines the four grid columns of the map menu item list: title, description, order index and
 * second-level flag, each with a display type and a width. Nothing links a column to a field
 * except its position, so this order must match the order in which MenuRowData fills its cell
 * values.
 */
package com.landetia.platform.webui.admin.ui.map.client.menus;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.List;

public class MenuColumnFactory extends AdminColumnFactory<MapMenuItem, MenuRowData> {
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    @Override
    protected List<ColumnFactory.GridColumn> getGridColumnList() {
        // A fresh list is built on every call; adding, removing or reordering a column here needs
        // the same change in MenuRowData.setColumnObjectList.
        List<ColumnFactory.GridColumn> columnList = new ArrayList<>();
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.title(), ColumnFactory.Type.STRING, "15em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.description(), ColumnFactory.Type.STRING, "25em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.orderIndex(), ColumnFactory.Type.INTEGER, "8em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.secondLevel(), ColumnFactory.Type.BOOLEAN, "8em"));
        return columnList;
    }
}
