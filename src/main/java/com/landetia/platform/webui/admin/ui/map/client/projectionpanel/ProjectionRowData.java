/*
 * Wraps one SRSDefinition as a grid row whose three column values line up with the columns of
 * ProjectionColumnFactory.
 */
package com.landetia.platform.webui.admin.ui.map.client.projectionpanel;

import com.google.gwt.view.client.ProvidesKey;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.table.client.data.RowData;

/**
 * Interface between map view context data objects and the Projections data grid.
 * 
 */
public class ProjectionRowData extends RowData<SRSDefinition>
{
    /**
     * Keys rows by their definition id, so rows that wrap definitions with the same id share a
     * key; a null row gives a null key.
     */
    public static final ProvidesKey<ProjectionRowData> KEY_PROVIDER = new ProvidesKey<ProjectionRowData>()
    {
        @Override
        public Object getKey(ProjectionRowData rowData)
        {
            return rowData == null ? null : rowData.getSubject().getId();
        }
    };
    
    /**
     * Constructor.
     * 
     * @param subject the SRS definition
     */
    public ProjectionRowData(SRSDefinition subject)
    {
        super(subject);
    }
    
    @Override
    protected void setColumnObjectList(SRSDefinition srsDefinition)
    {
        // Index 0 is the selection column's starting value, index 1 is the EPSG code used by the
        // secondary sort, and index 2 is the name.
        columnObjectList.add(false);
        columnObjectList.add(srsDefinition.getValue());
        columnObjectList.add(srsDefinition.getDisplayName());
    }
}
