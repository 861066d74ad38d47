/*
 * Names a group of prioritized warnings with an optional id and creation and removal stamps, and
 * maps to JSON through ImmutableWarningGroup, whose builder throws IllegalStateException on build
 * when no name was set.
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

@JsonSerialize(as= ImmutableWarningGroup.class)
@JsonDeserialize(as= ImmutableWarningGroup.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface WarningGroup extends Serializable {

    @Nullable
    public String getId();

    @NotNull
    public String getName();

    @Nullable
    public String getCreatedBy();

    @Nullable
    public JxDateTime getCreatedTime();

    @Nullable
    public String getRemovedBy();

    @Nullable
    public JxDateTime getRemovedTime();

    /**
     * Stays null, not empty, when the builder never receives warnings; an empty list results only
     * from passing an empty collection.
     */
    @Nullable
    public List<PrioritizedWarning> getWarnings();

}
