/*
 * Declares an immutable, JSON-bindable record that pairs a source string with the set of times
 * already seen for it, bound through ImmutablePersistentCheckResult.
 */
package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.DateTime;

import java.util.TreeSet;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutablePersistentCheckResult.class)
@JsonDeserialize(as = ImmutablePersistentCheckResult.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PersistentCheckResult {

    @NotNull
    String getSource();

    /**
     * TreeSet keeps the times sorted and drops duplicates by comparison, so the earliest and
     * latest times can be read from its ends.
     */
    @NotNull
    TreeSet<DateTime> getPreviousTimes();
}
