package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "PersistentEventPolygons", generator = "Immutables")
@SuppressWarnings({"all"})
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutablePersistentEventPolygons
    implements PersistentEventPolygons {
  private final TimeInterval timeInterval;
  private final DateTime firstTime;
  private final ImmutableSet<EventPolygons> eventPolygons;

  private ImmutablePersistentEventPolygons() {
    this.timeInterval = null;
    this.firstTime = null;
    this.eventPolygons = null;
  }

  private ImmutablePersistentEventPolygons(
      TimeInterval timeInterval,
      DateTime firstTime,
      ImmutableSet<EventPolygons> eventPolygons) {
    this.timeInterval = timeInterval;
    this.firstTime = firstTime;
    this.eventPolygons = eventPolygons;
  }

  /**
   * @return The value of the {@code timeInterval} attribute
   */
  @JsonProperty("timeInterval")
  @Override
  public TimeInterval getTimeInterval() {
    return timeInterval;
  }

  /**
   * @return The value of the {@code firstTime} attribute
   */
  @JsonProperty("firstTime")
  @Override
  public DateTime getFirstTime() {
    return firstTime;
  }

  /**
   * The set of event polygons
   */
  @JsonProperty("eventPolygons")
  @Override
  public ImmutableSet<EventPolygons> getEventPolygons() {
    return eventPolygons;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PersistentEventPolygons#getTimeInterval() timeInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePersistentEventPolygons withTimeInterval(TimeInterval value) {
    if (this.timeInterval == value) return this;
    TimeInterval newValue = Objects.requireNonNull(value, "timeInterval");
    return new ImmutablePersistentEventPolygons(newValue, this.firstTime, this.eventPolygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PersistentEventPolygons#getFirstTime() firstTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for firstTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePersistentEventPolygons withFirstTime(DateTime value) {
    if (this.firstTime == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "firstTime");
    return new ImmutablePersistentEventPolygons(this.timeInterval, newValue, this.eventPolygons);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PersistentEventPolygons#getEventPolygons() eventPolygons}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePersistentEventPolygons withEventPolygons(EventPolygons... elements) {
    ImmutableSet<EventPolygons> newValue = ImmutableSet.copyOf(elements);
    return new ImmutablePersistentEventPolygons(this.timeInterval, this.firstTime, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PersistentEventPolygons#getEventPolygons() eventPolygons}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of eventPolygons elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePersistentEventPolygons withEventPolygons(Iterable<? extends EventPolygons> elements) {
    if (this.eventPolygons == elements) return this;
    ImmutableSet<EventPolygons> newValue = ImmutableSet.copyOf(elements);
    return new ImmutablePersistentEventPolygons(this.timeInterval, this.firstTime, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePersistentEventPolygons} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePersistentEventPolygons
        && equalTo((ImmutablePersistentEventPolygons) another);
  }

  private boolean equalTo(ImmutablePersistentEventPolygons another) {
    return timeInterval.equals(another.timeInterval)
        && firstTime.equals(another.firstTime)
        && eventPolygons.equals(another.eventPolygons);
  }

  /**
   * Computes a hash code from attributes: {@code timeInterval}, {@code firstTime}, {@code eventPolygons}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + timeInterval.hashCode();
    h += (h << 5) + firstTime.hashCode();
    h += (h << 5) + eventPolygons.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PersistentEventPolygons} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PersistentEventPolygons")
        .omitNullValues()
        .add("timeInterval", timeInterval)
        .add("firstTime", firstTime)
        .add("eventPolygons", eventPolygons)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PersistentEventPolygons", generator = "Immutables")
  static final class Json implements PersistentEventPolygons {
    @Nullable TimeInterval timeInterval;
    @Nullable DateTime firstTime;
    @Nullable Set<EventPolygons> eventPolygons = ImmutableSet.of();
    @JsonProperty("timeInterval")
    public void setTimeInterval(TimeInterval timeInterval) {
      this.timeInterval = timeInterval;
    }
    @JsonProperty("firstTime")
    public void setFirstTime(DateTime firstTime) {
      this.firstTime = firstTime;
    }
    @JsonProperty("eventPolygons")
    public void setEventPolygons(Set<EventPolygons> eventPolygons) {
      this.eventPolygons = eventPolygons;
    }
    @Override
    public TimeInterval getTimeInterval() { throw new UnsupportedOperationException(); }
    @Override
    public DateTime getFirstTime() { throw new UnsupportedOperationException(); }
    @Override
    public Set<EventPolygons> getEventPolygons() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePersistentEventPolygons fromJson(Json json) {
    Builder builder = ImmutablePersistentEventPolygons.builder();
    if (json.timeInterval != null) {
      builder.timeInterval(json.timeInterval);
    }
    if (json.firstTime != null) {
      builder.firstTime(json.firstTime);
    }
    if (json.eventPolygons != null) {
      builder.addAllEventPolygons(json.eventPolygons);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PersistentEventPolygons} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PersistentEventPolygons instance
   */
  public static ImmutablePersistentEventPolygons copyOf(PersistentEventPolygons instance) {
    if (instance instanceof ImmutablePersistentEventPolygons) {
      return (ImmutablePersistentEventPolygons) instance;
    }
    return ImmutablePersistentEventPolygons.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePersistentEventPolygons ImmutablePersistentEventPolygons}.
   * <pre>
   * ImmutablePersistentEventPolygons.builder()
   *    .timeInterval(com.landetia.fire.shared.dto.eventsandalerts.TimeInterval) // required {@link PersistentEventPolygons#getTimeInterval() timeInterval}
   *    .firstTime(com.landetia.fire.shared.dto.DateTime) // required {@link PersistentEventPolygons#getFirstTime() firstTime}
   *    .addEventPolygons|addAllEventPolygons(com.landetia.fire.shared.dto.eventsandalerts.EventPolygons) // {@link PersistentEventPolygons#getEventPolygons() eventPolygons} elements
   *    .build();
   * </pre>
   * @return A new ImmutablePersistentEventPolygons builder
   */
  public static ImmutablePersistentEventPolygons.Builder builder() {
    return new ImmutablePersistentEventPolygons.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePersistentEventPolygons ImmutablePersistentEventPolygons}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PersistentEventPolygons", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME_INTERVAL = 0x1L;
    private static final long INIT_BIT_FIRST_TIME = 0x2L;
    private long initBits = 0x3L;

    private @Nullable TimeInterval timeInterval;
    private @Nullable DateTime firstTime;
    private ImmutableSet.Builder<EventPolygons> eventPolygons = ImmutableSet.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PersistentEventPolygons} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(PersistentEventPolygons instance) {
      Objects.requireNonNull(instance, "instance");
      timeInterval(instance.getTimeInterval());
      firstTime(instance.getFirstTime());
      addAllEventPolygons(instance.getEventPolygons());
      return this;
    }

    /**
     * Initializes the value for the {@link PersistentEventPolygons#getTimeInterval() timeInterval} attribute.
     * @param timeInterval The value for timeInterval 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timeInterval")
    @CanIgnoreReturnValue 
    public final Builder timeInterval(TimeInterval timeInterval) {
      this.timeInterval = Objects.requireNonNull(timeInterval, "timeInterval");
      initBits &= ~INIT_BIT_TIME_INTERVAL;
      return this;
    }

    /**
     * Initializes the value for the {@link PersistentEventPolygons#getFirstTime() firstTime} attribute.
     * @param firstTime The value for firstTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("firstTime")
    @CanIgnoreReturnValue 
    public final Builder firstTime(DateTime firstTime) {
      this.firstTime = Objects.requireNonNull(firstTime, "firstTime");
      initBits &= ~INIT_BIT_FIRST_TIME;
      return this;
    }

    /**
     * Adds one element to {@link PersistentEventPolygons#getEventPolygons() eventPolygons} set.
     * @param element A eventPolygons element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addEventPolygons(EventPolygons element) {
      this.eventPolygons.add(element);
      return this;
    }

    /**
     * Adds elements to {@link PersistentEventPolygons#getEventPolygons() eventPolygons} set.
     * @param elements An array of eventPolygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addEventPolygons(EventPolygons... elements) {
      this.eventPolygons.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PersistentEventPolygons#getEventPolygons() eventPolygons} set.
     * @param elements An iterable of eventPolygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("eventPolygons")
    @CanIgnoreReturnValue 
    public final Builder eventPolygons(Iterable<? extends EventPolygons> elements) {
      this.eventPolygons = ImmutableSet.builder();
      return addAllEventPolygons(elements);
    }

    /**
     * Adds elements to {@link PersistentEventPolygons#getEventPolygons() eventPolygons} set.
     * @param elements An iterable of eventPolygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllEventPolygons(Iterable<? extends EventPolygons> elements) {
      this.eventPolygons.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutablePersistentEventPolygons ImmutablePersistentEventPolygons}.
     * @return An immutable instance of PersistentEventPolygons
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePersistentEventPolygons build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePersistentEventPolygons(timeInterval, firstTime, eventPolygons.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME_INTERVAL) != 0) attributes.add("timeInterval");
      if ((initBits & INIT_BIT_FIRST_TIME) != 0) attributes.add("firstTime");
      return "Cannot build PersistentEventPolygons, some of required attributes are not set " + attributes;
    }
  }
}
