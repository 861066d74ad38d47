/*
 * Holds an RGBA color paired with a numeric value as an Immutables value type, which Jackson reads
 * and writes through ImmutableColorValue; each attribute that is not set defaults to 0.
 */
package com.landetia.fire.imageexport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.awt.Color;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableColorValue.class)
@JsonDeserialize(as = ImmutableColorValue.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class ColorValue {

    @Value.Default
    public int red() {
        return 0;
    }

    @Value.Default
    public int green() {
        return 0;
    }

    @Value.Default
    public int blue() {
        return 0;
    }

    @Value.Default
    public int alpha() {
        // A default alpha of 0 makes an unset color fully transparent once converted to
        // java.awt.Color.
        return 0;
    }

    @Value.Default
    public double value() {
        return 0;
    }

    public static Color toColor(ColorValue colorValue) {
        // java.awt.Color throws IllegalArgumentException if any component is outside 0 to 255.
        return new Color(colorValue.red(), colorValue.green(), colorValue.blue(), colorValue.alpha());
    }

    public static ColorValue toColorValue(Color color, double value) {
        return ImmutableColorValue.builder().red(color.getRed()).green(color.getGreen()).blue(color.getBlue())
                .alpha(color.getAlpha()).value(value).build();
    }

}
