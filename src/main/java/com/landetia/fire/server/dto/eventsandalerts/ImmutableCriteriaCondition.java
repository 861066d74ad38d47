package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.platform.event.service.api.DtoEvent;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * API facing DTO for CriteriaCondition.
 */
@Generated(from = "CriteriaCondition", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableCriteriaCondition implements CriteriaCondition {
  private final ImmutableList<CriterionCondition> criterionConditions;
  private final CriteriaConfig criteriaConfig;
  private final ProtectedArea protectedArea;
  private final @Nullable List<PersistentCheckResult> positiveTimes;
  private final Boolean active;
  private final @Nullable Instant expiryTime;
  private final @Nullable Set<DtoEvent> standbyEvents;

  private ImmutableCriteriaCondition() {
    this.criterionConditions = null;
    this.criteriaConfig = null;
    this.protectedArea = null;
    this.positiveTimes = null;
    this.active = null;
    this.expiryTime = null;
    this.standbyEvents = null;
  }

  private ImmutableCriteriaCondition(ImmutableList<CriterionCondition> criterionConditions, CriteriaConfig criteriaConfig, ProtectedArea protectedArea, @Nullable List<PersistentCheckResult> positiveTimes, Boolean active, @Nullable Instant expiryTime, @Nullable Set<DtoEvent> standbyEvents) {
    this.criterionConditions = criterionConditions;
    this.criteriaConfig = criteriaConfig;
    this.protectedArea = protectedArea;
    this.positiveTimes = positiveTimes;
    this.active = active;
    this.expiryTime = expiryTime;
    this.standbyEvents = standbyEvents;
  }

  /**
   * A collection of conditions that need to populate data for evaluating this criteria
   * @return criterion conditions
   */
  @JsonProperty("criterionConditions")
  @Override
  public ImmutableList<CriterionCondition> getCriterionConditions() {
    return criterionConditions;
  }

  /**
   * The configuration for this criteria.
   * Required at construction time.
   * @return criteria configuration
   */
  @JsonProperty("criteriaConfig")
  @Override
  public CriteriaConfig getCriteriaConfig() {
    return criteriaConfig;
  }

  /**
   * The protected area to be used in this CriteriaCondition
   * @return the protected area
   */
  @JsonProperty("protectedArea")
  @Override
  public ProtectedArea getProtectedArea() {
    return protectedArea;
  }

  /**
   * List of times where the latest criteria results were true.
   *
   * @return times where criteria results were true.
   */
  @JsonProperty("positiveTimes")
  @Override
  public Optional<List<PersistentCheckResult>> getPositiveTimes() {
    return Optional.ofNullable(positiveTimes);
  }

  /**
   * Whether this criteria is active.
   * Required at construction.
   * @return active flag
   */
  @JsonProperty("active")
  @Override
  public Boolean getActive() {
    return active;
  }

  /**
   * What time an active criteria condition becomes inactive
   * @return expiry time
   */
  @JsonProperty("expiryTime")
  @Override
  public Optional<Instant> getExpiryTime() {
    return Optional.ofNullable(expiryTime);
  }

  /**
   * The events that will be added to the standby dashboard.
   * @return events on defined area that will be added to the standby app
   */
  @JsonProperty("standbyEvents")
  @Override
  public Optional<Set<DtoEvent>> getStandbyEvents() {
    return Optional.ofNullable(standbyEvents);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaCondition#getCriterionConditions() criterionConditions} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaCondition withCriterionConditions(CriterionCondition... elements) {
    ImmutableList<CriterionCondition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCriteriaCondition(newValue, this.criteriaConfig, this.protectedArea, this.positiveTimes, this.active, this.expiryTime, this.standbyEvents);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaCondition#getCriterionConditions() criterionConditions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of criterionConditions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaCondition withCriterionConditions(Iterable<? extends CriterionCondition> elements) {
    if (this.criterionConditions == elements) return this;
    ImmutableList<CriterionCondition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCriteriaCondition(newValue, this.criteriaConfig, this.protectedArea, this.positiveTimes, this.active, this.expiryTime, this.standbyEvents);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaCondition#getCriteriaConfig() criteriaConfig} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for criteriaConfig
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaCondition withCriteriaConfig(CriteriaConfig value) {
    if (this.criteriaConfig == value) return this;
    CriteriaConfig newValue = Objects.requireNonNull(value, "criteriaConfig");
    return new ImmutableCriteriaCondition(this.criterionConditions, newValue, this.protectedArea, this.positiveTimes, this.active, this.expiryTime, this.standbyEvents);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaCondition#getProtectedArea() protectedArea} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedArea
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaCondition withProtectedArea(ProtectedArea value) {
    if (this.protectedArea == value) return this;
    ProtectedArea newValue = Objects.requireNonNull(value, "protectedArea");
    return new ImmutableCriteriaCondition(this.criterionConditions, this.criteriaConfig, newValue, this.positiveTimes, this.active, this.expiryTime, this.standbyEvents);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CriteriaCondition#getPositiveTimes() positiveTimes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for positiveTimes
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaCondition withPositiveTimes(List<PersistentCheckResult> value) {
    List<PersistentCheckResult> newValue = Objects.requireNonNull(value, "positiveTimes");
    if (this.positiveTimes == newValue) return this;
    return new ImmutableCriteriaCondition(this.criterionConditions, this.criteriaConfig, this.protectedArea, newValue, this.active, this.expiryTime, this.standbyEvents);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CriteriaCondition#getPositiveTimes() positiveTimes} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for positiveTimes
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaCondition withPositiveTimes(Optional<? extends List<PersistentCheckResult>> optional) {
    List<PersistentCheckResult> value = optional.orElse(null);
    if (this.positiveTimes == value) return this;
    return new ImmutableCriteriaCondition(this.criterionConditions, this.criteriaConfig, this.protectedArea, value, this.active, this.expiryTime, this.standbyEvents);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CriteriaCondition#getActive() active} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for active
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCriteriaCondition withActive(Boolean value) {
    Boolean newValue = Objects.requireNonNull(value, "active");
    if (Objects.equals(this.active, newValue)) return this;
    return new ImmutableCriteriaCondition(this.criterionConditions, this.criteriaConfig, this.protectedArea, this.positiveTimes, newValue, this.expiryTime, this.standbyEvents);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CriteriaCondition#getExpiryTime() expiryTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for expiryTime
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaCondition withExpiryTime(Instant value) {
    Instant newValue = Objects.requireNonNull(value, "expiryTime");
    if (this.expiryTime == newValue) return this;
    return new ImmutableCriteriaCondition(this.criterionConditions, this.criteriaConfig, this.protectedArea, this.positiveTimes, this.active, newValue, this.standbyEvents);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CriteriaCondition#getExpiryTime() expiryTime} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for expiryTime
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaCondition withExpiryTime(Optional<? extends Instant> optional) {
    Instant value = optional.orElse(null);
    if (this.expiryTime == value) return this;
    return new ImmutableCriteriaCondition(this.criterionConditions, this.criteriaConfig, this.protectedArea, this.positiveTimes, this.active, value, this.standbyEvents);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CriteriaCondition#getStandbyEvents() standbyEvents} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for standbyEvents
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaCondition withStandbyEvents(Set<DtoEvent> value) {
    Set<DtoEvent> newValue = Objects.requireNonNull(value, "standbyEvents");
    if (this.standbyEvents == newValue) return this;
    return new ImmutableCriteriaCondition(this.criterionConditions, this.criteriaConfig, this.protectedArea, this.positiveTimes, this.active, this.expiryTime, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CriteriaCondition#getStandbyEvents() standbyEvents} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for standbyEvents
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCriteriaCondition withStandbyEvents(Optional<? extends Set<DtoEvent>> optional) {
    Set<DtoEvent> value = optional.orElse(null);
    if (this.standbyEvents == value) return this;
    return new ImmutableCriteriaCondition(this.criterionConditions, this.criteriaConfig, this.protectedArea, this.positiveTimes, this.active, this.expiryTime, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCriteriaCondition} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCriteriaCondition
        && equalTo((ImmutableCriteriaCondition) another);
  }

  private boolean equalTo(ImmutableCriteriaCondition another) {
    return criterionConditions.equals(another.criterionConditions)
        && criteriaConfig.equals(another.criteriaConfig)
        && protectedArea.equals(another.protectedArea)
        && Objects.equals(positiveTimes, another.positiveTimes)
        && active.equals(another.active)
        && Objects.equals(expiryTime, another.expiryTime)
        && Objects.equals(standbyEvents, another.standbyEvents);
  }

  /**
   * Computes a hash code from attributes: {@code criterionConditions}, {@code criteriaConfig}, {@code protectedArea}, {@code positiveTimes}, {@code active}, {@code expiryTime}, {@code standbyEvents}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + criterionConditions.hashCode();
    h += (h << 5) + criteriaConfig.hashCode();
    h += (h << 5) + protectedArea.hashCode();
    h += (h << 5) + Objects.hashCode(positiveTimes);
    h += (h << 5) + active.hashCode();
    h += (h << 5) + Objects.hashCode(expiryTime);
    h += (h << 5) + Objects.hashCode(standbyEvents);
    return h;
  }

  /**
   * Prints the immutable value {@code CriteriaCondition} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CriteriaCondition")
        .omitNullValues()
        .add("criterionConditions", criterionConditions)
        .add("criteriaConfig", criteriaConfig)
        .add("protectedArea", protectedArea)
        .add("positiveTimes", positiveTimes)
        .add("active", active)
        .add("expiryTime", expiryTime)
        .add("standbyEvents", standbyEvents)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "CriteriaCondition", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements CriteriaCondition {
    @Nullable List<CriterionCondition> criterionConditions = ImmutableList.of();
    @Nullable CriteriaConfig criteriaConfig;
    @Nullable ProtectedArea protectedArea;
    @Nullable Optional<List<PersistentCheckResult>> positiveTimes = Optional.empty();
    @Nullable Boolean active;
    @Nullable Optional<Instant> expiryTime = Optional.empty();
    @Nullable Optional<Set<DtoEvent>> standbyEvents = Optional.empty();
    @JsonProperty("criterionConditions")
    public void setCriterionConditions(List<CriterionCondition> criterionConditions) {
      this.criterionConditions = criterionConditions;
    }
    @JsonProperty("criteriaConfig")
    public void setCriteriaConfig(CriteriaConfig criteriaConfig) {
      this.criteriaConfig = criteriaConfig;
    }
    @JsonProperty("protectedArea")
    public void setProtectedArea(ProtectedArea protectedArea) {
      this.protectedArea = protectedArea;
    }
    @JsonProperty("positiveTimes")
    public void setPositiveTimes(Optional<List<PersistentCheckResult>> positiveTimes) {
      this.positiveTimes = positiveTimes;
    }
    @JsonProperty("active")
    public void setActive(Boolean active) {
      this.active = active;
    }
    @JsonProperty("expiryTime")
    public void setExpiryTime(Optional<Instant> expiryTime) {
      this.expiryTime = expiryTime;
    }
    @JsonProperty("standbyEvents")
    public void setStandbyEvents(Optional<Set<DtoEvent>> standbyEvents) {
      this.standbyEvents = standbyEvents;
    }
    @Override
    public List<CriterionCondition> getCriterionConditions() { throw new UnsupportedOperationException(); }
    @Override
    public CriteriaConfig getCriteriaConfig() { throw new UnsupportedOperationException(); }
    @Override
    public ProtectedArea getProtectedArea() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<List<PersistentCheckResult>> getPositiveTimes() { throw new UnsupportedOperationException(); }
    @Override
    public Boolean getActive() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Instant> getExpiryTime() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Set<DtoEvent>> getStandbyEvents() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCriteriaCondition fromJson(Json json) {
    ImmutableCriteriaCondition.Builder builder = ImmutableCriteriaCondition.builder();
    if (json.criterionConditions != null) {
      builder.addAllCriterionConditions(json.criterionConditions);
    }
    if (json.criteriaConfig != null) {
      builder.criteriaConfig(json.criteriaConfig);
    }
    if (json.protectedArea != null) {
      builder.protectedArea(json.protectedArea);
    }
    if (json.positiveTimes != null) {
      builder.positiveTimes(json.positiveTimes);
    }
    if (json.active != null) {
      builder.active(json.active);
    }
    if (json.expiryTime != null) {
      builder.expiryTime(json.expiryTime);
    }
    if (json.standbyEvents != null) {
      builder.standbyEvents(json.standbyEvents);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CriteriaCondition} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CriteriaCondition instance
   */
  public static ImmutableCriteriaCondition copyOf(CriteriaCondition instance) {
    if (instance instanceof ImmutableCriteriaCondition) {
      return (ImmutableCriteriaCondition) instance;
    }
    return ImmutableCriteriaCondition.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCriteriaCondition ImmutableCriteriaCondition}.
   * <pre>
   * ImmutableCriteriaCondition.builder()
   *    .addCriterionConditions|addAllCriterionConditions(com.landetia.fire.server.dto.eventsandalerts.CriterionCondition) // {@link CriteriaCondition#getCriterionConditions() criterionConditions} elements
   *    .criteriaConfig(com.landetia.fire.server.dto.eventsandalerts.CriteriaConfig) // required {@link CriteriaCondition#getCriteriaConfig() criteriaConfig}
   *    .protectedArea(com.landetia.fire.shared.dto.protectedarea.ProtectedArea) // required {@link CriteriaCondition#getProtectedArea() protectedArea}
   *    .positiveTimes(List&amp;lt;PersistentCheckResult&amp;gt;) // optional {@link CriteriaCondition#getPositiveTimes() positiveTimes}
   *    .active(Boolean) // required {@link CriteriaCondition#getActive() active}
   *    .expiryTime(Instant) // optional {@link CriteriaCondition#getExpiryTime() expiryTime}
   *    .standbyEvents(Set&amp;lt;com.landetia.platform.event.service.api.DtoEvent&amp;gt;) // optional {@link CriteriaCondition#getStandbyEvents() standbyEvents}
   *    .build();
   * </pre>
   * @return A new ImmutableCriteriaCondition builder
   */
  public static ImmutableCriteriaCondition.Builder builder() {
    return new ImmutableCriteriaCondition.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCriteriaCondition ImmutableCriteriaCondition}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CriteriaCondition", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CRITERIA_CONFIG = 0x1L;
    private static final long INIT_BIT_PROTECTED_AREA = 0x2L;
    private static final long INIT_BIT_ACTIVE = 0x4L;
    private long initBits = 0x7L;

    private ImmutableList.Builder<CriterionCondition> criterionConditions = ImmutableList.builder();
    private @Nullable CriteriaConfig criteriaConfig;
    private @Nullable ProtectedArea protectedArea;
    private @Nullable List<PersistentCheckResult> positiveTimes;
    private @Nullable Boolean active;
    private @Nullable Instant expiryTime;
    private @Nullable Set<DtoEvent> standbyEvents;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CriteriaCondition} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CriteriaCondition instance) {
      Objects.requireNonNull(instance, "instance");
      addAllCriterionConditions(instance.getCriterionConditions());
      criteriaConfig(instance.getCriteriaConfig());
      protectedArea(instance.getProtectedArea());
      Optional<List<PersistentCheckResult>> positiveTimesOptional = instance.getPositiveTimes();
      if (positiveTimesOptional.isPresent()) {
        positiveTimes(positiveTimesOptional);
      }
      active(instance.getActive());
      Optional<Instant> expiryTimeOptional = instance.getExpiryTime();
      if (expiryTimeOptional.isPresent()) {
        expiryTime(expiryTimeOptional);
      }
      Optional<Set<DtoEvent>> standbyEventsOptional = instance.getStandbyEvents();
      if (standbyEventsOptional.isPresent()) {
        standbyEvents(standbyEventsOptional);
      }
      return this;
    }

    /**
     * Adds one element to {@link CriteriaCondition#getCriterionConditions() criterionConditions} list.
     * @param element A criterionConditions element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCriterionConditions(CriterionCondition element) {
      this.criterionConditions.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CriteriaCondition#getCriterionConditions() criterionConditions} list.
     * @param elements An array of criterionConditions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCriterionConditions(CriterionCondition... elements) {
      this.criterionConditions.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CriteriaCondition#getCriterionConditions() criterionConditions} list.
     * @param elements An iterable of criterionConditions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criterionConditions")
    @CanIgnoreReturnValue 
    public final Builder criterionConditions(Iterable<? extends CriterionCondition> elements) {
      this.criterionConditions = ImmutableList.builder();
      return addAllCriterionConditions(elements);
    }

    /**
     * Adds elements to {@link CriteriaCondition#getCriterionConditions() criterionConditions} list.
     * @param elements An iterable of criterionConditions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllCriterionConditions(Iterable<? extends CriterionCondition> elements) {
      this.criterionConditions.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaCondition#getCriteriaConfig() criteriaConfig} attribute.
     * <p><em>If not set, this attribute must be set prior to building.</em>
     * @param criteriaConfig The value for criteriaConfig 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criteriaConfig")
    @CanIgnoreReturnValue 
    public final Builder criteriaConfig(CriteriaConfig criteriaConfig) {
      this.criteriaConfig = Objects.requireNonNull(criteriaConfig, "criteriaConfig");
      initBits &= ~INIT_BIT_CRITERIA_CONFIG;
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaCondition#getProtectedArea() protectedArea} attribute.
     * <p><em>If not set, this attribute must be set prior to building.</em>
     * @param protectedArea The value for protectedArea 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("protectedArea")
    @CanIgnoreReturnValue 
    public final Builder protectedArea(ProtectedArea protectedArea) {
      this.protectedArea = Objects.requireNonNull(protectedArea, "protectedArea");
      initBits &= ~INIT_BIT_PROTECTED_AREA;
      return this;
    }

    /**
     * Initializes the optional value {@link CriteriaCondition#getPositiveTimes() positiveTimes} to positiveTimes.
     * @param positiveTimes The value for positiveTimes
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder positiveTimes(List<PersistentCheckResult> positiveTimes) {
      this.positiveTimes = Objects.requireNonNull(positiveTimes, "positiveTimes");
      return this;
    }

    /**
     * Initializes the optional value {@link CriteriaCondition#getPositiveTimes() positiveTimes} to positiveTimes.
     * @param positiveTimes The value for positiveTimes
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("positiveTimes")
    @CanIgnoreReturnValue 
    public final Builder positiveTimes(Optional<? extends List<PersistentCheckResult>> positiveTimes) {
      this.positiveTimes = positiveTimes.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link CriteriaCondition#getActive() active} attribute.
     * <p><em>If not set, this attribute must be set prior to building.</em>
     * @param active The value for active 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("active")
    @CanIgnoreReturnValue 
    public final Builder active(Boolean active) {
      this.active = Objects.requireNonNull(active, "active");
      initBits &= ~INIT_BIT_ACTIVE;
      return this;
    }

    /**
     * Initializes the optional value {@link CriteriaCondition#getExpiryTime() expiryTime} to expiryTime.
     * @param expiryTime The value for expiryTime
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder expiryTime(Instant expiryTime) {
      this.expiryTime = Objects.requireNonNull(expiryTime, "expiryTime");
      return this;
    }

    /**
     * Initializes the optional value {@link CriteriaCondition#getExpiryTime() expiryTime} to expiryTime.
     * @param expiryTime The value for expiryTime
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("expiryTime")
    @CanIgnoreReturnValue 
    public final Builder expiryTime(Optional<? extends Instant> expiryTime) {
      this.expiryTime = expiryTime.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link CriteriaCondition#getStandbyEvents() standbyEvents} to standbyEvents.
     * @param standbyEvents The value for standbyEvents
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder standbyEvents(Set<DtoEvent> standbyEvents) {
      this.standbyEvents = Objects.requireNonNull(standbyEvents, "standbyEvents");
      return this;
    }

    /**
     * Initializes the optional value {@link CriteriaCondition#getStandbyEvents() standbyEvents} to standbyEvents.
     * @param standbyEvents The value for standbyEvents
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("standbyEvents")
    @CanIgnoreReturnValue 
    public final Builder standbyEvents(Optional<? extends Set<DtoEvent>> standbyEvents) {
      this.standbyEvents = standbyEvents.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableCriteriaCondition ImmutableCriteriaCondition}.
     * @return An immutable instance of CriteriaCondition
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCriteriaCondition build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCriteriaCondition(criterionConditions.build(), criteriaConfig, protectedArea, positiveTimes, active, expiryTime, standbyEvents);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CRITERIA_CONFIG) != 0) attributes.add("criteriaConfig");
      if ((initBits & INIT_BIT_PROTECTED_AREA) != 0) attributes.add("protectedArea");
      if ((initBits & INIT_BIT_ACTIVE) != 0) attributes.add("active");
      return "Cannot build CriteriaCondition, some of required attributes are not set " + attributes;
    }
  }
}
