package com.landetia.platform.observation.service.api;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * Common attributes of observations and status contexts:
 * <pre>
 *     <li>id: measurement id (as defined in a {@see PlatformType})</li>
 *     <li>value: measurement value</li>
 *     <li>quality: measurement quality</li>
 * </pre>
 * <strong>
 * This DTO is immutable.
 * </strong>
 */
@SuppressWarnings("InterfaceNeverImplemented")
public interface IdAndQuality extends Serializable {

    /**
     * ID of the measurement type (e.g. 'wind_speed'), as defined in a {@see PlatformType}.
     * <p>
     * Valid IDs follow these rules:
     * <li>
     * First characters of a word are lower case (e.g. 'humidity_outside_box').
     * </li>
     * <li>
     * Words are separated with underscore characters.
     * </li>
     * <li>
     * Accented character are converted to ASCII characters (e.g. 'é' to 'e', 'í' to 'i' etc.)
     * </li>
     * <li>
     * Single quotes (') and other special characters are treated as a space.
     * </li>
     *
     * @return id for the measurement represented by this object
     */
    @NotNull
    String getId();

    /**
     * Quality of the measurement value.
     *
     * @return quality of the measurement value
     */
    @Nonnull
    @Value.Default
    @Valid
    default Quality getQuality() {
        // Builders fall back to this when no quality was set, so built instances never return a
        // null quality.
        return Quality.notChecked();
    }

}
