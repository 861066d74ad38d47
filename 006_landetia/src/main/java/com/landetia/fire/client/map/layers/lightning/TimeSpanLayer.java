package com.landetia.fire.client.map.layers.lightning;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.lightning.LightningCache;
import com.landetia.fire.client.lightning.LightningEvent;
import com.landetia.fire.client.lightning.LightningFilter;
import com.landetia.fire.client.map.DeferAndReduceTask;
import com.landetia.fire.client.map.colorscale.ColorScaleCache;
import com.landetia.fire.client.map.layers.LayerUtils;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.client.map.mapapi.vector.WebGLPointsLayer;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Collectors;

/**
 * This class is responsible of drawing time span layer in the map.
 */
public final class TimeSpanLayer extends WebGLPointsLayer {

    /**
     * Kept as a compile-time switch; the shown code never reads it.
     */
    private static final boolean DEBUG = false;

    /**
     * The minimum amount of time to wait between replotting the lightning events for aging purposes.
     */
    private static final long MINIMUM_TIME_BETWEEN_REPLOT = 3000;

    /**
     * The maximum number of realtime events shown in the layer; only the most recent ones are kept.
     */
    public static final long MAXIMUM_REALTIME_EVENTS = 25_000;

    /**
     * Static layer name.
     */
    public static final String NAME = "LightningTimeSpanLayer";

    /**
     * Used to register handlers bound to the attach state of the widget.
     */
    private final HasAttachHandlers hasAttachHandlers;

    /**
     * Stores reference to handlers so they can be easily unregistered.
     */
    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();

    private final MapState mapState;
    private final MapApi map;

    private ColorScaleWithId colorScaleWithId;
    private long lastPlottedTime = Long.MIN_VALUE;
    private boolean isRealtime = true;
    private FlashAnimator flashAnimator;
    private long shownCount;

    /**
     * The lightning filter for checking each event in the layer
     */
    private LightningFilter eventFilter;

    /**
     * The time span currently maintained/shown
     */
    private long timeSpanNanos;

    /**
     * Deferred task for replotting the layer.
     */
    private final DeferAndReduceTask needFuturePlot = new DeferAndReduceTask(100, this::plotLightning);

    /**
     * Timer for replotting the layer in realtime so that events age out of the time span.
     */
    private final Timer ageTimer = new Timer() {
        @Override
        public void run() {
            final var now = System.currentTimeMillis();
            // The timer ticks every second, but a replot happens only in realtime and only after
            // more than 3 s have passed since the last completed plot, or when there is none yet.
            // Each replot re-queries the cache, so old events drop out of the time span.
            if (isRealtime && (lastPlottedTime == Long.MIN_VALUE
                    || (now - lastPlottedTime) > MINIMUM_TIME_BETWEEN_REPLOT)) {
                plotLightning();
            }
        }
    };

    /**
     * Constructs a TimeSpanLayer.
     *
     * @param hasAttachHandlers the HasAttachHandlers object to check for registering handlers.
     * @param srs the SRS value of the layer.
     * @param layerState the layer state for this layer
     * @param mapState the current map state
     * @param map the map api object.
     */
    public TimeSpanLayer(HasAttachHandlers hasAttachHandlers, Srs srs, StructRef layerState, MapState mapState,
            MapApi map) {
        super(NAME, srs);

        this.hasAttachHandlers = hasAttachHandlers;
        this.mapState = mapState;
        this.map = map;

        // Must exist before setLayerState runs, because setLayerState calls destroy(), which calls
        // flashAnimator.removeAndDestroy().
        flashAnimator = new FlashAnimator(map, srs, layerState);

        // The source must be set before setLayerState, because setLayerState ends with a plot that
        // writes into it.
        setSource(new VectorSource());
        setLayerState(layerState);
    }

    @Override
    public void setLayerState(StructRef layerState) {
        // Drops the previous handlers, timer and features first, so calling this again does not
        // register every handler twice.
        destroy();
        super.setLayerState(layerState);

        colorScaleWithId = ColorScaleCache.INSTANCE.getActive(DataType.TIME_SPAN);
        assert colorScaleWithId != null;

        setStyle(new TimeSpanLayerStyle(colorScaleWithId.getColorScale()));

        /* Initialize the time span from the color scale.
         */
        final var timeSpanMinutes = TimeSpanLayerUtil.getMaxColorScaleValue(colorScaleWithId.getColorScale());
        // The last joint's value is the span in minutes. For example, 60 minutes gives
        // 3_600_000_000_000 ns and 3_600_000 ms. The int cast holds spans only up to about 35,791
        // minutes.
        timeSpanNanos = Math.round(timeSpanMinutes * 60_000_000_000l);
        final var timeSpanMillis = (int) Math.round(timeSpanMinutes * 60_000);
        layerState.getValueRef(LayerState.LIGHTNING_TIME_SPAN_KEY)
                .setValue(timeSpanMillis, true);

        // Time span changes
        final var colorScaleCacheVersion = FireState.getInstance().getColorScaleCacheVersion();
        // Runs on every cache version bump, but setTimeSpanned acts only when the active scale's
        // id has changed.
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, colorScaleCacheVersion, this::setTimeSpanned));

        eventFilter = LayerUtils.getFilter(layerState);

        // CG Pos
        final HasValue<Boolean> cgPosRef = layerState.getValueRef(LayerState.LIGHTNING_CG_POS_KEY);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, cgPosRef, this::updateFilter));

        // CG Neg
        final HasValue<Boolean> cgNegRef = layerState.getValueRef(LayerState.LIGHTNING_CG_NEG_KEY);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, cgNegRef, this::updateFilter));

        // IC Pos
        final HasValue<Boolean> icPosRef = layerState.getValueRef(LayerState.LIGHTNING_IC_POS_KEY);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, icPosRef, this::updateFilter));

        // IC Neg
        final HasValue<Boolean> icNegRef = layerState.getValueRef(LayerState.LIGHTNING_IC_NEG_KEY);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, icNegRef, this::updateFilter));

        // Changes in the map time.
        HasValue<DateTime> currentMapTime = mapState.getDisplayTimeStore();
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, currentMapTime, this::updateMapTime));

        // Periodic replot for aging the events.
        ageTimer.scheduleRepeating(1_000);

        // When the cache is updated, replot the layer
        final var lastTimeStoreRef = mapState.getLightingLastTimeStore();
        handlers.add(lastTimeStoreRef.addValueChangeHandler(valueChangeEvent -> {
            lightningCacheUpdated();
        }));

        // Plots once immediately instead of waiting for the first store change or timer tick.
        plotLightning();
    }

    @Override
    public void destroy() {
        flashAnimator.removeAndDestroy();
        ageTimer.cancel();
        unregisterHandlers();
        clear();
        super.destroy();
    }

    @Override
    public void setPrimaryProduct(boolean isPrimary) {
        // Read before the super call, because the call changes isPrimaryProduct(). The product
        // time is pushed only on a change from non-primary to primary.
        final var shouldUpdateTime = isPrimary && !isPrimaryProduct();
        super.setPrimaryProduct(isPrimary);
        if (shouldUpdateTime) {
            updateProductTime(getProductTime(), NAME);
        }
    }

    /**
     * Clears the layer's features and resets the plotting state.
     */
    @Override
    public void clear() {
        clearLayer();
        shownCount = 0;
        lastPlottedTime = Long.MIN_VALUE;
    }

    public void updateAnimationLayer(Srs srs, int zIndex) {
        // The old animator is removed before it is replaced, so only one animator is ever
        // attached.
        flashAnimator.removeAndDestroy();
        flashAnimator = new FlashAnimator(map, srs, getLayerState());
        flashAnimator.setZIndex(zIndex);
    }

    private void unregisterHandlers() {
        ageTimer.cancel();
        handlers.clear();
    }

    private void updateMapTime() {
        checkRealtimeStatus();
        plotLightning();
    }

    private void updateLastEventTime(LightningEvent ltgEvent) {
        final var time = new DateTimeImpl(JxDateTimeBuilder.fromMillis(ltgEvent.getTimeMillis()));
        setProductTime(time);
        updateProductTime(time, NAME);
    }

    private void updateFilter() {
        eventFilter = LayerUtils.getFilter(getLayerState());
        // In realtime the age timer replots within a few seconds with the new filter, so only the
        // non-realtime case schedules a plot.
        if (!isRealtime) {
            needFuturePlot.run();
        }
    }

    private void plotLightning() {
        if (layerObject == null || !layerObject.isVisible()) {
            // There is no need to update the layer if it's not visible.
            return;
        }

        final var start = System.currentTimeMillis();
        // Cleared before the future-time check, so a future end time leaves the layer empty
        // instead of showing stale events.
        clear();

        /* Apply end time for event query.
         */
        final var endTime = TimeSpanLayerUtil.getEndTime(isRealtime);

        // If the time is in the future, the result is the same as presenting no data.
        if (endTime > System.currentTimeMillis()) {
            return;
        }

        /* Get events from cache.
         */
        final long durQuery = 0;
        // The window is given in nanoseconds, [end − span, end]. For example, with endTime in ms
        // and a 60-minute span, the range is endTime*1e6 − 3.6e12 to endTime*1e6.
        final var lightningEvents = getLightningEvents(endTime * 1_000_000 - timeSpanNanos, endTime * 1_000_000,
                eventFilter);

        // Bins are anchored to the same endTime as the query, so colours show age relative to the
        // queried end, not the wall clock.
        final var timeBins = new TimeSpanLayerTimeBins(endTime, colorScaleWithId.getColorScale());

        /* Pass on data to JS.
         */
        plotEvents(lightningEvents, timeBins);

        // Set only after a full plot. The early returns leave the Long.MIN_VALUE that clear() put
        // here.
        lastPlottedTime = System.currentTimeMillis();
    }

    private List<LightningEvent> getLightningEvents(long startNanos, long endNanos, LightningFilter eventFilter) {
        final var cache = LightningCache.getInstance();
        // Boolean.TRUE.equals treats a null store value as not animating.
        final boolean isAnimating = Boolean.TRUE.equals(mapState.getAnimatingStore().getValue());

        Collector<? super LightningEvent, ?, ? extends List<LightningEvent>> collector = Collectors.toList();

        // Both realtime and animation cap the result at the newest MAXIMUM_REALTIME_EVENTS.
        // Historical browsing returns everything in the window.
        if (isRealtime || isAnimating) {

            // While realtime data is still loading, show nothing unless animating.
            if (!isAnimating && cache.isRealtimeLoading()) {
                return Collections.emptyList();
            }

            // At most amount of MAXIMUM_REALTIME_EVENTS most recent elements
            collector = TimeSpanLayerUtil.lastElements();

        }

        if (map.isGlobalProjection()) {
            return cache.getLightningEvents(startNanos, endNanos, eventFilter).stream().collect(collector);
        } else {
            // For non-global projections only preserve those points which are inside the projection's extent.
            return cache
                    .getLightningEvents(startNanos, endNanos, eventFilter)
                    .stream()
                    .filter(le -> isLonLatInsideProjectionExtent(le.getLongitude(), le.getLatitude()))
                    .collect(collector);
        }
    }

    private void lightningCacheUpdated() {
        final var cache = LightningCache.getInstance();

        // This only schedules a plot. In history it waits until all data is retrieved. In realtime
        // it waits until loading has finished.
        if ((!cache.isRealtime() && cache.isHistoricalDone()) // When in history, after retrieving all data from the server
                || (isRealtime
                        /* In realtime, replot only while fewer than 5000 events are shown, so that the UI
                         is not blocked as the timeline grows. */
                        && shownCount < 5000L
                        && !cache.isRealtimeLoading())) {
            needFuturePlot.run();
        }
    }

    private void checkRealtimeStatus() {
        isRealtime = mapState.isRealtime();
    }

    private void setTimeSpanned() {
        final var newColor = ColorScaleCache.INSTANCE.getActive(DataType.TIME_SPAN);
        // A null active scale is ignored. So is a version bump that leaves the same scale id
        // active.
        final boolean changed = newColor != null && !newColor.getId().equals(colorScaleWithId.getId());
        if (changed) {
            colorScaleWithId = newColor;

            final var maxValue = TimeSpanLayerUtil.getMaxColorScaleValue(colorScaleWithId.getColorScale());
            final var timeSpanMillis = (int) Math.round(maxValue * 60_000);
            timeSpanNanos = Math.round(maxValue * 60_000_000_000l);

            final var layerState = getLayerState();
            layerState.getValueRef(LayerState.LIGHTNING_TIME_SPAN_KEY)
                    .setValue(timeSpanMillis, true);

            // Uses updateStyle with the map, unlike setStyle in setLayerState, because the layer
            // is already on the map.
            updateStyle(new TimeSpanLayerStyle(colorScaleWithId.getColorScale()), map);
            plotLightning();
        }
    }

    /**
     * Plots a list of lightning events and adds them to the layer's vector source.
     *
     * @param events the list of lightning events.
     * @param timeBins the bins used to categorize event colors.
     */
    private void plotEvents(List<LightningEvent> events, final TimeSpanLayerTimeBins timeBins) {
        final var totalEvents = events.size();

        // Don't plot anything if there are no events.
        if (totalEvents == 0 || Boolean.TRUE.equals(mapState.getSiteSelectionModeStore().getValue())) {
            return;
        }

        final var initStart = System.currentTimeMillis();
        final var colorScale = colorScaleWithId.getColorScale();

        // Convert lightning events from POJOs to JS objects legible by OpenLayers.
        final JavaScriptObject features = TimeSpanLayerUtil.createJsListObject();
        final List<TimeSpanLayerEvent> featureList = new ArrayList<>();

        // This assumes events are in ascending time order. The bin is recomputed only once an
        // event reaches the start of the next, younger bin. That start is the minimum time stored
        // at the current bin's index.
        long currentTimeBin = timeBins.getTimeBinForEvent(events.get(0));
        long nextBinStart = timeBins.getMinimumTimeForBin((int) Math.min(currentTimeBin, timeBins.getBinCount() - 1));
        for (final var lightningEvent : events) {
            if (lightningEvent.getTimeMillis() >= nextBinStart) {
                currentTimeBin = timeBins.getTimeBinForEvent(lightningEvent);
                nextBinStart = timeBins.getMinimumTimeForBin((int) Math.min(currentTimeBin, timeBins.getBinCount() - 1));
            }
            final var event = new TimeSpanLayerEvent(lightningEvent, getSrs(), currentTimeBin);
            TimeSpanLayerUtil.addToList(features, event.getFeature());
            featureList.add(event);
            // Counts features shown since the last clear(). lightningCacheUpdated reads it to
            // throttle realtime replots.
            shownCount++;
        }

        TimeSpanLayerUtil.plotEvents(getSource().getData(), features);

        /* Animate
         */
        if (isRealtime && totalEvents < 10_000) {
            final var flashEvents = featureList.subList(Math.max(featureList.size() - 5, 0), featureList.size());
            flashAnimator.flashEvents(flashEvents, map, colorScale, timeBins.getMaximumTime());
        }

        // Never empty here because of the early return above. The last element is taken as the
        // newest event.
        final var lastEvent = events.get(events.size() - 1);
        updateLastEventTime(lastEvent);
    }

}
