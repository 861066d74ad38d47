/*
 * Holds a numeric area id and a text warning id, with required creation time, creator and criteria
 * type, and an optional removal time and remover; JSON reads and writes go through
 * ImmutableProtectedAreaWarning.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.jx.core.time.JxDateTime;

import java.io.Serializable;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as= ImmutableProtectedAreaWarning.class)
@JsonDeserialize(as= ImmutableProtectedAreaWarning.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ProtectedAreaWarning extends Serializable {

    /**
     * Only this id may be null among the identifiers; the area id and warning id are required.
     */
    @Nullable
    public Long getId();

    @NotNull
    public Long getAreaId();

    @NotNull
    public String getWarningId();

    @NotNull
    public JxDateTime getCreatedTime();

    public @Nullable JxDateTime getRemovedTime();

    @NotNull
    public String getCreatedBy();

    public @Nullable String getRemovedBy();

    @NotNull
    public CriteriaType getCriteriaType();
}
