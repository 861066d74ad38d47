/*
 * Defines the four localized grid columns for the map extent list, each with a fixed width: name,
 * latitude, longitude and zoom.
 */
package com.landetia.platform.webui.admin.ui.map.client.extents;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.List;

public class ExtentColumnFactory extends AdminColumnFactory<MapExtent, ExtentRowData> {

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumnList() {
        List<ColumnFactory.GridColumn> columnList = new ArrayList<>();
        // Column order must match the order in which ExtentRowData fills its column values, or
        // cells appear under the wrong header.
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.name(), ColumnFactory.Type.STRING, "20em"));
        // Latitude and longitude are STRING columns because ExtentRowData supplies them as text;
        // zoom stays INTEGER.
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.latitude(), ColumnFactory.Type.STRING, "10em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.longitude(), ColumnFactory.Type.STRING, "10em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.zoom(), ColumnFactory.Type.INTEGER, "10em"));
        return columnList;
    }
}
