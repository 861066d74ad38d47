package com.landetia.fire.client.map.layers;

import com.google.gwt.core.client.JavaScriptException;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.lightning.LightningCache;
import com.landetia.fire.client.lightning.LightningEvent;
import com.landetia.fire.client.lightning.LightningFilter;
import com.landetia.fire.client.map.colorscale.ColorScaleCache;
import com.landetia.fire.client.map.mapapi.vector.VectorLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Shows lightning strikes from a window ending at the display time, each colored by its age with
 * the active TIME_SPAN color scale. Strikes are kept in shown oldest first, and removeOldLightning
 * and updateEvents rely on that order.
 */
public final class LightningTimeSpanLayer extends VectorLayer {
    private static final boolean DEBUG = false;

    public static final String NAME = "LightningTimeSpanLayer";

    private static final long NANOS_IN_MINUTE = 60L * 1000L * 1000L * 1000L;

    private final HasAttachHandlers hasAttachHandlers;
    private final MapState mapState;
    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
    private final List<LightningTimeSpanLayerEvent> shown = new LinkedList<>();

    private ColorScaleWithId colorScaleWithId;
    private long lastPlottedEventTime = Long.MIN_VALUE;
    private long lastUpdateTimeMillis = Long.MIN_VALUE;
    private boolean isRealtime = true;

    private final Timer ageTimer = new Timer() {
        @Override
        public void run() {
            age();
        }
    };

    public LightningTimeSpanLayer(final HasAttachHandlers hasAttachHandlers,
            final Srs srs, final StructRef layerState,
            final MapState mapState) {
        super(NAME, srs);

        this.hasAttachHandlers = hasAttachHandlers;
        this.mapState = mapState;
        setSource(new VectorSource());

        setLayerState(layerState);
    }

    /**
     * Convert layer state to lightning settings and register change handlers.
     *
     * Color is updated automatically in age().
     *
     * @param layerState layer state
     */
    @Override
    public void setLayerState(final StructRef layerState) {
        // Cancels the timer and drops handlers from any previous layer state first, so calling
        // this again does not stack a second set of handlers.
        destroy();

        super.setLayerState(layerState);

        this.colorScaleWithId = ColorScaleCache.INSTANCE.getActive(DataType.TIME_SPAN);
        assert colorScaleWithId != null;

        // The timeSpan is defined by the time span of the color scale. A color scale is defined as being
        // from 0 to the timeSpan in minutes; we can use this directly to define our time span.
        final double timeSpanMinutes = this.getMaxColorScaleValue(colorScaleWithId.getColorScale());

        // The last joint of the color scale is the span in minutes, so 30 minutes gives 30 ×
        // 60,000,000,000 = 1,800,000,000,000 ns.
        this.timeSpanNanos = Math.round(timeSpanMinutes * NANOS_IN_MINUTE);

        // the layer state stores the time span in ms, not nanoseconds; so convert
        final int timeSpanMillis = (int) Math.round(timeSpanMinutes * 60 * 1000);

        LightningTimeSpanLayerEventStyle.buildCache(colorScaleWithId.getColorScale());

        // The stored value is in ms: 30 minutes gives 1,800,000. The int cast holds spans up to
        // about 35,791 minutes.
        layerState.getValueRef(LayerState.LIGHTNING_TIME_SPAN_KEY).setValue(timeSpanMillis, true);

        eventFilter = LayerUtils.getFilter(layerState);
        final HasValue<Long> lastTime = mapState.getLightingLastTimeStore();

        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, lastTime, () -> {
            updateLatestTime(lastTime.getValue());
        }));

        final HasValue<Boolean> cgPosRef = layerState.getValueRef(LayerState.LIGHTNING_CG_POS_KEY);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, cgPosRef, this::updateFilter));

        final HasValue<Boolean> cgNegRef = layerState.getValueRef(LayerState.LIGHTNING_CG_NEG_KEY);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, cgNegRef, this::updateFilter));

        final HasValue<Boolean> icPosRef = layerState.getValueRef(LayerState.LIGHTNING_IC_POS_KEY);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, icPosRef, this::updateFilter));

        final HasValue<Boolean> icNegRef = layerState.getValueRef(LayerState.LIGHTNING_IC_NEG_KEY);
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, icNegRef, this::updateFilter));

        // Re-read the time span when the color scale cache changes.
        final HasValue<Integer> time = FireState.getInstance().getColorScaleCacheVersion();
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, time, this::setTimeSpanned));

        final HasValue<DateTime> currentMapTime = mapState.getDisplayTimeStore();
        handlers.add(StoreUtils.registerUpdateHandler(hasAttachHandlers, currentMapTime, () -> {
            final DateTime currentMapTimeValue = currentMapTime.getValue();
            updateMapTime(currentMapTimeValue);
        }));

        // Drives age() once a second; destroy() cancels it.
        ageTimer.scheduleRepeating(1000);

        // This second handler on the last lightning time calls lightningCacheUpdated, which also
        // checks the animation state.
        handlers.add(lastTime.addValueChangeHandler(valueChangeEvent -> lightningCacheUpdated()));

        redraw();
    }

    @Override
    public void destroy() {
        ageTimer.cancel();
        unregisterHandlers();
        clear();
    }

    /**
     * Publishes the product time of this layer when it becomes the primary product.
     */
    @Override
    public void setPrimaryProduct(final boolean isPrimary) {
        // Read before the super call changes isPrimaryProduct(), so the time is published only on
        // a switch from non-primary to primary.
        final boolean shouldUpdateTime = isPrimary && !this.isPrimaryProduct();

        super.setPrimaryProduct(isPrimary);

        if (shouldUpdateTime) {
            this.updateProductTime(this.getProductTime(), "LightningTimeSpanLayer");
        }
    }

    /**
     * Resetting both markers means the next update() finds shown empty and does a full redraw.
     */
    @Override
    public void clear() {
        VectorLayerImpl.clear(getSource().getData());
        shown.clear();

        lastPlottedEventTime = Long.MIN_VALUE;
        lastUpdateTimeMillis = Long.MIN_VALUE;
    }

    private void unregisterHandlers() {
        ageTimer.cancel();
        handlers.clear();
    }

    /**
     * ecData.lightningLastTimeStore.onChange
     *
     * @param time time in milliseconds
     */
    private void updateLatestTime(final Long time) {
        // A null last time is ignored.
        if (time == null) {
            return;
        }

        if (isRealtime) {
            update();
        }
    }

    private void updateMapTime(final DateTime displayTime) {
        // A null display time is treated as now.
        if (displayTime == null) {
            updateMapTime(System.currentTimeMillis());
        } else {
            updateMapTime(displayTime.getMillis());
        }
    }

    /**
     * mapdata.displayTimeStore.onChange
     *
     * @param displayTime time in milliseconds, or System.currentTimeMillis()
     */
    private void updateMapTime(final long displayTime) {

        checkRealtimeStatus(displayTime);

        // lastPlottedEventTime is in nanoseconds, hence the division to compare with milliseconds.
        // A display time before the newest plotted strike puts plotted strikes in its future, so
        // everything is redrawn; otherwise the incremental update is enough.
        if (displayTime < this.lastPlottedEventTime / 1000000L) {
            redraw();
        } else {
            update();
        }
    }

    /**
     * Sets the product time of this layer to the time of the given event and publishes it.
     *
     * @param ltgEvent last plotted event
     */
    private void updateLastEventTime(final LightningEvent ltgEvent) {

        final DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromMillis(ltgEvent.getTimeMillis()));

        this.setProductTime(time);

        this.updateProductTime(time, "LightningTimeSpanLayer");
    }

    private void updateFilter() {
        eventFilter = LayerUtils.getFilter(getLayerState());
        redraw();
    }

    private void redraw() {
        final long endTime = getEndTime();
        final long now = System.currentTimeMillis();

        // Stamped before the visibility check, so age() sees the attempt even when nothing is
        // drawn.
        lastUpdateTimeMillis = now;

        if (!layerObject.isVisible()) {
            return;
        }

        clear();

        // A display time ahead of now has no data yet, so the layer stays empty but counts as
        // drawn.
        if (endTime > now) {
            // not ready yet
            drawn = true;
            return;
        }

        // Milliseconds to nanoseconds, the unit the lightning cache is queried in: 1,000 ms
        // becomes 1,000,000,000 ns.
        final long endNanos = (endTime * 1000000L);
        final long startNanos = this.computeStartTime(endNanos);

        final LightningCache cache = LightningCache.getInstance();
        final List<LightningEvent> lightningEvents = cache.getLightningEvents(startNanos, endNanos,
                eventFilter);

        plotEvents(lightningEvents, endTime);

        drawn = true;
    }

    private void lightningCacheUpdated() {

        // The animating flag is unboxed, so a null value throws. Updates are skipped only for a
        // real-time layer not yet drawn while the map animates.
        if (drawn
                || !this.isRealtime
                || !mapState.getAnimatingStore().getValue()) {
            update();
        }
    }

    /**
     * redraw or update if changes haven't invalidated the previous update by
     * examining the time
     */
    private void update() {
        final long endTime = getEndTime();
        final long now = System.currentTimeMillis();

        lastUpdateTimeMillis = now;

        if (endTime > now) {
            clear();
            return;
        }

        if (!layerObject.isVisible()) {
            return;
        }

        // Any of these means the shown strikes no longer continue from the new end time, so only a
        // full redraw is correct.
        if ((shown.isEmpty()) || // false clear
                endTime < this.lastEndTime || // moving backwards
                endTime < this.lastPlottedEventTime / 1000000L) { // original end time
            // time span window has shrunk or mode has changed

            this.lastEndTime = endTime;
            this.lastPlottedEventTime = endTime * 1000000L;
            redraw();
            return;
        }

        // Bin 0 holds the newest strikes. getMinimumTime() is the oldest time in ms still inside
        // the window.
        final LightningTimeSpanLayerTimeBins timeBins = new LightningTimeSpanLayerTimeBins(endTime, this.colorScaleWithId.getColorScale());

        final long oldestShownTime = timeBins.getMinimumTime();

        // If the map throws while removing features, a full redraw rebuilds the source and shown
        // from the cache.
        try {
            removeOldLightning(oldestShownTime);
        } catch (final JavaScriptException exc) {
            redraw();
            return;
        }

        updateEvents(timeBins, endTime);

        final long endTimeNanos = endTime * 1000000L;
        // Starting one nanosecond past the last plotted strike keeps it from being fetched and
        // plotted twice. The clamp below keeps the query inside the window after a long gap.
        long startTimeNanos = this.lastPlottedEventTime + 1;

        // the start time must not be beyond the time span beyond end time.
        startTimeNanos = Math.max(startTimeNanos, this.computeStartTime(endTimeNanos));

        final LightningCache cache = LightningCache.getInstance();
        final List<LightningEvent> newEvents = cache.getLightningEvents(startTimeNanos, endTimeNanos, eventFilter);

        plotNewEvents(newEvents, timeBins, endTime);
    }

    /**
     * remove old events from the map
     *
     * @param oldestShownTime oldest event to display in milliseconds
     */
    private void removeOldLightning(final long oldestShownTime) throws JavaScriptException {
        // Because shown is oldest first, the scan stops at the first strike still inside the
        // window and counts only the expired prefix.
        final ListIterator<LightningTimeSpanLayerEvent> shownIter = shown.listIterator(0);
        int lastEventToRemove = -1;
        boolean foundCurrentLighting = false;
        int i;

        while (shownIter.hasNext() && !foundCurrentLighting) {
            final LightningTimeSpanLayerEvent layerEvent = shownIter.next();
            if (layerEvent.getLightningEvent().getTimeMillis() < oldestShownTime) {
                lastEventToRemove++;
            } else {
                foundCurrentLighting = true;
            }
        }

        // Removes that prefix from the head; each remove(0) on the LinkedList is constant time.
        for (i = 0; i <= lastEventToRemove; i++) {
            final JavaScriptObject feature = shown.get(0).getFeature();
            VectorLayerImpl.removeFeature(getSource().getData(), feature);
            shown.remove(0);
        }
    }

    /**
     * update the color in existing events
     *
     * @param timeBins time bins
     */
    private void updateEvents(final LightningTimeSpanLayerTimeBins timeBins, final long endTime) {
        // Walks shown from newest to oldest while bins also advance from newest to oldest, so each
        // bin's color is computed once rather than per strike.
        final int binCount = timeBins.getBinCount();
        int bin = 1; // first bin has same color as bin[0]
        long minimumTimeForBin = timeBins.getMinimumTimeForBin(bin);
        Color binColor = this.getColorForTime(minimumTimeForBin + 1, endTime);

        final ListIterator<LightningTimeSpanLayerEvent> it = shown.listIterator(shown.size());
        while (bin < binCount && it.hasPrevious()) {
            final LightningTimeSpanLayerEvent event = it.previous();
            final long eventTimeMillis = event.getLightningEvent().getTimeMillis();

            // A strike older than the current bin moves on to older bins, possibly past empty
            // ones. After the last bin, the current color is applied and the walk ends.
            while (eventTimeMillis < minimumTimeForBin) {
                if (++bin >= binCount) {
                    break;
                }
                minimumTimeForBin = timeBins.getMinimumTimeForBin(bin);
                binColor = this.getColorForTime(minimumTimeForBin + 1, endTime);
            }

            // Only strikes whose color changed are restyled.
            if (!event.getColor().equals(binColor)) {
                event.updateColor(getSource().getData(), binColor);
            }
        }
    }

    /**
     * @param newEvents new events not previously shown
     * @param timeBins time bins
     * @param endTime end time in milliseconds
     */
    private void plotNewEvents(final List<LightningEvent> newEvents, final LightningTimeSpanLayerTimeBins timeBins, final long endTime) {
        // timeBins are newest to oldest
        final int binCount = timeBins.getBinCount();

        // With one bin, every new strike gets the same color; the +1 keeps the time inside the
        // bin.
        if (binCount == 1) {
            long minimumTimeForBin = timeBins.getMinimumTimeForBin(0);
            Color binColor = this.getColorForTime(minimumTimeForBin + 1, endTime);

            plotEvents(newEvents, binColor);

            return;
        }

        // New strikes come oldest first, so bins are walked from the oldest. Strikes collect in
        // binEvents until one reaches the next newer bin, and then the batch is plotted in the
        // current bin's color.
        int bin = binCount - 1; // start with the oldest time bin
        long minimumTimeForBin = timeBins.getMinimumTimeForBin(bin);
        // +1 keeps the time inside the bin rather than on its boundary
        Color binColor = this.getColorForTime(minimumTimeForBin + 1, endTime);
        final List<LightningEvent> binEvents = new LinkedList<>();
        long minimumTimeForNextBin = timeBins.getMinimumTimeForBin(bin - 1);

        final ListIterator<LightningEvent> it = newEvents.listIterator(0);
        while (bin >= 0 && it.hasNext()) {
            final LightningEvent event = it.next();
            final long eventTimeMillis = event.getTimeMillis();

            // Loops so that empty bins are passed over, since plotting an empty batch does
            // nothing. Once bin 0 is reached, the limit endTime + 1 lies above every queried
            // strike, so the rest stay in bin 0.
            while (bin >= 0 && eventTimeMillis >= minimumTimeForNextBin) {
                plotEvents(binEvents, binColor);

                // advance to the next bin

                if (--bin > 0) {
                    minimumTimeForNextBin = timeBins.getMinimumTimeForBin(bin - 1);
                } else {
                    // no bins to compare to
                    // Just pick a value later than the time base
                    minimumTimeForNextBin = endTime + 1; // make the limit bigger
                }

                // now compute the color for this bin
                binColor = this.getColorForTime(timeBins.getMinimumTimeForBin(bin) + 1, endTime);

                binEvents.clear();
            }

            binEvents.add(event);
        }

        // plot all of the remaining events
        plotEvents(binEvents, binColor);
    }

    private long lastEndTime;
    private boolean drawn = false;
    private LightningFilter eventFilter;
    private long timeSpanNanos;

    /**
     * Runs only in real time and only if the last update happened at least a second ago, or
     * none is stamped since a clear; each run stamps the time again.
     */
    private void age() {
        if (isRealtime) {
            final long now = System.currentTimeMillis();

            if (lastUpdateTimeMillis == Long.MIN_VALUE || now - lastUpdateTimeMillis >= 1000) {
                // while the map is moving forward by itself,
                // update the map at 1-second intervals
                update();
                lastUpdateTimeMillis = now;
            }
        }
    }

    /**
     * Reads the display time from FireState's map state. In real time the end is never earlier
     * than now, and a null display time means now.
     */
    private long getEndTime() {
        final MapState mapState = FireState.getInstance().getMapState();
        final HasValue<DateTime> dateStore = mapState.getDisplayTimeStore();
        final DateTime displayValue = dateStore.getValue();

        if (displayValue == null) {
            return System.currentTimeMillis();
        } else {
            final long displayTime = displayValue.getMillis();

            if (isRealtime) {
                return Math.max(System.currentTimeMillis(), displayTime);
            } else {
                return displayTime;
            }
        }
    }

    /**
     * Colors each strike by its own age, and a strike with a null color is left out. Nothing is
     * drawn in site selection mode; otherwise the product time follows the last strike in the
     * list.
     */
    private void plotEvents(final List<LightningEvent> events, final long endTime) {
        final int n = events.size();
        if (n == 0) {
            return;
        }

        if (mapState.getSiteSelectionModeStore().getValue()) {
            return;
        }

        events.forEach(lightningEvent -> {
            plotEvent(lightningEvent, endTime);
        });

        // update the last event time for this layer
        this.updateLastEventTime(events.get(n - 1));
    }

    /**
     * Plots the events with a single color; used by plotNewEvents.
     *
     * @param events events to plot
     * @param color color for all of the events
     */
    private void plotEvents(final List<LightningEvent> events, final Color color) {
        // Empty batches return early, which lets plotNewEvents flush bins without checking.
        if (events.size() == 0) {
            return;
        }

        final List<LightningTimeSpanLayerEvent> newEvents = new LinkedList<>();

        events.forEach(lightningEvent -> {
            final LightningTimeSpanLayerEvent event = new LightningTimeSpanLayerEvent(lightningEvent, getSrs(), color);
            newEvents.add(event);
        });

        final LightningEvent lastEvent = events.get(events.size() - 1);
        final JavaScriptObject featureList = this.convertListToJsList(newEvents);
        // All features of the batch are added with one addFeatures call.
        plotEvents(getSource().getData(), featureList); // this is a native method
        // Kept in nanoseconds, because update() queries from one past this value.
        this.lastPlottedEventTime = lastEvent.getTimeNanos();

        this.shown.addAll(newEvents);
        this.updateLastEventTime(lastEvent);
    }

    private void plotEvent(final LightningEvent lightningEvent, final long endTime) {
        final Color color = this.getColorForEvent(lightningEvent, endTime);
        if (color != null) {
            final LightningTimeSpanLayerEvent event = new LightningTimeSpanLayerEvent(lightningEvent, getSrs(), color);

            event.plot(getSource().getData());

            this.shown.add(event);
            this.lastPlottedEventTime = lightningEvent.getTimeNanos();
        }
    }

    private Color getColorForEvent(final LightningEvent event, final long endTime) {

        final long eventTime = event.getTimeMillis();
        return this.getColorForTime(eventTime, endTime);

    }

    private Color getColorForTime(final long timeInMillis, final long endTime) {
        // Age is the distance from the end time in either direction: 90,000 ms gives 1.5 minutes.
        final long diffInMillis = Math.abs(endTime - timeInMillis);
        final double ageInMinutes  = (double) diffInMillis / (60 * 1000);

        final ColorScale cs = colorScaleWithId.getColorScale();
        return cs == null? null : cs.colorFor(new ScalarValue(ageInMinutes));
    }

    private void checkRealtimeStatus(final long displayTime) {

        final boolean isAnimating = mapState.getAnimatingStore().getValue();
        final long currentTime = System.currentTimeMillis();

        // display times within two minutes of now count as real time
        final long closeEnough = 2 * 60 * 1000;

        // The display is real time when not animating and within two minutes of now; a display
        // time 3 minutes behind is not real time.
        isRealtime = !isAnimating && displayTime + closeEnough > currentTime;
    }

    /**
     * The last joint value is the span in minutes; any other kind of color scale throws.
     */
    private double getMaxColorScaleValue(final ColorScale colorScale) {

        if (colorScale instanceof JointsColorScale) {
            final JointsColorScale jointsColorScale = (JointsColorScale) colorScale;
            return jointsColorScale.getLastJoint().getValue();
        } else {
            throw new RuntimeException("Wrong type of ColorScale in the Lightning TimeSpan Layer; should be JointsColorScale.");
        }
    }

    /**
     * An end of 3,600,000,000,000 ns with a 30-minute span gives a start of 1,800,000,000,000 ns.
     */
    private long computeStartTime(final long endTimeNanos) {
        return endTimeNanos - this.timeSpanNanos;
    }

    /**
     * Called when a new set of color scales have been ingested,
     * but only actually does any work if the active
     * time span color scale has been changed.
     */
    private void setTimeSpanned() {

        // get the newly active one
        final ColorScaleWithId newColor = ColorScaleCache.INSTANCE.getActive(DataType.TIME_SPAN);

        // if we re-ingested the same color scale, then we can skip this; only react to this if it really changed.
        final boolean changed = newColor != null && (!newColor.getId().equals(this.colorScaleWithId.getId()));

        // A null active scale or an unchanged id leaves everything as is. Otherwise the span, the
        // stored millisecond value, the style cache and the drawing are all refreshed.
        if (changed) {
            this.colorScaleWithId = newColor;
            final double maxValue = this.getMaxColorScaleValue(this.colorScaleWithId.getColorScale());

            // In millis
            final int timeSpanMillis = (int) Math.round(maxValue * 60 * 1000);
            this.timeSpanNanos = Math.round(maxValue * NANOS_IN_MINUTE);

            final StructRef layerState = this.getLayerState();
            layerState.getValueRef(LayerState.LIGHTNING_TIME_SPAN_KEY).setValue(timeSpanMillis, true);

            LightningTimeSpanLayerEventStyle.buildCache(this.colorScaleWithId.getColorScale());

            this.redraw();
        }
    }

    /**
     * Adds all features of the list to the OpenLayers vector source.
     *
     * @param vectorSource openlayer source
     * @param featureList JavaScript array of features
     */
    private native void plotEvents(JavaScriptObject vectorSource, JavaScriptObject featureList) /*-{
	vectorSource.addFeatures(featureList);
    }-*/;

    private JavaScriptObject convertListToJsList(List<LightningTimeSpanLayerEvent> list) {

        final JavaScriptObject jsListObject = this.createJsListObject();

        for (LightningTimeSpanLayerEvent eventToAdd : list) {

            this.addFeatureToList(jsListObject, eventToAdd.getFeature());
        }

        return jsListObject;

    }

    private native JavaScriptObject createJsListObject() /*-{
	return [];
    }-*/;

    private native void addFeatureToList(JavaScriptObject jsListObject, JavaScriptObject feature) /*-{
	jsListObject.push(feature);
    }-*/;
}
