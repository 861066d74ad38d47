/*
 * Shows a kiosk map screen behind a loading mask, and builds the map layout only after sites and
 * products arrive asynchronously. The layout holds the map view, an optional animator and time
 * slider, a weather layer stack and an optional floating date and time label; after it is built,
 * animation starts. A timer that fires each minute either pins the display time to the current
 * minute or slides the animation window forward with the clock. Updates to the shared loaded-frame
 * store unmask the screen, reposition panels, and complete the animator's pending frame callback.
 * Once attached, the page reloads after one day; detaching stops the timers, listener and
 * animator.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.Style.Overflow;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.map.AnimationRange;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.map.FloatingDateTimePanel;
import com.landetia.fire.client.map.KioskWeatherLayerStack;
import com.landetia.fire.client.map.MapPageResources;
import com.landetia.fire.client.map.MapUtils;
import com.landetia.fire.client.map.MapView;
import com.landetia.fire.client.map.ProductLoadingIndicator;
import com.landetia.fire.client.map.ProductSelectionUtils;
import com.landetia.fire.client.map.animation.AnimationPanel.AnimationSteps;
import com.landetia.fire.client.map.animation.AnimationPreferences;
import com.landetia.fire.client.map.animation.FireProductImageLoader;
import com.landetia.fire.client.map.animation.FireTimeSlider;
import com.landetia.fire.client.map.animation.ProductImageFetcherImpl;
import com.landetia.fire.client.map.animation.ProductTimesLoaderUtil;
import com.landetia.fire.client.map.layers.AvailableTimesLayer;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.settings.UserPreferenceRepository;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.fire.shared.rpc.ClientRadarViewServiceImpl;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.wx.common.shared.JxDateTimeExtra;
import com.landetia.wx.webcomp.common.HandlerRegistrationHolder;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.common.animation.Animator;
import com.landetia.wx.webcomp.common.animation.AnimatorDisplay;
import com.landetia.wx.webcomp.common.animation.AnimatorDisplay.FrameDisplayedCallback;
import com.landetia.wx.webcomp.common.animation.AnimatorImpl;
import com.landetia.wx.webcomp.widgets.DesktopResources;
import com.landetia.wx.webcomp.widgets.Margins;
import com.landetia.wx.webcomp.widgets.MaskableLayoutPanel;

import java.util.Collections;
import java.util.List;

public class FireKioskDesktop extends ResizeComposite
{
  private static final FireDesktopResources RES = FireDesktopResources.INSTANCE;
  @SuppressWarnings("hiding")
  private static final FireDesktopResources.Css CSS = RES.css();

  private static final MapPageResources MAP_RES = GWT.create(MapPageResources.class);
  private static final MapPageResources.Css MAP_CSS = MAP_RES.css();

  private static final DesktopResources.Css CSS_WX = DesktopResources.INSTANCE.css();
  private static final MapPageResources.Css CSS_MAP = MapPageResources.INSTANCE.css();
  private static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);

  /**
   * Pixels reserved below the map view when animating; the slider itself sits in the bottom 45 of
   * them.
   */
  private static final int TIME_SLIDER_HEIGHT = 55;


  private final DataRepository dataRepository;
  private final MapState mapState;

  private final MapView mapView;
  /**
   * Pause read from preferences in seconds; createAnimator converts it to milliseconds.
   */
  private final int animationPause;
  /**
   * Future extent in minutes, used for the slider and as the default end of the animation range.
   */
  private final int futureMinutes;
  private AvailableTimesLayer availableTimesLayer;
  private FireTimeSlider timeSlider;
  private Animator animator;
  /**
   * Holds the product-times listener registration so onUnload can remove it.
   */
  private final HandlerRegistrationHolder productTimesListenerHandle = new HandlerRegistrationHolder();
  private FloatingDateTimePanel floatingDateTimePanel;
  private KioskWeatherLayerStack weatherLayerStack;
  private final MaskableLayoutPanel mask = new MaskableLayoutPanel();

  private LayoutPanel mapLayoutPanel;

  private SiteProductMetadata sitesAndProducts;
  /**
   * Animator callback waiting for the requested frame to load; null when nothing is pending.
   */
  private FrameDisplayedCallback frameDisplayedCallback;
  private final List<Layer> databaseLayers;
  /**
   * When there is no animator or no available times, the display time follows the current minute.
   * Otherwise, if the window moves, the slider span, product times and animator range are rebuilt
   * around the new now.
   */
  private final Timer timeUpdater = new Timer()
  {
    @Override
    public void run()
    {
      final long nowMillis = System.currentTimeMillis();

      final JxDateTime now = JxDateTimeBuilder.fromMillis(nowMillis);
      final DateTime nowMinute = new DateTimeImpl(JxDateTimeExtra.truncateToMinute(now));

      if (animator == null || availableTimesLayer.getAvailableTimes() == null ||
        availableTimesLayer.getAvailableTimes().isEmpty())
      {
        mapState.getDisplayTimeStore().setValue(nowMinute, true);
      }
      else
      {
        if (animationWindowMoves)
        {
          final DateTime beginTime = new DateTimeImpl(now.minus(millisInPast),millisInPast < 0);
          final DateTime endTime = new DateTimeImpl(now.plus(millisInFuture),millisInFuture > 0);
          timeSlider.setTimeSpan(beginTime, endTime);
          timeSlider.setCurrentTime(new DateTimeImpl(now));
          // Safe to index 0 because animationWindowMoves is only true when at least one layer
          // exists.
          updateProductTimes(mapState.getLayers().getRef(0));
          animator.setTimeRange(timeSlider.getTimeSpan());
        }
      }
      // Aims just past the next minute boundary. For example, at 12:00:30.250 nowMinute is
      // 12:00:00.000, the difference is -30250, and adding 60001 gives 29751 ms, so the timer
      // fires at 12:01:00.001 plus up to 49 ms of random jitter.
      final int nextUpdate = (int) (nowMinute.getMillis() - nowMillis) + 60001 + (int) (Math.random() * 50);
      schedule(nextUpdate);
    }
  };
  private final Timer reloadPageTimer = new Timer()
  {
    @Override
    public void run()
    {
      Window.Location.reload();
    }
  };
  private AnimationSteps animationSteps;
  /**
   * Set by createTimeSlider; when true, the per-minute timer keeps the window at fixed offsets
   * from now.
   */
  private boolean animationWindowMoves;
  /**
   * Offsets from now that define the moving window; createTimeSlider recomputes both before the
   * timer reads them.
   */
  private long millisInFuture = 0;
  private long millisInPast = 900000;

  FireKioskDesktop(FireModule fm)
  {
    futureMinutes = fm.getConfigurationBundle().getAdvectionTimeSpanInMinutes();
    dataRepository = fm.getDataRepository();
    MapViewContext mapViewContext = fm.getConfigurationBundle().getMapViewContext();
    databaseLayers = FireDesktop.getLayersForMapViewContext(mapViewContext);

    final UserPreferenceRepository prefRepo = fm.getPrefRepo();
    animationPause = prefRepo.getStore(AnimationPreferences.ANIMATION_PAUSE_KEY).getValue();

    mapState = FireState.getInstance().getMapState();
    // Clears the frame and time stores in the shared map state so imageLoaded keeps the mask up
    // until a new frame loads.
    mapState.getDesiredFrameNumberStore().setValue(null, true);
    mapState.getLoadedFrameNumberStore().setValue(null, true);
    mapState.getLoadedTimeStore().setValue(null, true);
    mapState.getDisplayTimeStore().setValue(null, true);

    mapView = new MapView(fm, 0, databaseLayers, mapState, false);
    mapView.setMapViewState(new MapViewState(mapState.getMapViews().getRef(0)));

    mapView.setProductIndex(null);
    mapView.addStyleName(MAP_CSS.lastMap());

    // Build the map only once sites and products are known.
    new ClientRadarViewServiceImpl().getSitesAndProducts(new SimpleAsyncCallback<SitesProducts>()
    {
      @Override
      public void onSuccess(SitesProducts result)
      {
        sitesAndProducts = new SiteProductMetadata(result);
        mapState.getSiteProductMetadata().setValue(sitesAndProducts, true);

        // Must run before startAnimation, which relies on the animator and slider that
        // createMapLayoutPanel creates.
        mask.setWidget(createMapLayoutPanel(fm.getConfigurationBundle()));
        startAnimation();
      }
    });

    CSS.ensureInjected();
    CSS_WX.ensureInjected();
    CSS_MAP.ensureInjected();

    // Stays masked until imageLoaded sees a loaded time and a built layout.
    mask.mask(STRINGS.loading());

    DockLayoutPanel dock = new DockLayoutPanel(Unit.PX);
    dock.addNorth(new FireKioskBanner(), 15);
    dock.add(mask);
    initWidget(dock);

    ProductLoadingIndicator.register(this, mapState);

    // Each loaded frame first refreshes the panels; a pending animator callback is then fired once
    // and cleared so it cannot fire twice, and the slider selection moves to the loaded time.
    StoreUtils.registerUpdateHandler(this, mapState.getLoadedFrameNumberStore(), () ->
    {
      imageLoaded();
      if (frameDisplayedCallback != null)
      {
        frameDisplayedCallback.displayed();
        frameDisplayedCallback = null;
        updateTimeSliderTime(mapState.getLoadedTimeStore().getValue());
      }
    });
  }

  /**
   * The SRS is set from the current product source before the view is laid out. The animator and
   * slider exist only when the animating store is true, and in that case the map view leaves
   * TIME_SLIDER_HEIGHT free at the bottom. updatePanelLocations needs the weather layer stack, so
   * it runs after the stack is added.
   */
  private LayoutPanel createMapLayoutPanel(UiConfigurationBundle config)
  {
    mapLayoutPanel = new LayoutPanel();

    SourceId productSourceId = mapState.getProductSourceStore().getValue();
    Srs srs = MapUtils.getSrsForSource(sitesAndProducts, productSourceId);
    mapState.getSrsStore().setValue(srs, true);
    mapLayoutPanel.add(mapView);

    if (mapState.getAnimatingStore().getValue())
    {
      createAnimator();
      createTimeSlider();

      mapLayoutPanel.setWidgetTopBottom(mapView, 0, Unit.PX, TIME_SLIDER_HEIGHT, Unit.PX);
    }

    weatherLayerStack = new KioskWeatherLayerStack(databaseLayers, mapState, config);
    mapLayoutPanel.add(weatherLayerStack);
    if (mapState.getTimeLabelStore().getValue())
    {
      floatingDateTimePanel = new FloatingDateTimePanel(false);
      floatingDateTimePanel.setContext(mapLayoutPanel, Margins.ZERO);
      floatingDateTimePanel.setRelativePosition(50, 75);
      floatingDateTimePanel.show();
    }
    updatePanelLocations(0);

    mapLayoutPanel.add(new SimplePanel());

    return mapLayoutPanel;
  }

  /**
   * Places the weather stack 20 px from the left, 1000 px wide and 20 px plus topMargin from the
   * top, with the date label 10 px below the stack. For example, with topMargin 60 and a stack 100
   * px high, the stack top is at 80 and the label at y 190.
   */
  private void updatePanelLocations(int topMargin)
  {
    int weatherLayerStackHeight = weatherLayerStack.getHeight();

    mapLayoutPanel.setWidgetTopHeight(weatherLayerStack, 20 + topMargin, Unit.PX, weatherLayerStackHeight, Unit.PX);
    mapLayoutPanel.setWidgetLeftWidth(weatherLayerStack, 20, Unit.PX, 1000, Unit.PX);

    if (floatingDateTimePanel != null)
    {
      int timeY = 30 + topMargin + weatherLayerStackHeight;
      floatingDateTimePanel.setRelativePosition(20, timeY);
    }
  }

  /**
   * Adds a full-width background strip, then the 45 px slider with 20% side margins, and decides
   * whether the animation window follows the clock.
   */
  private void createTimeSlider()
  {
    final SimplePanel timeSliderBg = new SimplePanel();
    timeSliderBg.addStyleName(CSS_MAP.animationPanel());
    mapLayoutPanel.add(timeSliderBg);
    mapLayoutPanel.setWidgetBottomHeight(timeSliderBg, 0, Unit.PX, TIME_SLIDER_HEIGHT, Unit.PX);
    mapLayoutPanel.setWidgetLeftRight(timeSliderBg, 0, Unit.PX, 0, Unit.PX);


    // Initialize the layer.
    availableTimesLayer = new AvailableTimesLayer();
    timeSlider = new FireTimeSlider(futureMinutes);

    timeSlider.addCustomLayer(availableTimesLayer);
    updateTimeSliderSpan();
    final Pair<DateTime, DateTime> span = timeSlider.getTimeSpan();
    long endMillis = span.getRight().getMillis();
    long now = System.currentTimeMillis();

    // The window moves when its end is no earlier than two minutes before now and a layer exists.
    animationWindowMoves = endMillis + 2 * 60 * 1000 >= now && mapState.getLayers().getSize() > 0;

    if (animationWindowMoves)
    {
      // The window is stored as offsets from now. With the default range and futureMinutes 60, the
      // duration is 172,800,000 + 3,600,000 ms, millisInFuture is about 3,600,000 and millisInPast
      // about 172,800,000.
      long duration = endMillis - span.getLeft().getMillis();
      endMillis = Math.max(0, endMillis);
      millisInFuture = Math.max(0, endMillis - now);
      millisInPast = duration - millisInFuture;
    }

    mapLayoutPanel.add(timeSlider);
    mapLayoutPanel.setWidgetBottomHeight(timeSlider, 0, Unit.PX, 45, Unit.PX);
    mapLayoutPanel.setWidgetLeftRight(timeSlider, 20, Unit.PCT, 20, Unit.PCT);
    // Visible overflow on the slider's layout container keeps slider parts drawn outside its 45 px
    // slot from being clipped.
    timeSlider.getElement().getParentElement().getStyle().setOverflow(Overflow.VISIBLE);
  }

  private void updateTimeSliderTime(DateTime selectedTime)
  {
    // Enables the main selector before a time is selected on it.
    timeSlider.setMainSelectorEnabled();
    timeSlider.setSelectedTime(selectedTime);
  }

  private void updateTimeSliderSpan()
  {
    final Pair<DateTime, DateTime> animationTimeRange = getAnimationTimeRange();
    final DateTime left = animationTimeRange.getLeft();
    final DateTime right = animationTimeRange.getRight();

    timeSlider.setTimeSpan(left, right);
    timeSlider.setCurrentTime(new DateTimeImpl(JxDateTimeBuilder.fromNow()));
  }

  /**
   * The display hook pushes prefetch times into the map state. showFrame completes the callback at
   * once when the frame is already loaded and otherwise stores it for the loaded-frame handler.
   * Setting the display time is what asks for the frame to load.
   */
  private void createAnimator()
  {
    animator = new AnimatorImpl(new AnimatorDisplay()
    {
      @Override
      public void prefetchFrames(List<DateTime> times)
      {
        mapState.getPrefetchTimesStore().setValue(times, true);
      }

      @Override
      public void showFrame(DateTime time, FrameDisplayedCallback callback)
      {
        // If the requested time is already displayed, then issue
        // the callback immediately to prevent lagging.  Otherwise,
        // remember the callback so we can notify them later.
        if (time.equals(mapState.getLoadedTimeStore().getValue()))
        {
          callback.displayed();
        }
        else
        {
          frameDisplayedCallback = callback;
        }

        mapState.getDisplayTimeStore().setValue(time, true);
      }
    });

    // Configure animator settings.
    animator.setPrefetch(6);
    // Preference seconds become milliseconds for the animator.
    animator.setPause(animationPause * 1000);
    animator.setSpeed(mapState.getAnimationSpeedStore().getValue());

    // Notify the animation of the current span.
    animator.setTimeRange(getAnimationTimeRange());
  }

  /**
   * Registers the product-times and image loaders, then, when an animator exists, plays it. If the
   * base layer is radar or lightning, the steps are computed now and again whenever that layer's
   * product times change. Finally it runs the minute timer once, and the timer reschedules itself
   * from then on.
   */
  private void startAnimation()
  {
    ProductTimesLoaderUtil.registerProductTimesLoader(this, mapState.getLayers(), dataRepository);
    new FireProductImageLoader(this, mapState, new ProductImageFetcherImpl(dataRepository), true);

    if (animator != null)
    {
      animator.play();

      ListRef layers = mapState.getLayers();
      boolean hasProductTimes = !layers.isEmpty();
      if (hasProductTimes)
      {
         //Pick base layer
         StructType layerType = layers.getType(0);
         hasProductTimes = layerType.equals(LayerState.getRadarLayerType()) || layerType.equals(LayerState.getLightningLayerType());
      }
      if (hasProductTimes)
      {
         StructRef baseLayer = layers.getRef(0);
        UpdateHandler availableTimesUpdateHandler = () -> updateProductTimes(baseLayer);
        availableTimesUpdateHandler.update();
        // Keeps the registration so onUnload can detach the listener.
        productTimesListenerHandle.set(StoreUtils.addUpdateHandler(baseLayer.getValueRef(LayerState.PRODUCT_TIMES_KEY), availableTimesUpdateHandler));
      }
    }
    timeUpdater.run();
  }

  @Override
  protected void onLoad()
  {
    // 24 * 60 * 60 * 1000 = 86,400,000 ms.
    reloadPageTimer.schedule(24 * 60 * 60 * 1000); // One day
  }

  @Override
  protected void onUnload()
  {
    // Stops every repeating source of work so a detached widget does not keep updating the shared
    // map state.
    reloadPageTimer.cancel();
    productTimesListenerHandle.clear();
    if (animator != null)
    {
      animator.stop();
    }
    timeUpdater.cancel();
  }

   /**
    * Returns the selected animation time range based on values in the map state.
    * The result is a pair of the begin and end times.
    */
   private Pair<DateTime, DateTime> getAnimationTimeRange()
   {
     // Both range values are offsets subtracted from now, so a negative end lies in the future.
     // With no stored range, begin is 2 days back and end is -futureMinutes; for 30 minutes that
     // is -1,800,000 ms, so the range ends 30 minutes ahead. Begin is held to at least 1 ms before
     // now.
     JxDateTime now = JxDateTimeBuilder.fromNow();
     final AnimationRange animationRange = mapState.getAnimationRangeStore().getValue();

     final long beginMillis;
     beginMillis = animationRange == null ? 2*24*60*60*1000 : animationRange.getBeginMillis();
     final long actualBeginMillis = Math.max(1, beginMillis);
     final long actualEndMillis = animationRange == null ?
         -(futureMinutes * 60 * 1000) :
         animationRange.getEndMillis();
     JxDateTime start = now.minus(actualBeginMillis);
     JxDateTime end = now.minus(actualEndMillis);
     return new Pair<>(new DateTimeImpl(start), new DateTimeImpl(end));
   }

  /**
   * Returns early until a frame time is loaded and the layout exists. For a radar base layer with
   * an image, the panels shift 60 px down when the image's side-one string is present. The label
   * shows the master product key's time, or null without a key.
   */
  private void imageLoaded()
  {
    if (mapState.getLoadedTimeStore().getValue() == null || mapLayoutPanel == null)
    {
      return;
    }

    mask.unmask();

    ListRef layers = mapState.getLayers();
    if (!layers.isEmpty() && layers.getType(0).equals(LayerState.getRadarLayerType()))
    {
      ProductImage image = layers.getRef(0).getValueRef(LayerState.PRODUCT_IMAGE_KEY).getValue();
      if (image != null)
      {
        updatePanelLocations(image.getBase64StringSide1() != null ? 60 : 0);
      }
    }

    if (floatingDateTimePanel != null)
    {
      final ProductImageKey key = mapState.getMasterProductKeyStore().getValue();

      floatingDateTimePanel.updateDateAndTimeLabels(key == null ? null : key.getTime());
    }
  }

  @Override
  public void onResize()
  {
    mapView.onResize();
    if (timeSlider != null)
    {
      timeSlider.redraw();
    }
  }

  /**
   * Missing product times become an empty list. A lightning time-span selection replaces the
   * default steps with fixed steps computed from the layer, plus extra stops at the slider span
   * ends. The result is pushed to both the animator and the available-times layer. This runs from
   * the minute timer and from the product-times listener, and it relies on the slider and animator
   * having been created.
   */
  private void updateProductTimes(StructRef layer)
  {
    List<ProductTime> productTimes = LayerState.getProductTimes(layer);
    if (productTimes == null)
    {
      productTimes = Collections.emptyList();
    }
    
    ProductSelection selection = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();
    
    animationSteps = new AnimationSteps(productTimes);
    if (ProductSelectionUtils.isLightningTimeSpan(selection))
    {
      int millisBetweenFrames = AnimationSteps.computeTimeSpanStep(layer);
      animationSteps = new AnimationSteps(productTimes, millisBetweenFrames, true);
      animationSteps.setExtraStops(timeSlider.getTimeSpan());
    }

    animationSteps.updateProductTimes(animator, availableTimesLayer);
  }
}
