/*
 * Declares the themed resource bundle for the query grid: its css is built from the shared theme
 * stylesheet plus QueryGridPanel.css, and each QueryPanelCss method returns one class name from
 * them.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers.querygridpanel;

import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.ThemeBasedCss;
import com.landetia.wx.theme.common.ThemedResources;

public interface QueryGridPanelResources extends ThemedResources {

    /**
     * The CSS for the QueryPanel.
     */
    interface QueryPanelCss extends ThemeBasedCss {
        String searchLabel();
        String dataGrid();
        String searchBox();
        String flowright();
        String flowleft();
        String deleteLink();
    }

    @Override
    @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "QueryGridPanel.css"})
    QueryPanelCss css();

}
