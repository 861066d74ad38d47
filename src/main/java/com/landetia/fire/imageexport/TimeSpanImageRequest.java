/*
 * Builds a request for a lightning time-span image as an immutable value that Jackson reads and
 * writes through the generated Immutable classes, with defaults for the end time, the event filter
 * and the marker style. The filter decides for each event whether it is drawn. The style sets the
 * marker size and the colour bands. The static helpers build those bands as cumulative age
 * thresholds and turn the last threshold into a start time. Static fields are initialised in
 * textual order, so DEFAULT_COLOR_VALUES must stay above DEFAULT_TIME_SPAN_STYLE, whose builder
 * reads it.
 */
package com.landetia.fire.imageexport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.awt.Color;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableTimeSpanImageRequest.class)
@JsonDeserialize(as = ImmutableTimeSpanImageRequest.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TimeSpanImageRequest {

    /**
     * Five default colours at 300 s steps give the thresholds 300, 600, 900, 1200 and 1500 s.
     */
    public static final List<ColorValue> DEFAULT_COLOR_VALUES = Collections.unmodifiableList(createColorValues(300));
    public static final TimeSpanFilter DEFAULT_TIME_SPAN_FILTER = initializeFilters().build();
    public static final TimeSpanStyle DEFAULT_TIME_SPAN_STYLE = initializeStyle().build();

    @Value.Default
    public String endTime(){
        // Takes the current instant as an ISO-8601 string. It is evaluated when the immutable
        // instance is built, so a request that gives no endTime ends at its build time.
        return Instant.ofEpochMilli(System.currentTimeMillis()).toString();
    }

    @JsonSerialize(as = ImmutableTimeSpanFilter.class)
    @JsonDeserialize(builder = ImmutableTimeSpanFilter.Builder.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Value.Immutable
    public abstract static class TimeSpanFilter {

        @Value.Default
        public boolean includeGround() {
            return true;
        }

        @Value.Default
        public boolean includeCloud() {
            return true;
        }

        @Value.Default
        public boolean includeNegative() {
            return true;
        }

        @Value.Default
        public boolean includePositive() {
            return true;
        }
        
        /**
         * Classification 4 is split by sign into includePositive and includeCloud, and every other
         * classification into includeGround and includeNegative. A signal of exactly 0 is not
         * greater than 0, so it falls to includeCloud or includeNegative.
         */
        public boolean include(int classification, double signal){
            if (classification == 4){
                return signal > 0 ? includePositive() : includeCloud();
            }
            else {
                return signal > 0 ? includeGround() : includeNegative();
            }
        }
    }

    @JsonSerialize(as = ImmutableTimeSpanStyle.class)
    @JsonDeserialize(builder = ImmutableTimeSpanStyle.Builder.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Value.Immutable
    public abstract static class TimeSpanStyle {

        @Value.Default
        public List<ColorValue> colorValueList() {
            return DEFAULT_COLOR_VALUES;
        }

        @Value.Default
        public int markerMaxGrowth() {
            return 6;
        }

        @Value.Default
        public double markerMaxSignal() {
            // The signal magnitude at which marker growth reaches markerMaxGrowth; larger
            // magnitudes are capped at that growth.
            return 200;
        }

        @Value.Default
        public int markerMinSize() {
            return 12;
        }
    }

    @Value
    public abstract RasterShapeRequest rasterShape();

    @Value.Default
    public TimeSpanFilter filter() {
        return DEFAULT_TIME_SPAN_FILTER;
    }

    @Value.Default
    public TimeSpanStyle style() {
        return DEFAULT_TIME_SPAN_STYLE;
    }

    private static ImmutableTimeSpanFilter.Builder initializeFilters(){
        return ImmutableTimeSpanFilter
                .builder()
                .includeGround(true)
                .includeCloud(true)
                .includeNegative(true)
                .includePositive(true);
    }

    private static ImmutableTimeSpanStyle.Builder initializeStyle() {
        return ImmutableTimeSpanStyle
                .builder()
                .colorValueList(DEFAULT_COLOR_VALUES);
    }

    public static List<ColorValue> createColorValues(double secondsForEachBar){
        return createColorValues(secondsForEachBar, defaultColors());
    }

    /**
     * Each colour gets a threshold one step above the one before, starting at one step. An empty
     * colour list gives an empty result.
     */
    public static List<ColorValue> createColorValues(double secondsForEachBar, List<Color> colors){
        List<ColorValue> colorValues = new ArrayList<ColorValue>();
        double seconds = secondsForEachBar;
        for (Color color : colors){
            colorValues.add(
                    ImmutableColorValue
                            .builder()
                            .value(seconds)
                            .red(color.getRed())
                            .green(color.getGreen())
                            .blue(color.getBlue())
                            .alpha(color.getAlpha())
                            .build());
            seconds += secondsForEachBar;
        }
        return colorValues;
    }

    public static List<Color> defaultColors(){
        List<Color> colors = new ArrayList<>();
        colors.add(Color.decode("#BD0026"));
        colors.add(Color.decode("#F03B20"));
        colors.add(Color.decode("#FD8D3C"));
        colors.add(Color.decode("#FECC5C"));
        colors.add(Color.decode("#FFFFB2"));
        return colors;
    }

    public static long getStartTime(long endTimeNanos, List<ColorValue> colorValues){
        if(colorValues.isEmpty()){
            return endTimeNanos;
        }
        // Goes back from the end by the last threshold, rounded up to whole nanoseconds, and adds
        // 1. With the default last value of 1500 s, the result is end - 1,500,000,000,000 + 1. An
        // empty list gives a start equal to the end.
        return endTimeNanos + 1 - (long) Math.ceil(colorValues.get(colorValues.size()-1).value()*1E9);
    }
}
