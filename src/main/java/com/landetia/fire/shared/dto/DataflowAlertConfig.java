/*
 * Immutable value holding a site, its logical name, a task, an integer trigger time and an enabled
 * flag. Immutables generates ImmutableDataflowAlertConfig, and Jackson uses that class for both
 * writing and reading.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableDataflowAlertConfig.class)
@JsonDeserialize(as = ImmutableDataflowAlertConfig.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DataflowAlertConfig extends Serializable {

    @NotNull
    String getSite();

    @NotNull
    String getSiteLogicalName();

    @NotNull
    String getTask();

    @NotNull
    int getTriggerTime();

    boolean getEnabled();
}
