/*
 * Builds a GWT panel that shows one control widget for each layer in a store-backed list (or just
 * one chosen layer), stacked top to bottom with an optional "add product" button beneath them.
 * Each StackWidget reads its layer through a StructRef and draws header controls plus either a
 * compact section or an expanded detail section, chosen by the layer's expanded flag. Controls are
 * bound to store values, so edits are written straight back to the layer. Changes to the expanded
 * flag or the product selection rebuild that widget and re-run reflow, because its height may
 * change. Dragging a widget, picking a product or closing a layer rewrites the list itself, and
 * static helpers build new layer models from a product selection, optionally keeping values from
 * the previous layer.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ButtonBase;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.ToggleButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.colorscale.NetworkHealthColorScalePanel;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.LightningProductSelection;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.dto.VvpTimeHeightOptions;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.fire.shared.util.FireDataFormatUtils;
import com.landetia.fire.shared.util.RpgDetails;
import com.landetia.platform.storemodel.client.AuxType;
import com.landetia.platform.storemodel.client.IllegalVersionException;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructModelView;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StructModel;
import com.landetia.platform.storemodel.shared.StructModelBuilder;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.forminput.client.DoubleInput;
import com.landetia.wx.forminput.client.DoubleRangeValidator;
import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.HandlerRegistrationHolder;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.widgets.RadioButtonGroup;
import com.landetia.wx.webcomp.widgets.TextToggleButton;
import com.landetia.wx.webcomp.widgets.drag.DraggablePanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Root is an AbsolutePanel, so every child is placed by pixel coordinates, and the stack's height
 * is computed by hand from each widget's height rather than by browser layout.
 */
public class WeatherLayerStack extends Composite {
  private static final MapStrings STRINGS = GWT.create(MapStrings.class);
  private static final WeatherLayerStackResources RES =
      WeatherLayerStackResources.INSTANCE;
  private static final WeatherLayerStackResources.Css CSS = RES.css();
  /**
   * Stored altitudes are divided by 1000 before this formatter sees them, and slider steps are
   * multiplied by 1000 after conversion, so the store holds values 1000 times the formatter's
   * standard unit.
   */
  private final DataValueFormatter altitudeFmt =
      ClientLocalization.getDataValueFormatter(DataType.HEIGHT.name());
  /**
   * Kept in creation order; reflow lays widgets out in this order, and getDropIndex uses positions
   * in this list as drop slots.
   */
  private final List<StackWidget> stackWidgets = new ArrayList<>();
  private final AbsolutePanel mainAbs = new AbsolutePanel();

  // Layers of data from the database.
  private final List<Layer> databaseLayers;

  private final MapState mapState;
  private final UiConfigurationBundle configurationBundle;

  /**
   * Layer structs edited by this stack; each StackWidget keeps the StructRef found at its index
   * when it was built, and add, close and product choice all change this list.
   */
  private final ListRef visibleLayers;
  /**
   * Range of the altitude and height-interval sliders, in stored units (see altitudeFmt).
   */
  private static final double MAX_HEIGHT_VALUE = 20000;
  private static final double MIN_HEIGHT_VALUE = 0d;
  /**
   * Step in the formatter's local unit, tripled when the formatter uses kilo-feet, before
   * conversion and scaling by 1000.
   */
  private static final double HEIGHT_STEP_SIZE = 0.2d;
  /**
   * Used both for the stack's own width and for the horizontal hit test while dragging.
   */
  private static final int PANEL_WIDTH = 410;
  private static final int WIDGET_WIDTH = 404;
  /**
   * X position of the second control column inside an expanded widget.
   */
  private static final int RIGHT_COLUMN_X_OFFSET = 240;
  private static final int ADD_BUTTON_HEIGHT = 25;
  /**
   * X position of most controls, the color scale and the add button.
   */
  public static final int LEFT = 60;
  /**
   * Vertical gap between stacked widgets; also used to place the drop indicator just above a slot.
   */
  private static final int WIDGET_Y_PAD = 2;
  /**
   * Holds the checkbox made by the most recent createTopElements call; disableVisibilityCheckBox
   * reads it, so a widget's header must be built before its body.
   */
  private CheckBox visibilitySelector;

  /**
   * singleWidgetIndex null means one widget per layer; otherwise only that layer gets a widget,
   * still keeping its real list index.
   */
  WeatherLayerStack(
      MapState mapState,
      ListRef lref,
      List<Layer> databaseLayers,
      Integer singleWidgetIndex,
      UiConfigurationBundle configurationBundle) {
    this.mapState = mapState;
    this.visibleLayers = lref;
    this.databaseLayers = databaseLayers;
    this.configurationBundle = configurationBundle;
    // Styles must be injected before any CSS class names are used by the child widgets.
    CSS.ensureInjected();
    initWidget(mainAbs);
    final int allSize = lref.getSize();

    // Create one widget per layer, or only the one at singleWidgetIndex if given.
    for (int i = 0; i < allSize; ++i) {
      // Integer.equals with an autoboxed int compares values, so a singleWidgetIndex of 2 on a
      // four-layer list builds just the widget for index 2, whose label reads "3".
      if (singleWidgetIndex == null || singleWidgetIndex.equals(i)) {
        stackWidgets.add(new StackWidget(i));
      }
    }
    // Widgets must exist first, since reflow reads each one's height to place it and to size the
    // stack.
    reflow();
    ensureDebugId("map-weather-layers");
  }

  /**
   * Returns a finished model holding only the product selection and the expanded flag; every other
   * key keeps its type default.
   */
  static StructModel createLayerFromProductSelection(ProductSelection selection) {
    StructModelBuilder builder = createLayerBuilderFromProductSelection(selection);
    return builder.build();
  }

  /**
   * Lightning selections get the lightning layer type and always start collapsed; every other
   * selection gets the radar type and starts expanded only when it is a live product.
   */
  private static StructModelBuilder createLayerBuilderFromProductSelection(ProductSelection selection) {
    boolean expandedByDefault = selection instanceof LiveProductSelection;
    StructModelBuilder builder;
    if (selection instanceof LightningProductSelection) {
      builder =
          new StructModelBuilder(LayerState.getLightningLayerType())
              .put(LayerState.PRODUCT_SELECTION_KEY, selection)
              .put(LayerState.LAYER_EXPANDED_KEY, false);
    } else {
      builder =
          new StructModelBuilder(LayerState.getRadarLayerType())
              .put(LayerState.PRODUCT_SELECTION_KEY, selection)
              .put(LayerState.LAYER_EXPANDED_KEY, expandedByDefault);
    }
    return builder;
  }

  /**
   * For each key of structType, fills builder from oldLayer. The product selection key is skipped
   * because the builder already holds the new selection, and AuxType keys are never carried over.
   * A key the old type also has is copied only when its value differs from the old type's default,
   * so a layer whose opacity was changed keeps that opacity while untouched keys fall back to the
   * new default. A key the old type lacks gets the new type's default put explicitly, but only
   * when isDifferentTypes is set.
   */
  static void updateStoreKeyProduct(StructModelBuilder builder, StructType structType, StructModelView oldLayer, boolean isDifferentTypes) {
      for (StoreKey storeKey : structType.getKeys()) {
        if (storeKey.equals(LayerState.PRODUCT_SELECTION_KEY)) {
          continue;
        }

        if (storeKey.getValueType() instanceof AuxType) {
          continue;
        }

        // Matching is by key string, so a key whose string exists in the old type counts as shared
        // even when the two layer types differ.
        if (oldLayer.getType().containsKey(storeKey.getKeyString())) {
          // When keeping the same product type, save non-default values
          Object value = oldLayer.getOrDefault(storeKey);
          Object defaultValue = oldLayer.getType().getDefault(storeKey.getKeyString());
          if (!Objects.equals(value, defaultValue)) {
            builder.put(storeKey, value);
          }
        } else if (isDifferentTypes) {
          // If products are different types, use the default value from the
          // key.
          Object defaultValue = structType.getDefault(storeKey.getKeyString());
          builder.put(storeKey, defaultValue);
        }
      }
  }

  /**
   * Builds a layer for a new selection that keeps the user's settings from oldLayer. The builder
   * is built once only to learn which layer type the selection maps to; the final build below
   * includes the carried-over values.
   */
  static StructModel createLayerFromProductSelectionAndPreviousState(
      StructModelView oldLayer, ProductSelection selection) {
    StructModelBuilder builder = createLayerBuilderFromProductSelection(selection);
    var layerTypeName = builder.build().getType().getTypeName();
    boolean isDifferentTypes = layerTypeName != oldLayer.getType().getTypeName();

    // The cases must match the type names of LayerState's radar and lightning types; any other
    // name logs an error and the returned layer holds only the selection and the expanded flag.
    switch(layerTypeName) {
      case "radarLayer":
        updateStoreKeyProduct(builder, LayerState.getRadarLayerType(), oldLayer, isDifferentTypes);
        break;
      case "lightningLayer":
        updateStoreKeyProduct(builder, LayerState.getLightningLayerType(), oldLayer, isDifferentTypes);
        break;
      default:
        ClientLog.error("Could not create storeKeyProduct: unknown layer type");
    };
    return builder.build();
  }


  /**
   * Null selection yields the "no products" text; a live selection shows its group with the task
   * name, and every other selection shows its group with its display name.
   */
  public static String makeProductSelectorText(ProductSelection selection) {
    String buttonText;
    if (selection == null) {
      buttonText = STRINGS.noProductsAvailable();
    } else if (selection instanceof LiveProductSelection) {
      String taskName = ((LiveProductSelection) selection).getTaskName();
      buttonText =
          STRINGS.productChoiceButtonText(
              selection.getDisplayGroupName(), STRINGS.task(taskName));
    } else {
      buttonText =
          STRINGS.productChoiceButtonText(
              selection.getDisplayGroupName(), selection.getDisplayName());
    }
    return buttonText;
  }

  /**
   * Rebuilds the whole layout from scratch. Widgets go at x 2, each placed below the last with a 2
   * px gap: heights of 40 and 120 put them at y 0 and 42, and the add button, when shown, at 164,
   * giving a panel height of 189 (164 without the button). The button appears only with the
   * multiple-products permission and fewer than four layers.
   */
  public void reflow() {
    mainAbs.clear();
    // Display handled layers in the same order per widget index
    int y = 0;
    for (StackWidget w : stackWidgets) {
      mainAbs.add(w, 2, y);
      y += w.getHeight() + WIDGET_Y_PAD;
    }

    if (GlobalClientSessionState.sessionHasPermission(
            FeaturePermission.MULTIPLE_PRODUCTS)
        && visibleLayers.getSize() < 4) {
      Button addButton = new Button(STRINGS.addProduct());
      addButton.ensureDebugId("map-add-product");
      ProductSelector.SelectionCallback callback =
          ps -> {
            // Collapsing every existing layer first leaves room for the new one, which may start
            // expanded.
            for (StackWidget w : stackWidgets) {
              w.setExpanded(false);
            }
            visibleLayers.addItem(createLayerFromProductSelection(ps));
            // Move added layer to top of stack
            WeatherLayerStackUtils.changeListRefOrder(visibleLayers, visibleLayers.getSize() - 1, 0);
          };
      openProductSelectorOnButton(addButton, callback, null);
      addButton.addStyleName(CSS.addButton());
      mainAbs.add(addButton, LEFT, y);
      y += ADD_BUTTON_HEIGHT;
    }
    setPixelSize(PANEL_WIDTH, y);
  }

  /**
   * Each click builds a new auto-hiding popup with a fresh ProductSelector for the current site
   * and metadata; the site stays null when no metadata is loaded. The wrapped callback hides the
   * popup after passing the selection on. A non-null index scrolls the selector to that layer's
   * current product; the add button passes null.
   */
  private void openProductSelectorOnButton(
      ButtonBase button, ProductSelector.SelectionCallback callback, Integer index) {
    button.addClickHandler(
        event -> {
          PopupPanel selector = new PopupPanel(true);
          ProductSelector.SelectionCallback callback2 = ps -> {
            callback.select(ps);
            selector.hide();
          };
          SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
          RadarSite site = null;
          if (metadata != null) {
            site = metadata.getSite(mapState.getProductSourceStore().getValue());
          }
          ProductSelector w = new ProductSelector(site, metadata, callback2, configurationBundle);
          selector.setWidget(w);
          selector.showRelativeTo(button);
          // Below the drag popup at 102 and the drop indicator at 103.
          selector.getElement().getStyle().setZIndex(101);
          if (index != null) {
            // Reads the current selection from mapState's layer list at the given index, not from
            // visibleLayers.
            ProductSelection value =
                mapState.getLayers().getRef(index).getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();
            w.ensureProductSelectionButtonIsVisible(value);
          }
        });
  }

  /**
   * One layer's control panel. All content lives in abs, so it can be moved into a popup while
   * dragging; index is fixed at construction, and height is recomputed on every createElements
   * call.
   */
  private class StackWidget extends DraggablePanel {

    /**
     * Reflectivity threshold slider range in dBZ; a step of 0.5 over -32 to 96 gives 257
     * positions.
     */
    static final int REFLECTIVITY_THRESHOLD_MIN = -32;
    static final int REFLECTIVITY_THRESHOLD_MAX = 96;
    static final double REFLECTIVITY_THRESHOLD_STEP = 0.5;

    /**
     * A stored compositing algorithm with this value is treated as unset and replaced by the site
     * default.
     */
    static final String ALGORITHM_UNKNOWN = "UNKNOWN";

    private final int index;
    private final StructRef layer;
    private final HandlerRegistrationHolder handlerHolder =
        new HandlerRegistrationHolder();
    private final AbsolutePanel abs = new AbsolutePanel();
    /**
     * drag carries the content under the pointer while dragging, and dragTarget shows where it
     * would land.
     */
    private final PopupPanel drag = new PopupPanel();
    private final PopupPanel dragTarget = new PopupPanel();
    /**
     * Pixel height, reset to 40 on each rebuild and grown by every section added; reflow and
     * getDropIndex read it.
     */
    private int height;

    /**
     * The content is marked not draggable, so only the grip and index label, which carry the
     * draggable style, start a drag.
     */
    StackWidget(int index) {
      this.layer = visibleLayers.getRef(index);
      this.index = index;
      abs.addStyleName(CSS.stackWidget());
      abs.addStyleName(getNotDraggableStyleName());
      createElements();
      this.setWidget(abs);
      ensureDebugId("map-layercontrol");
    }

    /**
     * The content moves into a popup so it follows the pointer. The indicator is 10 px wider than
     * the panel and is drawn over the dragged content.
     */
    @Override
    protected void startDragging(Event event) {
      // setWidget moves abs out of this panel into the drag popup; stopDragging puts it back.
      drag.setWidget(abs);
      drag.getElement().getStyle().setZIndex(102);
      drag.show();
      SimplePanel indicator = new SimplePanel();
      indicator.addStyleName(CSS.dropIndicator());
      indicator.setWidth(PANEL_WIDTH + 10 + "px");
      dragTarget.setWidget(indicator);
      dragTarget.getElement().getStyle().setZIndex(103);
      // center only shows the indicator; moveWidget then runs getDropIndex, which repositions or
      // hides it.
      dragTarget.center();
      moveWidget(event);
    }

    /**
     * Keeps the pointer at the same offset inside the dragged content and refreshes the drop
     * indicator; the computed index is not used here.
     */
    @Override
    protected void moveWidget(Event event) {
      drag.setPopupPosition(
          event.getClientX() - xMouseClickOffset, event.getClientY() - yMouseClickOffset);
      getDropIndex(event);
    }

    protected void setExpanded(boolean expanded) {
      layer.getValueRef(LayerState.LAYER_EXPANDED_KEY).setValue(expanded);
    }

    /**
     * Walks the widgets from the top of mainAbs, treating the top edge of each as a drop slot.
     * Slot ix matches when the pointer is within the panel width and between 40 px above the
     * widget's top and 40 px above its bottom; the slot after the last widget spans 40 px above to
     * 80 px below the end. The widget's own slot and the one right after it are skipped, since
     * dropping there would not move it, and a later match overwrites an earlier one. Example:
     * heights 40 and 120, mainAbs top at 100, dragging widget 1: slot 0 spans y 60 to 99, slots 1
     * and 2 are skipped, so a pointer at y 80 gives 0 with the indicator at y 98.
     */
    private int getDropIndex(Event event) {
      int y = mainAbs.getAbsoluteTop();
      int x = mainAbs.getAbsoluteLeft();
      int cx = event.getClientX();
      int cy = event.getClientY();
      int dropIndex = -1;
      int dropY = -1;
      int myIndex = stackWidgets.indexOf(this);
      int ix = 0;
      final int margin = 40;

      for (StackWidget w : stackWidgets) {
        final int hgt = w.getHeight();
        if (cx >= x
            && cy >= y - margin
            && cx <= x + PANEL_WIDTH
            && cy < y + hgt - margin
            && ix != myIndex
            && ix != myIndex + 1) {
          dropIndex = ix;
          dropY = y;
        }
        y += hgt + WIDGET_Y_PAD;
        ix++;
      }
      if (cx >= x
          && cy >= y - margin
          && cx <= x + PANEL_WIDTH
          && cy < y + 2 * margin
          && ix != myIndex
          && ix != myIndex + 1) {
        dropIndex = ix;
        dropY = y;
      }
      // -1 means no valid slot: the indicator is hidden.
      if (dropIndex < 0) {
        dragTarget.hide();
      } else {
        dragTarget.show();
        // The indicator is 10 px wider than the panel, so it starts 5 px to its left and 2 px
        // above the slot's top.
        dragTarget.setPopupPosition(x - 5, dropY - WIDGET_Y_PAD);
      }
      return dropIndex;
    }

    /**
     * Works out the final slot before putting the content back and hiding both popups, then
     * reorders mapState's layer list from this widget's original index.
     */
    @Override
    protected void stopDragging(Event event) {
      int dropIndex = getDropIndex(event);
      setWidget(abs);
      drag.hide();
      dragTarget.hide();
      if (dropIndex >= 0) {
        WeatherLayerStackUtils.changeListRefOrder(mapState.getLayers(), index, dropIndex);
      }
    }

    /**
     * Clears and rebuilds all content for the current layer state. The header goes first because
     * the body may disable the visibility checkbox it creates. Handlers on the expanded flag and
     * the product selection rebuild this widget and then reflow the whole stack, since the
     * widget's height may have changed.
     */
    private void createElements() {
      abs.clear();
      StructType layerType = layer.getType();

      height = 40;
      createTopElements();
      if (layer.getValueRef(LayerState.LAYER_EXPANDED_KEY).getValue()) {
        createDetailElements();
      } else {
        createBasicElements(layerType);
      }
      abs.setPixelSize(WIDGET_WIDTH, height);

      handlerHolder.set(
          StoreUtils.registerHandlers(
              this,
              hr -> {
                HasValue<Boolean> expanded = layer.getValueRef(LayerState.LAYER_EXPANDED_KEY);
                UpdateHandler reflow =
                    () -> {
                      createElements();
                      reflow();
                    };
                hr.add(StoreUtils.addUpdateHandler(expanded, reflow));
                hr.add(
                    StoreUtils.addUpdateHandler(
                        layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY), reflow));
              }));
    }

    /**
     * Collapsed view: VVP layers have visibility forced on. Radar layers get a non-interactive
     * color scale at y 40, with 40 px reserved even when there is none. Lightning layers get
     * either the status panel with its color scale (time span) or the network health color panel.
     */
    private void createBasicElements(StructType layerType) {
      ProductSelection selection =
          layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();

      if (selection instanceof PregenProductSelection) {
        final PregenProductSelection pps = (PregenProductSelection) selection;
        final String productType = pps.getProductType().getValue();
        // VVP layers are always kept visible
        if (productType.equals("VVP")) {
          disableVisibilityCheckBox();
        }
      }

      // Both checks compare against the two LayerState types, so a layer of any other type shows
      // only its header.
      if (layerType.equals(LayerState.getRadarLayerType())) {
        addColorScalePanel(LEFT, 40, false, true);
      }
      if (layerType.equals(LayerState.getLightningLayerType())) {
        if (ProductSelectionUtils.isLightningTimeSpan(selection)) {
          addLightningInfoPanel(true);
        } else if (ProductSelectionUtils.isLightningNetworkHealth(selection)) {
          addNetworkHealthColorPanel(LEFT, 40);
        }
      }
    }

    /**
     * Setting the value with events fired writes true through the binding to the layer's
     * visibility key; disabling then keeps the user from unchecking it.
     */
    private void disableVisibilityCheckBox() {
        visibilitySelector.setValue(true, true);
        visibilitySelector.setEnabled(false);
    }

    /**
     * Header layout: product button at (60,12), expand toggle at (5,36), index label at (10,12),
     * grip at (3,14), time indicator at (285,4) and visibility checkbox at (30,12).
     */
    private void createTopElements() {
      int selY = 12;
      abs.add(createProductChoiceButton(), LEFT, selY);
      abs.add(createOpenButton(), 5, 36);
      abs.add(createIndexLabel(), 10, 12);
      abs.add(createGrip(), 3, 14);

      abs.add(createProductTimeIndicator(), 285, 4);
      visibilitySelector = createVisibilitySelector();
      abs.add(visibilitySelector, 30, 12);

      if (GlobalClientSessionState.sessionHasPermission(
              FeaturePermission.MULTIPLE_PRODUCTS)) {
        // The close button is right-aligned 5 px inside the widget and offered only with the
        // multiple-products permission.
        abs.add(createCloseButton(), WIDGET_WIDTH - RES.removePanel().getWidth() - 5, 12);
      }
    }

    private CheckBox createVisibilitySelector() {
      CheckBox w = new CheckBox("");
      // Two-way binding between the checkbox and the layer's visibility key.
      StoreUtils.bindAndRegister(w, w, layer.getValueRef(LayerState.VISIBLE_KEY));
      w.ensureDebugId("map-visibility-selector");
      return w;
    }

    private PushButton createCloseButton() {
      PushButton button = new PushButton(new Image(RES.removePanel()));
      button.addClickHandler(
          event -> {
            // Removes the list entry at this widget's construction index; cross-section points are
            // cleared when no live radar layer remains on top.
            visibleLayers.removeItem(index);
            if (mapState.getTopLiveRadarLayerRef() == null) {
              mapState.getCrossSectionPointsStore().setValue(Collections.emptyList(), true);
            }
          });
      button.ensureDebugId("map-layercontrol-close");
      return button;
    }

    private Image createGrip() {
      Image grip = new Image(RES.movePanel());
      grip.addStyleName(getDraggableStyleName());
      return grip;
    }

    private Label createIndexLabel() {
      // Shows the 1-based position, so the layer at index 0 reads "1".
      Label indexLabel = new Label(Integer.toString(index + 1));
      indexLabel.addStyleName(CSS.index());
      indexLabel.addStyleName(getDraggableStyleName());
      indexLabel.ensureDebugId("layer-index-label");
      return indexLabel;
    }

    private ProductTimeIndicator createProductTimeIndicator() {
      // Follows the layer's product image key.
      return new ProductTimeIndicator(layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY));
    }

    /**
     * Expanded view, chosen by the kind of selection; each branch grows height by what it adds.
     * Pregen adds an info panel (+40), VAD controls (+20) or VVP controls (+200, visibility forced
     * on), an opacity slider for map products and, for CAPPI, a height slider (+16). Live controls
     * need the live-products permission; WMS gets opacity only (+30). A pregen CAPPI map product
     * reaches height 96 before the interactive color scale is placed at that y, followed by the
     * compositing panel.
     */
    private void createDetailElements() {
      ProductSelection selection =
          layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();
      if (selection instanceof PregenProductSelection) {
        addRadarControls();
        height += 40;
        final PregenProductSelection pps = (PregenProductSelection) selection;
        final String productType = pps.getProductType().getValue();
        if (productType.equals("VAD")) {
          addVadControls();
          height += 20;
        } else if (productType.equals("VVP")) {
          disableVisibilityCheckBox();
          addVvpControls();
          height += 200;
        }
        if (!PregenProductSelection.isNonMapProductSelection(selection)) {
          abs.add(
              getOpacitySliderPanel(), RIGHT_COLUMN_X_OFFSET, 40);
        }
        if (productType.equals("CAPPI")) {
          abs.add(new CappiHeightSliderPanel(layer), RIGHT_COLUMN_X_OFFSET, 65);
          height += 16;
        }
      } else if (selection instanceof LiveProductSelection) {
        if (GlobalClientSessionState.sessionHasPermission(
                FeaturePermission.LIVE_PRODUCTS)) {
          addLiveRasterControls((LiveProductSelection) selection);
        }
      } else if (selection instanceof WmsLayerProductSelection) {
        abs.add(getOpacitySliderPanel(), LEFT, 40);
        height += 30;
      } else if (ProductSelectionUtils.isLightningTimeSpan(selection)) {
        addLightningControls();
      } else if (ProductSelectionUtils.isLightningNetworkHealth(selection)) {
        addNetworkHealthControls();
      } else {
        ClientLog.warn("Cannot add controls for " + selection);
      }
      // Interactive color scale with no space reserved when none is available; it is placed at the
      // height reached so far.
      addColorScalePanel(LEFT, height, true, false);
      addCompositingMethodPanel();

    }

    /**
     * Each call makes a new slider bound to the layer's opacity, 0 to 100 in steps of 5, labelled
     * with the whole-number value.
     */
    private ValueSliderPanel getOpacitySliderPanel() {
      return new ValueSliderPanel(
          layer.getValueRef(LayerState.OPACITY_KEY),
          0,
          100,
          5,
          "map-opacity-slider") {
        @Override
        protected String getText(double d) {
          return STRINGS.opacity((int) d);
        }
      };
    }

    private ToggleButton createOpenButton() {
      ToggleButton openButton = new ToggleButton();
      // Right- and down-pointing triangles show the collapsed and expanded states.
      openButton.getUpFace().setText("\u25ba");
      openButton.getDownFace().setText("\u25bc");
      openButton.addStyleName(CSS.openButton());
      openButton.ensureDebugId("map-layercontrol-expand");
      // Toggling writes the expanded key, which fires the rebuild handler registered in
      // createElements.
      StoreUtils.bindAndRegister(
          openButton, openButton, layer.getValueRef(LayerState.LAYER_EXPANDED_KEY));
      return openButton;
    }

    /**
     * Network health layers use their own color panel, so they get none here. When the utility
     * returns a panel it is placed at (left, top) and height grows by its height; otherwise height
     * grows by 40 only if needspace is set.
     */
    private void addColorScalePanel(int left, int top, boolean interactive, boolean needspace) {
      final ProductSelection selection =
              layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();
      if (ProductSelectionUtils.isLightningNetworkHealth(selection)) {
          return;
      }
      WeatherLayerStackViewUtils.WidgetAndHeight wh =
          WeatherLayerStackViewUtils.getColorScalePanel(
              databaseLayers, mapState, layer, interactive);
      if (wh != null) {
        abs.add(wh.widget, left, top);
        height += wh.height;
      } else {
        height += needspace ? 40 : 0;
      }
    }

    /**
     * Draws a 300 by 1 px grey line at x LEFT to separate sections.
     */
    private void addHorizontalRule(int y) {
      SimplePanel w = new SimplePanel();
      w.setPixelSize(300, 1);
      w.getElement().getStyle().setBackgroundColor("#777777");
      abs.add(w, LEFT, y);
    }

    /**
     * Maximum velocity slider from 5 to 100 in steps of 5, at y 100 below the info panel.
     */
    private void addVadControls() {
      ValueSliderPanel maxVelocity =
          new ValueSliderPanel(
              layer.getValueRef(LayerState.VAD_MAX_VELOCITY_KEY),
              5.0,
              100.0,
              5.0,
              "map-vad-max-velocity-slider") {
            @Override
            protected String getText(double d) {
              return STRINGS.vadMaxVelocity((int) d);
            }
          };
      abs.add(maxVelocity, LEFT, 100);
    }

    /**
     * VVP section: a rule at y 90, a toggle between graphs and time-height bound to the layer, a
     * max height slider (2 to 30, step 1) and a thresholds dialog button. Below a second rule at y
     * 165, the graph table and the underlay radio group sit in nearly the same spot; the handler
     * at the end shows only the one that matches the toggle.
     */
    private void addVvpControls() {
      int y = 90;
      addHorizontalRule(y);
      final TextToggleButton toggle =
          new TextToggleButton(STRINGS.vvpGraphs(), STRINGS.vvpTimeHeight());
      final HasValue<Boolean> timeHeightRef = layer.getValueRef(LayerState.VVP_TIME_HEIGHT_KEY);
      StoreUtils.bindAndRegister(toggle, toggle, timeHeightRef);
      abs.add(toggle, LEFT, y + 10);

      ValueSliderPanel maxHeight =
          new ValueSliderPanel(
              layer.getValueRef(LayerState.VVP_MAX_HEIGHT_KEY),
              2.0,
              30.0,
              1.0,
              "map-vvp-max-height-slider") {
            @Override
            protected String getText(double d) {
              return STRINGS.vvpHeight((int) d);
            }
          };
      abs.add(maxHeight, 60, y + 40);
      Button thresholds = new Button(STRINGS.vvpThresholds());
      thresholds.addClickHandler(
          event -> {
            VvpThresholdsDialog dialog = new VvpThresholdsDialog(layer);
            dialog.show();
          });
      abs.add(thresholds, 200, y + 40);

      // Graphs underlays
      {
        y = 165;
        addHorizontalRule(y);

        FlowPanel graphControls = new FlowPanel();
        abs.add(graphControls, LEFT, y + 5);
        final FlexTable plotTable = new FlexTable();
        plotTable.setWidth("300px");
        // Rows 0 to 4 pair a plot switch with a limit field. The wind direction row passes no
        // limit, unit or input; speeds accept 1 to 100, reflectivity -30 to 100 and RhoHV 0 to 1.
        VvpValueTableUtils.addPlotRow(
            plotTable,
            0,
            STRINGS.vvpWindSpeed(),
            layer.getValueRef(LayerState.VVP_GRAPH_HVEL_KEY),
            layer.getValueRef(LayerState.VVP_GRAPH_MAX_HVEL_KEY),
            STRINGS.unitMps(), 
            new DoubleInput(new DoubleRangeValidator(1.0, 100.0)));
        VvpValueTableUtils.addPlotRow(
            plotTable,
            1,
            STRINGS.vvpWindDir(),
            layer.getValueRef(LayerState.VVP_GRAPH_HDIR_KEY),
            null,
            null);
        VvpValueTableUtils.addPlotRow(
            plotTable,
            2,
            STRINGS.vvpVertVelocity(),
            layer.getValueRef(LayerState.VVP_GRAPH_VVEL_KEY),
            layer.getValueRef(LayerState.VVP_GRAPH_MAX_VVEL_KEY),
            STRINGS.unitMps(), 
            new DoubleInput(new DoubleRangeValidator(1.0, 100.0)));
        VvpValueTableUtils.addPlotRow(
            plotTable,
            3,
            STRINGS.vvpReflectivity(),
            layer.getValueRef(LayerState.VVP_GRAPH_REFL_KEY),
            layer.getValueRef(LayerState.VVP_GRAPH_MAX_REFL_KEY),
            STRINGS.unitDbz(), 
            new DoubleInput(new DoubleRangeValidator(-30.0, 100.0)));
        VvpValueTableUtils.addPlotRow(
            plotTable,
            4,
            STRINGS.vvpRhoHv(),
            layer.getValueRef(LayerState.VVP_GRAPH_RHOHV_KEY),
            layer.getValueRef(LayerState.VVP_GRAPH_MIN_RHOHV_KEY),
            "",
            new DoubleInput(new DoubleRangeValidator(0.0, 1.0)));
        graphControls.add(plotTable);

        FlowPanel timeHeightControls = new FlowPanel();
        abs.add(timeHeightControls, LEFT, y + 10);
        timeHeightControls.add(new Label(STRINGS.vvpUnderlayTitle()));
        // Each radio button's value is an UnderlayType enum name, and the group is bound to the
        // layer's underlay key.
        RadioButtonGroup<String> underlayGroup = new RadioButtonGroup<>("map-vvp-underlay");
        RadioButton opt1 =
            underlayGroup.create(
                STRINGS.vvpUnderlayNone(), VvpTimeHeightOptions.UnderlayType.NONE.name());
        RadioButton opt2 =
            underlayGroup.create(
                STRINGS.vvpUnderlayReflectivity(),
                VvpTimeHeightOptions.UnderlayType.REFLECTIVITY.name());
        RadioButton opt3 =
            underlayGroup.create(
                STRINGS.vvpUnderlayRhoHv(), VvpTimeHeightOptions.UnderlayType.RHOHV.name());
        opt1.addStyleName(CSS.multiChoice());
        opt2.addStyleName(CSS.multiChoice());
        opt3.addStyleName(CSS.multiChoice());
        timeHeightControls.add(opt1);
        timeHeightControls.add(opt2);
        timeHeightControls.add(opt3);
        StoreUtils.bindAndRegister(
            timeHeightControls, underlayGroup, layer.getValueRef(LayerState.VVP_UNDERLAY_KEY));

        // When time-height is on, only the underlay choices show; otherwise only the graph table.
        StoreUtils.registerUpdateHandler(
            timeHeightControls,
            timeHeightRef,
            () -> {
              timeHeightControls.setVisible(timeHeightRef.getValue());
              graphControls.setVisible(!timeHeightRef.getValue());
            });
      }
    }

    /**
     * Info panel at (60,40) following the layer's product info and image key.
     */
    private void addRadarControls() {
      abs.add(
          new ProductSpecificInfoPanel(
              layer.getValueRef(LayerState.PRODUCT_INFO_KEY),
              layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY)),
          LEFT,
          40);
    }

    /**
     * Status panel placed at the current height, with height grown by its own height; the color
     * scale is non-interactive and adds no reserved space when absent.
     */
    private void addLightningInfoPanel(boolean showColorScale) {
      LightningProductStatusPanel lpsp = new LightningProductStatusPanel(layer, configurationBundle.getDocLocale());
      abs.add(lpsp, LEFT, height);
      height += lpsp.getHeight();
      if (showColorScale)
        addColorScalePanel(LEFT, height, false, false);
    }

    /**
     * Status panel without a color scale, then the specific info panel below it; the interactive
     * color scale is added later by createDetailElements.
     */
    private void addLightningControls() {
      addLightningInfoPanel(false);

      LightningProductSpecificInfoPanel lpsip =
          new LightningProductSpecificInfoPanel(layer,
              configurationBundle.getDocLocale());
      abs.add(lpsip, LEFT, height);
      height += lpsip.getHeight();
    }

    /**
     * The network health color panel always adds a fixed 30 px.
     */
    private void addNetworkHealthColorPanel(int left, int top) {
        NetworkHealthColorScalePanel colorPanel = new NetworkHealthColorScalePanel(configurationBundle.getNetworkHealthConfig());
        abs.add(colorPanel, left, top);
        height += 30;
    }

    /**
     * Info panel at (60,40) and opacity at (240,40), then the color panel at (60,70); together
     * they add 60 px, since the later color-scale call returns early for network health.
     */
    private void addNetworkHealthControls() {
        NetworkHealthSpecificInfoPanel networkHealthInfoPanel =
        new NetworkHealthSpecificInfoPanel(configurationBundle.getNetworkHealthConfig());
        abs.add(networkHealthInfoPanel, LEFT, 40);

        ValueSliderPanel opacitySliderPanel = getOpacitySliderPanel();
        abs.add(opacitySliderPanel, RIGHT_COLUMN_X_OFFSET, 40);
        height += 30;

        addNetworkHealthColorPanel(LEFT, 70);
    }

    /**
     * Builds the task from the selection's source and task name. CAPPI, PPI and MAX are checked
     * before the height-product test; a selection matching none adds nothing and leaves height
     * unchanged.
     */
    private void addLiveRasterControls(LiveProductSelection selection) {
      Task task =
          ImmutableTask.of(selection.getSourceId(), selection.getTaskName());
      if (selection.getType().equals(LiveProductSelection.LIVE_CAPPI)) {
        addCappiRasterControls(task);
      } else if (selection.getType().equals(LiveProductSelection.LIVE_PPI)) {
        addPpiRasterControls(task);
      } else if (selection.getType().equals(LiveProductSelection.LIVE_MAX)) {
        addMaxRasterControls(task);
      } else if (selection.isHeightProduct()) {
        addHeightProductRasterControls(task);
      }
    }

    /**
     * Shown only when site metadata is loaded, the current site is a composite and the selection
     * is neither WMS nor lightning. Each build writes the site's algorithm type into the map-wide
     * default store and reads it back as the default. A layer with no stored algorithm, or
     * UNKNOWN, is set to that default; otherwise its stored choice is shown. The list is then
     * bound to the layer, placed 10 px above the current height, which grows by 30.
     */
    private void addCompositingMethodPanel() {
      SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
      if (metadata == null) {
        return;
      }
      RadarSite radarSite =
          metadata.getSite(mapState.getProductSourceStore().getValue());
      ProductSelection selection = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();

      if (radarSite instanceof CompositeRadarSite &&
          !(selection instanceof WmsLayerProductSelection) &&
          !(selection instanceof LightningProductSelection)) {

        CompositeRadarSite compositeRadar  = (CompositeRadarSite) radarSite;

        mapState.getCompositeAlgorithmDefaultStore().setValue(compositeRadar.getAlgoType().name());

        String defaultAlgorithm = mapState.getCompositeAlgorithmDefaultStore().getValue();

        FlowPanel verticalPanel = new FlowPanel();

        SingleChoiceInput<String> compositingListBox = new SingleChoiceInput<>();

        // Add all choices except UNKNOWN
        for (CompositeAlgorithm t: CompositeAlgorithm.values()) {
          if (t != CompositeAlgorithm.UNKNOWN) {
            compositingListBox.addChoice(t.name(), t.name());
          }
        }

        Label text = new Label(STRINGS.algorithmType());
        verticalPanel.add(text);

        text.getElement().getStyle().setMarginLeft(5, Style.Unit.PX);

        compositingListBox.setHighlightModified(false);
        verticalPanel.add(compositingListBox);

        // Absolute positioning and a -5 px margin line the list up with the controls above it.
        verticalPanel.getElement().getStyle().setPosition(Style.Position.ABSOLUTE);
        verticalPanel.getElement().getStyle().setMarginLeft(-5, Style.Unit.PX);

        String algorithmName = layer.getValueRef(LayerState.COMPOSITE_ALGO_LIVE_KEY).getValue();
        if (algorithmName == null || Objects.equals(algorithmName, ALGORITHM_UNKNOWN)) {
          compositingListBox.setValue(defaultAlgorithm);
          // first time when compositing listbox is being added layer.COMPOSITE_ALGO_LIVE_KEY should be set to default
          layer.getValueRef(LayerState.COMPOSITE_ALGO_LIVE_KEY).setValue(defaultAlgorithm);
        } else {
          compositingListBox.setValue(algorithmName);
        }

        StoreUtils.bind(compositingListBox, layer.getValueRef(LayerState.COMPOSITE_ALGO_LIVE_KEY));

        abs.add(verticalPanel, LEFT, height - 10);

        height += 30;
      }
    }

    /**
     * PPI: moment selector at y 35, elevation slider at 70, blur at 95 and opacity at (240,70);
     * height grows by 85, from 40 to 125.
     */
    private void addPpiRasterControls(Task task) {
      ElevationSlider elevationSlider =
          new ElevationSlider(mapState.getSiteProductMetadata(), task, layer);
      abs.add(elevationSlider, LEFT, 70);
      addRasterControls(task);

      ValueSliderPanel opacitySliderPanel = getOpacitySliderPanel();
      abs.add(opacitySliderPanel, RIGHT_COLUMN_X_OFFSET, 70);
      height += 85;
    }

    /**
     * CAPPI: altitude slider at 70 in place of elevation, with a 100 by 18 pseudo-CAPPI checkbox
     * at (240,100) below the opacity slider.
     */
    private void addCappiRasterControls(Task task) {
      abs.add(getAltitudeSliderPanel(), LEFT, 70);

      addRasterControls(task);

      BooleanCheckboxPanel pseudoCappiCheckbox=
          new BooleanCheckboxPanel(STRINGS.pseudoCappi(),layer.getValueRef(LayerState.PSEUDO_CAPPI_KEY),
              100,18,"map-pseudo-cappi");
      abs.add(pseudoCappiCheckbox, RIGHT_COLUMN_X_OFFSET,100);

      ValueSliderPanel opacitySliderPanel = getOpacitySliderPanel();
      abs.add(opacitySliderPanel, RIGHT_COLUMN_X_OFFSET, 70);
      height += 85;
    }

    /**
     * Shared by PPI and CAPPI: blur slider at y 95, shown only for moments that support smoothing,
     * and an unrestricted moment selector at y 35.
     */
    private void addRasterControls(Task task) {
      ValueSliderPanel blurSliderPanel = getBlurSliderPanel();
      abs.add(blurSliderPanel, LEFT, 95);


      HasValue<String> momentStore = layer.getValueRef(LayerState.MOMENT_KEY);
      registerBlurSliderPanel(blurSliderPanel, momentStore);

      Widget momentSelection = new MomentSelector(mapState.getSiteProductMetadata(), task, layer);
      abs.add(momentSelection, LEFT, 35);
    }

    /**
     * Height products: reflectivity threshold slider at 70, with the moment selector limited to
     * reflectivity.
     */
    private void addHeightProductRasterControls(Task task) {
      ValueSliderPanel reflectivitySlider = getReflectivityThresholdSliderPanel();
      abs.add(reflectivitySlider, LEFT, 70);

      ValueSliderPanel blurSliderPanel = getBlurSliderPanel();
      abs.add(blurSliderPanel, LEFT, 95);

      HasValue<String> momentStore = layer.getValueRef(LayerState.MOMENT_KEY);
      registerBlurSliderPanel(blurSliderPanel, momentStore);

      Set<DataType> includedDataTypes = Collections.singleton(DataType.REFLECTIVITY);
      Widget momentSelection =
                 new MomentSelector(mapState.getSiteProductMetadata(), task, layer, includedDataTypes);
      abs.add(momentSelection, LEFT, 35);

      ValueSliderPanel opacitySliderPanel = getOpacitySliderPanel();
      abs.add(opacitySliderPanel, RIGHT_COLUMN_X_OFFSET, 70);
      height += 85;
    }

    /**
     * MAX: min/max height interval slider at 70, moments limited to the eight listed types, and
     * opacity in the lower row at (240,95).
     */
    private void addMaxRasterControls(Task task) {
      IntervalSliderPanel heightIntervalSliderPanel = getIntervalHeightSlider();
      abs.add(heightIntervalSliderPanel, LEFT, 70);

      ValueSliderPanel blurSliderPanel = getBlurSliderPanel();
      abs.add(blurSliderPanel, LEFT, 95);

      HasValue<String> momentStore = layer.getValueRef(LayerState.MOMENT_KEY);
      registerBlurSliderPanel(blurSliderPanel, momentStore);

      Set<DataType> includedDataTypes = new HashSet<>();
      includedDataTypes.add(DataType.REFLECTIVITY);
      includedDataTypes.add(DataType.VELOCITY);
      includedDataTypes.add(DataType.PHI);
      includedDataTypes.add(DataType.CORRELATION);
      includedDataTypes.add(DataType.KDP);
      includedDataTypes.add(DataType.SQI);
      includedDataTypes.add(DataType.SPECTRAL_WIDTH);
      includedDataTypes.add(DataType.ZDR);

      Widget momentSelection = new MomentSelector(mapState.getSiteProductMetadata(), task, layer, includedDataTypes);
      abs.add(momentSelection, LEFT, 35);
      abs.add(getOpacitySliderPanel(), RIGHT_COLUMN_X_OFFSET, 95);
      height += 85;
    }

    /**
     * Hides the blur slider when the selected moment's data type has no smoothing.
     * MomentLabel.valueOf needs the stored string to be an exact enum constant name, otherwise it
     * throws; the slider is redrawn after its visibility changes.
     */
    private void registerBlurSliderPanel(ValueSliderPanel blurSliderPanel, HasValue<String> momentStore) {
      StoreUtils.registerUpdateHandler(
        blurSliderPanel,
        momentStore,
        () -> {
          MomentLabel momentLabel = MomentLabel.valueOf(momentStore.getValue());
          blurSliderPanel.setVisible(RpgDetails.supportsSmoothing(momentLabel.getDataType()));
          blurSliderPanel.getSlider().redraw();
        });
    }

    /**
     * Blur from 0 to 2000 in steps of 50, giving 41 positions.
     */
    private ValueSliderPanel getBlurSliderPanel() {
      ValueSliderPanel blurSliderPanel =
          new ValueSliderPanel(layer.getValueRef(LayerState.BLUR_KEY), 0, 2000, 50, "map-blur-slider") {

            @Override
            protected String getText(double d) {
              return STRINGS.smoothing((int) d);
            }

          };
      return blurSliderPanel;
    }

    private ValueSliderPanel getAltitudeSliderPanel() {
      // 0.1 local units, or 0.3 with kilo-feet, converted to the standard unit and scaled by 1000;
      // when local and standard units match, 0.1 becomes a step of 100 stored units over 0 to
      // 20000.
      double step =
          altitudeFmt.convertLocalToStandard(
                  FireDataFormatUtils.isKiloFeet(altitudeFmt) ? 0.3d : 0.1d)
              * 1000d;
      return new ValueSliderPanel(
          layer.getValueRef(LayerState.ALTITUDE_KEY),
          MIN_HEIGHT_VALUE,
          MAX_HEIGHT_VALUE,
          step,
          "map-height-slider") {

        @Override
        protected String getText(double d) {
          String str = altitudeFmt.formatWithUnit(d / 1000d);
          return STRINGS.height(str);
        }
      };
    }

    private ValueSliderPanel getReflectivityThresholdSliderPanel() {
      return new ValueSliderPanel(
          layer.getValueRef(LayerState.REFLECTIVITY_THRESHOLD_KEY),
          REFLECTIVITY_THRESHOLD_MIN,
          REFLECTIVITY_THRESHOLD_MAX,
          REFLECTIVITY_THRESHOLD_STEP,
          "map-reflectivity-threshold-slider") {

        @Override
        protected String getText(double d) {
          // String.valueOf on a double always shows a decimal, so 12.5 reads "12.5" and 20 reads
          // "20.0".
          return STRINGS.dbz(String.valueOf(d));
        }
      };
    }

    private IntervalSliderPanel getIntervalHeightSlider() {
      // Same conversion as the altitude step but with 0.2 local units, or 0.6 with kilo-feet;
      // matching units give a step of 200.
      double step =
          altitudeFmt.convertLocalToStandard(
                  FireDataFormatUtils.isKiloFeet(altitudeFmt) ? HEIGHT_STEP_SIZE * 3d : HEIGHT_STEP_SIZE)
              * 1000d;

      // Two thumbs bound to the layer's minimum and maximum height keys, sharing one range and
      // step.
      IntervalSliderPanel intervalSliderPanel =
          new IntervalSliderPanel(
              layer.getValueRef(LayerState.MAX_MIN_HEIGHT_KEY),
              layer.getValueRef(LayerState.MAX_MAX_HEIGHT_KEY),
              MIN_HEIGHT_VALUE,
              MAX_HEIGHT_VALUE,
              step,
              "map-height-interval-slider") {

            @Override
            protected String getText(double d1, double d2) {
              String str1 = altitudeFmt.formatWithUnit(d1 / 1000d);
              String str2 = altitudeFmt.formatWithUnit(d2 / 1000d);

              return STRINGS.heightInterval(str1, str2);
            }
          };

      return intervalSliderPanel;
    }

    /**
     * Choosing a product replaces this index's list entry with a layer built from the new
     * selection, keeping non-default settings from the old one. The update handler keeps the
     * button text in step with the selection.
     */
    private PushButton createProductChoiceButton() {
      HasValue<ProductSelection> productSelection =
          layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
      ProductChoiceButton productChoiceButton = new ProductChoiceButton();
      productChoiceButton.ensureDebugId("map-layercontrol-select-product");
      productChoiceButton.addStyleName(CSS.productChoiceButton());
      openProductSelectorOnButton(
          productChoiceButton,
          selection -> {
            // This local layer shadows the field; it is the new model written into the list.
            StructModel layer = createLayerFromProductSelectionAndPreviousState(
                          visibleLayers.getRef(index).getView(), selection);
            visibleLayers.setItem(
                index,
                layer);
          },
          index);
      StoreUtils.registerUpdateHandler(
          productChoiceButton,
          productSelection,
          () -> {
            ProductSelection p = productSelection.getValue();
            productChoiceButton.setText(makeProductSelectorText(p));
          });
      return productChoiceButton;
    }

    /**
     * Read by reflow for layout and by getDropIndex for hit testing.
     */
    public int getHeight() {
      return height;
    }

    /**
     * Slider over sweep indices, built with a 0 to 1 range until angles are known. The handler h
     * runs when site metadata or the image key changes, and resets the range from the elevation
     * angles available at the layer's matching time.
     */
    private final class ElevationSlider extends ValueSliderPanel {
      private boolean bound;
      private List<ElevationIndex> fixedAngles;

      ElevationSlider(
          HasValue<SiteProductMetadata> siteProductMetadata, Task task, StructRef layer) {
        super(0.0, 1.0, 1.0, "map-elevation-slider");
        UpdateHandler h =
            () -> {
              final HasValue<ProductImageKey> productKeyStore;
              // A stale ref throws IllegalVersionException; the handler logs it and stops, since
              // no further update can be read through it.
              try {
                productKeyStore = layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY);
              } catch (IllegalVersionException e) {
                ClientLog.info(
                    "ElevationSlider got an IllegalVersionException, ignoring "
                        + "and waiting for new instance of WeatherLayerStack.");
                return;
              }
              final HasValue<Integer> angleStore =
                  layer.getValueRef(LayerState.SWEEP_INDEX_KEY);
              final ProductTime t = LayerMatchingTimeResolver.resolveForLayer(layer);
              // No matching time: the range shrinks to 0 to 0.5 and the label shows index 0, while
              // the stored sweep index is left as it is.
              if (t == null) {
                getSlider().setValueRange(0, 0.5);
                getSliderLabel().setText(getText(0));
                return;
              }
              final List<ElevationIndex> elevationAngles =
                  ElevationAnglesResolver.resolve(t);
              // No angles: fixedAngles is cleared so the label shows no degrees, and the stored
              // sweep index is reset to 0 with events fired.
              if (elevationAngles.isEmpty()) {
                fixedAngles = null;
                getSlider().setValueRange(0, 0.5);
                angleStore.setValue(0, true);
                getSliderLabel().setText(getText(angleStore.getValue()));
              } else {
                final ProductImageKey value = productKeyStore.getValue();
                // Angles are applied only when the image key comes from this task; otherwise range
                // and label stay unchanged. One angle gives range 0 to 0.5 with index 0, and five
                // angles give range 0 to 4.
                if (canGetAngles(task, value)) {
                  fixedAngles = elevationAngles;
                  if (fixedAngles.size() <= 1) {
                    getSlider().setValueRange(0, 0.5);
                    angleStore.setValue(0, true);
                  } else {
                    getSlider().setValueRange(0, fixedAngles.size() - 1);
                  }
                  getSlider().setValue((double) angleStore.getValue());
                  getSliderLabel().setText(getText(angleStore.getValue()));
                }
              }

              // h runs on every update, so the flag binds the slider to the sweep store only once;
              // each slider change then checks that the moment is still available for the new
              // sweep.
              if (!bound) {
                bound = true;
                bindToIntStore(
                    angleStore,
                    new SimpleAsyncCallback<Object>() {
                      @Override
                      public void onSuccess(Object result) {
                        Integer sweepIndex = getSlider().getValue().intValue();
                        resolveAndSetMoment(layer, sweepIndex);
                      }
                    });
              }
            };
        StoreUtils.registerUpdateHandler(this, siteProductMetadata, h);
        StoreUtils.registerUpdateHandler(this, layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY), h);
      }

      /**
       * True only for a live raster image key whose scan has the same source id and task name as
       * the task.
       */
      private boolean canGetAngles(Task task, final ProductImageKey value) {
        if (value instanceof LiveRasterProductImageKey) {
          LiveRasterProductImageKey liveRasterProductImageKey = (LiveRasterProductImageKey) value;
          ScanKey scanKey = liveRasterProductImageKey.getScanKey();
          SourceId sourceId = scanKey.getSourceId();
          String taskName = scanKey.getTaskName();
          return sourceId.equals(task.getSourceId()) && taskName.equals(task.getTaskName());
        }
        return false;
      }

      /**
       * If the current moment is absent from the new sweep's moment list, it is replaced with the
       * one MomentSelector picks; an empty list leaves the moment unchanged.
       */
      private void resolveAndSetMoment(StructRef layer, Integer sweepIndex) {
        ProductTime t = LayerMatchingTimeResolver.resolveForLayer(layer);
        List<MomentLabel> sweepMoments =
            LiveProductMomentListResolver.resolveForSweep(sweepIndex, t);
        String currentMoment = layer.getValueRef(LayerState.MOMENT_KEY).getValue();
        if (!sweepMoments.contains(MomentLabel.valueOf(currentMoment))
            && !sweepMoments.isEmpty()) {
          MomentLabel availableMoment = MomentSelector.resolveAvailableMoment(sweepMoments);
          layer.getValueRef(LayerState.MOMENT_KEY).setValue(availableMoment.name());
        }
      }

      /**
       * Without angles the label has no degrees. Otherwise the slider position is mapped to a
       * sweep index against fixedAngles, and that sweep's degrees at the layer's time are
       * formatted with their unit.
       */
      @Override
      protected String getText(double value) {
        final String elevation;
        if (fixedAngles == null) {
          elevation = "";
        } else {
          DataValueFormatter fmt = ClientLocalization.getDataValueFormatter("ELEVATION");
          final int desiredSweepIndex = (int) value;
          final int sweepIndex =
              SweepIndexResolver.resolveSweepIndex(desiredSweepIndex, fixedAngles);
          final ProductTime time = LayerMatchingTimeResolver.resolveForLayer(layer);
          final Double degrees = ElevationAnglesResolver.resolveDegreesForIndex(sweepIndex, time);
          elevation = fmt.formatWithUnit(degrees);
        }
        return STRINGS.elevation(elevation);
      }
    }
  }
}
