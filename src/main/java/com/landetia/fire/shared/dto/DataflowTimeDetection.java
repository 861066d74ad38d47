/*
 * Immutable record of a detected time for a site and task, held as whole minutes plus an optional
 * Date. Jackson serializes and deserializes it through the generated
 * ImmutableDataflowTimeDetection.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Date;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableDataflowTimeDetection.class)
@JsonDeserialize(as = ImmutableDataflowTimeDetection.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DataflowTimeDetection extends Serializable {

    @NotNull
    String getSiteId();

    @NotNull
    String getTaskName();

    @NotNull
    int getDetectedTimeMinutes();

    /**
     * The only nullable member, so a builder may leave it unset while every other attribute must
     * be given.
     */
    @Nullable
    Date getDetectedDate();
}
