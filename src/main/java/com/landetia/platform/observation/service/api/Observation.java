package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.annotation.DefaultImmutableStyle;
import com.landetia.platform.annotation.Version;
import com.landetia.platform.location.PointLocation;
import com.landetia.platform.resource.Resource;
import com.landetia.platform.validation.constraints.NotEmpty;

import java.time.Instant;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * Immutable data transfer object.
 * Represents an observation resource. An observation mirrors the PlatformType for which it is intended.
 * It defines possible measurement for its related PlatformType once which cannot be changed afterwards.
 * <p>
 *     <li>id: observation id</li>
 *     <li>sourceId: id of the source (device, platform, group or any other entity) that sent the observation.</li>
 *     <li>
 *         observed: timestamp (UTC) of when the observation was performed. This may coincide with created unless
 *         this resource represents a historic observation (see created param).
 *     </li>
 *     <li>
 *         created: timestamp (UTC) of when this resource was created. For live observations observed and created
 *         timestamps coincide. This param expresses that this resource represents a historic observation and thus
 *         has a later creation timestamp.
 *     </li>
 *     <li>location: observation location, can be undefined for non location based observations.</li>
 *     <li>measurements: observation's measurements</li>
 * </p>
 * <strong>
 * This DTO is immutable.
 * </strong>
 */
@Version("1.0")
@JsonRootName("observation")
@Value.Immutable
@DefaultImmutableStyle
@JsonDeserialize(builder = ObservationBuilder.class)
@Serial.Version(1L)
public interface Observation extends Resource {

    /**
     * Observed source id, e.g. a device id.
     *
     * @return source id
     */
    @NotEmpty
    @Size(max = 64)
    String getSourceId();

    /**
     * Timestamp (UTC) of when the observation was performed. This may coincide with created unless
     * this resource represents a historic observation (see created param).
     *
     * @return observed timestamp
     */
    @NotNull
    Instant getObserved();

    /**
     * Timestamp (UTC) of when this resource was created. For live observations observed and created
     * timestamps coincide. This param expresses that this resource represents a historic observation and thus
     * has a later creation timestamp.
     *
     * @return created timestamp
     */
    @Nullable
    Instant getCreated();

    /**
     * Location where the observation was performed. This is optional, since some measurement types are not
     * depend on a specific location. For example in-cabin temperature in an agriculture tractor.
     *
     * @return location where the observation was performed
     */
    @Nullable
    @Valid
    PointLocation getLocation();

    /**
     * Observation values.
     *
     * @return observation values
     */
    @NotNull
    @Valid
    Measurements getMeasurements();

    /**
     * Returns empty both when the id is absent and when the id belongs to a textual measurement.
     * At most one measurement can match, because ids are unique across both groups.
     */
    default Optional<Numerical> getNumerical(final String measurementTypeId) {
        return getMeasurements().getMeasurement(measurementTypeId)
            .filter(Numerical.class::isInstance)
            .map(Numerical.class::cast);
    }

    /**
     * Returns empty both when the id is absent and when the id belongs to a numerical measurement.
     */
    default Optional<Textual> getTextual(final String measurementTypeId) {
        return getMeasurements().getMeasurement(measurementTypeId)
            .filter(Textual.class::isInstance)
            .map(Textual.class::cast);
    }

    /**
     * Compares every attribute except measurements. Id, created, location and href tolerate nulls
     * through Objects.equals. Source id and observed are dereferenced on this instance, and a null
     * other throws NullPointerException. The implementation type of other does not matter.
     */
    default boolean equalsExcludingMeasurements(final Observation other) {
        return Objects.equals(getId(), other.getId())
            && getSourceId().equals(other.getSourceId())
            && getObserved().equals(other.getObserved())
            && Objects.equals(getCreated(), other.getCreated())
            && Objects.equals(getLocation(), other.getLocation())
            && Objects.equals(getHref(), other.getHref());
    }

}
