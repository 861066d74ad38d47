/*
 * Describes the three columns of the supported projections grid: a selection column, an EPSG code
 * column and a name column. Sort ties are broken by the EPSG code text. The column order matches
 * the three values each ProjectionRowData stores, so index 1 means the EPSG code in both classes.
 */
package com.landetia.platform.webui.admin.ui.map.client.projectionpanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.cellview.client.Column;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * ColumnFactory of {@link SupportedProjectionsPanel}.
 * 
 */
public class ProjectionColumnFactory extends AdminColumnFactory<SRSDefinition, ProjectionRowData>
{
    /**
     * I18N_AGENTAPP_MAP_VIEW_CONTEXTS
     */
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    
    @Override
    protected List<ColumnFactory.GridColumn> getGridColumnList()
    {
        List<ColumnFactory.GridColumn> columnList = new ArrayList<ColumnFactory.GridColumn>();
        
        // Each entry's list position is its column index; column 0 is the selection column, which
        // ProjectionRowData starts at false.
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.selected(), ColumnFactory.Type.SELECTION, "5em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.epsgCode(), ColumnFactory.Type.STRING, "10em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.name(), ColumnFactory.Type.STRING, "15em"));

        return columnList;
    }

    @Override
    protected Column<ProjectionRowData, ProjectionRowData> getActionsColumn()
    {
        // This grid supplies no actions column, and null is returned in its place.
        return null;
    }
    
    @Override
    protected int secondarySort(ProjectionRowData object1, ProjectionRowData object2)
    {
        // Compares two rows by the text at column index 1, which ProjectionRowData fills from
        // getValue(); both values are cast to String for compareStrings.
        return compareStrings((String) object1.getColumnObject(1), (String) object2.getColumnObject(1));
    }
}
