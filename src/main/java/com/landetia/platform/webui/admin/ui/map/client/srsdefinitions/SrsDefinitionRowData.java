/*
 * Turns one SRSDefinition into the cell values of a table row, every value as a string.
 */
package com.landetia.platform.webui.admin.ui.map.client.srsdefinitions;

import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.table.client.data.RowData;

public class SrsDefinitionRowData extends RowData<SRSDefinition> {

    public SrsDefinitionRowData(SRSDefinition subject) {
        super(subject);
    }

    @Override
    protected void setColumnObjectList(SRSDefinition subject) {
        columnObjectList.add(subject.getDisplayName());
        columnObjectList.add(subject.getValue());
        columnObjectList.add(String.valueOf(subject.getMaxResolution()));
        columnObjectList.add(subject.getUnits());
        columnObjectList.add(String.valueOf(subject.getMinExtentX()));
        columnObjectList.add(String.valueOf(subject.getMaxExtentX()));
        columnObjectList.add(String.valueOf(subject.getMinExtentY()));
        columnObjectList.add(String.valueOf(subject.getMaxExtentY()));
    }

}
