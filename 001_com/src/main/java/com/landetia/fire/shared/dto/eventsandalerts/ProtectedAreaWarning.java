/*
 * Describes an immutable link between an area and a warning, recording who created and removed the
 * link and when. Immutables generates ImmutableProtectedAreaWarning, which Jackson uses for both
 * reading and writing JSON.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.jx.core.time.JxDateTime;

import java.io.Serializable;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@SuppressWarnings("unused")
@JsonSerialize(as = ImmutableProtectedAreaWarning.class)
@JsonDeserialize(as = ImmutableProtectedAreaWarning.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ProtectedAreaWarning extends Serializable {
    /**
     * Only this id is nullable, while the area id and warning id are required.
     */
    @Nullable
    Long getId();

    @NotNull
    Long getAreaId();

    @NotNull
    String getWarningId();

    @NotNull
    JxDateTime getCreatedTime();

    /**
     * Both removal fields may be null, unlike the creation fields.
     */
    @Nullable
    JxDateTime getRemovedTime();

    @NotNull
    String getCreatedBy();

    @Nullable
    String getRemovedBy();

}
