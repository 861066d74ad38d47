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
 * Jackson reads and writes this type through the generated immutable class. Unknown JSON
 * properties are ignored instead of failing the request.
 */
@JsonSerialize(as = ImmutableLtzImageRequest.class)
@JsonDeserialize(as = ImmutableLtzImageRequest.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
public abstract class LtzImageRequest {
    
    /**
     * Built once from every default, and shared by each request that omits a style.
     */
    public static final LtzStyle DEFAULT_STYLE_REQUEST = ImmutableLtzStyle.builder().build();
    
    /**
     * The desired time to render LTZ data.
     * 
     * @return A time parseable by {@link Instant#parse(CharSequence)}.
     */
    @Value.Default
    public String desiredTime() {
    
        // The default is evaluated when the request is built, so an omitted time means "now". It
        // is written in ISO-8601 form ending in Z, which Instant.parse accepts.
        return Instant.ofEpochMilli(System.currentTimeMillis()).toString();
    }
    
    /**
     * The requested raster shape.
     */
    public abstract RasterShapeRequest rasterShape();
    
    /**
     * The number of minutes after {@link #desiredTime()} to search for LTZ data.
     * 
     * @return Non-negative minutes
     */
    @Value.Default
    public int searchMinutesAfter() {
    
        return 15;
    }
    
    /**
     * The number of minutes before {@link #desiredTime()} to search for LTZ data.
     * 
     * @return Non-negative minutes
     */
    @Value.Default
    public int searchMinutesBefore() {
    
        return 15;
    }
    
    /**
     * Query parameters to show/hide the display of elements of an LTZ.
     */
    @Value.Default
    public LtzStyle style() {
    
        return DEFAULT_STYLE_REQUEST;
    }
    
    /**
     * Deserialized through the generated builder, so any field missing from the JSON takes the
     * default defined below.
     */
    @JsonSerialize(as = ImmutableLtzStyle.class)
    @JsonDeserialize(builder = ImmutableLtzStyle.Builder.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Value.Immutable
    public static abstract class LtzStyle {
        
        /**
         * Default colors for each forecast minute.
         */
        public static final List<ColorValue> DEFAULT_COLOR_VALUES;
        
        static {
            
            // Each entry pairs a fill color with a forecast minute, held in the ColorValue value.
            // Alpha 0xbf (191 of 255) is about 75% opaque. Lighter shades go with later minutes,
            // from 10 up to 60.
            final List<ColorValue> builder = new ArrayList<>();
            builder.add(ColorValue.toColorValue(new Color(0xda, 0xdd, 0xf5, 0xbf), 60));
            builder.add(ColorValue.toColorValue(new Color(0xc4, 0xc8, 0xef, 0xbf), 50));
            builder.add(ColorValue.toColorValue(new Color(0xae, 0xb3, 0xe8, 0xbf), 40));
            builder.add(ColorValue.toColorValue(new Color(0x97, 0x9e, 0xe2, 0xbf), 30));
            builder.add(ColorValue.toColorValue(new Color(0x81, 0x8a, 0xdc, 0xbf), 20));
            builder.add(ColorValue.toColorValue(new Color(0x6b, 0x75, 0xd6, 0xbf), 10));
            // Made unmodifiable because this one list is the default for every style instance.
            DEFAULT_COLOR_VALUES = Collections.unmodifiableList(builder);
        }
        
        /**
         * A default black color.
         */
        public static final ColorValue DEFAULT_VECTOR_COLOR = ColorValue.toColorValue(Color.BLACK, 1);
        
        /**
         * Size of the arrowhead in pixels that indicates direction of movement.
         */
        @Value.Default
        public int arrowHeadSize() {
        
            return 8;
        }
        
        /**
         * Colors for different risks.
         */
        @Value.Default
        public List<ColorValue> colorValueList() {
        
            return DEFAULT_COLOR_VALUES;
        }
        
        /**
         * Size of the vector dashes in pixels.
         */
        @Value.Default
        public int dashSize() {
        
            return 8;
        }
        
        /**
         * Set to true to draw LTZ polygons.
         */
        @Value.Default
        public boolean drawPolygons() {
        
            return true;
        }
        
        /**
         * Size of the gaps between dashes in pixels.
         */
        @Value.Default
        public int gapSize() {
        
            return 3;
        }
        
        /**
         * Outline color for risk polygons. A value below 1 draws no outline.
         */
        @Value.Default
        public ColorValue outlineColor() {
        
            // Only compared against 1 when plotting. A value of 1 or more draws the outline, but
            // the value is not used as the outline width.
            return DEFAULT_VECTOR_COLOR;
        }
        
        /**
         * When true, only risks flagged severe are drawn, for both polygons and motion vectors.
         */
        @Value.Default
        public boolean severeOnly() {
        
            return false;
        }
        
        /**
         * Color for storm motion vectors. A value below 1 draws no vectors.
         */
        @Value.Default
        public ColorValue vectorColor() {
        
            // The value is also the stroke width of the vectors, so the default gives 1-pixel
            // black vectors.
            return DEFAULT_VECTOR_COLOR;
        }
    }
}
