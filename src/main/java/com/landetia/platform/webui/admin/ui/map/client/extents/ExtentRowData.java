/*
 * Wraps a MapExtent as one grid row and supplies its cell values in the order name, latitude,
 * longitude, zoom, matching ExtentColumnFactory.
 */
package com.landetia.platform.webui.admin.ui.map.client.extents;

import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.wx.table.client.data.RowData;

public class ExtentRowData extends RowData<MapExtent> {

    /**
     * @param subject data
     */
    public ExtentRowData(MapExtent subject) {
        super(subject);
    }

    @Override
    protected void setColumnObjectList(MapExtent subject) {
        columnObjectList.add(subject.getName());
        // Coordinates become text, so 45.5 becomes "45.5", while zoom keeps its own type.
        columnObjectList.add(String.valueOf(subject.getLat()));
        columnObjectList.add(String.valueOf(subject.getLon()));
        columnObjectList.add(subject.getZoom());
    }
}
