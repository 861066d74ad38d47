/*
 * Defines the eight columns of the SRS definition list: name, EPSG code, maximum resolution,
 * units, and the minimum and maximum longitude and latitude of the coverage. Each entry gives the
 * localized header, the column type and a width in em units. The position of an entry in the list
 * sets its column order.
 */
package com.landetia.platform.webui.admin.ui.map.client.srsdefinitions;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * ColumnFactory of the SRS definition list.
 * 
 */
public class SrsDefinitionColumnFactory extends AdminColumnFactory<SRSDefinition, SrsDefinitionRowData>
{
    /**
     * I18N_AGENTAPP_MAP_VIEW_CONTEXTS
     */
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    
    @Override
    protected List<ColumnFactory.GridColumn> getGridColumnList()
    {
        List<ColumnFactory.GridColumn> columnList = new ArrayList<ColumnFactory.GridColumn>();
        
        // Name gets the widest column at 16em, and the four bound columns share 7em each.
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.name(), ColumnFactory.Type.STRING, "16em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.epsgCode(), ColumnFactory.Type.STRING, "8em"));
        // All eight columns use Type.STRING, including the numeric resolution and bound columns.
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.maxResolution(), ColumnFactory.Type.STRING, "10em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.units(), ColumnFactory.Type.STRING, "6em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.minLongitude(), ColumnFactory.Type.STRING, "7em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.maxLongitude(), ColumnFactory.Type.STRING, "7em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.minLatitude(), ColumnFactory.Type.STRING, "7em"));
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.maxLatitude(), ColumnFactory.Type.STRING, "7em"));
        
        return columnList;
    }
}
