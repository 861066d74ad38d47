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

/**
 * A request to render network health data.
 */
@JsonSerialize(as = ImmutableNetworkHealthImageRequest.class)
@JsonDeserialize(as = ImmutableNetworkHealthImageRequest.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
public abstract class NetworkHealthImageRequest {
    
    /**
     * Built once from defaults and shared by every request that omits a style or filter.
     */
    public static final NetworkHealthStyle DEFAULT_STYLE = ImmutableNetworkHealthStyle.builder().build();
    public static final NetworkHealthFilter DEFAULT_FILTER = ImmutableNetworkHealthFilter.builder().build();
    
    /**
     * The desired time to render Network Health Service data.
     * 
     * @return A time parseable by {@link Instant#parse(CharSequence)}.
     */
    @Value.Default
    public String desiredTime() {
    
        // Evaluated at build time, so an omitted time means "now" in ISO-8601 form.
        return Instant.ofEpochMilli(System.currentTimeMillis()).toString();
    }
    
    /**
     * Filter criteria for network health data.
     */
    @Value.Default
    public NetworkHealthFilter filter() {
    
        return DEFAULT_FILTER;
    }
    
    /**
     * The request raster shape.
     */
    public abstract RasterShapeRequest rasterShape();
    
    /**
     * The number of minutes after {@link #desiredTime()} to search for Network Health data.
     */
    @Value.Default
    public int searchMinutesAfter() {
    
        return 15;
    }
    
    /**
     * The number of minutes before {@link #desiredTime()} to search for Network Health data.
     */
    @Value.Default
    public int searchMinutesBefore() {
    
        return 15;
    }
    
    /**
     * Query parameters to show/hide the display of elements of Network Health data.
     */
    @Value.Default
    public NetworkHealthStyle style() {
    
        return DEFAULT_STYLE;
    }
    
    @JsonSerialize(as = ImmutableNetworkHealthStyle.class)
    @JsonDeserialize(builder = ImmutableNetworkHealthStyle.Builder.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Value.Immutable
    public static abstract class NetworkHealthStyle {
        
        /**
         * Default colors for the enumerated health levels.
         */
        public static final List<ColorValue> DEFAULT_COLOR_VALUES;
        /**
         * The value 1.0 is the outline stroke width. Alpha 20 of 255 makes the outline faint.
         */
        public static final ColorValue DEFAULT_LINE_COLOR = ColorValue.toColorValue(new Color(0x24, 0x24, 0x24, 20),
                1.0D);
        
        static {
            final List<ColorValue> list = new ArrayList<>();
            
            // Value 0 is the flag sum for a region with no unhealthy flag. Its alpha of 0 means
            // such regions get no fill, but their outline is still drawn.
            list.add(ColorValue.toColorValue(new Color(0x00, 0xff, 0xd0, 0x00), 0)); // Hidden marker
            
            // Values 1 to 3 are flag sums from getHealthColor: 1 is low detection efficiency, 2 is
            // low degrees of freedom, and 3 is both. By default all three share one color.
            final Color outages = new Color(0xdf, 0x16, 0x16, 64);
            list.add(ColorValue.toColorValue(outages, 1)); // DOF healthy
            list.add(ColorValue.toColorValue(outages, 2)); // DE healthy
            list.add(ColorValue.toColorValue(outages, 3)); // DE and DOF unhealthy
            
            DEFAULT_COLOR_VALUES = Collections.unmodifiableList(list);
        }
        
        /**
         * Colors for different states of the DOF/DE health flags. Transparent no health risk polygons drawn.
         */
        @Value.Default
        public List<ColorValue> colorValueList() {
        
            return DEFAULT_COLOR_VALUES;
        }
        
        /**
         * Color of network health polygon outlines. Transparent no lines drawn.
         */
        @Value.Default
        public ColorValue lineColor() {
        
            return DEFAULT_LINE_COLOR;
        }
    }
    
    @JsonSerialize(as = ImmutableNetworkHealthFilter.class)
    @JsonDeserialize(as = ImmutableNetworkHealthFilter.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Value.Immutable
    public static abstract class NetworkHealthFilter {
        
        /**
         * Minimum acceptable average degrees of freedom.
         */
        @Value.Default
        public double healthyDegreesOfFreedom() {
        
            // A region whose current average is below this sets flag 2.
            return 3.0D;
        }
        
        /**
         * Minimum acceptable detection efficiency.
         */
        @Value.Default
        public double healthyDetectionEfficiency() {
        
            // A region whose current detection efficiency is below this sets flag 1.
            return 0.7D;
        }
        
        /**
         * Minimum required ideal average degrees of freedom.
         */
        @Value.Default
        public double theoreticalDegreesOfFreedomRequired() {
        
            // At 0, this check only excludes regions whose ideal average is negative.
            return 0.0D;
        }
        
        /**
         * Minimum required ideal detection efficiency.
         */
        @Value.Default
        public double theoreticalDetectionEfficiencyRequired() {
        
            // Regions whose ideal detection efficiency is below this are not colored at all.
            return 0.7D;
        }
    }
}
