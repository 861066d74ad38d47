/*
 * Wraps a map view context as a table row whose only column value is the context's name.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts;

import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.wx.table.client.data.RowData;

public class ViewContextRowData extends RowData<MapViewContext> {

	public ViewContextRowData(MapViewContext subject) {
		super(subject);
	}

	@Override
	protected void setColumnObjectList(MapViewContext viewContext) {
		columnObjectList.add(viewContext.getName());
	}
}
