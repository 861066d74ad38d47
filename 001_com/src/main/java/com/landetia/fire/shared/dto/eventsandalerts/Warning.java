/*
 * Describes an immutable warning whose display, area, time and access details are required, while
 * its id, audit fields and criteria may be null. Immutables generates ImmutableWarning, which
 * Jackson uses to serialize and deserialize it.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.jx.core.time.JxDateTime;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@SuppressWarnings("unused")
@JsonSerialize(as = ImmutableWarning.class)
@JsonDeserialize(as = ImmutableWarning.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface Warning extends Serializable {
    /**
     * The id is a String, the same type as ProtectedAreaWarning.getWarningId.
     */
    @Nullable
    String getId();

    @Nullable
    JxDateTime getCreatedTime();

    @Nullable
    JxDateTime getRemovedTime();

    @Nullable
    String getCreatedBy();

    @Nullable
    String getRemovedBy();

    @NotNull
    String getName();

    /**
     * Warning Area (square kilometres).
     */
    @NotNull
    Double getAreaSqKm();

    /**
     * Warning start and end time.
     */
    @NotNull
    TimeInterval getTimeInterval();

    /**
     * Nullable, so a warning may carry no criteria list at all rather than an empty one.
     */
    @Nullable
    List<Criterion> getCriteria();

    @NotNull
    Access getAccess();

    @NotNull
    String getSymbol();

    @NotNull
    Icon getIcon();

}
