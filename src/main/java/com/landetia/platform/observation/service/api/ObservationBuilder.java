package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.platform.location.PointLocation;
import com.landetia.platform.resource.Identified;
import com.landetia.platform.resource.Resource;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Builds instances of type {@link Observation Observation}.
 * Initialize attributes and then invoke the {@link #build()} method to create an
 * immutable instance.
 * <p><em>{@code ObservationBuilder} is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.</em>
 * @see Observation
 */
@ParametersAreNonnullByDefault
@JsonRootName("observation")
@NotThreadSafe
public final class ObservationBuilder {
  /**
   * Each required attribute owns one bit: sourceId 0x1, observed 0x2, measurements 0x4. A required
   * setter clears its bit, and build() succeeds only once all bits are cleared.
   */
  private static final long INIT_BIT_SOURCE_ID = 0x1L;
  private static final long INIT_BIT_OBSERVED = 0x2L;
  private static final long INIT_BIT_MEASUREMENTS = 0x4L;
  /**
   * Starts at 0x7 (0x1 | 0x2 | 0x4), meaning all three required attributes are still missing. A
   * new required attribute needs a new bit, and this start mask must change here and in clear().
   */
  private long initBits = 0x7L;

  private @Nullable @Size(max = 64) String sourceId;
  private @Nullable @NotNull Instant observed;
  private @Nullable Instant created;
  private @Nullable @Valid PointLocation location;
  private @Nullable @NotNull @Valid Measurements measurements;
  private @Nullable String href;
  private @Nullable String id;

  /**
   * Fill a builder with attribute values from the provided {@code Identified} instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final ObservationBuilder from(Identified instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code Resource} instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final ObservationBuilder from(Resource instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code Observation} instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final ObservationBuilder from(Observation instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Copies by runtime type, so an instance that is also Identified and Resource fills id, href and
   * the Observation attributes in one pass. Null optional values are skipped, which keeps what the
   * builder already held rather than clearing it.
   */
  private void from(Object object) {
    if (object instanceof Identified) {
      Identified instance = (Identified) object;
      @Nullable String idValue = instance.getId();
      if (idValue != null) {
        id(idValue);
      }
    }
    if (object instanceof Resource) {
      Resource instance = (Resource) object;
      @Nullable String hrefValue = instance.getHref();
      if (hrefValue != null) {
        href(hrefValue);
      }
    }
    if (object instanceof Observation) {
      Observation instance = (Observation) object;
      // Required values go straight to their setters, so a null from the source throws
      // NullPointerException there.
      sourceId(instance.getSourceId());
      @Nullable @Valid PointLocation locationValue = instance.getLocation();
      if (locationValue != null) {
        location(locationValue);
      }
      @Nullable Instant createdValue = instance.getCreated();
      if (createdValue != null) {
        created(createdValue);
      }
      observed(instance.getObserved());
      measurements(instance.getMeasurements());
    }
  }

  /**
   * Initializes the value for the {@link Observation#getSourceId() sourceId} attribute.
   * @param sourceId The value for sourceId 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("sourceId")
  @CanIgnoreReturnValue
  public final ObservationBuilder sourceId(@Size(max = 64) String sourceId) {
    this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
    // Setting the value again only overwrites it; the bit is already clear.
    initBits &= ~INIT_BIT_SOURCE_ID;
    return this;
  }

  /**
   * Initializes the value for the {@link Observation#getObserved() observed} attribute.
   * @param observed The value for observed 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("observed")
  @CanIgnoreReturnValue
  public final ObservationBuilder observed(@NotNull Instant observed) {
    this.observed = Objects.requireNonNull(observed, "observed");
    initBits &= ~INIT_BIT_OBSERVED;
    return this;
  }

  /**
   * Initializes the value for the {@link Observation#getCreated() created} attribute.
   * @param created The value for created 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("created")
  @CanIgnoreReturnValue
  public final ObservationBuilder created(@Nullable Instant created) {
    // Optional attributes touch no init bit, so null is accepted and just leaves the attribute
    // unset.
    this.created = created;
    return this;
  }

  /**
   * Initializes the value for the {@link Observation#getLocation() location} attribute.
   * @param location The value for location 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("location")
  @CanIgnoreReturnValue
  public final ObservationBuilder location(@Nullable @Valid PointLocation location) {
    this.location = location;
    return this;
  }

  /**
   * Initializes the value for the {@link Observation#getMeasurements() measurements} attribute.
   * @param measurements The value for measurements 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("measurements")
  @CanIgnoreReturnValue
  public final ObservationBuilder measurements(@NotNull @Valid Measurements measurements) {
    this.measurements = Objects.requireNonNull(measurements, "measurements");
    initBits &= ~INIT_BIT_MEASUREMENTS;
    return this;
  }

  /**
   * Initializes the value for the {@link Observation#getHref() href} attribute.
   * @param href The value for href 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("href")
  @CanIgnoreReturnValue
  public final ObservationBuilder href(@Nullable String href) {
    this.href = href;
    return this;
  }

  /**
   * Initializes the value for the {@link Observation#getId() id} attribute.
   * @param id The value for id 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("id")
  @CanIgnoreReturnValue
  public final ObservationBuilder id(@Nullable String id) {
    this.id = id;
    return this;
  }

  /**
   * Resets the builder state to default.
   */
  @CanIgnoreReturnValue
  public ObservationBuilder clear() {  
    // Restores the all-missing mask so a reused builder cannot pass build() on stale flags.
    initBits = 0x7L;
    sourceId = null;
    observed = null;
    created = null;
    location = null;
    measurements = null;
    href = null;
    id = null;
    return this;
  }

  /**
   * Builds an immutable instance of {@link Observation Observation} using the current builder state.
   * @return An immutable instance of Observation
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public Observation build() {
    // Any remaining bit means a required setter was never called.
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    // Values are passed by reference and not copied.
    return new ImmutableObservation(sourceId, observed, created, location, measurements, href, id);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    // Example: with only sourceId set, initBits is 0x6, so the message ends with [observed,
    // measurements].
    if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
    if ((initBits & INIT_BIT_OBSERVED) != 0) attributes.add("observed");
    if ((initBits & INIT_BIT_MEASUREMENTS) != 0) attributes.add("measurements");
    return "Cannot build Observation, some of required attributes are not set " + attributes;
  }

  /**
   * An immutable implementation of {@link Observation}.
   * <p>
   * Use the builder to create immutable instances:
   * {@code new ObservationBuilder().build()}
   * Use the static factory method to create immutable instances:
   * {@code ImmutableObservation.copyOf(instance)}
   * @see ObservationBuilder
   */
  @CheckReturnValue
  @Immutable
  static final class ImmutableObservation implements Observation, Serializable {
    private final @Size(max = 64) String sourceId;
    private final @NotNull Instant observed;
    private final @Nullable Instant created;
    private final @Nullable @Valid PointLocation location;
    private final @NotNull @Valid Measurements measurements;
    private final @Nullable String href;
    private final @Nullable String id;

    private ImmutableObservation() {
      this.sourceId = null;
      this.observed = null;
      this.created = null;
      this.location = null;
      this.measurements = null;
      this.href = null;
      this.id = null;
    }

    /**
     * Assigns without null checks. Callers must already have enforced the required attributes, as
     * build() and the with-methods do.
     */
    private ImmutableObservation(
        @Size(max = 64) String sourceId, 
        @NotNull Instant observed, 
        @Nullable Instant created, 
        @Nullable @Valid PointLocation location, 
        @NotNull @Valid Measurements measurements, 
        @Nullable String href, 
        @Nullable String id) {
      this.sourceId = sourceId;
      this.observed = observed;
      this.created = created;
      this.location = location;
      this.measurements = measurements;
      this.href = href;
      this.id = id;
    }

    /**
     * Gets the value of the {@link Observation#getSourceId() sourceId} attribute.
     * @return The sourceId
     */
    @Override
    @JsonProperty("sourceId")
    public @Size(max = 64) String getSourceId() {
      return sourceId;
    }

    /**
     * Gets the value of the {@link Observation#getObserved() observed} attribute.
     * @return The observed
     */
    @Override
    @JsonProperty("observed")
    public @NotNull Instant getObserved() {
      return observed;
    }

    /**
     * Gets the value of the {@link Observation#getCreated() created} attribute.
     * @return The created or {@code null} if not set
     */
    @Override
    @JsonProperty("created")
    public @Nullable Instant getCreated() {
      return created;
    }

    /**
     * Gets the value of the {@link Observation#getLocation() location} attribute.
     * @return The location or {@code null} if not set
     */
    @Override
    @JsonProperty("location")
    public @Nullable @Valid PointLocation getLocation() {
      return location;
    }

    /**
     * Gets the value of the {@link Observation#getMeasurements() measurements} attribute.
     * @return The measurements
     */
    @Override
    @JsonProperty("measurements")
    public @NotNull @Valid Measurements getMeasurements() {
      return measurements;
    }

    /**
     * Gets the value of the {@link Observation#getHref() href} attribute.
     * @return The href or {@code null} if not set
     */
    @Override
    @JsonProperty("href")
    public @Nullable String getHref() {
      return href;
    }

    /**
     * Gets the value of the {@link Observation#getId() id} attribute.
     * @return The id or {@code null} if not set
     */
    @Override
    @JsonProperty("id")
    public @Nullable String getId() {
      return id;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Observation#getSourceId() sourceId} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for sourceId
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableObservation withSourceId(@Size(max = 64) String value) {
      // The check compares references, so an equal but distinct value still produces a copy. A
      // null never matches the non-null field and fails in requireNonNull.
      if (this.sourceId == value) return this;
      @Size(max = 64) String newValue = Objects.requireNonNull(value, "sourceId");
      return new ImmutableObservation(newValue, observed, created, location, measurements, href, id);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Observation#getObserved() observed} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for observed
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableObservation withObserved(@NotNull Instant value) {
      if (this.observed == value) return this;
      @NotNull Instant newValue = Objects.requireNonNull(value, "observed");
      return new ImmutableObservation(sourceId, newValue, created, location, measurements, href, id);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Observation#getCreated() created} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for created (can be {@code null})
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableObservation withCreated(@Nullable Instant value) {
      if (this.created == value) return this;
      return new ImmutableObservation(sourceId, observed, value, location, measurements, href, id);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Observation#getLocation() location} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for location (can be {@code null})
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableObservation withLocation(@Nullable @Valid PointLocation value) {
      if (this.location == value) return this;
      return new ImmutableObservation(sourceId, observed, created, value, measurements, href, id);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Observation#getMeasurements() measurements} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for measurements
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableObservation withMeasurements(@NotNull @Valid Measurements value) {
      if (this.measurements == value) return this;
      @NotNull @Valid Measurements newValue = Objects.requireNonNull(value, "measurements");
      return new ImmutableObservation(sourceId, observed, created, location, newValue, href, id);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Observation#getHref() href} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for href (can be {@code null})
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableObservation withHref(@Nullable String value) {
      // href and id are compared by value, so an equal string returns this.
      if (Objects.equals(this.href, value)) return this;
      return new ImmutableObservation(sourceId, observed, created, location, measurements, value, id);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Observation#getId() id} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id (can be {@code null})
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableObservation withId(@Nullable String value) {
      if (Objects.equals(this.id, value)) return this;
      return new ImmutableObservation(sourceId, observed, created, location, measurements, href, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableObservation} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableObservation
          && equalTo((ImmutableObservation) another);
    }

    private boolean equalTo(ImmutableObservation another) {
      // sourceId, observed and measurements are dereferenced directly because every built instance
      // has them non-null. Optional fields go through Objects.equals.
      return sourceId.equals(another.sourceId)
          && observed.equals(another.observed)
          && Objects.equals(created, another.created)
          && Objects.equals(location, another.location)
          && measurements.equals(another.measurements)
          && Objects.equals(href, another.href)
          && Objects.equals(id, another.id);
    }

    /**
     * Computes a hash code from attributes: {@code sourceId}, {@code observed}, {@code created}, {@code location}, {@code measurements}, {@code href}, {@code id}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step computes h * 33 + field hash, starting from 5381; int overflow wraps. Example:
      // the first step gives 177573 + sourceId.hashCode().
      int h = 5381;
      h += (h << 5) + sourceId.hashCode();
      h += (h << 5) + observed.hashCode();
      h += (h << 5) + Objects.hashCode(created);
      h += (h << 5) + Objects.hashCode(location);
      h += (h << 5) + measurements.hashCode();
      h += (h << 5) + Objects.hashCode(href);
      h += (h << 5) + Objects.hashCode(id);
      return h;
    }

    /**
     * Prints the immutable value {@code Observation} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      // Unset optional fields print as "null".
      return "Observation"
          + "{" + "sourceId=" + sourceId
          + ", observed=" + observed
          + ", created=" + created
          + ", location=" + location
          + ", measurements=" + measurements
          + ", href=" + href
          + ", id=" + id
          + "}";
    }

    /**
     * Construct a new immutable {@code Observation} instance.
     * @param instance The instance to copy
     * @return A copied immutable Observation instance
     */
    public static Observation copyOf(Observation instance) {
      // An ImmutableObservation is returned as is, without a copy. Any other implementation is
      // rebuilt through the builder and must supply all required attributes.
      if (instance instanceof ImmutableObservation) {
        return (ImmutableObservation) instance;
      }
      return new ObservationBuilder()
          .from(instance)
          .build();
    }

    private static final long serialVersionUID = 1L;
  }
}
