package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.colorscale.ActiveColorScalePanel;
import com.landetia.fire.client.map.colorscale.StaticColorScalePanel;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.gis.sld.client.LegendPanelImpl;
import com.landetia.wx.webcomp.widgets.ImageLoadUtils;

import java.util.List;

/**
 * Utility functions for the WeatherLayerStack UI.
 *
 */
final class WeatherLayerStackViewUtils {
    /**
     * Shows localized strings.
     */
    private static final MapStrings STRINGS = GWT.create(MapStrings.class);

    /**
     * Just to prevent construction.
     */
    private WeatherLayerStackViewUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Data holder for a color scale panel: the panel widget and its height.
     */
    public static class WidgetAndHeight {
        /**
         * Color scale panel itself.
         */
        public final Widget widget;

        /**
         * Total height of the panel.
         */
        public final int height;

        /**
         * Initialize the fields.
         *
         * @param widget The panel itself
         * @param height The total height in pixels.
         */
        WidgetAndHeight(Widget widget, int height) {
            this.widget = widget;
            this.height = height;
        }
    }

    /**
     * Get a panel for displaying the color scale/legend/vector indicator.
     * @param layers
     *          Main map layers in the database, in order from top (last rendered -> on top) to bottom.
     * @param mapState
     *          The current map state, to get the current site selections from.
     * @param layer
     *          The layer to display.
     * @param interactive
     *          Whether the active color scale panel is shown in its interactive (taller) form.
     * @return The colorscale panel and its height, or {@code null} if color scale shouldn't be shown
     *     (vector products without color).
     */
    static WidgetAndHeight getColorScalePanel(List<Layer> layers, MapState mapState, StructRef layer,
        boolean interactive) {

        boolean staticPanel = false;
        boolean wmsColorScale = false;
        boolean noColorScale = false;
        // Only PregenProductSelection and WmsLayerProductSelection are classified. Any other
        // selection, including null, gets the active color scale.
        ProductSelection selection = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();

        if (selection instanceof PregenProductSelection) {
            ProductType type = ((PregenProductSelection) selection).getProductType();
            boolean vectorWithColor = ProductTypeDetails.isVectorTypeWithColor(type);
            // Non-map types and vector types with color use the fixed static panel.
            staticPanel = ProductTypeDetails.isNonMapType(type) || vectorWithColor;
            // Vector types without color get no panel at all.
            noColorScale = ProductTypeDetails.isVectorType(type) && !vectorWithColor;
        } else if (selection instanceof WmsLayerProductSelection) {
            wmsColorScale = true;
        }

        if (noColorScale) {
            // Section Without colorscale
            return null;
        }

        if (wmsColorScale) {
            // Section WMS layer legend
            return getLegends(layers, (WmsLayerProductSelection) selection);
        } else if (staticPanel) {
            // Static colorscale.
            StaticColorScalePanel colorScale = new StaticColorScalePanel(layer
                .getValueRef(LayerState.PRODUCT_COLOR_SCALE_KEY), layer
                .getValueRef(LayerState.PRODUCT_INFO_KEY));
            // Heights are fixed rather than measured: 40 for static, 70 for interactive active, 40
            // for non-interactive active.
            return new WidgetAndHeight(colorScale, 40);
        } else {
            // other products = active colorscale
            ActiveColorScalePanel colorScale = new ActiveColorScalePanel(layer
                .getValueRef(LayerState.PRODUCT_IMAGE_KEY), layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY),
                mapState.getSiteProductMetadata(), layer.getValueRef(LayerState.MOMENT_KEY), interactive);
            return new WidgetAndHeight(colorScale, interactive ? 70 : 40);
        }
    }

    /**
     * Get some panel with WMS layer legends.
     *
     * @return An object containing the given WMS legend and its height.
     * @param layers
     *          Main map layers in the database, in order from top (last rendered -> on top) to bottom.
     * @param wmsProductSel
     *          The current product selection, to get the current layer name from.
     */
    private static WidgetAndHeight getLegends(List<Layer> layers, WmsLayerProductSelection wmsProductSel) {

        Layer wmsLayer = MapUtils.getLayerByName(layers, wmsProductSel.getLayerName());

        // This selects one of three legend forms: an SLD URL, any other non-empty URL used for a
        // timed legend image request, or no URL.
        String sldUrl = wmsLayer.getLayerLegend().getLegendSource().getHref();

        if (isSldUrl(sldUrl)) {
            // Get the images needed and put them to one panel
            String[] sldNames = wmsLayer.getLayerLegend().getLegendSource().getTitle().split(",");
            int xpos = 0;
            AbsolutePanel abs = new AbsolutePanel();

            for (String sldName : sldNames) {
                LegendPanelImpl legend = new LegendPanelImpl();
                legend.setNoLegendAvailable(STRINGS.noLegendAvailable());
                legend.setShowTitle(true);
                legend.initSldLegend(sldUrl, sldName);
                abs.add(legend, xpos, 0);
                xpos += 170;
            }

            abs.setPixelSize(xpos, 115);
            // The negative margins pull the legend 10 px left and 5 px up. This offset is shared
            // with the image legend below.
            abs.getElement().getStyle().setMarginLeft(-10, Style.Unit.PX);
            abs.getElement().getStyle().setMarginTop(-5, Style.Unit.PX);

            return new WidgetAndHeight(abs, 115);

        } else if (sldUrl != null && !sldUrl.isEmpty()) {

            int requestWidth = wmsLayer.getLayerLegend().getRequestWidth();
            int requestHeight = wmsLayer.getLayerLegend().getRequestHeight();
            int uiHeight = wmsLayer.getLayerLegend().getDisplayHeight();
            // A display height of 0 falls back to the request height only when that is positive.
            // If both are 0, the panel height is 0.
            if (requestHeight > 0 && uiHeight == 0) {
                // Display height is considered the same as request height when not a scalable image.
                uiHeight = requestHeight;
            }

            // The legend URL carries the current map display time.
            DateTime dateTime = FireState.getInstance().getMapState().getDisplayTimeStore().getValue();
            String url = WmsUrlUtils.makeWmsGetLegendUrlWithTime(
                sldUrl, wmsProductSel.getLayerName(), dateTime, requestWidth, requestHeight);

            AbsolutePanel abs = new AbsolutePanel();
            final LegendPanelImpl legend = new LegendPanelImpl();
            legend.setNoLegendAvailable(STRINGS.noLegendAvailable());
            abs.add(legend, 0, 0);

            // The image loads asynchronously, so the panel is returned empty. On success the image
            // is appended to the legend element; on failure the no-legend label is shown.
            ImageLoadUtils.loadImage(url, new AsyncCallback<ImageElement>() {
                @Override
                public void onFailure(Throwable caught) {
                    legend.displayNoLegendLabel();
                }

                @Override
                public void onSuccess(ImageElement imageElement) {
                    DOM.appendChild(legend.getElement(), imageElement);
                }
            });

            // The width is fixed at 340 px whatever the requested image width.
            abs.setPixelSize(340, uiHeight);
            abs.getElement().getStyle().setMarginLeft(-10, Style.Unit.PX);
            abs.getElement().getStyle().setMarginTop(-5, Style.Unit.PX);

            return new WidgetAndHeight(abs, uiHeight);
        } else {
            // No URL.
            LegendPanelImpl legend = new LegendPanelImpl();
            legend.setNoLegendAvailable(STRINGS.noLegendAvailable());
            legend.displayNoLegendLabel();

            // With no URL, a 20 px panel holds only the no-legend label.
            return new WidgetAndHeight(legend, 20);
        }
    }

    /**
     * Check whether URL is an SLD legend or not.
     *
     * @param url Legend source.
     * @return {@code true} if url is an SLD style url.
     */
    private static boolean isSldUrl(String url) {
        // "a/b.sld" and "a/b.sld?x=1" match; "a/b.sldx" does not.
        return url != null && !url.isEmpty() && (url.endsWith(".sld") || url.contains(".sld?"));
    }
}
