package com.landetia.fire.shared.dto.protectedarea;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * Implementations must keep every field Serializable, because the interface extends Serializable.
 */
public interface ProtectedArea extends Serializable {

    @Nullable
    Long getId();

    @Nullable
    WellKnownTextType getGeometry();

    /**
     * Unwrapped geometry used for frontend rendering.
     * @return Unwrapped geometry.
     */
    @Nullable
    WellKnownTextType getMapGeometry();

    /**
     * The map geometry: its lon/lats unwrapped across the antimeridian.
     */
    @JsonIgnore
    @Nullable
    default WellKnownTextType getUnwrappedMapLonLats() {
        return getMapGeometry();
    }

    /**
     * Get the user ID of the user who created the protected area; will be null for
     * protected areas created by the system
     *
     * @return the user ID for a user who created the protected area or null
     */
    @Nullable
    String getUserId();

    @NotNull
    String getName();

    @Nullable
    ProtectedAreaFilter getFilter();

    boolean isEnabled();

    boolean showLabel();

    /**
     * Both lists are nullable, so callers must check for null and not only for an empty list.
     */
    @Nullable
    List<Warning> getWarnings();

    @Nullable
    List<WarningGroup> getWarningGroups();

    @Nullable
    NotificationConfiguration getNotificationConfiguration();

    /**
     * Bean Validation accepts 0 to 99 inclusive and rejects null, so the boxed Integer is unset
     * only before validation.
     */
    @Min(0)
    @Max(99)
    @NotNull
    Integer getSeverity();

    boolean showOnMap();
}
