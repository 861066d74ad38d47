/*
 * Builds and runs one GWT map widget on top of the MapApi wrapper, driven by the shared MapState
 * and a per-view MapViewState. recreateMap tears the map down and rebuilds it with all of its
 * overlay layers whenever the projection or view state changes. A deferred layersUpdated then
 * binds the layer list in state to at most four product image slots and registers per-layer
 * handlers. Handlers are kept in three lists with different lifetimes: the widget's attachment,
 * the current map, and the current layer list. Frame, visibility, opacity and selection changes
 * redraw the slots. Site selection mode switches projection and may create a temporary composite
 * radar through an RPC before redrawing.
 */
package com.landetia.fire.client.map;

import com.google.common.collect.Lists;
import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.alerts.EventHighlightLayer;
import com.landetia.fire.client.alerts.EventLayer;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.lightning.NetworkHealthProductTimes;
import com.landetia.fire.client.lightning.TimeSpanProductTimes;
import com.landetia.fire.client.map.animation.MvfProductData;
import com.landetia.fire.client.map.layers.ErrorEllipseLayer;
import com.landetia.fire.client.map.layers.LightningNetworkHealthLayer;
import com.landetia.fire.client.map.layers.LightningTimeSpanLayer;
import com.landetia.fire.client.map.layers.ProductImageLayer;
import com.landetia.fire.client.map.layers.RadarNameLayer;
import com.landetia.fire.client.map.layers.RulerToolLayer;
import com.landetia.fire.client.map.layers.SiteSelectionLayer;
import com.landetia.fire.client.map.layers.graticule.GraticuleLayer;
import com.landetia.fire.client.map.layers.radarrange.RadarRangeLayer;
import com.landetia.fire.client.map.layers.warning.ActiveProtectedAreaLayer;
import com.landetia.fire.client.map.layers.warning.MapMarkerLayer;
import com.landetia.fire.client.map.layers.warning.ProtectedAreaLayer;
import com.landetia.fire.client.map.mapapi.JsLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.OpenLayersApi;
import com.landetia.fire.client.map.mapapi.WrappedLayer;
import com.landetia.fire.client.map.search.SearchHighlightLayer;
import com.landetia.fire.client.map.sidebar.SideBarHandler;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.map.tools.tracking.TrackingToolLayer;
import com.landetia.fire.client.map.tools.xsect.CrossSectionDrawLayer;
import com.landetia.fire.client.map.tools.xsect.CrossSectionLayer;
import com.landetia.fire.client.projections.FireClientCoordinateTransformer;
import com.landetia.fire.client.projections.FireClientProjections;
import com.landetia.fire.client.renderers.RenderableProductData;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.dto.HasRasterShape;
import com.landetia.fire.shared.dto.LightningProductSelection;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RadarProductSpecificInfo;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.rpc.ClientCompositeRadarConfigService;
import com.landetia.fire.shared.rpc.ClientCompositeRadarConfigServiceImpl;
import com.landetia.fire.shared.rpc.ClientProductTimesService;
import com.landetia.fire.shared.rpc.ClientProductTimesServiceImpl;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.CoordinateTransformerUtils;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.SrsDefinition;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.widgets.Margins;
import com.landetia.wx.webcomp.widgets.WidgetUtilsExtra;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Widget for maps.
 */
public class MapView extends MapViewBase
{
  /**
   * Caps the product slots. Only the first four entries of the layer list get a PRODUCT_INDEX_KEY
   * and a drawn layer, with z-indexes from 1000 down to 994.
   */
  private static final int MAX_PRODUCT_LAYERS = 4;

  /**
   * Handlers tied to attachment. onLoad registers them and onUnload clears them, and they survive
   * map rebuilds inside that span.
   */
  private final HandlerRegistrationListHolder rootHandlers = new HandlerRegistrationListHolder();

  /**
   * Handlers bound to one map instance, such as store listeners that touch its layers. destroyMap
   * clears them so they never act on a destroyed map.
   */
  private final HandlerRegistrationListHolder mapHandlers = new HandlerRegistrationListHolder();

  /**
   * Per-layer handlers for the current layer list. layersUpdated clears and rebuilds them on every
   * list change, and destroyMap clears them too.
   */
  private final HandlerRegistrationListHolder productHandlers = new HandlerRegistrationListHolder();

  /**
   * Only an active view gets the zoom-to-radar button and the cross-section tools, and the flag is
   * also passed into OpenLayersApi.createMap.
   */
  private final boolean active;
  private final DataRepository dataRepository;

  private final FireModule fm;

  /**
   * Read once from the session at construction. It gates the mouse position indicator and the
   * error ellipse layer for the widget's whole life.
   */
  private final boolean lightningCursorToolEnabled;

  /**
   * recreateMap reads its position store, so this must be set before any map is built.
   */
  private MapViewState mapViewState;

  private final ClientCompositeRadarConfigService compositeRadarConfigService = new ClientCompositeRadarConfigServiceImpl();

  private final ClientProductTimesService productTimesService = new ClientProductTimesServiceImpl();

  /**
   * A popup that neither auto-hides nor is modal. It shows the "select a layer" or "no products"
   * text over the map and is hidden whenever that text is empty.
   */
  private final PopupPanel notificationPopup = new PopupPanel(false, false);

  /**
   * Set from the first layer's product times by the handler in layersUpdated. It is true only when
   * that list exists and is empty.
   */
  private boolean notificationNoProducts;

  private final Label notificationPopupLabel;

  /**
   * Shown in place of the map widget while a non-map product is displayed. Whether it is attached
   * also decides which raster size updateLayerBoundingBoxes reports.
   */
  private final Canvas nonMapProductCanvas = Canvas.createIfSupported();

  // Map state

  private RadarNameLayer radarNameLayer;

  private RadarRangeLayer rangeLayer;

  private GraticuleLayer graticule;

  private ProtectedAreaLayer protectedAreaLayer;

  private MapMarkerLayer mapMarkerLayer;
  
  private ActiveProtectedAreaLayer activeProtectedAreaLayer;

  /**
   * Slot i holds the product layer for entry i of the layer list. A null slot means no layer has
   * been created for that entry yet, or it has been destroyed.
   */
  private final WrappedLayer[] productImageLayers = new WrappedLayer[MAX_PRODUCT_LAYERS];

  private TrackingToolLayer trackingToolLayer;

  private CrossSectionLayer crossSectionLayer;

  private SiteSelectionLayer siteSelectionLayer;
  
  private RulerToolLayer rulerToolLayer;

  private CrossSectionDrawLayer crossSectionDrawLayer;
  
  private MousePositionIndicator mousePositionIndicator;

  private EventLayer eventLayer;

  private EventHighlightLayer eventHighlightLayer;
  
  private ErrorEllipseLayer errorEllipseLayer;

  private final List<RadarSite> radarSites = new ArrayList<RadarSite>();

  private LonLatCoordinateTransformer coordinateTransformer;

  private SideBarHandler sideBarHandler;

  private boolean sideBarsVisible;

  private MapPosition defaultPosition;

  /**
   * When non-null, only the layer whose product index equals this value is drawn and gets bounding
   * box updates. Null means every layer is handled.
   */
  private Integer productIndex;

  /**
   * Recomputed on each displayNewProducts. updateCreateProductLayer sets it when a non-map product
   * is drawn.
   */
  private boolean hasNonMapProduct;

  private SimplePanel mapWidgetContainer;

  /**
   * Tracks whether the current graticule layer has been added to the map, so it can be removed
   * before a replacement is added.
   */
  private boolean graticuleDisplayed;

  private SearchHighlightLayer searchHighlightLayer;

  private FloatingSiteSelectorPanel floatingSiteSelectorPanel;

  /**
   * z-index for the error ellipse layer. It is moved to one below a lightning time span layer when
   * one is placed, e.g. slot 1 at 998 gives 997.
   */
  private int errorEllipseZIndex = 900;

  /**
   * Id object of the latest temporary composite request. The async callbacks compare against it,
   * so only the newest request's responses are applied.
   */
  private SourceId ongoingRequestComposite;
  
  public MapView(final FireModule fm, final int index, final List<Layer> mapLayers,
      final MapState mapState, final boolean active)
  {
    super(mapLayers, mapState, index);
    this.fm = fm;

    DataRepository dataRepository = fm.getDataRepository();

    this.active = active;
    this.dataRepository = dataRepository;
    lightningCursorToolEnabled = GlobalClientSessionState.sessionHasLightningCursorTool();

    notificationPopupLabel = new Label();
    notificationPopup.setWidget(notificationPopupLabel);
    notificationPopup.addStyleName(CSS.loadingPopup());
    notificationPopup.setAnimationEnabled(true);

    // Redraws whenever the loaded frame changes. A null loaded time clears the drawn images.
    // Otherwise products are redrawn unless site selection mode is on, in which case the mode
    // handler redraws when the mode is left.
    StoreUtils.registerUpdateHandler(this, mapState.getLoadedFrameNumberStore(),
        new UpdateHandler()
        {
          @Override
          public void update()
          {
            DateTime time = mapState.getLoadedTimeStore().getValue();
            if (time == null)
            {
              clearFrameNumberProducts();
            }
            else if (!isSiteSelectionModeOn())
            {
              displayNewProducts();
            }
          }
        });
  }

  /**
   * Only stored here; it takes effect on the next draw, bounding box update or visibility update.
   */
  public void setProductIndex(final Integer productIndex)
  {
    this.productIndex = productIndex;
  }

  /**
   * The view state carries the map position store that recreateMap checks, so setting it rebuilds
   * the map at once.
   */
  public void setMapViewState(final MapViewState mapViewState)
  {
    this.mapViewState = mapViewState;
    recreateMap();
  }

  /**
   * Used when the position store is still null, both by isPositionDefined and as the starting
   * position in createMap.
   */
  void setDefaultPosition(final MapPosition defaultPosition)
  {
    this.defaultPosition = defaultPosition;
  }

  boolean hasNonMapProduct()
  {
    return hasNonMapProduct;
  }

  public boolean isAnySideBarVisible()
  {
    return sideBarsVisible;
  }

  @Override
  protected void onLoad()
  {
    // Clearing first means a repeated attach does not leave duplicate handlers behind.
    rootHandlers.clear();

    // A new SRS needs a new transformer and new projection-specific layers, so the whole map is
    // rebuilt.
    rootHandlers.add(mapState.getSrsStore().addValueChangeHandler(new ValueChangeHandler<Srs>()
    {
      @Override
      public void onValueChange(final ValueChangeEvent<Srs> event)
      {
        recreateMap();
      }
    }));

    // Returns at once while no map exists. recreateMap below schedules it again once the new map
    // has a DOM target.
    layersUpdated();
    // Fires on list version changes, such as layers being added, removed or reordered.
    rootHandlers.add(mapState.getLayers().addVersionChangeHandler(event -> layersUpdated()));

    rootHandlers.add(mapState.getGraticulesStore().addValueChangeHandler(
        new ValueChangeHandler<Boolean>()
        {
          @Override
          public void onValueChange(final ValueChangeEvent<Boolean> event)
          {
            updateGraticuleFromState();
          }
        }
    ));

    rootHandlers.add(mapState.getTrackingToolStore().addValueChangeHandler(
        new ValueChangeHandler<Boolean>()
    {
      @Override
      public void onValueChange(final ValueChangeEvent<Boolean> event)
      {
        updateTrackingToolFromState();
      }
    }));

    rootHandlers.add(mapState.getCrossSectionStore().addValueChangeHandler(
        new  ValueChangeHandler<Boolean>()
    {
      @Override
      public void onValueChange(final ValueChangeEvent<Boolean> event)
      {
        // Both tools are updated because draw mode depends on the cross-section flag as well as on
        // the points list.
        updateCrossSectionToolFromState();
        updateCrossSectionDrawFromState();
      }
    }));

    rootHandlers.add(mapState.getCrossSectionPointsStore().addValueChangeHandler(new ValueChangeHandler<List<LonLat>>()
    {
      @Override
      public void onValueChange(final ValueChangeEvent<List<LonLat>> event)
      {
        // An empty points list with the tool on switches to draw mode, and a non-empty list
        // switches back to showing the section.
        updateCrossSectionDrawFromState();
      }
    }));

    rootHandlers.add(mapState.getRangeRingStore().addValueChangeHandler(
        new ValueChangeHandler<Boolean>()
        {
          @Override
          public void onValueChange(final ValueChangeEvent<Boolean> event)
          {
            updateRangeRingsFromState();
          }
        }
    ));

    rootHandlers.add(mapState.getRadarNamesStore().addValueChangeHandler(
        new ValueChangeHandler<Boolean>()
        {
          @Override
          public void onValueChange(final ValueChangeEvent<Boolean> event)
          {
            updateRadarNamesFromState();
          }
        }
    ));

    rootHandlers.add(mapState.getProtectedAreaStore().addValueChangeHandler(
        new ValueChangeHandler<Boolean>()
        {
          @Override
          public void onValueChange(final ValueChangeEvent<Boolean> event)
          {
            updateProtectedAreaFromState();
            updateActiveProtectedAreaFromState();
          }
        }
    ));

    rootHandlers.add(mapState.getSearchLocationStore().addValueChangeHandler(
        new ValueChangeHandler<MapPosition>()
        {
          @Override
          public void onValueChange(final ValueChangeEvent<MapPosition> event)
          {
            updateSearchLocationFromState();
          }
        }
    ));

    // Runs after the store handlers are registered and before the metadata listener, so the radar
    // name layer exists when site metadata arrives.
    recreateMap();

    rootHandlers.add(dataRepository.addMetadataListener(this::updateSiteMetadata));
    
    rootHandlers.add(mapState.getSiteSelectionModeStore().addValueChangeHandler(new ValueChangeHandler<Boolean>()
    {
      @Override
      public void onValueChange(final ValueChangeEvent<Boolean> event)
      {
        updateSiteSelectionModeFromState();
      }
    }));
    
    rootHandlers.add(mapState.getSiteSelectionListStore().addValueChangeHandler(new ValueChangeHandler<Set<RadarSiteWithLocation>>()
        {
          @Override
          public void onValueChange(final ValueChangeEvent<Set<RadarSiteWithLocation>> event)
          {
            // Any change to the selected sites turns range rings off and writes false back to the
            // range ring store.
            hideRangeRings();
          }
        }));
    
    rootHandlers.add(StoreUtils.addUpdateHandler(mapState.getStartTime(), new UpdateHandler()
    {
      @Override
      public void update()
      {
        // Refetches product times for the new time window, so timestamps follow the new start
        // time.
        final ListRef layers = mapState.getLayers();
        for ( int i = 0; i < layers.getSize(); i++)
        {
          // update productTimes here in order to indicate/redraw timestamps when imagery source
          // tied to new start time.
          final StructRef layer = layers.getRef(i);
          // ignore side effects for lightning layers
          if (LayerState.getLightningLayerType().equals(layer.getType()))
          {
            // Lightning layers get their times from the singletons in drawLightningLayer instead.
            continue;
          }

          final HasValue<Pair<ProductSelection, List<ProductTime>>> productTimes = 
              layer.getValueRef(LayerState.PRODUCT_TIMES_KEY);
          // ignore if product times has not been set
          if ( productTimes.getValue() == null )
          {
            continue;
          }
          final Pair<ProductSelection, List<ProductTime>> ptimeValue = productTimes.getValue();
          if ( ptimeValue != null )
          {
            // generate new product times for updated time period.
            final ProductSelection productSelection = productTimes.getValue().getLeft();
            final DateTime since = mapState.getStartTime().getValue();
            final DateTime until = mapState.getEndTime().getValue();
            final int layerIdx = i;
            // The request is async. The result is written only if the slot still holds the same
            // StructRef instance and the window is unchanged, so when the start time changes twice
            // quickly, the first response carries a stale since value and is dropped.
            productTimesService.getProductTimes(productSelection, since, until,
                new SimpleAsyncCallback<List<ProductTime>>()
                    {
                      @Override
                      public void onSuccess(final List<ProductTime> result)
                      {
                        final DateTime currentSince = mapState.getStartTime().getValue();
                        final DateTime currentUntil = mapState.getEndTime().getValue();

                        final StructRef curLayer = (layerIdx < layers.getSize())
                            ? layers.getRef(layerIdx) : null;
                        // only set product times if result list is of up to date time period
                        // and layer still exists in the map widget.
                        if (curLayer == layer && since.equals(currentSince)
                            && until.equals(currentUntil))
                        {
                          productTimes.setValue(new Pair<>(productSelection, result), true);
                        }
                      }
                    });
          }
        }
      }
    }));

    // Deferred so the attached widget has its final size, which the popup position and the resize
    // logic both read.
    Scheduler.get().scheduleDeferred(new ScheduledCommand()
    {
      @Override
      public void execute()
      {
        updateNotificationPopup();
        onResize();
      }
    });
  }

  @Override
  protected void onUnload()
  {
    // onLoad rebuilds the map and handlers, so detaching fully releases the map.
    rootHandlers.clear();
    notificationPopup.hide();
    destroyMap();
  }

  private void updateTrackingToolFromState()
  {
    // The layer exists only when the session has the tracking tool permission.
    if (trackingToolLayer == null)
    {
      return;
    }

    // The Boolean store value is unboxed here, so the store must hold a value.
    boolean trackingToolEnabled = mapState.getTrackingToolStore().getValue();
    trackingToolLayer.setVisible(trackingToolEnabled);
  }

  private void updateCrossSectionToolFromState()
  {
    if (crossSectionLayer == null)
    {
      return;
    }

    setCrossSectionLayerEnabled(mapState.getCrossSectionStore().getValue());
  }

  private void setCrossSectionLayerEnabled(final boolean enabled)
  {
    // The isActive checks make repeated calls harmless. On enable the layer is activated before it
    // is shown, and on disable it is hidden before it is deactivated.
    if (enabled)
    {
      if (!crossSectionLayer.isActive())
      {
        crossSectionLayer.activate();
        crossSectionLayer.getLayerObject().setVisible(true);
      }
    }
    else
    {
      if (crossSectionLayer.isActive())
      {
        crossSectionLayer.getLayerObject().setVisible(false);
        crossSectionLayer.deactivate();
      }
    }
  }

  private void updateCrossSectionDrawFromState()
  {
    if (crossSectionDrawLayer == null)
    {
      return;
    }

    // Draw mode applies only while the tool is on and no points exist yet. E.g. tool on with
    // points [] starts drawing; once points are stored the draw layer turns off and the section
    // layer is re-enabled from the store.
    boolean enabled =
    		mapState.getCrossSectionPointsStore().getValue().isEmpty() &&
    		mapState.getCrossSectionStore().getValue();
    if (enabled)
    {
      if (!crossSectionDrawLayer.isActive())
      {
    	crossSectionDrawLayer.getLayerObject().setVisible(true);
    	crossSectionDrawLayer.activate();
        // Drawing and showing a section are exclusive, so the section layer is turned off while
        // drawing.
        setCrossSectionLayerEnabled(false);
      }
    }
    else
    {
      if (crossSectionDrawLayer.isActive())
      {
    	crossSectionDrawLayer.getLayerObject().setVisible(false);
    	crossSectionDrawLayer.deactivate();
        // Re-applies the section layer state from the store, because draw mode disabled it.
        updateCrossSectionToolFromState();
      }
    }
  }

  /**
   * Updated when layers added / removed.
   */
  private void layersUpdated()
  {
    // Also reached from onLoad before any map exists. The deferred call in recreateMap covers that
    // case.
    if (map == null)
    {
      return;
    }

    // Add product layer listeners.
    productHandlers.clear();
    final ListRef layers = mapState.getLayers();

    // Indices must be assigned first, because opacity, visibility and bounding box updates find
    // slots through PRODUCT_INDEX_KEY.
    syncProductLayers(layers);
    updateLayerBoundingBoxes();

    updateOpacityFromState();
    updateVisibilityFromState();

    for (int i = 0; i < layers.getSize(); i++)
    {
      StructRef layer = layers.getRef(i);
      // Replaces a placeholder composite algorithm before handlers are attached.
      updateCompositeAlgorithm(layer);

      // Redraw on opacity, visibility and product selection changes
      productHandlers.add(StoreUtils.addUpdateHandler(layer.getValueRef(LayerState.OPACITY_KEY),
          new UpdateHandler()
          {
            @Override
            public void update()
            {
              updateOpacityFromState();
            }
          }));
      productHandlers.add(StoreUtils.addUpdateHandler(layer.getValueRef(LayerState.VISIBLE_KEY),
          new UpdateHandler()
          {
            @Override
            public void update()
            {
              updateVisibilityFromState();
            }
          }));
      HasValue<ProductSelection> key = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
      productHandlers.add(StoreUtils.addUpdateHandler(key,
          new UpdateHandler()
          {
            @Override
            public void update()
            {
              // A new product selection on any layer redraws every slot, not just the changed one.
              drawImageLayers(mapState.getLayers());
            }
          }));
    }

    if (!layers.isEmpty())
    {
      // Only the first layer's product times decide whether the "no products" notice is shown.
      final StructRef baseLayer = layers.getRef(0);

      final
      UpdateHandler productTimesUpdateHandler = new UpdateHandler()
      {
        @Override
        public void update()
        {
          List<ProductTime> productTimes = LayerState.getProductTimes(baseLayer);
          if (productTimes != null)
          {
            notificationNoProducts = productTimes.isEmpty();
            updateNotificationPopup();
          }
        }
      };
      // Runs once now, so the popup reflects the current state before any change arrives.
      productTimesUpdateHandler.update();
      productHandlers.add(StoreUtils.addUpdateHandler(
          baseLayer.getValueRef(LayerState.PRODUCT_TIMES_KEY),
          productTimesUpdateHandler));
    }
    else
    {
      // No layers, so no product selections.
      mapState.getMasterProductKeyStore().setValue(null, true);
    }
  }
  
  /**
   * A layer whose live algorithm is the literal "UNKNOWN" takes the default from the map state.
   * The layer value must be non-null, since equals is called on it.
   */
  private void updateCompositeAlgorithm(StructRef layer) 
  {
    String layerAlgo = layer.getValueRef(LayerState.COMPOSITE_ALGO_LIVE_KEY).getValue();
    String defaultAlgo = mapState.getCompositeAlgorithmDefaultStore().getValue();
    if (layerAlgo.equals("UNKNOWN")) {
      layer.getValueRef(LayerState.COMPOSITE_ALGO_LIVE_KEY).setValue(defaultAlgo);
    }
    
  }

  /**
   * Replaces the contents of the same list instance and hands it to the radar name layer again so
   * that layer redraws. The list is also used when a radar name layer is created later.
   */
  private void updateSiteMetadata(final SiteProductMetadata metadata)
  {
    radarSites.clear();
    radarSites.addAll(metadata.getUiOrderedSites());
    if (radarNameLayer != null)
    {
      radarNameLayer.setRadarSites(radarSites);
    }
  }

  private void recreateMap()
  {
    // Teardown always happens first, so a null SRS or missing position leaves the view with no map
    // at all.
    destroyMap();
    Srs srs = mapState.getSrsStore().getValue();
     
    // A position counts as defined if either the stored position or the default position is set.
    if (srs == null || isPositionDefined(mapViewState.getMapPositionStore().getValue()) == false)
    {
      return;
    }

    // The transformer must exist before createMap, which passes it to several layers and uses it
    // to place the map.
    coordinateTransformer = CoordinateTransformerUtils.getLonLatTransformer(
        FireClientCoordinateTransformer.getFactory(), srs);
    ClientLog.info("Create map with projection: " + srs);

    mapWidgetContainer = new SimplePanel();
    mapWidgetContainer.addStyleName(CSS.map());
    mapWidgetContainer.ensureDebugId("map-area");
    // The container is added to the view's layout panel, but the map is attached to it only in the
    // deferred step below.
    mapContainer.add(mapWidgetContainer);
    mapContainer.getElement().setId("map-initial-load");

    if (active)
    {
      // Added before the map, so the button comes earlier in mapContainer than the map's widgets.
      addZoomToRadarButton();
    }
    map = createMap();

    addScaleLine();
    // Publishes the map on the window under this view's index. destroyMap deletes that entry
    // again.
    setMapJavascriptVariable(map, srs.getValue(), this);

    Scheduler.get().scheduleDeferred(new ScheduledCommand()
    {
      @Override
      public void execute()
      {
        // A view detached before this runs (a page that opens on another tab) has destroyed its
        // map; it makes a new one when it is attached again.
        if (map == null)
        {
          return;
        }
        // Set target after function exit
        map.setElementOnTarget(mapWidgetContainer.getElement());

        // Call layers updated after the target has been set
        layersUpdated();
      }
    });

    // Side bars are created per map and start hidden, because destroyMap reset sideBarsVisible to
    // false.
    sideBarHandler = new SideBarHandler(mapWidgetContainer, map, srs);
    addSideBarsToMapContainer();

    // Syncs every overlay with the state now that the new layers exist. Product slots stay empty
    // until the deferred layersUpdated runs.
    updateOpacityFromState();
    updateVisibilityFromState();

    updateRangeRingsFromState();
    updateRadarNamesFromState();
    updateTrackingToolFromState();
    updateCrossSectionToolFromState();
    updateCrossSectionDrawFromState();
    updateSearchLocationFromState();
    updateProtectedAreaFromState();
    updateActiveProtectedAreaFromState();
    updateEventsLayerFromState(srs);
    updateAlertsLayerFromState(srs);
    recreateErrorEllipseLayer(srs);
  }

  private void updateAlertsLayerFromState(Srs srs)
  {
    // Only creates the event layers. Removing them when alerts are turned off is done by the
    // alerts store handler in createMap.
    if (mapState.getAlertsPanelStore().getValue())
    {
      recreateEventLayer(srs);
    }
  }

  private void updateEventsLayerFromState(Srs srs)
  {
    // Same condition as the alerts variant. When both run in recreateMap, the event layers are
    // rebuilt twice.
    if (mapState.getAlertsPanelStore().getValue())
    {
      recreateEventLayer(srs);
    }
  }

  private void addScaleLine()
  {
    // Uses the transformer of the current SRS, so it is rebuilt with every map.
    scaleLineFeature = new ScaleLineFeature(map, coordinateTransformer);
    scaleLineFeature.addTo(mapContainer);
  }

  private void addZoomToRadarButton()
  {
    // Clicking recentres on the default position and writes it to the view's position store.
    PushButton button = new PushButton(new Image(RES.zoom()));
    button.addStyleName(CSS.zoomToRadarButton());
    button.ensureDebugId("map-zoom-to-radar");
    button.addClickHandler(new ClickHandler()
    {
      @Override
      public void onClick(final ClickEvent event)
      {
        moveToDefaultMapPosition();
      }
    });
    SimplePanel wrap = new SimplePanel(button);
    mapContainer.add(wrap);
    // The wrapper sits halfway down the map, 10 px from the left, with zero width and height. The
    // parent's overflow is made visible so the button still shows outside that empty box.
    mapContainer.setWidgetTopHeight(wrap, 50, Style.Unit.PCT, 0, Style.Unit.PX);
    mapContainer.setWidgetLeftWidth(wrap, 10, Style.Unit.PX, 0, Style.Unit.PX);
    wrap.getElement().getParentElement().getStyle().setOverflow(Style.Overflow.VISIBLE);
  }

  @Override
  void destroyMap()
  {
    // Removes the window entry that setMapJavascriptVariable added for this index.
    removeMapJavascriptVariable(getIndex());

    super.destroyMap();

    // Destroys each slot and empties it, so the next map starts with no product layers.
    for (int i = 0; i < MAX_PRODUCT_LAYERS; i++)
    {
      final WrappedLayer layer = productImageLayers[i];
      if (layer != null)
      {
        layer.destroy();
        productImageLayers[i] = null;
      }
    }
    if (rangeLayer != null)
    {
      rangeLayer.destroy();
    }
    rangeLayer = null;
    // These references are simply dropped. The next createMap builds new ones.
    radarNameLayer = null;
    sideBarHandler = null;
    // Reset so the next addSideBarsToMapContainer starts with the bars hidden.
    sideBarsVisible = false;
    
    if (mousePositionIndicator != null)
    {
      mousePositionIndicator.hide();
      mousePositionIndicator = null;
    }

    if (scaleLineFeature != null)
    {
      scaleLineFeature.destroy();
      scaleLineFeature = null;
    }

    if (trackingToolLayer != null)
    {
      trackingToolLayer.destroy();
      trackingToolLayer = null;
    }

    if (crossSectionLayer != null)
    {
      crossSectionLayer.destroy();
      crossSectionLayer = null;
    }

    if ( crossSectionDrawLayer != null) 
    {
      crossSectionDrawLayer.destroy();
      crossSectionDrawLayer = null;
    }

    if (eventLayer != null)
    {
      eventLayer.destroy();
      eventLayer = null;
    }

    if (eventHighlightLayer != null)
    {
      eventHighlightLayer.destroy();
      eventHighlightLayer = null;
    }

    if (errorEllipseLayer != null)
    {
      errorEllipseLayer.destroy();
      errorEllipseLayer = null;
    }

    if (protectedAreaLayer != null)
    {
      protectedAreaLayer.destroy();
      protectedAreaLayer = null;
    }
    
    if (mapMarkerLayer != null)
    {
      mapMarkerLayer.destroy();
      mapMarkerLayer = null;
    }
    
    if (activeProtectedAreaLayer != null)
    {
      activeProtectedAreaLayer.destroy();
      activeProtectedAreaLayer = null;
    }

    if (siteSelectionLayer != null)
    {
      siteSelectionLayer.destroy();
      siteSelectionLayer = null;
    }
    

    if (rulerToolLayer != null)
    {
      rulerToolLayer.destroy();
      rulerToolLayer = null;
    }
    
    if (floatingSiteSelectorPanel != null)
    {
      floatingSiteSelectorPanel.destroy();
      floatingSiteSelectorPanel = null;
    }
    
    // Cleared last, after every layer these handlers could touch is gone.
    mapHandlers.clear();
    productHandlers.clear();
  }

  void setLeftBorder(final boolean leftBorder)
  {
    // Adds or removes the border style depending on the flag.
    applyStyle(mapContainer, CSS.withLeftBorder(), leftBorder);
  }

  void setTopBorder(final boolean topBorder)
  {
    applyStyle(mapContainer, CSS.withTopBorder(), topBorder);
  }

  private static void applyStyle(final Widget widget, final String styleName, final boolean set)
  {
    if (set)
    {
      widget.addStyleName(styleName);
    }
    else
    {
      widget.removeStyleName(styleName);
    }
  }

  private void addSideBarsToMapContainer()
  {
    // The panels have to be in the layout before their positions and visibility can be set.
    mapContainer.add(sideBarHandler.getTopSidePanel());
    mapContainer.add(sideBarHandler.getRightSidePanel());
    updateSideBarLocations();
    // Forces sideBarsVisible to true so the guard in setSideBarsVisibility cannot skip the call.
    // E.g. an old value of false becomes true, then the call with false hides the new panels and
    // clears their image.
    boolean shouldShowSideBars = sideBarsVisible;
    sideBarsVisible = true;
    setSideBarsVisibility(shouldShowSideBars);
  }

  /**
   * Positions the side bars in the map container.
   */
  private void updateSideBarLocations()
  {
    // Should set the side bar locations also for the invisible side bars.
    final int sideBarSize = 60;

    if (sideBarHandler == null)
    {
      return;
    }

    // The top bar spans the full width and is 60 px tall. The right bar is 60 px wide and runs
    // from below the top bar to the bottom.
    mapContainer.setWidgetTopHeight(sideBarHandler.getTopSidePanel(), 0, Style.Unit.PX,
        sideBarSize, Style.Unit.PX);
    mapContainer.setWidgetLeftRight(sideBarHandler.getTopSidePanel(), 0, Style.Unit.PX, 0,
        Style.Unit.PX);

    mapContainer.setWidgetTopBottom(sideBarHandler.getRightSidePanel(), sideBarSize, Style.Unit.PX,
        0, Style.Unit.PX);
    mapContainer.setWidgetRightWidth(sideBarHandler.getRightSidePanel(), 0, Style.Unit.PX,
        sideBarSize, Style.Unit.PX);
  }

  /**
   * Set the side bars visible and redraw the map content.
   */
  private void setSideBarsVisibility(final boolean visible)
  {
    // Returns early when nothing changes, so the layout is forced only on real changes.
    if (sideBarsVisible == visible)
    {
      return;
    }
    sideBarsVisible = visible;
    
    mapContainer.setWidgetVisible(sideBarHandler.getTopSidePanel(), visible);
    mapContainer.setWidgetVisible(sideBarHandler.getRightSidePanel(), visible);

    // Hiding also drops the image, so a later show never displays a stale one.
    if (!visible)
    {
      sideBarHandler.setImage(null);
    }
    // Applies the visibility change to the layout at once, so map sizing sees it.
    mapContainer.forceLayout();
  }

  /**
   * Set image and change side panel visibility to visible
   */
  private void setSideBarImage(final ProductImage image)
  {
    // No side bars exist while no map exists, so the call is ignored.
    if (sideBarHandler == null)
    {
      return;
    }
    sideBarHandler.setImage(image);
    // Showing the bars comes after the image is set, so they never appear empty.
    setSideBarsVisibility(true);
  }

  boolean isOnMapArea(final int absX, final int absY)
  {
    // Takes absolute page coordinates. A point counts only if it is inside this widget and not on
    // a visible side bar.
    return WidgetUtilsExtra.isPixelInsideWidget(this, absX, absY)
        && !areAbsoluteCoordinatesOnSideBar(absX, absY);
  }

  boolean areAbsoluteCoordinatesOnSideBar(final int absX, final int absY)
  {
    // Hidden or absent bars never cover anything.
    if (!sideBarsVisible || sideBarHandler == null)
    {
      return false;
    }
    Widget top = sideBarHandler.getTopSidePanel();
    Widget side = sideBarHandler.getRightSidePanel();
    return WidgetUtilsExtra.isPixelInsideWidget(top, absX, absY)
        || WidgetUtilsExtra.isPixelInsideWidget(side, absX, absY);
  }

  /**
   * Check if the pixel coordinates points to sidebar element when images are shown. If sidebars are
   * not visible false is returned.
   * 
   * @param mapX map coordinate x (inside map)
   * @param mapY map coordinate y (inside map)
   * @return true if the coordinates points to inside the sidebar
   */
  public boolean areMapCoordinatesOnSideBar(final int mapX, final int mapY)
  {
    if (!sideBarsVisible || sideBarHandler == null)
    {
      return false;
    }
    Widget top = sideBarHandler.getTopSidePanel();
    Widget side = sideBarHandler.getRightSidePanel();
    // Uses widget-relative coordinates. E.g. with a view 800 px wide and a right bar 60 px wide,
    // any mapX over 740 is on the bar, as is any mapY above the top bar's height.
    return (mapX > getOffsetWidth() - side.getOffsetWidth() || mapY < top.getOffsetHeight());
  }

  /**
   * Calls a function that the host page defines on the window after each redraw.
   */
  private static native void updateProductCounter() /*-{
		$wnd.updateProductCounter();
  }-*/;

  /**
   * Update all products on map.
   */
  private void displayNewProducts()
  {
    // Frame updates can arrive before a map exists or after it is destroyed.
    if (map == null)
    {
      return;
    }
    final ListRef layers = mapState.getLayers();
    // Range rings are drawn from the current layer states before the image slots are refreshed.
    drawRangeRings(layers);

    // Reset before drawing. updateCreateProductLayer sets it again if a slot holds a non-map
    // product.
    hasNonMapProduct = false;
    drawImageLayers(layers);

    // Handle nonMapProduct
    if (hasNonMapProduct)
    {
      // Swaps the map for the canvas only once, when the canvas is not yet attached.
      if (nonMapProductCanvas.getParent() == null)
      {
        mapContainer.add(nonMapProductCanvas);
        mapWidgetContainer.setVisible(false);
      }
    }
    else
    {
      // Restores the map only if the canvas was actually shown.
      if (nonMapProductCanvas.getParent() != null)
      {
        mapContainer.remove(nonMapProductCanvas);
        boolean wasVisible = mapWidgetContainer.isVisible();
        mapWidgetContainer.setVisible(true);
        if (!wasVisible)
        {
          // The map became visible again, so its size has to be refreshed.
          onResize();
        }
      }
    }

    updateProductCounter();
  }
  
  private void replaceProductLayer(final int idx, final StructRef layerState, final WrappedLayer layer)
  {
    // The old layer is removed from the map and destroyed before the slot is reused, so one slot
    // never holds two layers.
    final WrappedLayer oldLayer = productImageLayers[idx];
    if (oldLayer != null)
    {
      map.removeLayer(oldLayer.getLayerObject());
      oldLayer.destroy();
    }
    productImageLayers[idx] = layer;
    if (layer != null)
    {
      // State is rebound only when the paths differ, so a layer built for this state is not reset.
      if (!areLayersValidAndTheSame(layer.getLayerState(), layerState))
      {
        layer.setLayerState(layerState);
      }

      if (layerState != null)
      {
        // Writes the slot index back to the layer state without firing events, which avoids
        // triggering its handlers again.
        layerState.getValueRef(LayerState.PRODUCT_INDEX_KEY).setValue(idx, false);
      }
      // z-index comes from the slot: slot 0 gets 1000 and slot 3 gets 994.
      int zIndex = setZIndex(layer.getLayerObject(), idx);
      map.addLayer(layer.getLayerObject());
      if ((layer instanceof LightningTimeSpanLayer))
      {
        // update ellipse layer zIndex to match existing layer if lightning time span layer added
        errorEllipseZIndex = zIndex - 1;
        recreateErrorEllipseLayer(mapState.getSrsStore().getValue());
      }
    }
  }


  private void drawLightningLayer(int i, StructRef layer, LightningProductSelection lps, boolean visible)
  {
    final Srs srs = mapState.getSrsStore().getValue();

    // Network health and time span selections need different layer types. A slot of the wrong type
    // is replaced, and one of the right type is reused and only rebound when its state path
    // differs.
    if (ProductSelectionUtils.isLightningNetworkHealth(lps))
    {
      if (productImageLayers[i] instanceof LightningNetworkHealthLayer)
      {
        if (!areLayersValidAndTheSame(productImageLayers[i].getLayerState(), layer))
        {
          productImageLayers[i].setLayerState(layer);
        }
      }
      else
      {
        replaceProductLayer(i, layer, new LightningNetworkHealthLayer(
            mapWidgetContainer, srs, layer, fm.getConfigurationBundle().getNetworkHealthConfig(),
            mapState));
      }
      // The product times singleton is updated on every draw, whether the layer was reused or
      // replaced.
      NetworkHealthProductTimes.getInstance().setLayerProductTimes(layer, lps);
    }
    else
    {
      if (productImageLayers[i] instanceof LightningTimeSpanLayer)
      {
        if (!areLayersValidAndTheSame(productImageLayers[i].getLayerState(), layer))
        {
          productImageLayers[i].setLayerState(layer);
        }
      }
      else
      {
        replaceProductLayer(i, layer, new LightningTimeSpanLayer(
                mapWidgetContainer, srs, layer, mapState));
      }
      TimeSpanProductTimes.getInstance().setLayerProductTimes(layer, lps);
    }

    // The slot is always filled by now, either reused or replaced above.
    productImageLayers[i].setVisible(visible);
  }

  private boolean areLayersValidAndTheSame(StructRef layerA, StructRef layerB)
  {
    // Compares store paths rather than instances. Either side being null counts as different, so a
    // fresh layer always receives its state.
    return layerA != null && layerB != null && layerA.getPath().equals(layerB.getPath());
  }

  /**
   * While the product selector is open, only the slot matching productIndex is drawn. Layers that
   * are neither lightning nor radar only have their primary flag checked.
   */
  private void updateCreateProductLayer(int i, StructRef layer)
  {
    // Draw only the image of main product when product selector is open
    if (productIndex == null || productIndex == i)
    {
      HasValue<ProductSelection> prodSelRef = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
      ProductSelection productSelection = prodSelRef.getValue();
      final boolean visible = layer.getValueRef(LayerState.VISIBLE_KEY).getValue();
      if (productSelection instanceof LightningProductSelection)
      {
        drawLightningLayer(i, layer, (LightningProductSelection) productSelection, visible);
      }
      else if (layer.getType().equals(LayerState.getRadarLayerType()))
      {
        boolean nonmap = false;
        // Only pregenerated selections can be non-map products. Other selections are always drawn
        // on the map.
        if (productSelection instanceof PregenProductSelection)
        {
          ProductType productType = ((PregenProductSelection) productSelection).getProductType();
          nonmap = ProductTypeDetails.isNonMapType(productType);
        }

        ImageElement imageElement = layer.getValueRef(LayerState.PRODUCT_IMAGE_ELEMENT_KEY).getValue();
        // A ProductImageLayer is created when the slot is empty or holds another type, such as a
        // former lightning layer.
        if (!(productImageLayers[i] instanceof ProductImageLayer))
        {
          final Srs srs = mapState.getSrsStore().getValue();
          replaceProductLayer(i, layer, new ProductImageLayer(map, srs));
        }

        productImageLayers[i].setVisible(visible);
        if (nonmap)
        {
          // Non-map view is not a WrappedLayer or layer.
          int w = mapContainer.getOffsetWidth();
          int h = mapContainer.getOffsetHeight();
          nonMapProductCanvas.setCoordinateSpaceWidth(w);
          nonMapProductCanvas.setCoordinateSpaceHeight(h);
          nonMapProductCanvas.getContext2d().setFillStyle("#d49b5f");
          nonMapProductCanvas.getContext2d().fillRect(0, 0, w, h);
          if (imageElement != null)
          {
            nonMapProductCanvas.getContext2d().drawImage(imageElement, 0, 0);
          }

          hasNonMapProduct = true;
        }
        else
        {
          ProductImageLayer piLayer = (ProductImageLayer) productImageLayers[i];
          setImageOnProductImageLayer(piLayer, layer, visible);
        }
      }
      // Slot 0 is the primary product. Every other slot is marked non-primary.
      checkMasterState(productImageLayers[i], i == 0);
    }
  }

  private void checkMasterState(WrappedLayer productLayer, boolean isPrimary)
  {
    if (productLayer != null)
    {
      boolean wasPrimary = productLayer.isPrimaryProduct();
      // Only a change of role is passed on, so an unchanged layer sees no call.
      if (wasPrimary != isPrimary)
      {
        productLayer.setPrimaryProduct(isPrimary);
      }
    }
  }
  
  private void drawImageLayers(final ListRef layers)
  {
    if (map == null)
    {
      return;
    }
    // Bars are hidden first. A drawn image that has side data shows them again through
    // setSideBarImage.
    setSideBarsVisibility(false);

    syncProductLayers(layers);

    // Layers past the fourth are never drawn.
    int n = Math.min(layers.getSize(), MAX_PRODUCT_LAYERS);
    for (int i = 0; i < n; i++)
    {
      updateCreateProductLayer(i, layers.getRef(i));
    }

    // Refreshed last because the graticule's width depends on whether the side bars ended up
    // visible.
    updateGraticuleFromState();
  }

  private void setImageOnProductImageLayer(final ProductImageLayer productImageLayer,
      final StructRef layer, final boolean visible)
  {
    ProductImageKey imageKey = layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY).getValue();
    ProductImage image =  layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY).getValue();
    ImageElement imageElement = layer.getValueRef(LayerState.PRODUCT_IMAGE_ELEMENT_KEY).getValue();
    RenderableProductData productData = layer.getValueRef(LayerState.PRODUCT_DATA_KEY).getValue();

    // Precedence is: MVF data with its own bounding box, then a visible ProductImage, then an
    // image element whose key carries a raster shape, otherwise clear. An image element with any
    // other key leaves the layer as it was.
    if (productData instanceof MvfProductData)
    {
      MvfProductData mvfProductData = (MvfProductData) productData;
      productImageLayer.setImage(imageKey, mvfProductData.productBoundingBox,
          Color.TRANSPARENT, productData);
    }
    else if (image != null && visible)
    {
      // Only images with side data open the side bars.
      if (image.getBase64StringSide1() != null)
      {
        setSideBarImage(image);
      }
      productImageLayer.setImage(imageKey, image.getRasterShape().getBoundingBox(),
          image.getNotScannedColor(), productData);
    }
    else if (imageElement != null)
    {
      if (imageKey instanceof HasRasterShape)
      {
        HasRasterShape rasterShapeKey = (HasRasterShape) imageKey;
        productImageLayer.setImage(imageKey, rasterShapeKey.getRasterShape().getBoundingBox(), 
            Color.TRANSPARENT,
            productData);
      }
    }
    else
    {
      productImageLayer.clear();
    }
  }

  private void drawRangeRings(final ListRef layers)
  {
    // The widest non-composite radar among the drawn, visible layers is the one that gets range
    // rings.
    Pair<Double, LonLat> widestRange = getWidestRangeFromProductImageLayers(layers);
    double radarRange = widestRange.getLeft();
    LonLat radarLocation = widestRange.getRight();

    if (radarRange > 0 && radarLocation != null)
    {
      // Rings are shown only when they are both enabled and switched on. rangeLayer must exist, so
      // this runs only while a map does.
      boolean showRadar = mapState.getRangeRingsEnabledStore().getValue()
          && mapState.getRangeRingStore().getValue();
      rangeLayer.setVisible(showRadar);
      rangeLayer.setRadar(radarLocation, radarRange);
    }
    else
    {
      // With no suitable radar the rings are cleared as well as hidden.
      rangeLayer.setVisible(false);
      rangeLayer.clearRadar();
    }

  }

  private Pair<Double, LonLat> getWidestRangeFromProductImageLayers(final ListRef layers)
  {
    double radarRange = 0.0;
    LonLat radarLocation = null;
    // A strictly larger range wins, so on a tie the earlier layer is kept. E.g. ranges 150 and 250
    // give 250 with the second radar's location. The result is (0.0, null) when nothing qualifies.
    for (StructRef layer : layers.getRefs())
    {
      // Computed before the null check. getProductIndexForLayer returns -1 for a null layer.
      int i = getProductIndexForLayer(layer);
      if (layer != null && layer.getType().equals(LayerState.getRadarLayerType()))
      {
        // Draw only the image of main product when product selector is open
        if (productIndex == null || productIndex == i)
        {
          final ProductSpecificInfo psi = layer.getValueRef(LayerState.PRODUCT_INFO_KEY).getValue();
          final boolean visible = layer.getValueRef(LayerState.VISIBLE_KEY).getValue();
          if (psi != null && visible)
          {
            if (psi instanceof RadarProductSpecificInfo)
            {
              RadarProductSpecificInfo radarPsi = (RadarProductSpecificInfo) psi;
              // Composite products are skipped, since they have no single radar location.
              boolean use = !radarPsi.isComposite();
              if (use)
              {
                if (radarPsi.getRadarRange() > radarRange)
                {
                  radarRange = radarPsi.getRadarRange();
                  radarLocation = radarPsi.getRadarLocation();
                }
              }
            }
            else
            {
              // Radar layers are expected to carry only radar product info. Any other subtype
              // stops the redraw with an exception.
              throw new RuntimeException("Unhandled ProductSpecificInfo subtype: "
                  + psi.getClass().getSimpleName());
            }
          }
        }
      }
    }
    return new Pair<>(radarRange, radarLocation);
  }

  private
    void clearFrameNumberProducts()
  {
    if (map == null)
    {
      return;
    }
    rangeLayer.clearRadar();
    // Only image layers are cleared when the frame time becomes null. Lightning slots keep their
    // content.
    for (WrappedLayer productImageLayer : productImageLayers)
    {
      if ((productImageLayer instanceof ProductImageLayer))
      {
        productImageLayer.clear();
      }
    }
    setSideBarsVisibility(false);
  }

  private
    void clearProducts() {
      if (map == null)
      {
        return;
      }
      rangeLayer.clearRadar();
      // Unlike clearFrameNumberProducts, every non-null slot is cleared, lightning included,
      // because site selection mode shows no products at all.
      for (WrappedLayer productImageLayer : productImageLayers)
      {
        if (productImageLayer != null)
        {
          productImageLayer.clear();
        }
      }
      setSideBarsVisibility(false);
    }

  /** 
   * Update notificationPopupLabel text and position.
   */
  private void updateNotificationPopup()
  {
    
    // Precedence is: no layers, then no products for the first layer, otherwise no message, which
    // hides the popup.
    if (mapState.getLayers().isEmpty())
    {
      notificationPopupLabel.setText(STRINGS.pleaseSelectLayer());
    }
    else if (notificationNoProducts)
    {
      notificationPopupLabel.setText(STRINGS.noProductsAvailable());
    }
    else
    {
      notificationPopupLabel.setText("");
    }
    if (notificationPopupLabel.getText().isEmpty())
    {
      notificationPopup.hide();
      return;
    }
    
    // Shown only while attached. The popup is placed 150 px left of the view's horizontal centre
    // and 50 px below its top, e.g. left 100 and width 800 give x = 350.
    if (isAttached())
    {
      notificationPopup.show();
      notificationPopup.setPopupPosition(getAbsoluteLeft() + getOffsetWidth() / 2 - 150,
          getAbsoluteTop() + 50);
    }
  }

  /**
   * Builds the map and all of its non-product layers. Stacking is: base layers at the default
   * z-index, product slots at 994 to 1000, and feature and tool layers at 1100 through
   * addUpperLayer.
   */
  private MapApi createMap()
  {
    // -- Setup projection definitions
    final Srs srs = mapState.getSrsStore().getValue();
    SrsDefinition srsDef = FireClientProjections.getSrsDefinition(srs);

    // -- Setup map features

    int minZoomLevel = 1;
    // Zoom levels 1 to 11 with date line wrapping apply unless the projection is special-cased
    // below.
    int maxZoomLevel = 11;
    BoundingBox extent = null;
    boolean wrapDateLine = true;

    // Adjust the rendering of the map for azimuthal projections
    if (srsDef.isAzimuthalEquidistant() || srs.getValue().equalsIgnoreCase("EPSG:27493"))
    {
      // Azimuthal equidistant projections, and the one named code, get zoom 2 to 9, no wrapping
      // and an extent clipped to the projection.
      minZoomLevel = 2;
      maxZoomLevel = 9;
      wrapDateLine = false;
      extent = MapUtils.getProjectionExtent(srsDef, coordinateTransformer);
    }

    // Stored in the field at once, because addUpperLayer and the layer constructors below use it.
    map = OpenLayersApi.createMap(srsDef, minZoomLevel, maxZoomLevel, extent, active);

    // Add base and feature layers.
    addTogglableLayers(srsDef, map, baseLayers, mapState.getBaseLayerStore(), true, wrapDateLine);

    // The graticule is created here but only added to the map by updateGraticuleFromState.
    graticuleDisplayed = false;
    graticule = new GraticuleLayer(map, srs, coordinateTransformer);

    addTogglableLayers(srsDef, map, featureLayers, mapState.getFeatureLayerStore(), false, wrapDateLine);
    
    // add feature layers not previously defined
    for (Layer extraLayer : extraFeatureLayers)
    {
      // Extra feature layers get their visibility from a per-name store and a handler on the
      // map-scoped list.
      JsLayer layer = MapUtils.makeWmsLayer(srsDef,extraLayer,wrapDateLine,null, STRINGS, false);
      HasValue<Boolean> store = mapState.getExtraFeatureLayerStore(extraLayer.getName());
      layer.setVisible(store.getValue().booleanValue());
      mapHandlers.add( store.addValueChangeHandler(
          new ValueChangeHandler<Boolean>(){
            @Override
            public void onValueChange(final ValueChangeEvent<Boolean> event)
            {
              layer.setVisible(event.getValue().booleanValue());
          }
        }
      )
      );
      addUpperLayer(layer);
    }
    

    // Range rings sit above products. drawRangeRings sets their radar later.
    rangeLayer = new RadarRangeLayer(map, srs, mapViewState);
    addUpperLayer(rangeLayer.getLayerObject());

    // Protected areas and markers are created only with the events and alerting permission, and
    // the update methods skip them otherwise.
    if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.EVENTS_AND_ALERTING))
    {
      protectedAreaLayer = new ProtectedAreaLayer(srs, map, mapViewState);
      mapMarkerLayer = new MapMarkerLayer( srs, map, mapViewState);
      addUpperLayer(protectedAreaLayer.getLayerObject());
      addUpperLayer(mapMarkerLayer.getLayerObject());
    }
    
    // Runs even before the stores are checked elsewhere, because it applies the permission and
    // both store flags itself.
    recreateActiveProtectedAreaLayer();

    if (fm.getConfigurationBundle().isRadarEnabled())
    {
      createMapRadarComponents();
    }

    if (fm.getConfigurationBundle().isLightningEnabled())
    {
      createMapLightningComponents();
    }

    searchHighlightLayer = new SearchHighlightLayer(map, srs, coordinateTransformer);
    addUpperLayer(searchHighlightLayer.getLayerObject());

    final HasValue<MapPosition> mapPositionStore = mapViewState.getMapPositionStore();
    // A view with no stored position yet starts at the default position (see isPositionDefined).
    MapUtils.setMapPosition(map, mapPositionStore.getValue() != null ? mapPositionStore.getValue() : defaultPosition,
        coordinateTransformer);

    mapHandlers.add(mapPositionStore.addValueChangeHandler(new ValueChangeHandler<MapPosition>()
    {
      @Override
      public void onValueChange(final ValueChangeEvent<MapPosition> event)
      {
        // Positions stored from outside, or by the move handler, move the map.
        MapUtils.setMapPosition(map, event.getValue(), coordinateTransformer);
      }
    }));

    // Forward map clicks to the site selection layer while in site selection mode.
    map.addMapClickHandler(location ->
    {
      if (isSiteSelectionModeOn())
      {
        // The site selection layer exists only when radar is enabled, which is also what allows
        // this mode to be entered.
        siteSelectionLayer.locationClicked(location);
      }
    });

    // Store the map position when the map has been moved.
    map.addMapMoveEndHandler(() ->
    {
      // Bounding boxes are updated first so product requests follow the new viewport. The position
      // store is then written with events.
      updateLayerBoundingBoxes();

      int newZoom = map.getZoom();
      GeoPoint centerInProj = map.getCenter();
      if (centerInProj == null)
      {
        // With no centre yet there is nothing to store, but the bounding boxes above are already
        // updated.
        return;
      }
      LonLat newCenter = coordinateTransformer.inverseTransform(centerInProj);
      mapViewState.getMapPositionStore().setValue(new MapPosition(newCenter, newZoom), true);
    });

    if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.TRACKING_TOOL))
    {
      addTrackingToolLayers(map, srs);
    }

    if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.RULER_TOOL))
    {
      addRulerToolLayers(map, srs);
    }
    
    if (lightningCursorToolEnabled)
    {
      // The indicator is created per map and hidden in destroyMap.
      mousePositionIndicator = new MousePositionIndicator();
    }

    if (mapState.getAlertsPanelStore().getValue())
    {
      recreateEventLayer(srs);
    }

    // Created here as well, so the ellipse layer matches the lightning layers present when the map
    // is built.
    recreateErrorEllipseLayer(srs);

    // This registers on the map handlers, so it is cleared by destroyMap together with the map it
    // belongs to.
    mapHandlers.add(StoreUtils.registerUpdateHandler(this,
        mapState.getAlertsPanelStore(), new UpdateHandler()
        {

          @Override
          public void update()
          {
            // A true value rebuilds the event layers and false removes them.
            Boolean alertsEnabled = mapState.getAlertsPanelStore().getValue();
            if (alertsEnabled)
            {
              recreateEventLayer(srs);
            }
            else
            {
              destroyEventLayer();
              destroyEventHighlightLayer();
            }
            // The active protected area layer needs the alerts flag too, so it is re-evaluated on
            // every toggle.
            recreateActiveProtectedAreaLayer();
          }
        }));

    return map;
  }

  private void addUpperLayer(JsLayer layer) 
  {
    // Upper layers are placed above the product layers.
    layer.setZIndex(1100);
    map.addLayer(layer);
  }

  private void createMapLightningComponents()
  {
  }

  private void createMapRadarComponents()
  {
    final Srs srs = mapState.getSrsStore().getValue();

    // Initialize CrossSectionLayer and CrossSectionDrawLayer only if user has permissions.
    if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.CROSS_SECTION_TOOL) && active)
    {
      addCrossSectionLayer(map, srs);
      addCrossSectionDrawLayer(map, srs);
    }

    radarNameLayer = new RadarNameLayer(map, srs, coordinateTransformer);
    radarNameLayer.setRadarSites(radarSites);
    addUpperLayer(radarNameLayer.getLayerObject());
    
    // The site selection layer and the floating selector exist only when radar is enabled.
    // updateSiteSelectionModeFromState relies on that.
    siteSelectionLayer = new SiteSelectionLayer(map, srs, coordinateTransformer, mapState, dataRepository);
    addUpperLayer(siteSelectionLayer.getLayerObject());
    
    floatingSiteSelectorPanel = new FloatingSiteSelectorPanel(mapState, true, dataRepository);
    floatingSiteSelectorPanel.ensureDebugId("map-floatingsiteselector-window");
    floatingSiteSelectorPanel.setContext(this, Margins.ZERO);

    // May clear products and write the SRS store, depending on the site selection mode.
    updateSiteSelectionModeFromState();
  }

  private void recreateActiveProtectedAreaLayer()
  {
    if (!GlobalClientSessionState.sessionHasPermission(FeaturePermission.EVENTS_AND_ALERTING))
    {
      return;
    }

     // Requires both protected areas and the alerts panel on. Any previous layer is destroyed
     // first, so at most one exists.
     if (mapState.getProtectedAreaStore().getValue() && mapState.getAlertsPanelStore().getValue())
     {
       destroyActiveProtectedAreaLayer();
       activeProtectedAreaLayer = new ActiveProtectedAreaLayer(mapWidgetContainer, mapState, dataRepository);
       addUpperLayer(activeProtectedAreaLayer.getLayerObject());
     }
     else
     {
      destroyActiveProtectedAreaLayer();
     }
  }

  private void recreateEventLayer(Srs srs)
  {
    if (!GlobalClientSessionState.sessionHasPermission(FeaturePermission.EVENTS_AND_ALERTING))
    {
      return;
    }
    // Both layers are rebuilt as a pair because the highlight layer is built around the event
    // layer.
    destroyEventLayer();
    destroyEventHighlightLayer();
    eventLayer = new EventLayer(mapWidgetContainer, mapState, srs, dataRepository);
    eventHighlightLayer =
        new EventHighlightLayer(mapWidgetContainer, mapState, srs, eventLayer);
    addUpperLayer(eventLayer.getLayerObject());
    addUpperLayer(eventHighlightLayer.getLayerObject());
  }

  private void recreateErrorEllipseLayer(Srs srs)
  {
    // Always destroyed first, so toggling the conditions off removes the layer.
    destroyErrorEllipseLayer();
    // only add if lightning cursor tool enabled
    // and lightning timespan layer on
    if (lightningCursorToolEnabled && isLgtTimeSpanLayerOn())
    {
      errorEllipseLayer = new ErrorEllipseLayer(mapWidgetContainer, srs, mapState);
      addUpperLayer(errorEllipseLayer.getLayerObject());
      // Set after addUpperLayer so this z-index replaces 1100 and keeps ellipses next to the time
      // span layer.
      errorEllipseLayer.getLayerObject().setZIndex(errorEllipseZIndex);
    }
  }

  private boolean isLgtTimeSpanLayerOn()
  {
    // check if visible lightning timespan layer is present
    for (WrappedLayer layer : productImageLayers)
    {
      // Only a time span layer whose layer object is visible counts.
      if (layer instanceof LightningTimeSpanLayer)
      {
        if (layer.getLayerObject().isVisible())
        {
          return true;
        }
      }
    }
    return false;
  }

  private void destroyActiveProtectedAreaLayer()
  {
    if (activeProtectedAreaLayer != null)
    {
      // Each destroy helper removes the layer from the map before destroying it and nulls the
      // field, so repeated calls do nothing.
      map.removeLayer(activeProtectedAreaLayer.getLayerObject());
      activeProtectedAreaLayer.destroy();
      activeProtectedAreaLayer = null;
    }
  }

  private void destroyEventLayer()
  {
    if (eventLayer != null)
    {
      map.removeLayer(eventLayer.getLayerObject());
      eventLayer.destroy();
      eventLayer = null;
    }
  }

  private void destroyErrorEllipseLayer()
  {
    if (errorEllipseLayer != null)
    {
      map.removeLayer(errorEllipseLayer.getLayerObject());
      errorEllipseLayer.destroy();
      errorEllipseLayer = null;
    }
  }

  private void destroyEventHighlightLayer()
  {
    if (eventHighlightLayer != null)
    {
      map.removeLayer(eventHighlightLayer.getLayerObject());
      eventHighlightLayer.destroy();
      eventHighlightLayer = null;
    }
  }

  private void addCrossSectionLayer(final MapApi map, final Srs srs)
  {
    crossSectionLayer = new CrossSectionLayer(mapWidgetContainer, map, srs, mapState,
        coordinateTransformer);
    // Starts hidden. updateCrossSectionToolFromState shows it when the tool is on.
    crossSectionLayer.getLayerObject().setVisible(false);
    addUpperLayer(crossSectionLayer.getLayerObject());
  }

  private void addCrossSectionDrawLayer(final MapApi openLayerMap, final Srs srs)
  {
    crossSectionDrawLayer = new CrossSectionDrawLayer(openLayerMap, srs,
        mapState, coordinateTransformer);
    // Starts hidden. updateCrossSectionDrawFromState shows it when drawing should begin.
    crossSectionDrawLayer.getLayerObject().setVisible(false);
    addUpperLayer(crossSectionDrawLayer.getLayerObject());
  }

  private void addTrackingToolLayers(final MapApi openLayerMap, final Srs srs)
  {
    trackingToolLayer = new TrackingToolLayer(mapWidgetContainer, openLayerMap, mapState, srs,
        coordinateTransformer);
    addUpperLayer(trackingToolLayer.getLayerObject());
  }

  private void addRulerToolLayers(final MapApi openLayerMap, final Srs srs)
  {
    rulerToolLayer = new RulerToolLayer(openLayerMap, srs, mapState);
    addUpperLayer(rulerToolLayer.getLayerObject());
  }

  private void updateLayerBoundingBoxes()
  {
    // With no valid map both values stay null, and layers keep their last bounding box and size.
    final BoundingBox boundingBox = isMapValid() ? map.getViewExtent() : null;

    RasterSize rasterSize;
    if (!nonMapProductCanvas.isAttached())
    {
      rasterSize = isMapValid() ? map.getSize() : null;
    }
    else
    {
      // A non-map product uses the container size, since the canvas fills it.
      rasterSize = new RasterSize(mapContainer.getOffsetWidth(),
          mapContainer.getOffsetHeight());
    }

    // A zero-area size, e.g. a hidden 0 by 300 container, counts as unknown and is not written.
    if (rasterSize != null && rasterSize.getArea() == 0)
    {
      rasterSize = null;
    }

    final ListRef layers = mapState.getLayers();
    for (StructRef layer : layers.getRefs())
    {
      int i = getProductIndexForLayer(layer);
      // Draw only the image of main product when product selector is open
      if (i != -1 && (productIndex == null || i == productIndex) && layer != null)
      {
        if (boundingBox != null)
        {
          // Written with events, so listeners can request imagery for the new extent.
          layer.getValueRef(LayerState.MAP_BOUNDING_BOX_KEY).setValue(boundingBox, true);
        }
        if (rasterSize != null)
        {
          layer.getValueRef(LayerState.MAP_SIZE_KEY).setValue(rasterSize, true);
        }
      }
    }
  }

  private void addTogglableLayers(final SrsDefinition srsDef, final MapApi map,
      final List<Layer> layers, final HasValue<String> store, final boolean isBase, final boolean wrapDateLine)
  {
    List<JsLayer> olLayers = new ArrayList<JsLayer>();
    // Every layer starts hidden. The store's current value then decides which are shown, and the
    // handler keeps following it for the life of this map.
    for (Layer layer : layers)
    {
      JsLayer mapLayer = MapUtils.makeWmsLayer(srsDef, layer, wrapDateLine, null, STRINGS, isBase);
      mapLayer.setVisible(false);

      if (isBase)
      {
        // Base layers keep the default z-index. Feature layers go above the products.
        map.addLayer(mapLayer);
      }
      else
      {
        addUpperLayer(mapLayer);
      }
      olLayers.add(mapLayer);
    }

    MapUtils.setBaseLayerVisible(store.getValue(), layers, olLayers, isBase);

    mapHandlers.add(store.addValueChangeHandler(new ValueChangeHandler<String>()
    {
      @Override
      public void onValueChange(final ValueChangeEvent<String> event)
      {
        MapUtils.setBaseLayerVisible(event.getValue(), layers, olLayers, isBase);
      }
    }));
  }

  void moveToDefaultMapPosition()
  {
    moveToMapPosition(defaultPosition);
  }

  void moveToMapPosition(final MapPosition position)
  {
    if (map != null)
    {
      // Does nothing without a map. The store is written without events so the position handler
      // does not move the map a second time.
      MapUtils.setMapPosition(map, position, coordinateTransformer);
      mapViewState.getMapPositionStore().setValue(position, false);
    }
  }

  MapPosition getMapPosition()
  {
    return mapViewState.getMapPositionStore().getValue();
  }

  private boolean isPositionDefined(final MapPosition mapPosition)
  {
    // Either the stored or the default position is enough to build a map.
    return mapPosition != null || defaultPosition != null;
  }

  private void updateRangeRingsFromState()
  {
    // Follows the store directly. drawRangeRings applies the extra enabled check when products are
    // redrawn.
    if (rangeLayer != null)
    {
      rangeLayer.setVisible(mapState.getRangeRingStore().getValue());
    }
  }

  private void hideRangeRings()
  {
    if (rangeLayer != null)
    {
      rangeLayer.setVisible(false);
      // Writes false back so the ring toggle reflects the hidden rings.
      mapState.getRangeRingStore().setValue(false);
    }
  }

  private void updateRadarNamesFromState()
  {
    if (radarNameLayer != null)
    {
      // The layer exists only while radar is enabled.
      radarNameLayer.getLayerObject().setVisible(mapState.getRadarNamesStore().getValue());
    }
  }
  
  private void updateProtectedAreaFromState()
  {
    if (protectedAreaLayer != null)
    {
      // Markers follow the same protected area toggle as the areas.
      protectedAreaLayer.getLayerObject().setVisible(mapState.getProtectedAreaStore().getValue());
    }
    if (mapMarkerLayer != null)
    {
      mapMarkerLayer.getLayerObject().setVisible(mapState.getProtectedAreaStore().getValue());
    }
  }
  
  private void updateActiveProtectedAreaFromState()
  {
    if (activeProtectedAreaLayer != null)
    {
      // An existing layer is only shown or hidden.
      if ( mapState.getProtectedAreaStore().getValue())
      {
        activeProtectedAreaLayer.show();
      }
      else
      {
        activeProtectedAreaLayer.hide();
      }
    }
    else
    {
      // If no active protected area was present, this may create a new one.
      recreateActiveProtectedAreaLayer();
    }
  }

  private void updateSearchLocationFromState()
  {
    if (searchHighlightLayer != null)
    {
      // A null location hides the highlight.
      MapPosition value = mapState.getSearchLocationStore().getValue();
      searchHighlightLayer.getLayerObject().setVisible(value != null);
      searchHighlightLayer.setLocation(value);
    }
  }

  private int getProductIndexForLayer(final StructRef layer)
  {
    // Returns -1 for a null layer or one that has no slot index yet.
    if (layer != null)
    {
      HasValue<Integer> value = layer.getValueRef(LayerState.PRODUCT_INDEX_KEY);
      Integer ival = value.getValue();
      if (ival != null)
      {
        return ival;
      }
    }
    return -1;
  }

  private WrappedLayer getProductLayerForLayerState(final StructRef layer)
  {
    int idx = getProductIndexForLayer(layer);
    if (idx != -1)
    {
      // Returns the slot, which may still be null before that slot is drawn.
      return productImageLayers[idx];
    }
    return null;
  }

  private StructRef getLayerStateForProductIndex(final int idx)
  {
    // Returns the first layer whose index matches, or null when no layer holds that slot.
    for (StructRef layer : mapState.getLayers().getRefs())
    {
      int layerProductIdx = getProductIndexForLayer(layer);
      if (layerProductIdx != -1 && layerProductIdx == idx)
      {
        return layer;
      }
    }
    return null;
  }

  private void syncProductLayers(final ListRef layers)
  {
    // Indices follow list position. Slots past the list end are destroyed, e.g. a list shrinking
    // to two entries empties slots 2 and 3.
    int n = Math.min(layers.getSize(), productImageLayers.length);
    for (int i = 0; i < n; i++)
    {
      StructRef layer = layers.getRef(i);
      layer.getValueRef(LayerState.PRODUCT_INDEX_KEY).setValue(i);
    }
    for ( int i = n; i < productImageLayers.length; i++) 
    {
      if ( productImageLayers[i] != null )
      {
        productImageLayers[i].destroy();
        productImageLayers[i] = null;
      }
    }
  }

  /**
   * Set zIndex in decremental order (so for example first product has zIndex 1000, then 998, 996
   * and so on)
   * 
   * @param layerObject
   * @param productIndex
   * @return The zIndex set
   */
  private int setZIndex(final JsLayer layerObject, final int productIndex)
  {
    // Returns 0 and sets nothing for a null layer object.
    int zIndex = 0;
    if (layerObject != null)
    {
      // layers start at 1000 and go down by 2 for each product index
      zIndex = 1000 - (2 * productIndex);
      layerObject.setZIndex(zIndex);
    }
    return zIndex;
  }

  private void updateVisibilityFromState()
  {
    // Clear side bar before setting individual
    setSideBarsVisibility(false);

    // Rings are recomputed because they only consider visible layers.
    final ListRef layers = mapState.getLayers();
    drawRangeRings(layers);

    for (int i = 0; i < productImageLayers.length; i++)
    {
      if (productImageLayers[i] != null)
      {
        StructRef layer = getLayerStateForProductIndex(i);
        if (layer != null)
        {
          Boolean visible = layer.getValueRef(LayerState.VISIBLE_KEY).getValue();
          // Applies each layer's visibility to its slot. The value is unboxed, so it must be set.
          productImageLayers[i].setVisible(visible);

          if ((layer.getType().equals(LayerState.getRadarLayerType())
              || layer.getType().equals(LayerState.getLightningLayerType()))
              && (productIndex == null || productIndex.equals(i)))
          {
            // Set the visible side bar image.
            ProductImage image = layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY).getValue();
            // Only visible images with side data reopen the bars that were hidden at the start.
            if (image != null && image.getBase64StringSide1() != null && visible)
            {
              setSideBarImage(image);
            }
          }
        }
      }
    }

    // Done after the side bars settle, because the graticule's width depends on them.
    updateGraticuleFromState();

    // Re-applies site selection last, so entering the mode still hides products and overlays after
    // a visibility change.
    updateSiteSelectionModeFromState();
  }

  private void updateOpacityFromState()
  {
    final ListRef layers = mapState.getLayers();
    for (StructRef layer : layers.getRefs())
    {
      HasValue<Integer> opacityRef = layer.getValueRef(LayerState.OPACITY_KEY);
      StructType type = layer.getType();
      // Only radar and lightning layers with a slot get opacity.
      if (type.equals(LayerState.getRadarLayerType())
          || type.equals(LayerState.getLightningLayerType()))
      {
        WrappedLayer prodLayer = getProductLayerForLayerState(layer);
        if (prodLayer != null)
        {
          // Opacity is stored as a percentage, so 70 becomes 0.7.
          prodLayer.getLayerObject().setOpacity(opacityRef.getValue() * 0.01);
        }
      }
    }
  }

  @Override
  public
    void onResize()
  {
    super.onResize();
    // Deferred so the layout has settled before sizes are read.
    Scheduler.get().scheduleDeferred(new ScheduledCommand()
    {
      @Override
      public void execute()
      {
        // Sizes are refreshed before the map and side bars resize, so new product requests use the
        // new size.
        updateLayerBoundingBoxes();
        if (map != null)
        {
          map.onResize();
        }
        if (sideBarHandler != null)
        {
          sideBarHandler.onResize();
        }
      }
    });
  }
  
  public MapApi getMap()
  {
    return map;
  }
  
  /**
   * Returns a lon-lat at some point in the map. If not possible, null is returned.
   * @return lon-lat of the pixel
   */
  public LonLat getGeoPointForPixel(Pixel pixel)
  {
    // Needs an existing map. A pixel that maps to no point gives null.
    GeoPoint pt = map.getGeoPointForPixel(pixel);
    return pt == null ? null : coordinateTransformer.inverseTransform(pt);
  }
  
  /**
   * Removes visible mouse position indicator from the map.
   */
  public void clearMousePosition()
  {
    if (mousePositionIndicator != null)
    {
      mousePositionIndicator.hide();
    }
  }
  
  /**
   * Updates visible mouse position  indicator position to the one given.
   * Given point is recalculated as pixels in the map coordinates.
   * If given point is not valid, indicator is removed from a map.
   * 
   * @param point the GeoPoint of current mouse position.
   */
  void updateMousePosition(final GeoPoint point) 
  {
    // Does nothing unless the lightning cursor tool is enabled.
    if (mousePositionIndicator == null)
    {
      return;
    }
    // Non-map products have no geography, so the indicator is hidden.
    if (point.isValid() && !hasNonMapProduct)
    {
      Pixel pixelForPoint = map.getPixelForGeoPoint(point);
      if (pixelForPoint == null)
      {
        return;
      }
      
      // The pixelForPoint is relative to map element. Convert it relative to the
      // top of the document.
      int absoluteLeft = getElement().getAbsoluteLeft();
      int absoluteTop = getElement().getAbsoluteTop();
      // Converts from map-relative to page coordinates, e.g. pixel (120, 40) in a view at (300,
      // 80) gives (420, 120).
      Pixel adjustedByElement = new Pixel(
          pixelForPoint.getX() + absoluteLeft,
          pixelForPoint.getY() + absoluteTop);
      // Hidden over the side bars and outside the view.
      if (isOnMapArea(adjustedByElement.getXInt(), adjustedByElement.getYInt()))
      {
        mousePositionIndicator.setPixelPosition(adjustedByElement);
      }
      else 
      {
        mousePositionIndicator.hide();
      }
    }
    else 
    {
      mousePositionIndicator.hide();
    }
  }
  
  /**
   * Returns the GeoPoint presentation of given Pixel. Pixel must be in map coordinates.
   */
  GeoPoint getPositionInPixel(final Pixel pixel)
  {
    // Expects a pixel relative to the map element and needs an existing map.
    return map.getGeoPointForPixel(pixel);
  }

  boolean isMapValid()
  {
    return map != null && map.isValid();
  }

  void drawSidebarTrackingLines(final Pixel pixel)
  {
    if (sideBarsVisible)
    {
      // Redrawing the latest image erases the previous lines before the new ones are drawn.
      sideBarHandler.setImage(sideBarHandler.getLatestImage());
      sideBarHandler.drawTrackingLines(pixel);
    }
  }

  void clearSidebarTrackingLines()
  {
    if (sideBarsVisible)
    {
      // Redrawing the image alone removes the lines.
      sideBarHandler.setImage(sideBarHandler.getLatestImage());
    }
  }

  private void updateGraticuleFromState()
  {
    final boolean showGraticule = mapState.getGraticulesStore().getValue();
    // The old layer is removed and a new one is built each time, because its width depends on the
    // side bars.
    if (graticuleDisplayed)
    {
      graticuleDisplayed = false;
      map.removeLayer(graticule.getLayerObject());
    }
    if (showGraticule)
    {
      graticule = getGraticuleLayer(mapState.getSrsStore().getValue());
      graticuleDisplayed = true;
      addUpperLayer(graticule.getLayerObject());
    }
  }
  
  private GraticuleLayer getGraticuleLayer(final Srs srs) 
  {
    // With bars visible, the right bar's width is passed on so graticule labels avoid it.
    if (sideBarsVisible)
    {
      return new GraticuleLayer(map, srs, coordinateTransformer, 
          sideBarHandler.getRightSidePanel().getOffsetWidth());
    }
    else 
    {
      return new GraticuleLayer(map, srs, coordinateTransformer);
    }
  }
  
  private native void removeMapJavascriptVariable(final int index) /*-{
    delete $wnd.map[index];
  }-*/;
  
  private boolean isSiteSelectionModeOn()
 {
    // The Boolean store value is unboxed, so it must be set.
    return mapState.getSiteSelectionModeStore().getValue();
  }

  private void updateSiteSelectionModeFromState()
  {
    // Without radar the site selection layer and panel do not exist.
    if (!fm.getConfigurationBundle().isRadarEnabled())
    {
      return;
    }
    if (isSiteSelectionModeOn())
    {
      // Initialize site selection.
      clearProducts();
      siteSelectionLayer.show();
      floatingSiteSelectorPanel.setRelativePosition(10, 10);
      floatingSiteSelectorPanel.show();
      if (activeProtectedAreaLayer != null)
      {
        activeProtectedAreaLayer.hide();
      }
      if (protectedAreaLayer != null)
      {
        protectedAreaLayer.getLayerObject().setVisible(false);
      }
      if (mapMarkerLayer != null)
      {
        mapMarkerLayer.getLayerObject().setVisible(false);
      }
      if (eventHighlightLayer != null)
      {
        eventHighlightLayer.getLayerObject().setVisible(false);
      }
      if (eventLayer != null)
      {
        eventLayer.getLayerObject().setVisible(false);
      }
      if (errorEllipseLayer != null)
      {
        errorEllipseLayer.getLayerObject().setVisible(false);
      }
      // Set projection to 3857.
      mapState.getSrsStore().setValue(Srs.WEB_MERCATOR, true);
    }
    else 
    {
      // Leave site selection
      floatingSiteSelectorPanel.hide();
      siteSelectionLayer.hide();
      // Leaving the mode restores the SRS for the current source and refreshes the overlays hidden
      // on entry, then picks the products from the selection.
      final SourceId sourceId = mapState.getProductSourceStore().getValue();
      final SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
      mapState.getSrsStore().setValue(
          MapUtils.getSrsForSource(metadata, sourceId),
          true);
      updateActiveProtectedAreaFromState();
      updateEventsLayerFromState(
                        mapState.getSrsStore().getValue());
      updateProtectedAreaFromState();
      recreateErrorEllipseLayer(mapState.getSrsStore().getValue());
      
      final Set<RadarSiteWithLocation> selectedSites = siteSelectionLayer.getSelectedSites();
      // Several sites make a composite, unless the current source id has the saved-view prefix, in
      // which case products are just redrawn.
      if (selectedSites.size() > 1)
      {
        final String radarId = mapState.getProductSourceStore().getValue().getValue();
        if (radarId.startsWith("saved_view_id_")) 
        {
          displayNewProducts();
        }
        else 
        {
         generateAndSelectLiveComposite(selectedSites);
        }
      }
     else if (selectedSites.size() == 1)
     {
       // A single site becomes the product source directly, with events fired.
       mapState.getProductSourceStore().setValue(
           selectedSites.iterator().next().getId(),
           true);
       displayNewProducts();
     }
     else 
     {
      displayNewProducts();
     }
    // Runs for every exit path, including the one that started an async composite creation.
    setCompositeAlgorithm();
   }
  }

  private void generateAndSelectLiveComposite(final Set<RadarSiteWithLocation> selectedSites)
  {
    // The ongoing flag is cleared only by the short-selection path or by the final success
    // callback.
    mapState.getOngoingCompositeCreation().setValue(true, true);
    final List<RadarSiteWithLocation> selectedSitesWithLiveProducts = 
        Lists.newArrayList(selectedSites);

    // Fewer than two sites cannot make a composite, so the user is told and site selection mode is
    // switched back on.
    if (selectedSitesWithLiveProducts.size() < 2)
    {
      WxMessageDialog dialog = new WxMessageDialog
          (STRINGS.imageError2(), STRINGS.siteSelectionErrorNoLiveSites());
      dialog.show();
      mapState.getSiteSelectionModeStore().setValue(true, true);
      mapState.getOngoingCompositeCreation().setValue(false, true);
      return;
    }

    // The id is derived from the session, so each session reuses one temporary composite id.
    final String compositeName =  "temp_comp_id_" + 
        GlobalClientSessionState.getSessionUserData().getSessionId();
    final CompositeRadarSite composite =
        new CompositeRadarSite(
            new SourceId(compositeName),
            compositeName,
            new LonLat(0.0, 0.0),
            CompositeAlgorithm.MAXIMUM,
            selectedSitesWithLiveProducts,
            15);
    // The placeholder location set above is replaced with the centroid of the member radars.
    LonLat centroid = MapUtils.calculateCentroid(composite.getRadars());
    composite.setLocation(centroid);
    ongoingRequestComposite = composite.getId();
    compositeRadarConfigService.saveRadar(composite, new SimpleAsyncCallback<Void>()
    {
      @Override
      public void onSuccess(final Void result)
      {
        // Compares object references. Every call creates a new SourceId, so only the latest call's
        // id matches and older responses are dropped.
        if (ongoingRequestComposite == composite.getId())
        {
          dataRepository.getMetadataNow(new SimpleAsyncCallback<SiteProductMetadata>()
          {
            @Override
            public void onSuccess(final SiteProductMetadata result)
            {
              // Checked again because a newer request may have started while metadata was loading.
              if (ongoingRequestComposite == composite.getId())
              {
                mapState.getSiteProductMetadata().setValue(result, true);
                // Metadata is stored before the source switch, so the new composite is known when
                // it is selected.
                mapState.getProductSourceStore().setValue(composite.getId(), true);
                displayNewProducts();
                mapState.getOngoingCompositeCreation().setValue(false, true);
              }
            }
          });
        }
      };
    });
  }

  private void setCompositeAlgorithm()
  {
    final ListRef layers = mapState.getLayers();
    for ( int i = 0; i < layers.getSize(); i++)
    {
      StructRef layer = layers.getRef(i);
      String layerAlgo = layer.getValueRef(LayerState.COMPOSITE_ALGO_LIVE_KEY).getValue();
      mapState.getCompositeAlgorithmDefaultStore().setValue(layerAlgo);
    }
  }
}
