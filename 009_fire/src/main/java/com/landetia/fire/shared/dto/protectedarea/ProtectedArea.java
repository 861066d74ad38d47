package com.landetia.fire.shared.dto.protectedarea;

import com.landetia.fire.shared.dto.eventsandalerts.Warning;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

/**
 * Definitions of protected areas.
 */
public interface ProtectedArea extends Serializable {

    /**
     * Get id.
     *
     * @return protected area id
     */
    @Nullable Long getId();

    /**
     * Get geometry.
     *
     * @return protected area geometry formatted in wkt
     */
    @Nullable WellKnownTextType getGeometry();

    /**
     * Get map geometry.
     *
     * @return protected area map geometry formatted in wkt
     */
    @Nullable WellKnownTextType getMapGeometry();

    /**
     * Get name.
     *
     * @return protected area name
     */
    @NotNull String getName();

    /**
     * Check if protected area is enabled.
     *
     * @return is enabled
     */
    boolean isEnabled();

    /**
     * Check if label is shown when rendering protected area on map.
     *
     * @return show label or not
     */
    boolean showLabel();

    /**
     * Get warnings.
     *
     * @return warnings
     */
    @Nullable List<Warning> getWarnings();

}
