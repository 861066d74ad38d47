/*
 * Wraps a Layer as a table row with five cells in this order: base-layer flag, title, type value,
 * URL and name. A missing type, server or online resource becomes an empty string, so these cells
 * always have text.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers;

import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.table.client.data.RowData;

public class LayerRowData extends RowData<Layer> {

    public LayerRowData(Layer subject) {
        super(subject);
    }

    @Override
    protected void setColumnObjectList(Layer layer) {
        columnObjectList.add(layer.isBaseLayer());
        columnObjectList.add(layer.getTitle());
        columnObjectList.add(layer.getLayerType() == null ? "" : layer.getLayerType().getValue());
        columnObjectList.add(layer.getServer() != null && layer.getServer().getOnlineResource() != null 
                ? layer.getServer().getOnlineResource().getHref() : "");
        columnObjectList.add(layer.getName());
    }
}
