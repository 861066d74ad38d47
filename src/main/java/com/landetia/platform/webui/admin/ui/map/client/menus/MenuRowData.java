/*
 * Wraps one map menu item as a grid row whose cell values are title, description, order index and
 * second-level flag, in the same order as the columns MenuColumnFactory declares.
 */
package com.landetia.platform.webui.admin.ui.map.client.menus;

import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.wx.table.client.data.RowData;

public class MenuRowData extends RowData<MapMenuItem> {

    public MenuRowData(MapMenuItem subject) {
        super(subject);
    }

    @Override
    protected void setColumnObjectList(final MapMenuItem mapMenuItem) {
        columnObjectList.add(mapMenuItem.getMenuItemTitle());
        columnObjectList.add(mapMenuItem.getDescription());
        columnObjectList.add(mapMenuItem.getOrderIndex());
        columnObjectList.add(mapMenuItem.isSecondLevel());
    }
}
