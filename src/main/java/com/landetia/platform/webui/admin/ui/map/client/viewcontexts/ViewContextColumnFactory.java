/*
 * Defines the grid columns for the map view context list: one string column headed by the
 * localized title text and 20em wide.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.List;

public class ViewContextColumnFactory extends AdminColumnFactory<MapViewContext, ViewContextRowData> {

    private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumnList() {
        // A new list is built on every call, so the result can be changed without affecting later
        // calls.
        List<ColumnFactory.GridColumn> columnList = new ArrayList<ColumnFactory.GridColumn>();

        columnList.add(new ColumnFactory.GridColumn(MESSAGES.title(), ColumnFactory.Type.STRING, "20em"));

        return columnList;
    }
}
