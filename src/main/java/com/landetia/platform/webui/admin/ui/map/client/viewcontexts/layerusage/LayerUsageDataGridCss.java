/*
 * Style interface that merges the standard DataGrid style classes with the theme-based CSS classes
 * and adds no members of its own.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.layerusage;

import com.google.gwt.user.cellview.client.DataGrid;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface LayerUsageDataGridCss
    extends 
        DataGrid.Style, 
        ThemeBasedCss
{
    
}
