/*
 * Wraps one MapExtent as a grid row, building its cells in the order ExtentColumnFactory declares,
 * and provides a key provider that identifies rows by the extent's id.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.extentpanel;

import com.google.gwt.view.client.ProvidesKey;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.wx.table.client.data.RowData;

/**
 * Row data of a map extent: {selected, name, latitude, longitude, zoom}.
 */
public class ExtentRowData
    extends
        RowData<MapExtent>
{

    /**
     * The key is the extent id, so rows wrapping extents with the same id are treated as the same
     * row. A null row yields a null key.
     */
    public static final ProvidesKey<ExtentRowData> KEY_PROVIDER =
        new ProvidesKey<ExtentRowData>()
        {

            @Override
            public Object getKey(ExtentRowData rowData)
            {
                return rowData == null
                    ? null
                    : rowData.getSubject().getId();
            }
        };

    public ExtentRowData(MapExtent extent)
    {
        super(extent);
    }

    /**
     * Cell order is 0 selection flag, 1 name, 2 latitude, 3 longitude, 4 zoom. Latitude and
     * longitude are turned into text with String.valueOf to match their STRING columns. Index 1 is
     * what secondarySort reads.
     */
    @Override
    protected void setColumnObjectList(MapExtent extent)
    {
        // The flag always starts false here. ExtentListPanel.initialize sets the real selection
        // state through its selection model.
        columnObjectList.add(false);
        columnObjectList.add(extent.getName());
        columnObjectList.add(String.valueOf(extent.getLat()));
        columnObjectList.add(String.valueOf(extent.getLon()));
        columnObjectList.add(extent.getZoom());
    }
}
