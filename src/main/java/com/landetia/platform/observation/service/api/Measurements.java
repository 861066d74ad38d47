/*
 * Holds an observation's numerical and textual measurements and rejects, on construction, any id
 * used twice. validate checks numerical ids first and passes them as forbidden ids to the textual
 * check, so a clash inside one group or across the groups throws IllegalStateException.
 * allMeasurements and measurementsById are lazy views over both sets that getMeasurement uses for
 * lookup by id.
 */
package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.landetia.platform.annotation.DefaultImmutableStyle;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * Measurements of an observation.
 * <p>
 * <strong>
 * This DTO is immutable.
 * </strong>
 */
@Value.Immutable
@DefaultImmutableStyle
@JsonDeserialize(builder = MeasurementsBuilder.class)
@Serial.Version(1L)
public interface Measurements extends Serializable {

    /**
     * Numerical measurements of an observation.
     *
     * @return measurements
     */
    @Valid
    @NotNull
    Set<Numerical> getNumerical();

    /**
     * Textual measurements of an observation.
     *
     * @return measurements
     */
    @Valid
    @NotNull
    Set<Textual> getTextual();

    @Value.Lazy
    default Set<IdAndQuality> allMeasurements() {
        // Sets.union returns a live view of both sets, not a copy.
        return Sets.union(getNumerical(), getTextual());
    }

    @Value.Lazy
    default Map<String, IdAndQuality> measurementsById() {
        // Maps.uniqueIndex throws on a repeated key, but validate has already guaranteed that ids
        // are unique across both groups.
        return Maps.uniqueIndex(allMeasurements(), IdAndQuality::getId);
    }

    default Optional<IdAndQuality> getMeasurement(@Nonnull final String id) {
        // An id with no matching measurement gives an empty Optional instead of null.
        return Optional.ofNullable(measurementsById().get(id));
    }

    /**
     * MeasurementsBuilder.build and every with-copy call this, so no instance with clashing ids is
     * returned.
     */
    @Value.Check
    default void validate() {
        if (getNumerical() == null) {
            throw new IllegalArgumentException("A measurement's numerical element must not be null");
        }
        if (getTextual() == null) {
            throw new IllegalArgumentException("A measurement's textual element must not be null");
        }

        // For numerical {a, b} and textual {b, c}, the numerical pass succeeds and returns {a, b},
        // and the textual pass throws "Duplicate textual measurement ids in other groups: [b]".
        Set<String> numericalIds = checkDuplicates(getNumerical(), Collections.emptySet(), "numerical");
        checkDuplicates(getTextual(), numericalIds, "textual");
    }

    /**
     * The input sets dedupe only equal elements, so two measurements with the same id but
     * different values both arrive here. For example, temp=1.0 and temp=2.0 put "temp" into
     * duplicateIds. Within-group duplicates are reported before any clash with forbidden ids.
     */
    static Set<String> checkDuplicates(
        final Set<? extends IdAndQuality> toCheck,
        final Set<String> forbiddenIds,
        final String measurementKind
    ) {
        final Set<String> duplicateIds = new HashSet<>();
        final Set<String> foundIds = Sets.newHashSetWithExpectedSize(toCheck.size());
        for (IdAndQuality measurement : toCheck) {
            final String id = measurement.getId();
            if (foundIds.contains(id)) {
                duplicateIds.add(id);
            }
            foundIds.add(measurement.getId());
        }
        if (!duplicateIds.isEmpty()) {
            throw new IllegalStateException(
                String.format("Duplicate %s measurement ids: %s", measurementKind, duplicateIds));
        }
        // A non-empty overlap with the other group's ids throws IllegalStateException.
        final Set<String> duplicatesWithForbiddenIds = Sets.intersection(foundIds, forbiddenIds);
        if (!duplicatesWithForbiddenIds.isEmpty()) {
            throw new IllegalStateException(
                String.format("Duplicate %s measurement ids in other groups: %s", measurementKind, duplicatesWithForbiddenIds));
        }
        // The result is read-only and becomes the forbidden-id set for the next group.
        return Collections.unmodifiableSet(foundIds);
    }

    static MeasurementsBuilder builder() {
        return new MeasurementsBuilder();
    }

}
