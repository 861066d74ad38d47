/*
 * Defines the five columns of the layer list grid, one boolean column for the base-layer flag
 * followed by four string columns for title, type, URL and layer, each with a localized header
 * from the map message bundle and a fixed CSS width.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.List;

public class LayerColumnFactory extends AdminColumnFactory<Layer, LayerRowData> 
{
   protected static final AdminMapStrings MESSAGES = GWT.create( AdminMapStrings.class );


   @Override
   protected List<ColumnFactory.GridColumn> getGridColumnList()
   {
      // A fresh list is built on every call; the widths are CSS em lengths and add up to 60em (5 +
      // 13 + 6 + 21 + 15).
      List<ColumnFactory.GridColumn> columnList = new ArrayList<ColumnFactory.GridColumn>();
      
      columnList.add( new ColumnFactory.GridColumn( MESSAGES.baseLayer(), ColumnFactory.Type.BOOLEAN, "5em" ) );
      columnList.add( new ColumnFactory.GridColumn( MESSAGES.title(), ColumnFactory.Type.STRING, "13em" ) );
      columnList.add( new ColumnFactory.GridColumn( MESSAGES.type(), ColumnFactory.Type.STRING, "6em" ) );
      columnList.add( new ColumnFactory.GridColumn( MESSAGES.url(), ColumnFactory.Type.STRING, "21em" ) );
      columnList.add( new ColumnFactory.GridColumn( MESSAGES.layer(), ColumnFactory.Type.STRING, "15em" ) );
      
      return columnList;
   }

}
