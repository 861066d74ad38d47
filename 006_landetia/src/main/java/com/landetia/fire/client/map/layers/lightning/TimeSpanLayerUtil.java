package com.landetia.fire.client.map.layers.lightning;

import com.google.gwt.core.client.JavaScriptObject;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.core.shared.dto.Color;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collector;

/**
 * A utility class for not having to do the same stuff twice in multiple places.
 */
public final class TimeSpanLayerUtil {

    /**
     * Gets the end time for a lightning event query and for flash replaying.
     *
     * @param isRealtime whether the map is in realtime mode.
     * @return the time
     */
    public static long getEndTime(boolean isRealtime) {
        final MapState curMapState = FireState.getInstance().getMapState();
        final DateTime displayValue = curMapState.getDisplayTimeStore().getValue();

        // A null display time happens before the map state is initialised.
        if (displayValue == null) {
            // If the map state hasn't been initialized yet, use system time
            return System.currentTimeMillis();
        }
        final var displayTime = displayValue.getMillis();

        if (isRealtime) {
            // In realtime the end time never falls behind the wall clock, even if the display time
            // lags.
            return Math.max(System.currentTimeMillis(), displayTime);
        } else {
            return displayTime;
        }
    }

    /**
     * Plots the events to the JS object via native JS.
     *
     * @param events the JS collection to which the features are added.
     * @param features the JS array of features to add.
     */
    public static native void plotEvents(JavaScriptObject events, JavaScriptObject features) /*-{
        for (var i = 0; i < features.length; i++) {
            events.push(features[i]);
        }
    }-*/;

    public static Color getColorForEvent(long eventTime, long endTime, ColorScale colorScale) {

        // Compute the binning based on the event age in minutes
        // And render the event
        final var diffInMillis = Math.abs(endTime - eventTime);
        // The absolute value makes events after endTime age as if they were before it. For
        // example, 90,000 ms gives 1.5 minutes.
        final var ageInMinutes = diffInMillis / 60_000.0; // Age in fractional minutes

        // A null scale gives a null colour.
        return colorScale == null ? null : colorScale.colorFor(new ScalarValue(ageInMinutes));
    }

    public static double getMaxColorScaleValue(ColorScale colorScale) {
        if (colorScale instanceof JointsColorScale) {
            final var jointsColorScale = (JointsColorScale) colorScale;
            // The last joint's value is the full time span in minutes. Any other scale type
            // throws.
            return jointsColorScale.getLastJoint().getValue();
        } else {
            throw new RuntimeException("Wrong type of ColorScale in the Lightning TimeSpan Layer; should be JointsColorScale.");
        }
    }

    // Collects at most MAXIMUM_REALTIME_EVENTS of the latest elements.
    public static <T> Collector<T, ?, List<T>> lastElements() {
        // The deque drops its oldest element once it holds MAXIMUM_REALTIME_EVENTS, so the result
        // keeps the newest ones in encounter order.
        return Collector.of(
                ArrayDeque<T>::new,
                (acc, t) -> {
                    if (acc.size() == TimeSpanLayer.MAXIMUM_REALTIME_EVENTS) {
                        acc.pollFirst();
                    }
                    acc.add(t);
                },
                (ArrayDeque<T> acc1, ArrayDeque<T> acc2) -> {
                    // acc1 holds the earlier elements. Its newest ones are moved to the front of
                    // acc2 until the cap is reached. For example, with acc2 at 24,998, only acc1's
                    // last two are kept.
                    while (acc2.size() < TimeSpanLayer.MAXIMUM_REALTIME_EVENTS && !acc1.isEmpty()) {
                        // Prepend the newest remaining elements of the earlier part.
                        acc2.addFirst(acc1.pollLast());
                    }
                    return acc2;
                },
                ArrayList::new);
    }

    /**
     * Creates an empty JS array.
     *
     * @return an empty JS array.
     */
    public native static JavaScriptObject createJsListObject() /*-{
        return [];
    }-*/;

    /**
     * Adds a JavaScriptObject to a simple list JavaScriptObject.
     *
     * @param list the list to add the element to.
     * @param value the element to add.
     */
    public native static void addToList(JavaScriptObject list, JavaScriptObject value) /*-{
        list.push(value);
    }-*/;

    /**
     * Adds a string to a simple list JavaScriptObject.
     *
     * @param list the list to add the element to.
     * @param value the element to add.
     */
    public native static void addToList(JavaScriptObject list, String value) /*-{
        list.push(value);
    }-*/;

    /**
     * Adds an integer to a simple list JavaScriptObject.
     *
     * @param list the list to add the element to.
     * @param value the element to add.
     */
    public native static void addToList(JavaScriptObject list, int value) /*-{
        list.push(value);
    }-*/;

    private TimeSpanLayerUtil() {
    }
}
