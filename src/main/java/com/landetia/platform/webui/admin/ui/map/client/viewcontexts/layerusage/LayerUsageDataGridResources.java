/*
 * Client bundle that supplies a DataGrid with its stylesheet and header images. dataGridStyle
 * overrides the default style so that the stock DataGrid CSS, the theme CSS and a local stylesheet
 * are combined into LayerUsageDataGridCss. Two header background images tile horizontally.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.layerusage;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.cellview.client.DataGrid;

public interface LayerUsageDataGridResources
    extends DataGrid.Resources
{
    /**
     * A single bundle created by deferred binding. Fields in an interface are implicitly static
     * and final.
     */
    public static LayerUsageDataGridResources INSTANCE = GWT
        .create(LayerUsageDataGridResources.class);

    /**
     * The three sheets are combined in the listed order. Together they must define every class
     * named by DataGrid.Style and ThemeBasedCss, or the GWT compile fails.
     */
    @Override
    @ClientBundle.Source(
    {"com/google/gwt/user/cellview/client/DataGrid.css",
     "com/landetia/wx/theme/common/ThemeBasedCss.css",
     "LayerUsageDataGrid.css" })
    public LayerUsageDataGridCss dataGridStyle();

    /**
     * Horizontal repeat lets the image be tiled across the header's width.
     */
    @ClientBundle.Source("images/DataGridHeaderDayBg.png")
    @ImageResource.ImageOptions(
            repeatStyle = ImageResource.RepeatStyle.Horizontal)
    public ImageResource headerDayBackground();

    @ClientBundle.Source("images/DataGridHeaderNightBg.png")
    @ImageResource.ImageOptions(
            repeatStyle = ImageResource.RepeatStyle.Horizontal)
    public ImageResource headerNightBackground();
}
