/*
 * Defines the serializable attributes shared by point and polygon protected areas: name and
 * severity are required, and every other reference-typed attribute may be null.
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public interface ProtectedArea extends Serializable {

    @Nullable
    Long getId();

    @Nullable
    WellKnownTextType getGeometry();

    @Nullable
    WellKnownTextType getMapGeometry();

    @Nullable
    String getUserId();

    @NotNull
    String getName();

    boolean isEnabled();

    boolean showLabel();

    @Nullable
    List<Warning> getWarnings();

    @Nullable
    NotificationConfiguration getNotificationConfiguration();

    /**
     * Bean Validation limits severity to 0 through 99 inclusive. The generated builders check only
     * that it is non-null, so the range holds only where validation runs.
     */
    @NotNull
    @Min(0)
    @Max(99)
    Integer getSeverity();
}
