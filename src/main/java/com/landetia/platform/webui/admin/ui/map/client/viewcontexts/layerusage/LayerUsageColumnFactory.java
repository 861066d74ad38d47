/*
 * Builds the column layout for the layer usage grid: an editable selection checkbox, title, layer
 * group, second-level layer group, a visible flag and z-level. It supplies no actions column.
 * secondarySort orders rows by z-level from highest to lowest, then by title in ascending order.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.layerusage;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.cellview.client.Column;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.List;

public class LayerUsageColumnFactory extends AdminColumnFactory<LayerUsage,
    LayerUsageRowData>
{
    protected static final AdminMapStrings MESSAGES =
        GWT.create(AdminMapStrings.class);

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumnList()
    {
        List<ColumnFactory.GridColumn> columnList =
            new ArrayList<ColumnFactory.GridColumn>();

        // The column positions set the cell indexes that secondarySort reads: index 1 is the title
        // and index 5 is the z-level. Its casts require the row data to store a String and an
        // Integer at those positions.
        columnList.add(new ColumnFactory.GridColumn(MESSAGES.selected(),
            ColumnFactory.Type.EDITABLE_BOOLEAN_SELECTION, "4em"));

        columnList.add(new ColumnFactory.GridColumn(MESSAGES.title(),
            ColumnFactory.Type.STRING, "9em"));

        columnList.add(new ColumnFactory.GridColumn(MESSAGES.layerGroup(),
            ColumnFactory.Type.STRING, "8em"));

        columnList.add(new ColumnFactory.GridColumn(
            MESSAGES.secondLevelLayerGroup(), 
            ColumnFactory.Type.STRING, "10em"));

        columnList.add(new ColumnFactory.GridColumn(MESSAGES.visible(), 
            ColumnFactory.Type.BOOLEAN, "4em"));

        columnList.add(new ColumnFactory.GridColumn(MESSAGES.zLevel(),
            ColumnFactory.Type.INTEGER, "4em"));

        return columnList;
    }

    /**
     * Returns null, so this factory supplies no actions column for layer usage rows.
     */
    @Override
    protected Column<LayerUsageRowData,LayerUsageRowData> getActionsColumn()
    {
        return null;
    }

    /**
     * The operands are swapped (o2 against o1) so that higher z-levels sort first. With o1 at z 3
     * and o2 at z 1, the comparison 1.compareTo(3) is negative, so o1 comes first. When the
     * z-levels are equal, the titles decide in ascending order.
     */
    protected int secondarySort(LayerUsageRowData o1, LayerUsageRowData o2)
    {
        int result = ((Integer)o2.getColumnObject(5)).compareTo(
            (Integer)o1.getColumnObject(5));
        
        return result != 0 ? result : compareStrings(
            (String) o1.getColumnObject(1), (String) o2
                    .getColumnObject(1));
    }
}
