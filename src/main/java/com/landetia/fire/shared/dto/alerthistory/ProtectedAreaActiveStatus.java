/*
 * Declares a serializable immutable record of an id, two flags, three names, a change time and an
 * optional code; Immutables generates ImmutableProtectedAreaActiveStatus, and Jackson writes and
 * reads JSON through that class.
 */
package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Date;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableProtectedAreaActiveStatus.class)
@JsonDeserialize(as = ImmutableProtectedAreaActiveStatus.class)
public interface ProtectedAreaActiveStatus extends Serializable {

    @NotNull
    Long getId();

    @NotNull
    boolean isActive();

    @NotNull
    boolean isPowerUser();

    @NotNull
    String userName();

    @NotNull
    String areaName();

    @NotNull
    String warningName();

    @NotNull
    Date lastChange();

    @Nullable
    String code();
}
