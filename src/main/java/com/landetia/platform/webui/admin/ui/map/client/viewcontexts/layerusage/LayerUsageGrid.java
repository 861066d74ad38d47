/*
 * Data grid for layer usage rows whose only override supplies the layer usage specific DataGrid
 * resources to the shared admin grid base.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.layerusage;

import com.google.gwt.user.cellview.client.DataGrid;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminGrid;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;

/**
 * Implements a data grid for layer usage.
 *
 */
public class LayerUsageGrid extends AdminGrid<LayerUsage, LayerUsageRowData> {

    protected DataGrid.Resources getDataGridResources() {
        return LayerUsageDataGridResources.INSTANCE;
    }

}
