/*
 * Extends a warning with an optional identifier of its own and an integer priority, and JSON reads
 * and writes this type through the ImmutablePrioritizedWarning class that Immutables builds from
 * it.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as= ImmutablePrioritizedWarning.class)
@JsonDeserialize(as= ImmutablePrioritizedWarning.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PrioritizedWarning extends Warning {

    @Nullable
    public String getPrioritizedWarningId();

    @NotNull
    public int getPriority();

}
