/*
 * A numerical measurement with an id, a double value and a quality that defaults to not-checked.
 * The of factories go through NumericalBuilder, whose build requires id and value and then runs
 * validate. Non-finite values are therefore rejected whenever an instance is built or copied.
 */
package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.annotation.DefaultImmutableStyle;

import javax.validation.constraints.NotNull;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * Numerical measurement:
 * <pre>
 *     <li>value: measurement value</li>
 * </pre>
 * <strong>
 * This DTO is immutable.
 * </strong>
 */
@Value.Immutable
@DefaultImmutableStyle
@JsonDeserialize(builder = NumericalBuilder.class)
@Serial.Version(1L)
public interface Numerical extends IdAndQuality {

    /**
     * Measured value.
     *
     * @return measured value
     */
    @NotNull
    double getValue();

    @Value.Check
    default void validate() {
        // Both NaN (for example 0.0/0.0) and an infinity (for example 1e308 * 10) fail here, while
        // any finite value, including 0.0 and negatives, passes.
        if (Double.isNaN(getValue()) || Double.isInfinite(getValue())) {
            throw new IllegalArgumentException("Value must be a valid number.");
        }
    }

    static NumericalBuilder builder() {
        return new NumericalBuilder();
    }

    static Numerical of(final String id, final double value) {
        return builder()
            .id(id)
            .value(value)
            .build();
    }

    /**
     * This sets an explicit quality instead of the Quality.notChecked() default used by the
     * two-argument form.
     */
    static Numerical of(final String id, final double value, final Quality quality) {
        return builder()
            .id(id)
            .value(value)
            .quality(quality)
            .build();
    }

}
