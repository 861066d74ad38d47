/*
 * Builds the map page: a toolbar docked above, an animation strip below, and a map area tiled with
 * up to four map views, all driven by stores in the shared map state. The constructor registers
 * store handlers, so changes to the layer list, tiled mode, site selection mode, debug flag and
 * time label flag re-lay out the views or show and hide windows. onLoad registers the metadata,
 * key and source listeners, then starts a polling timer that reports when loading is complete.
 * When site metadata arrives, the current source is checked against it and a default site and
 * product are chosen if needed. After that, each map view is positioned on the source. Cursor tool
 * mouse handlers map the pointer into the view under it and mirror its geographic position to the
 * other views.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.EventTarget;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.MouseWheelEvent;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.History;
import com.google.gwt.user.client.Random;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.fire.client.AvailabilityAndGlobalConfiguration;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.map.animation.AnimationPanel;
import com.landetia.fire.client.map.animation.FireProductImageLoader;
import com.landetia.fire.client.map.animation.ProductImageFetcherImpl;
import com.landetia.fire.client.map.animation.ProductTimesLoaderUtil;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.map.sites.SitesUtils;
import com.landetia.fire.client.map.tools.cursor.CursorTool;
import com.landetia.fire.client.onboarding.OnboardingTutorialUtils;
import com.landetia.fire.client.renderers.RenderableProductData;
import com.landetia.fire.client.settings.UserPreferenceRepository;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.dto.LightningProductSelection;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.PseudoRadarSite;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.fire.shared.util.SessionUserDataUtils;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.platform.storemodel.shared.ListModel;
import com.landetia.platform.storemodel.shared.StructModel;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;
import com.landetia.wx.webcomp.common.polling.PollResultListener;
import com.landetia.wx.webcomp.common.polling.PollerUtils;
import com.landetia.wx.webcomp.widgets.ClientErrorDisplay;
import com.landetia.wx.webcomp.widgets.Margins;
import com.landetia.wx.webcomp.widgets.MaskableLayoutPanel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** Main map page view. */
public class MapPage extends ResizeComposite {

  /**
   * Height in pixels of the south dock slot that holds the animation panel.
   */
  private final static int ANIMATION_PANEL_HEIGHT = 60;

  /**
   * Height in pixels of the north dock slot that holds the toolbar.
   */
  private final static int MAP_TOOLBAR_PANEL_HEIGHT = 47;

  private final static MapStrings MAP_STRINGS = GWT.create(MapStrings.class);

  /**
   * Z index given to each per-view weather layer window, which places it above the floating time
   * window (5) and the mouse position indicator (2).
   */
  public final static int Z_INDEX_LAYER_SELECTOR = 100;

  /** Floating time window z layer. */
  public final static int Z_INDEX_FLOATING_TIME_WINDOW = 5;

  public final static int Z_INDEX_MOUSE_POS_INDICATOR = 2;

  /**
   * Upper bound on map views shown at once in tiled mode; at exactly this count initializeMapViews
   * switches from side-by-side columns to a 2x2 grid.
   */
  private final static int MAP_COUNT_MAX = 4;

  private final MapFeaturesPanel mapFeaturesPanel;

  private final FloatingDateTimePanel floatingDateTimePanel;

  /**
   * Root widget of the page; it is masked with a message while site metadata loads, and with an
   * error if fetching it fails during that time.
   */
  private final MaskableLayoutPanel maskPanel;

  private final FireModule fm;

  private final MapState mapState;

  private final DataRepository dataRepository;

  /**
   * Registrations tied to the page being attached; cleared at the start of onLoad before being
   * added again, and cleared in onUnload.
   */
  private final HandlerRegistrationListHolder handlers =
      new HandlerRegistrationListHolder();

  /**
   * Per-layer listeners, dropped and rebuilt by updateLayersFromState so that they always follow
   * the current layer list.
   */
  private final HandlerRegistrationListHolder productHandlers =
      new HandlerRegistrationListHolder();

  /**
   * Position listeners between map view states, rebuilt by recreateTileSyncHandlers whenever the
   * view states may have changed.
   */
  private final HandlerRegistrationListHolder tileSyncHandlers =
      new HandlerRegistrationListHolder();

  private final List<Layer> baseLayers;

  private final LayoutPanel mapAreaPanel = new LayoutPanel();

  private final FloatingToolWindow debugPopup;

  /**
   * Map views created so far. createMapViewsUpTo only adds to this list and nothing removes from
   * it, so it can hold more views than are laid out; getMapViewCount gives the number in use.
   */
  private final List<MapView> mapViews = new ArrayList<>();

  /**
   * Layer windows created for the current layout; updateLayersFromState hides and clears them
   * before creating new ones.
   */
  private final List<FloatingToolWindow> mapViewFloatingControlPanels =
      new ArrayList<>();

  /**
   * True only when radar is configured and the user has the focus radar role;
   * setDefaultSiteAndProduct uses it to decide whether a live radar product may become a default.
   */
  private final boolean radarEnabled;

  private final boolean lightningEnabled;

  /**
   * Null unless the session has the cursor tool permission; the mouse handlers that call it
   * without a null check are registered only when it is created.
   */
  private CursorTool cursorTool;

  /**
   * Set from onLoad until the first metadata result arrives; the repository failure listener masks
   * the page with an error only while this is set.
   */
  private boolean loadingMetadata;

  /**
   * Number of views in the current layout; it starts at 0, so the first rebuild always lays the
   * views out.
   */
  private int shownMapCount = 0;

  /**
   * Last pointer position in client coordinates, taken on each mouse move while no button is down;
   * the hit-test and pixel helpers read it.
   */
  private Pixel cursorLocation;

  private FloatingToolWindow weatherProductsWindow;

  /**
   * Polls every 200 ms after onLoad until the map reports that it has rendered; onUnload cancels
   * it.
   */
  private final Timer loadTimer;

  /**
   * Time of the most recent onLoad, used to give up polling once more than a minute has passed.
   */
  private long loadTimerStart;

  /**
   * Builds the widgets and layout and registers the store handlers; listeners that depend on the
   * page being attached are added later in onLoad.
   */
  public MapPage(final FireModule fm, List<Layer> baseLayers) {

    this.fm = fm;

    // Any history change sets loadingHistory. The next setMapPositionToProductSource then keeps
    // each view's existing position instead of jumping to the source default, and clears the flag.
    History.addValueChangeHandler(new ValueChangeHandler<String>() {
      @Override
      public void onValueChange(ValueChangeEvent<String> valueChangeEvent) {
        loadingHistory = true;
      }
    });

    SessionUserData userData = GlobalClientSessionState.getSessionUserData();
    // Radar needs both the configuration switch and the focus radar role, while lightning below
    // needs only the configuration switch.
    this.radarEnabled = fm.getConfigurationBundle().isRadarEnabled()
        && SessionUserDataUtils.hasFocusRadarRole(userData);
    this.lightningEnabled = fm.getConfigurationBundle().isLightningEnabled();

    UserPreferenceRepository prefRepo = fm.getPrefRepo();
    DataRepository dataRepository = fm.getDataRepository();
    mapState = FireState.getInstance().getMapState();
    this.baseLayers = baseLayers;

    debugPopup = new FloatingToolWindow("DEBUG", "debug-window", new DebugPanel(mapState));
    debugPopup.setRelativePosition(500, 300);
    debugPopup.ensureDebugId("map-debug-window");
    debugPopup.setContext(this, Margins.ZERO);

    this.dataRepository = dataRepository;
    // Failures mask the page with an error only while the first metadata load is pending; failures
    // after that leave the page as it is.
    this.dataRepository.addFailureListener(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        if (loadingMetadata) {
          maskPanel.mask(MapConstants.STRINGS.errorGetMetadata());
        }
        return null;
      }
    });

    // initialize UI widgets for top layout stack
    floatingDateTimePanel = new FloatingDateTimePanel(true);
    floatingDateTimePanel.ensureDebugId("map-floatingdatetime-window");
    // The time panel is placed inside the map area rather than the whole page, and its position is
    // bound to a store in the map state.
    floatingDateTimePanel.setContext(mapAreaPanel, Margins.ZERO);
    floatingDateTimePanel.setRelativePosition(430, 10);
    floatingDateTimePanel.setPositionStore(mapState.getFloatingTimePositionStore());

    // The cursor tool and its mouse handlers exist only with the CURSOR_TOOL permission.
    if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.CURSOR_TOOL)) {
      cursorTool = new CursorTool(mapState.getTiledStore(), baseLayers, fm);
      registerCursorToolEventHandlers();
    }

    mapFeaturesPanel = new MapFeaturesPanel(fm, mapState, baseLayers);
    AnimationPanel animationPanel = new AnimationPanel(prefRepo, mapState, fm);

    Set<String> permissions = GlobalClientSessionState.getSessionUserData().getPermissions();

    final MapToolbarPanel mapToolbarPanel = new MapToolbarPanel();

    // The radar panel depends only on the configuration switch, not on the role check used for
    // radarEnabled.
    if (fm.getConfigurationBundle().isRadarEnabled()) {
      mapToolbarPanel.addLeft(new WeatherRadarPanel(mapState), true);
    }

    final boolean needLightningNetworkStatus =
        permissions.contains(FeaturePermission.LIGHTNING_TIME_SPAN.name());
    // Lightning network status needs both the LIGHTNING_TIME_SPAN permission and lightning enabled
    // in the configuration.
    if (needLightningNetworkStatus && lightningEnabled) {
      mapToolbarPanel.addLeft(new LightningNetworkPanel(), true);
    }

    // The view mode panel needs the MULTIPLE_PRODUCTS permission; the boolean passed to addLeft is
    // true only when a GIS database is configured.
    if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.MULTIPLE_PRODUCTS)) {
      if (AvailabilityAndGlobalConfiguration.isGisDbConfigured()) {
        mapToolbarPanel.addLeft(new ViewModePanel(mapState), true);
      } else {
        mapToolbarPanel.addLeft(new ViewModePanel(mapState), false);
      }
    }

    ToolButtonPanel panel = new ToolButtonPanel(fm, mapAreaPanel, mapState);
    // The tools button panel is added only when it reports that it has something to show.
    if (panel.showToolsButton()) {
      mapToolbarPanel.addRight(panel, false);
    }
    if (AvailabilityAndGlobalConfiguration.isGisDbConfigured()) {
      mapToolbarPanel.addLeft(new MapSearchPanel(mapState), false);
    }
    mapToolbarPanel.addRight(new BaseMapPanel(mapAreaPanel, mapFeaturesPanel, mapState), true);

    // construct layout stack
    DockLayoutPanel mapLayoutPanel = new DockLayoutPanel(Style.Unit.PX);
    mapLayoutPanel.addNorth(mapToolbarPanel, MAP_TOOLBAR_PANEL_HEIGHT);
    // The dock wraps each child in a container element; making that container's overflow visible
    // keeps toolbar content that extends beyond the 47px slot from being clipped.
    mapToolbarPanel.getElement().getParentElement().getStyle().setOverflow(Style.Overflow.VISIBLE);

    if (animationPanel != null) {
      mapLayoutPanel.addSouth(animationPanel, ANIMATION_PANEL_HEIGHT);
      animationPanel.getElement().getParentElement().getStyle().setOverflow(Style.Overflow.VISIBLE);
    }

    // The map area takes the center of the dock, so its size is whatever the toolbar and animation
    // slots leave.
    mapLayoutPanel.add(mapAreaPanel);

    // Add maskable layout panel as root
    maskPanel = new MaskableLayoutPanel(mapLayoutPanel);
    initWidget(maskPanel);

    ensureDebugId("map");

    // Loading indicator, product times loader and product image loader are all wired to this page
    // and the map state; the image loader instance is not stored.
    ProductLoadingIndicator.register(this, mapState);

    ProductTimesLoaderUtil.registerProductTimesLoader(mapAreaPanel, mapState.getLayers(),
        dataRepository);

    new FireProductImageLoader(this, mapState,
        new ProductImageFetcherImpl(dataRepository), false);

    // A version update of the layer list triggers a full rebuild of the views and layer windows.
    StoreUtils.registerVersionUpdateHandler(this, mapState.getLayers(), new UpdateHandler() {
      @Override
      public void update() {
        updateLayersFromState();
      }
    });

    // registering update handlers
    StoreUtils.registerUpdateHandler(this, mapState.getSingleSiteSrsStore(), new UpdateHandler() {
      @Override
      public void update() {
        // Runs when the single-site SRS changes, and the composite SRS handler below does the
        // same; the current site is re-checked against the metadata and replaced by defaults if it
        // is no longer listed.
        checkSiteOkayWithProjectionAndReset();
      }
    });

    StoreUtils.registerUpdateHandler(this, mapState.getCompositeSiteSrsStore(), new UpdateHandler() {
      @Override
      public void update() {
        checkSiteOkayWithProjectionAndReset();
      }
    });

    final HasValue<Boolean> debugStore = mapState.getDebugStore();
    StoreUtils.registerUpdateHandler(this, debugStore, new UpdateHandler() {
      @Override
      public void update() {
        debugPopup.setVisible(debugStore.getValue());
      }
    });

    final HasValue<Boolean> timeLabelStore = mapState.getTimeLabelStore();
    StoreUtils.registerUpdateHandler(this, timeLabelStore, new UpdateHandler() {
      @Override
      public void update() {
        floatingDateTimePanel.setVisible(mapState.getTimeLabelStore().getValue());
      }
    });

    final HasValue<ProductImageKey> masterProductStore = mapState.getMasterProductKeyStore();
    StoreUtils.registerUpdateHandler(this, masterProductStore, new UpdateHandler() {
      @Override
      public void update() {
        ProductImageKey key = masterProductStore.getValue();
        // The floating time label shows the master product's time, or is cleared with null when
        // there is no master key.
        floatingDateTimePanel.updateDateAndTimeLabels(key == null ? null : key.getTime());
      }
    });

    // When a new frame is loaded, the cursor tool gets the current image key of every layer, one
    // entry per layer in list order, or null when no time is loaded.
    StoreUtils.registerUpdateHandler(this, mapState.getLoadedFrameNumberStore(), new UpdateHandler() {
      @Override
      public void update() {
        if (cursorTool == null) {
          return;
        }

        DateTime time = mapState.getLoadedTimeStore().getValue();

        if (time == null) {
          cursorTool.updateProductKeys(null);
        } else {
          ListRef layers = mapState.getLayers();
          List<ProductImageKey> productImageKeys = new ArrayList<>();
          for (StructRef structRef : layers.getRefs()) {
            productImageKeys.add(structRef.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY).getValue());
          }
          cursorTool.updateProductKeys(productImageKeys);
        }
      }
    });

    // Site selection mode changes show or hide the layer windows and the time panel.
    StoreUtils.registerUpdateHandler(this, mapState.getSiteSelectionModeStore(),
        this::updateSiteSelectionModeFromState);

    // dynamic UI handlers
    UpdateHandler updateLayersFromState = new UpdateHandler() {
      @Override
      public void update() {
        updateLayersFromState();
      }
    };
    // Toggling tiled mode rebuilds the layout in the same way as a layer list change.
    StoreUtils.registerUpdateHandler(this, mapState.getTiledStore(), updateLayersFromState);

    // The element id reflects load state: "map-not-loaded" until the timer sees the rendered map,
    // then "map-loaded".
    mapAreaPanel.getElement().setId("map-not-loaded");
    loadTimer = new Timer() {
      @Override
      public void run() {
        // Each run checks whether the map has rendered. If not, it reschedules itself 200 ms
        // later, and once more than 60000 ms have passed since onLoad it stops rescheduling.
        boolean loaded = mapPostRender();
        allMapsLoaded(loaded);
        if (!loaded) {
          long elapsedTimeMilli = System.currentTimeMillis() - loadTimerStart;
          if (elapsedTimeMilli > 60000) {
            // After a minute without a render, the load store is set true just as on success, and
            // a warning is logged.
            loadingState.setValue(true, true);
            ClientLog.warn("Map in Map page failed to load in one minute");
          } else {
            loadTimer.schedule(200);
          }
        }
      }
    };
  }

  /**
   * Returns the number of views in use: the layer count capped at 4 when tiled or at 1 when not,
   * and never more than the views created. For example, tiled with 6 layers and 4 views gives 4,
   * untiled with 3 layers gives 1, and no layers gives 0, so loops bounded by it do nothing.
   */
  private int getMapViewCount() {
    ListRef layers = mapState.getLayers();
    boolean tiled = mapState.getTiledStore().getValue();
    int mapCount = Math.min(tiled ? MAP_COUNT_MAX : 1, layers.getSize());
    return Math.min(mapCount, mapViews.size());
  }

  /**
   * Rebinds each in-use view to a fresh wrapper over the view state at the same index;
   * mapViewStates must have at least that many entries, which updateLayersFromState ensures.
   */
  private void updateMapViewStateReferences() {
    ListRef mapViewStates = mapState.getMapViews();
    int mapCount = getMapViewCount();
    for (int i = 0; i < mapCount; i++) {
      MapView mv = mapViews.get(i);
      mv.setMapViewState(new MapViewState(mapViewStates.getRef(i)));
    }
  }

  private void registerCursorToolEventHandlers() {
    // Mouse buttons currently held over the map area; while any is held, mouse moves hide the
    // cursor tool instead of tracking.
    final Set<Integer> buttons = new HashSet<>();
    mapAreaPanel.addDomHandler(new MouseDownHandler() {
      public void onMouseDown(MouseDownEvent event) {
        buttons.add(event.getNativeButton());
      }
    }, MouseDownEvent.getType());

    mapAreaPanel.addDomHandler(new MouseUpHandler() {
      public void onMouseUp(MouseUpEvent event) {
        buttons.remove(event.getNativeButton());
      }
    }, MouseUpEvent.getType());

    mapAreaPanel.addDomHandler(new MouseOverHandler() {
      public void onMouseOver(MouseOverEvent event) {
        // Entering the area clears the set, because a button released outside the area is not seen
        // by the mouse-up handler.
        buttons.clear();
      }
    }, MouseOverEvent.getType());

    mapAreaPanel.addDomHandler(new MouseMoveHandler() {
      public void onMouseMove(MouseMoveEvent event) {
        // While dragging, cursorLocation is left unchanged.
        if (!buttons.isEmpty()) {
          cursorTool.setVisibility(false);
          return;
        }

        cursorLocation = new Pixel(event.getClientX(), event.getClientY());
        EventTarget target = event.getNativeEvent().getEventTarget();

        /*
         * If the mouse is over an image or button there is no interaction.
         */
        if ((target != null) && Element.is(target)) {
          Element element = Element.as(target);
          if (element.getTagName().equalsIgnoreCase("img")
              || element.getTagName().equalsIgnoreCase("button")) {
            cursorTool.setVisibility(false);
            return;
          }
        }

        if (mapViews.isEmpty()) {
          return;
        }

        // Only a valid view showing a map product drives the tool. Over the map itself, tracking
        // lines are drawn and the position is mirrored to the other views; over the sidebar, the
        // view's lines are cleared and the tool is told the pointer is on the sidebar.
        MapView found = findMapViewByCursorLocation();
        if ((found != null) && found.isMapValid() && !found.hasNonMapProduct()) {
          Pixel pixelOnMap = getPixelPositionInMapView(found);
          cursorTool.setCurrentMapView(found);
          cursorTool.setMapViewIndex(mapViews.indexOf(found));
          if (!found.areAbsoluteCoordinatesOnSideBar(cursorLocation.getXInt(),
              cursorLocation.getYInt())) {
            found.drawSidebarTrackingLines(getPixelPositionInMapView(found));
            updateMousePositionToOtherMapViews(found);
            cursorTool.mouseMoved(pixelOnMap, cursorLocation, false);
          } else {
            found.clearSidebarTrackingLines();
            cursorTool.mouseMoved(pixelOnMap, cursorLocation, true);
          }
          // Other views lose their tracking lines in both branches.
          clearTrackingLinesFromOtherMapViews(found);
        } else {
          cursorTool.setVisibility(false);
        }
      }
    }, MouseMoveEvent.getType());

    mapAreaPanel.addDomHandler(new MouseOutHandler() {
      public void onMouseOut(MouseOutEvent event) {
        cursorTool.setVisibility(false);
      }
    }, MouseOutEvent.getType());
  }

  /**
   * Converts the pointer to a geographic point through the active view and sends it to every other
   * valid view in use; the active view and invalid views get their indicator cleared. If the point
   * cannot be resolved, no view is changed.
   */
  private void updateMousePositionToOtherMapViews(MapView activeMapView) {
    Pixel pixelPositionInMapView = getPixelPositionInMapView(activeMapView);
    GeoPoint positionInPixel = activeMapView.getPositionInPixel(pixelPositionInMapView);

    if (positionInPixel == null) {
      return;
    }

    int mapCount = getMapViewCount();
    for (int i = 0; i < mapCount; i++) {
      MapView mapView = mapViews.get(i);
      if (mapView.isMapValid() && !mapView.equals(activeMapView)) {
        mapView.updateMousePosition(positionInPixel);
      } else {
        mapView.clearMousePosition();
      }
    }
  }

  /**
   * Clears sidebar tracking lines from every in-use view except the active one, and also from any
   * view that is not valid.
   */
  private void clearTrackingLinesFromOtherMapViews(MapView activeMapView) {
    int mapCount = getMapViewCount();
    for (int i = 0; i < mapCount; i++) {
      MapView mapView = mapViews.get(i);
      if (!mapView.isMapValid() || !mapView.equals(activeMapView)) {
        mapView.clearSidebarTrackingLines();
      }
    }
  }

  /**
   * Updates the map layer panel layout and re-initializes the MapView tiles (and tool windows within) so that they display the
   * current products.
   */
  private void updateLayersFromState() {
    // Old per-layer listeners are dropped first, so only the current layers carry a product change
    // listener.
    productHandlers.clear();

    for (final StructRef layer : mapState.getLayers().getRefs()) {
      HasValue<ProductSelection> productSelectionRef =
          layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
      productHandlers.add(productSelectionRef
          .addValueChangeHandler(new ValueChangeHandler<ProductSelection>() {
            @Override
            public void onValueChange(ValueChangeEvent<ProductSelection> event) {
              // A product change can select a non-map product, which forces tiled mode on.
              updateShowingNonMapProducts();
            }
          }));
    }

    updateShowingNonMapProducts();

    ListRef layers = mapState.getLayers();
    ListRef mapViewStates = mapState.getMapViews();

    boolean tiled = mapState.getTiledStore().getValue();

    // Views to lay out: 1 when not tiled; when tiled, the layer count clamped to 1..4. For
    // example, 0 layers gives 1, 2 gives 2 and 7 gives 4. This differs from getMapViewCount, which
    // gives 0 for no layers.
    int mapCount = tiled ? Math.min(MAP_COUNT_MAX, Math.max(1, layers.getSize())) : 1;

    // Remove old map view floating layer control panels
    for (FloatingToolWindow window : mapViewFloatingControlPanels) {
      window.hide();
    }
    mapViewFloatingControlPanels.clear();

    // create missing map views
    createMapViewsUpTo(mapCount);

    // Position for new map view states: the first view's position, or the default
    MapPosition mapPosition = getDefaultMapPosition();
    // New view states start at the first state's position, so added tiles show the same area; with
    // no states yet, the source or configured default is used.
    if (!mapViewStates.isEmpty()) {
      mapPosition = new MapViewState(mapViewStates.getRef(0)).getMapPositionStore().getValue();
    }
    int mapViewCount = mapViews.size();

    // Fill in missing map view states
    while (mapViewStates.getSize() < mapViewCount) {
      // One state is added per view that lacks one; existing states keep their positions.
      mapViewStates.addItem(MapViewState.getMapViewType());
      new MapViewState(mapViewStates.getRef(mapViewStates.getSize() - 1)).getMapPositionStore()
          .setValue(mapPosition);
    }

    // Assign map views to view states
    for (int i = 0; i < mapViewCount; i++) {
      // All created views are rebound, including views beyond mapCount that are not laid out, so
      // each holds a current state reference.
      MapView mv = mapViews.get(i);
      mv.setMapViewState(new MapViewState(mapViewStates.getRef(i)));
      // In tiled mode each view gets its own index; in single mode the index is null.
      mv.setProductIndex(tiled ? Integer.valueOf(i) : null);
      // Only the last laid-out view carries the last-map style; any other view that had it loses
      // it.
      if (i == mapCount - 1) {
        mv.addStyleName(MapConstants.CSS.lastMap());
      } else {
        mv.removeStyleName(MapConstants.CSS.lastMap());
      }
    }

    // map view states may have changed, so recreate the tile sync handlers
    recreateTileSyncHandlers();

    // Reorganize the map views
    if (mapCount != shownMapCount) {
      // Re-layout happens only when the count changes, because it clears and re-adds the map
      // area's widgets.
      initializeMapViews(mapCount);
      shownMapCount = mapCount;
    }

    // add in new floating layer control panels
    for (int i = 0; i < mapCount; i++) {
      // Tiled mode creates one window per tile. Single mode creates one window with a null index,
      // which addFloatingLayerControls places on view 0.
      addFloatingLayerControls(tiled ? Integer.valueOf(i) : null);
    }

    // update cursor tool map views
    if (cursorTool != null) {
      // The cursor tool gets the full view list, including views that are not laid out.
      cursorTool.setAllMapViews(mapViews);
    }

    addFutureProductListenerToFloatingTimePanel(layers);
  }

  /**
   * Listens to the first layer's product data, so the time panel's future flag follows it; null
   * data leaves the flag as it was. The registration goes into productHandlers and is dropped on
   * the next rebuild.
   */
  private void addFutureProductListenerToFloatingTimePanel(ListRef layers) {
    if (layers.isEmpty()) {
      return;
    }

    // Floating time panel shows whether the first product is a future product
    productHandlers.add(StoreUtils.addUpdateHandler(
        layers.getRef(0).getValueRef(LayerState.PRODUCT_DATA_KEY), () -> {
          RenderableProductData productData = layers.getRef(0)
              .<RenderableProductData>getValueRef(LayerState.PRODUCT_DATA_KEY)
              .getValue();
          if (productData != null) {
            floatingDateTimePanel.updateFutureProductInfo(productData.isFutureProduct());
          }
        }));
  }

  /**
   * Non-map products force tiled mode on, but tiled mode is never switched off here; the flag is
   * then published to the map state.
   */
  private void updateShowingNonMapProducts() {
    boolean nonmap = isShowingNonMapProducts();
    if (nonmap) {
      // non-map products are shown in tiled mode
      mapState.getTiledStore().setValue(true, true);
    }
    mapState.getShowingNonMapProductsStore().setValue(nonmap, true);
  }

  /*
   * Whether any layer has a non-map product selected.
   */
  private boolean isShowingNonMapProducts() {
    for (StructRef structRef : mapState.getLayers().getRefs()) {
      if (PregenProductSelection.isNonMapProductSelection(
          structRef.<ProductSelection>getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Copies the first state's position into every other state, firing change events; with zero or
   * one state there is nothing to copy. It runs when tile sync is turned on.
   */
  private void updateMapViewPositionsFromFirstTile() {
    ListRef mapViewStates = mapState.getMapViews();
    List<StructRef> refs = mapViewStates.getRefs();
    if (refs.isEmpty() || refs.size() == 1) {
      return;
    }
    MapPosition position = new MapViewState(refs.get(0)).getMapPositionStore().getValue();
    for (int i = 0; i < refs.size(); i++) {
      if (i == 0) {
        continue;
      }
      new MapViewState(refs.get(i)).getMapPositionStore().setValue(position, true);
    }
  }

  /**
   * Adds one listener per view state that, while sync is on, copies a changed position to the
   * other states. The size and refs are captured when the listener is created, so the listeners
   * are rebuilt whenever the states change.
   */
  private void recreateTileSyncHandlers() {
    tileSyncHandlers.clear();
    ListRef mapViewStates = mapState.getMapViews();
    final int size = mapViewStates.getSize();
    final List<StructRef> listRefs = mapViewStates.getRefs();
    for (int i = 0; i < size; i++) {
      final int ii = i;
      final MapViewState mapViewState = new MapViewState(listRefs.get(i));
      HandlerRegistration h = mapViewState.getMapPositionStore()
          .addValueChangeHandler(new ValueChangeHandler<MapPosition>() {
            public void onValueChange(ValueChangeEvent<MapPosition> event) {
              if (mapState.getSyncTilesStore().getValue() == false) {
                return;
              }
              for (int j = 0; j < size; j++) {
                if (j != ii) {
                  MapPosition firstTileMapPosition =
                      new MapViewState(listRefs.get(0)).getMapPositionStore().getValue();
                  // For j > 0 the loop stops unless tile 0 already holds the new value. A move on
                  // tile 2, for example, first writes tile 0 at j == 0; tile 0's own listener then
                  // spreads the value, and the remaining writes here pass the check.
                  if (j > 0 && !firstTileMapPosition.equals(event.getValue())) {
                    return; // only set if first tile is not up to date
                  }
                  new MapViewState(listRefs.get(j)).getMapPositionStore()
                      .setValue(event.getValue(), true);
                }
              }
            }
          });
      tileSyncHandlers.add(h);
    }
  }

  /**
   * Clears the map area and resets borders on every created view, then lays out the first mapCount
   * views. The list must already hold at least mapCount views, which createMapViewsUpTo ensures,
   * and callers never pass more than 4.
   */
  private void initializeMapViews(int mapCount) {
    List<MapView> tiles = mapViews;

    mapAreaPanel.clear();

    for (MapView mapView : tiles) {
      mapView.setLeftBorder(false);
      mapView.setTopBorder(false);
    }

    if (mapCount < MAP_COUNT_MAX) {
      for (int i = 0; i < mapCount; i++) {
        // percent coordinates of tile in [0, 100]
        int left = (i * 100) / mapCount;
        // With three views, the columns span 0..33, 33..66 and 66..100 percent, so integer
        // division makes the last column one percent wider.
        int right = ((i + 1) * 100) / mapCount;

        MapView mapView = tiles.get(i);
        mapAreaPanel.add(mapView);
        mapAreaPanel.setWidgetTopBottom(mapView, 0, Style.Unit.PCT, 0, Style.Unit.PCT);
        mapAreaPanel.setWidgetLeftRight(mapView, left, Style.Unit.PCT, 100 - right, Style.Unit.PCT);
        if (i > 0) {
          mapView.setLeftBorder(true); // add separator line
        }
      }
    } else {
      // percent coordinates of tile in [0, 50]
      // top-left
      MapView mapView = tiles.get(0);
      // Exactly four views form a 2x2 grid; views on the right get a left border and bottom views
      // get a top border.
      mapAreaPanel.add(mapView);
      mapAreaPanel.setWidgetTopHeight(mapView, 0, Style.Unit.PCT, 50, Style.Unit.PCT);
      mapAreaPanel.setWidgetLeftWidth(mapView, 0, Style.Unit.PCT, 50, Style.Unit.PCT);

      // top-right
      mapView = tiles.get(1);
      mapAreaPanel.add(mapView);
      mapAreaPanel.setWidgetTopHeight(mapView, 0, Style.Unit.PCT, 50, Style.Unit.PCT);
      mapAreaPanel.setWidgetLeftWidth(mapView, 50, Style.Unit.PCT, 50, Style.Unit.PCT);
      mapView.setLeftBorder(true); // add separator line

      // bottom-left
      mapView = tiles.get(2);
      mapAreaPanel.add(mapView);
      mapAreaPanel.setWidgetTopHeight(mapView, 50, Style.Unit.PCT, 50, Style.Unit.PCT);
      mapAreaPanel.setWidgetLeftWidth(mapView, 0, Style.Unit.PCT, 50, Style.Unit.PCT);
      mapView.setTopBorder(true); // add separator line

      // bottom-right
      mapView = tiles.get(3);
      mapAreaPanel.add(mapView);
      mapAreaPanel.setWidgetTopHeight(mapView, 50, Style.Unit.PCT, 50, Style.Unit.PCT);
      mapAreaPanel.setWidgetLeftWidth(mapView, 50, Style.Unit.PCT, 50, Style.Unit.PCT);
      mapView.setTopBorder(true); // add separator line
      mapView.setLeftBorder(true); // add separator line
    }
  }

  /** Creates map views. */
  private void createMapViewsUpTo(int mapCount) {
    while (mapViews.size() < mapCount) {
      // Each new view is passed its index in the list and gets a debug id with the same index; it
      // starts at the current default position.
      MapView mapView = new MapView(fm, mapViews.size(), baseLayers, mapState, true);

      mapView.ensureDebugId("map-view-" + mapViews.size());
      mapView.setDefaultPosition(getDefaultMapPosition());
      mapView.moveToDefaultMapPosition();
      mapViews.add(mapView);
    }
  }

  /**
   * Create floating layer control panels corresponding to the map views in question.
   *
   * @param index Map view index
   */
  private void addFloatingLayerControls(Integer index) {
    // The field keeps only the most recently created window; updateSiteSelectionModeFromState
    // toggles every window in mapViewFloatingControlPanels.
    weatherProductsWindow = new FloatingToolWindow(MapConstants.STRINGS.weatherProducts(),
        "weather-product-window",
        new WeatherLayerStack(mapState, mapState.getLayers(), baseLayers, index, fm.getConfigurationBundle()));

    // A help button linking to the layer documentation is placed in the window header.
    PushButton helpButton = DocUtils.createHelpButtonWithText("radar_product_layers.html",
        "map-weather-layers-help");
    helpButton.addStyleName(MapConstants.CSS.toolWindowHelp());
    weatherProductsWindow.setHeaderHelpButton(helpButton);
    mapViewFloatingControlPanels.add(weatherProductsWindow);
    weatherProductsWindow.ensureDebugId("map-weather-layers-window");
    int ix = index != null ? index : 0; // index can be null meaning add multiple panels to same
    // map view
    weatherProductsWindow.setContext(mapViews.get(ix), Margins.ZERO);
    weatherProductsWindow.setRelativePosition(10, 10);
    ListRef mapViewStates = mapState.getMapViews();
    MapViewState mapViewState = new MapViewState(mapViewStates.getRef(ix));
    weatherProductsWindow.setPositionStore(mapViewState.getLayerSelectorPositionStore());
    weatherProductsWindow.setZIndex(MapPage.Z_INDEX_LAYER_SELECTOR);
    weatherProductsWindow.show();
    // A window created while site selection mode is on starts hidden.
    boolean isSiteSelectionMode = mapState.getSiteSelectionModeStore().getValue();
    if (isSiteSelectionMode) {
      weatherProductsWindow.setVisible(false);
    } else {
      weatherProductsWindow.setVisible(true);
    }
  }

  /**
   * Clears earlier registrations, masks the page while metadata loads, and registers listeners for
   * metadata, source changes, tile sync and keys; it then restarts the load timer.
   */
  @Override
  protected void onLoad() {
    handlers.clear();
    maskPanel.mask(MapConstants.STRINGS.loadingMetadata());
    loadingMetadata = true;
    // This listener copies each metadata result into the map state store; the code that reacts to
    // metadata reads it from that store, not from the callback argument.
    handlers.add(dataRepository
        .addMetadataListener(PollerUtils.<SiteProductMetadata>pollerToStore(
            mapState.getSiteProductMetadata())));
    handlers.add(dataRepository.addMetadataListener(new PollResultListener<SiteProductMetadata>() {
      @Override
      public void onDataReceived(SiteProductMetadata metadata) {
        SourceId sourceId = mapState.getProductSourceStore().getValue();
        // A source that is missing from the new metadata is replaced by a default site and
        // product.
        if (metadata.getSite(sourceId) == null) {
          setDefaultSiteAndProduct(metadata);
        }
        checkSiteOkayWithProjectionAndReset();
        maskPanel.unmask();
        loadingMetadata = false;
        // The map is moved to the source only when no SRS has been stored yet;
        // setMapPositionToProductSource stores one.
        if (mapState.getSrsStore().getValue() == null) {
          setMapPositionToProductSource();
        }
      }
    }));

    handlers.add(mapState.getProductSourceStore()
        .addValueChangeHandler(new ValueChangeHandler<SourceId>() {
          @Override
          public void onValueChange(ValueChangeEvent<SourceId> event) {
            // On a source change, views are rebound to their states, moved to the source, and
            // given layers matched to the new site; range ring selection is disabled for pseudo
            // and composite sites.
            updateMapViewStateReferences();
            setMapPositionToProductSource();
            updateLayersToMatchSource();
            SourceId sourceId = mapState.getProductSourceStore().getValue();
            RadarSite site = mapState.getSiteProductMetadata().getValue().getSite(sourceId);

            final boolean composite =
                site instanceof PseudoRadarSite || site instanceof CompositeRadarSite;
            mapFeaturesPanel.disableOrEnableRangeRingSelection(!composite);
          }
        }));

    handlers.add(mapState.getSyncTilesStore().addValueChangeHandler(new ValueChangeHandler<Boolean>() {
      public void onValueChange(ValueChangeEvent<Boolean> valueChangeEvent) {
        // Turning sync on copies tile 0's position to the others; turning it off changes nothing.
        if (valueChangeEvent.getValue()) {
          updateMapViewPositionsFromFirstTile();
        }
      }
    }));

    // holding ctrl switches on site selection mode
    handlers.add(RootPanel.get().addDomHandler((KeyDownHandler) event -> {
      // Holding Ctrl anywhere on the page turns site selection mode on, and releasing it turns the
      // mode off again.
      int nativeKeyCode = event.getNativeKeyCode();
      if (nativeKeyCode == KeyCodes.KEY_CTRL) {
        mapState.getSiteSelectionModeStore().setValue(true, true);
      }
    }, KeyDownEvent.getType()));

    handlers.add(RootPanel.get().addDomHandler((KeyUpHandler) event -> {
      int nativeKeyCode = event.getNativeKeyCode();
      if (nativeKeyCode == KeyCodes.KEY_CTRL) {
        mapState.getSiteSelectionModeStore().setValue(false, true);
      }
    }, KeyUpEvent.getType()));

    // event listener for preventing ctrl+mouse wheel zoom which affects the whole browser
    handlers.add(RootPanel.get().addDomHandler((MouseWheelHandler) event -> {
      // Ctrl plus wheel is stopped on the root panel, so the browser does not zoom the page.
      if (event.isControlKeyDown()) {
        event.stopPropagation();
        event.preventDefault();
      }
    }, MouseWheelEvent.getType()));

    // The one-minute limit counts from this attach; schedule(0) runs the first check on a later
    // turn of the event loop.
    loadTimerStart = System.currentTimeMillis();
    loadTimer.schedule(0);
  }

  /**
   * JSNI check: true once the window defines mapCenterToCurrentSiteCenter; the double negation
   * turns an undefined value into false.
   */
  public static native boolean mapPostRender() /*-{
                                               return !!$wnd.mapCenterToCurrentSiteCenter;
                                               }-*/;

  /**
   * Sets the map area id from the load result; the load store is set only when the map tab is the
   * current tab.
   */
  private void allMapsLoaded(boolean loaded) {
    if (loaded) {
      mapAreaPanel.getElement().setId("map-loaded");
      if (FireState.getInstance().getTabStore().getValue().equals("map")) {
        loadingState.setValue(true, true); // Loading complete, tell main page
      }
    } else {
      mapAreaPanel.getElement().setId("map-not-loaded");
    }
  }

  /**
   * Returns early when radar is off, metadata or the source is missing, or the source is a
   * temporary or saved-view composite. Otherwise, a source not found among the filtered sites is
   * replaced by defaults.
   */
  private void checkSiteOkayWithProjectionAndReset() {
    if (!fm.getConfigurationBundle().isRadarEnabled()) {
      return; // we don't care about radar site, if no radars enabled
    }
    SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
    if (metadata != null) {
      SourceId currentSite = mapState.getProductSourceStore().getValue();
      if (currentSite == null) {
        return; // nothing set yet
      }
      if (SitesUtils.isTempComposite(currentSite) || SitesUtils.isSavedViewComposite(currentSite)) {
        return; // nothing to check
      }
      // Only sites that pass filterSitesList count as still available.
      List<RadarSite> radarSites = SitesUtils.filterSitesList(metadata.getUiOrderedSites());
      for (RadarSite site : radarSites) {
        if (currentSite.equals(site.getId())) {
          return; // currentSite still available in metadata
        }
      }
      // current site is no longer available, set default
      setDefaultSiteAndProduct(metadata);
    }
  }

  /**
   * Collects default selections, first lightning and then a radar product, then picks the site and
   * replaces the layer list. For example, with lightning and radarEnabled on and no focus role,
   * the lightning time span and the first site's live product are both collected, and
   * Random.nextInt(2) keeps one of them.
   */
  private void setDefaultSiteAndProduct(SiteProductMetadata metadata) {
    assert metadata != null;
    RadarSite defaultSite = null;
    List<ProductSelection> defaultSelections = new ArrayList<>();
    SessionUserData userData = GlobalClientSessionState.getSessionUserData();
    boolean forceRadar = SessionUserDataUtils.hasFocusRadarRole(userData);
    boolean forceLightning = SessionUserDataUtils.hasFocusLightningRole(userData);
    // default to lightning in hybrid-mode or when forced by role
    if (lightningEnabled && (forceLightning || !forceRadar)) {
      // Lightning comes first when it is enabled and the user has the lightning role, or does not
      // have the radar role.
      defaultSelections.add(LightningProductSelection.TIME_SPAN_PRODUCT);
    }
    // Default to radar only if radar is enabled in the configuration
    if (fm.getConfigurationBundle().isRadarEnabled()) {
      // fallback for when no live radar product is found
      ProductSelection fallbackSelection = null;
      RadarSite fallbackSite = null;
      // Sites are scanned in UI order. Lightning defaults are skipped, the first non-live, non-WMS
      // default is remembered as a fallback, and the first live default is taken only when
      // radarEnabled; otherwise the scan goes on.
      for (RadarSite site : SitesUtils.filterSitesList(metadata.getUiOrderedSites())) {
        List<ProductSelection> selections = metadata.getUiOrderedSelections(site);
        if (selections.isEmpty()) {
          continue;
        }
        ProductSelection selection = ProductSelectionUtils.chooseDefaultSelection(selections);
        if (selection instanceof LightningProductSelection) {
          continue;
        }
        if (!(selection instanceof LiveProductSelection)) {
          // non-live products cannot be default, but non-WMS ones can serve as
          // a fallback for an empty state
          if (fallbackSite == null && !(selection instanceof WmsLayerProductSelection)) {
            fallbackSelection = ProductSelectionUtils.chooseDefaultSelection(selections);
            fallbackSite = site;
          }
          continue;
        }
        if (radarEnabled) {
          defaultSelections.add(ProductSelectionUtils.chooseDefaultSelection(selections));
          defaultSite = site;
          break;
        }
      }

      // The fallback site is used when no live default was taken; its product is added only when
      // the user has the radar role or lacks the lightning role.
      if (defaultSite == null && fallbackSite != null) {
        defaultSite = fallbackSite;
        if (forceRadar || !forceLightning) {
          defaultSelections.add(fallbackSelection);
        }
      }
    }
    if (defaultSite == null) {
      // no default site, take first site and first product
      Collection<RadarSite> sites = metadata.getUiOrderedSites();
      if (!sites.isEmpty()) {
        defaultSite = sites.stream().findFirst().get();
        // A product is taken from the first site only when nothing was collected, for example with
        // lightning off and no usable radar site.
        if (defaultSelections.isEmpty()) {
          List<ProductSelection> selections = metadata.getUiOrderedSelections(defaultSite);
          if (!selections.isEmpty()) {
            defaultSelections.add(selections.get(0));
          }
        }
      }
    }
    if (defaultSite != null) {
      // Setting the source fires the store, which may run the source-change listener from onLoad;
      // the layer list is still replaced below.
      mapState.getProductSourceStore().setValue(defaultSite.getId(), true);
    }
    if (!defaultSelections.isEmpty()) {
      if (defaultSelections.size() > 1 && !SessionUserDataUtils.hasFocusRole(userData)) {
        // without a focus role, pick one of the defaults at random
        ProductSelection defaultSelection =
            defaultSelections.get(Random.nextInt(defaultSelections.size()));
        defaultSelections.clear();
        defaultSelections.add(defaultSelection);
      }
      // Each remaining selection becomes one layer, and the new list replaces all layers at once.
      ListModel listModel = new ListModel();
      for (ProductSelection selection : defaultSelections) {
        listModel.add(WeatherLayerStack.createLayerFromProductSelection(selection));
      }
      mapState.getLayers().replaceList(listModel);
    } else if (defaultSite != null) {
      // A site with no product to show produces an error message instead of new layers.
      ClientErrorDisplay.getInstance()
          .addError(MapConstants.STRINGS.errorEmptySite(defaultSite.getName()));
    }
  }

  /**
   * Removes attach-time listeners, ends any running tutorial and stops load polling.
   */
  @Override
  protected void onUnload() {
    handlers.clear();
    OnboardingTutorialUtils.endTutorial();
    loadTimer.cancel();
  }

  /**
   * Keeps the number of layers and each layer's state, swapping each selection for the closest
   * match on the new site. Metadata must be present with at least one site. An unknown source
   * falls back to the first site in UI order, and a site without selections leaves the layers
   * unchanged.
   */
  private void updateLayersToMatchSource() {
    SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
    SourceId productSourceId = mapState.getProductSourceStore().getValue();
    RadarSite newSite = metadata.getSite(productSourceId);
    if (newSite == null) {
      ClientLog.warn("No radar site in metadata for site id " + productSourceId);
      newSite = metadata.getUiOrderedSites().iterator().next();
    }
    if (!metadata.hasSelections(newSite)) {
      ClientErrorDisplay.getInstance()
          .addError(MapConstants.STRINGS.errorEmptySite(newSite.getName()));
      return;
    }
    ListRef oldLayers = mapState.getLayers();
    int layerCount = oldLayers.getSize();
    ListModel listModel = new ListModel();
    for (int i = 0; i < layerCount; i++) {
      StructRef structRef = oldLayers.getRef(i);
      HasValue<ProductSelection> ps = structRef.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
      ProductSelection oldSelection = ps.getValue();
      ProductSelection newSelection =
          ProductSelectionUtils.chooseMatchingSelection(metadata, newSite, oldSelection);
      StructModel newLayer =
          WeatherLayerStack.createLayerFromProductSelectionAndPreviousState(structRef.getView(), newSelection);
      listModel.add(newLayer);
    }
    mapState.getLayers().replaceList(listModel);
  }

  /**
   * Set by any history change; setMapPositionToProductSource reads it and resets it.
   */
  private boolean loadingHistory;

  /**
   * Load flag shared with the main page; it is set true when the map has loaded or the one-minute
   * wait has passed.
   */
  private final HasValue<Boolean> loadingState = FireState.getInstance().getLoadStore();

  /**
   * Gives every created view the new default, publishes the SRS for the source, then moves each
   * in-use view to that default. Right after a history change, views that already have a position
   * keep it.
   */
  private void setMapPositionToProductSource() {
    MapPosition mp = getDefaultMapPosition();
    for (MapView mapView : mapViews) {
      mapView.setDefaultPosition(mp);
    }
    mapState.getSrsStore().setValue(getSrsForSource(), true);
    int mapCount = getMapViewCount();
    for (int i = 0; i < mapCount; i++) {
      MapView mapView = mapViews.get(i);
      MapPosition oldPosition = mapView.getMapPosition();
      mapView.moveToMapPosition(loadingHistory && oldPosition != null ? oldPosition : mp);
    }
    loadingHistory = false;
  }

  /**
   * The SRS is derived from the current metadata and source.
   */
  private Srs getSrsForSource() {
    SourceId sourceId = mapState.getProductSourceStore().getValue();
    SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
    return MapUtils.getSrsForSource(metadata, sourceId);
  }

  /**
   * Uses the site's location at the configured zoom when the source resolves to a site with a
   * location; otherwise it uses the configured default center.
   */
  private MapPosition getDefaultMapPosition() {
    SourceId sourceId = mapState.getProductSourceStore().getValue();
    SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
    if (sourceId == null || metadata == null) {
      return getIniDefaultMapPosition();
    }
    RadarSite site = metadata.getSite(sourceId);
    if (!(site instanceof RadarSiteWithLocation)) {
      return getIniDefaultMapPosition();
    }
    return new MapPosition(((RadarSiteWithLocation) site).getLocation(), getIniDefaultZoomLevel());
  }

  /**
   * The center comes from the initial.latitude and initial.longitude keys of the GENERAL section,
   * falling back to the literals below when they are absent.
   */
  private MapPosition getIniDefaultMapPosition() {
    UiConfigurationBundle ini = fm.getConfigurationBundle();
    double lat = Double.parseDouble("60.2814187");
    double lon = Double.parseDouble("24.8741114");
    lat = ini.getIniDouble("GENERAL", "initial.latitude", lat);
    lon = ini.getIniDouble("GENERAL", "initial.longitude", lon);
    return new MapPosition(new LonLat(lon, lat), getIniDefaultZoomLevel());
  }

  /**
   * The zoom comes from initial.zoom (default 3) and is clamped to 1..12, so 15 gives 12 and 0
   * gives 1.
   */
  private int getIniDefaultZoomLevel() {
    UiConfigurationBundle ini = fm.getConfigurationBundle();
    int zoom = Integer.parseInt("3");
    zoom = ini.getIniInt("GENERAL", "initial.zoom", zoom);
    return Math.max(1, Math.min(12, zoom));
  }

  @Override
  public void onResize() {
    // Floating windows are told about the resize after the layout has resized, so they can fit
    // their context again.
    super.onResize();
    floatingDateTimePanel.onContextResize();
    for (FloatingToolWindow window : mapViewFloatingControlPanels) {
      window.onContextResize();
    }
  }

  private void updateSiteSelectionModeFromState() {
    boolean isSiteSelectionMode = mapState.getSiteSelectionModeStore().getValue();
    // The layer windows are shown only if some provider is enabled and site selection mode is off.
    boolean showLayerWindows = fm.getConfigurationBundle().isAnyProviderEnabled()
        && !isSiteSelectionMode;
    for (FloatingToolWindow window : mapViewFloatingControlPanels) {
      window.setVisible(showLayerWindows);
    }
    // The time panel needs the time label flag on and site selection mode off.
    floatingDateTimePanel.setVisible(
        mapState.getTimeLabelStore().getValue() && !isSiteSelectionMode);
  }

  private Pixel getPixelPositionInMapView(MapView found) {
    // cursor position relative to the map view
    int relX = cursorLocation.getXInt() - found.getAbsoluteLeft();
    // For example, a pointer at (500, 300) over a view whose absolute left and top are (400, 100)
    // gives (100, 200).
    int relY = cursorLocation.getYInt() - found.getAbsoluteTop();
    return new Pixel(relX, relY);
  }

  /**
   * Returns the first in-use view whose map area or sidebar contains the pointer, or null when
   * none does, including when no views are in use.
   */
  private MapView findMapViewByCursorLocation() {
    int mapCount = getMapViewCount();
    for (int i = 0; i < mapCount; i++) {
      MapView mapView = mapViews.get(i);
      if (mapView.isOnMapArea(cursorLocation.getXInt(), cursorLocation.getYInt())
          || mapView.areAbsoluteCoordinatesOnSideBar(cursorLocation.getXInt(),
              cursorLocation.getYInt())) {
        return mapView;
      }
    }
    return null;
  }
}
