/*
 * Builds a vertical list of the map's layers, with one row per visible layer. Each row shows the
 * layer's number, product name, a colour scale (or a network health scale for lightning network
 * health products) and the product time. Layers are scanned in list order, and the scan stops
 * after the first layer whose pregenerated product type is a non-map type, whether or not that
 * layer got a row. reflow stacks the rows with 2 px gaps and sizes the panel to fit.
 */
package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.client.map.colorscale.NetworkHealthColorScalePanel;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;

import java.util.ArrayList;
import java.util.List;

public class KioskWeatherLayerStack extends Composite {

  private static final WeatherLayerStackResources RES = WeatherLayerStackResources.INSTANCE;
  private static final WeatherLayerStackResources.Css CSS = RES.css();

  /**
   * Rows are 6 px narrower than the panel and are placed 2 px in from its left edge.
   */
  private static final int PANEL_WIDTH = 480;
  private static final int WIDGET_WIDTH = PANEL_WIDTH - 6;

  /**
   * Reads the outer class's layers, databaseLayers and mapState, so rows must be created after the
   * outer constructor sets those fields.
   */
  public class KioskStackWidget extends Composite {

    private final AbsolutePanel abs = new AbsolutePanel();

    private final StructRef layer;
    private final int index;

    private int height = 50;

    public KioskStackWidget(int index, UiConfigurationBundle config) {
      layer = layers.getRef(index);
      this.index = index;
      abs.addStyleName(CSS.stackWidget());
      createBasicElements(config);
      // The height used here is the value computed by createBasicElements, not the default of 50.
      abs.setPixelSize(WIDGET_WIDTH, height);
      initWidget(abs);
      ensureDebugId("map-layercontrol");
    }


    private void createBasicElements(UiConfigurationBundle config) {
      // The top 15 px hold the name row, and the scale is drawn at 23 px. A lightning health row
      // totals 55, a 30 px scale gives 45, and a row with no scale gets 55.
      height = 15;

      WeatherLayerStackViewUtils.WidgetAndHeight wh = WeatherLayerStackViewUtils.getColorScalePanel(
          databaseLayers, mapState, layer, false);
      ProductSelection selection = layer.<ProductSelection> getValueRef(
          LayerState.PRODUCT_SELECTION_KEY).getValue();

      if (ProductSelectionUtils.isLightningNetworkHealth(selection)) {
        abs.add(new NetworkHealthColorScalePanel(config.getNetworkHealthConfig()), 50, height + 8);
        height += 40;
      } else if (wh != null) {
        abs.add(wh.widget, 50, height + 8);
        height += wh.height;
      } else {
        height += 40;
      }

      Label productTypeLabel = new Label(WeatherLayerStack.makeProductSelectorText(selection));
      productTypeLabel.addStyleName(CSS.layerTypeLabel());
      abs.add(productTypeLabel, 50, 6);

      ProductTimeIndicator pt = new ProductTimeIndicator(layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY));
      // The time indicator sits at a fixed x of 375 inside the 474 px row.
      abs.add(pt, 375, 10);

      // The label shows the layer's position in the full layer list plus one, so hidden layers
      // leave gaps; if layer 0 is hidden and layer 1 visible, the first row reads 2.
      Label indexLabel = new Label(Integer.toString(index + 1));
      indexLabel.addStyleName(CSS.index());
      abs.add(indexLabel, 6, 6);
    }


    /**
     * @return the height
     */
    public int getHeight() {
      return height;
    }

  }

  private final List<KioskStackWidget> stackWidgets = new ArrayList<KioskStackWidget>();

  private final MapState mapState;

  private final AbsolutePanel mainAbs = new AbsolutePanel();

  private final ListRef layers;

  private final List<Layer> databaseLayers;

  public KioskWeatherLayerStack(List<Layer> databaseLayers, MapState mapState, UiConfigurationBundle config) {
    this.databaseLayers = databaseLayers;
    this.mapState = mapState;
    layers = mapState.getLayers();

    CSS.ensureInjected();

    initWidget(mainAbs);

    int allSize = layers.getSize();
    for (int i = 0; i < allSize; ++i) {
      StructRef layer = layers.getRef(i);
      // Only layers whose visible flag is true get a row; the index passed in is still the
      // full-list index.
      if (layer.<Boolean> getValueRef(LayerState.VISIBLE_KEY).getValue()) {
        stackWidgets.add(new KioskStackWidget(i, config));
      }
      ProductSelection productSelection = layer.<ProductSelection> getValueRef(
          LayerState.PRODUCT_SELECTION_KEY).getValue();
      // The check comes after the row is added, so a visible non-map layer is itself included
      // before the scan stops.
      if (productSelection instanceof PregenProductSelection) {
        ProductType type = ((PregenProductSelection) productSelection).getProductType();
        if (ProductTypeDetails.isNonMapType(type)) {
          // stop at the first non-map layer
          break;
        }
      }
    }
    reflow();
    ensureDebugId("map-weather-layers");
  }


  public void reflow() {
    // Clearing first keeps repeated calls from adding rows twice.
    mainAbs.clear();
    int y = 0;
    for (KioskStackWidget stackWidget : stackWidgets) {
      mainAbs.add(stackWidget, 2, y);
      // The final y includes a trailing 2 px gap; two rows of 55 give a panel height of 114.
      y += stackWidget.getHeight() + 2;
    }
    setPixelSize(PANEL_WIDTH, y);
  }


  /**
   * Gives the same total as reflow without touching the layout.
   */
  public int getHeight() {
    int y = 0;
    for (KioskStackWidget stackWidget : stackWidgets) {
      y += stackWidget.getHeight() + 2;
    }
    return y;
  }
}
