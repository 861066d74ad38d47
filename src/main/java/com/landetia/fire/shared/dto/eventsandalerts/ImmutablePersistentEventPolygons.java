package com.landetia.fire.shared.dto.eventsandalerts;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.landetia.fire.shared.dto.DateTime;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.constraints.NotNull;

/**
 * Immutable implementation of {@link PersistentEventPolygons}.
 * Use the builder to create immutable instances:
 * {@code ImmutablePersistentEventPolygons.builder()}.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutablePersistentEventPolygons implements PersistentEventPolygons {
  /**
   * All three fields are non-null once an instance exists: build() checks both scalar bits, and
   * the set is never null. equals, hashCode and toString dereference them directly.
   */
  private TimeInterval timeInterval;
  private DateTime firstTime;
  private ImmutableSet<EventPolygons> eventPolygons;

  private ImmutablePersistentEventPolygons() {}

  /**
   * Only reached after checkRequiredAttributes. The set is a snapshot. Its elements are stored as
   * given, not converted with ImmutableEventPolygons.copyOf, so their equality is whatever their
   * EventPolygons implementation provides.
   */
  private ImmutablePersistentEventPolygons(ImmutablePersistentEventPolygons.Builder builder) {
    this.timeInterval = builder.timeInterval;
    this.firstTime = builder.firstTime;
    this.eventPolygons = builder.eventPolygonsBuilder.build();
  }

  private ImmutablePersistentEventPolygons(
      ImmutablePersistentEventPolygons original,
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
  @NotNull
  @Override
  public TimeInterval getTimeInterval() {
    return timeInterval;
  }

  /**
   * @return The value of the {@code firstTime} attribute
   */
  @NotNull
  @Override
  public DateTime getFirstTime() {
    return firstTime;
  }

  /**
   * @return The value of the {@code eventPolygons} attribute
   */
  @NotNull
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
    // Compares references only. The field is never null, so a null argument always gets past this
    // test and checkNotNull throws NullPointerException.
    if (this.timeInterval == value) return this;
    TimeInterval newValue = Preconditions.checkNotNull(value);
    return new ImmutablePersistentEventPolygons(this, newValue, this.firstTime, this.eventPolygons);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PersistentEventPolygons#getFirstTime() firstTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for firstTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePersistentEventPolygons withFirstTime(DateTime value) {
    // Same identity short-cut and null rejection as withTimeInterval.
    if (this.firstTime == value) return this;
    DateTime newValue = Preconditions.checkNotNull(value);
    return new ImmutablePersistentEventPolygons(this, this.timeInterval, newValue, this.eventPolygons);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PersistentEventPolygons#getEventPolygons() eventPolygons}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePersistentEventPolygons withEventPolygons(EventPolygons... elements) {
    // Always a new instance. Elements that are equal by their equals collapse into one, so two
    // ImmutableEventPolygons with equal attributes count once. Null elements throw
    // NullPointerException.
    ImmutableSet<EventPolygons> newValue = ImmutableSet.copyOf(elements);
    return new ImmutablePersistentEventPolygons(this, this.timeInterval, this.firstTime, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PersistentEventPolygons#getEventPolygons() eventPolygons}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of eventPolygons elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePersistentEventPolygons withEventPolygons(Iterable<? extends EventPolygons> elements) {
    // Returns this only for the very set from getEventPolygons(). Equal contents in another
    // iterable still produce a copy.
    if (this.eventPolygons == elements) return this;
    ImmutableSet<EventPolygons> newValue = ImmutableSet.copyOf(elements);
    return new ImmutablePersistentEventPolygons(this, this.timeInterval, this.firstTime, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePersistentEventPolygons} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only another ImmutablePersistentEventPolygons can be equal, whatever values another
    // PersistentEventPolygons holds.
    return another instanceof ImmutablePersistentEventPolygons
        && equalTo((ImmutablePersistentEventPolygons) another);
  }

  private boolean equalTo(ImmutablePersistentEventPolygons another) {
    // Set comparison uses element equals and ignores order. Keep this attribute list in step with
    // hashCode.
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
    // Same scheme as in ImmutableEventPolygons: start at 31, then h = h*17 + each hash in equalTo
    // order, wrapping on int overflow. With hashes 1, 2 and 3 this gives 528, then 8978, then
    // 8978*17+3 = 152629.
    int h = 31;
    h = h * 17 + timeInterval.hashCode();
    h = h * 17 + firstTime.hashCode();
    h = h * 17 + eventPolygons.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PersistentEventPolygons} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Labelled with the interface name PersistentEventPolygons, not the class name.
    return MoreObjects.toStringHelper("PersistentEventPolygons")
        .add("timeInterval", timeInterval)
        .add("firstTime", firstTime)
        .add("eventPolygons", eventPolygons)
        .toString();
  }

  /**
   * Construct a new immutable {@code PersistentEventPolygons} instance.
   * @param instance The instance to copy
   * @return A copied immutable PersistentEventPolygons instance
   */
  public static ImmutablePersistentEventPolygons copyOf(PersistentEventPolygons instance) {
    // Already immutable instances are returned unchanged. Others are rebuilt, which throws
    // NullPointerException if either getter returns null.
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
  @NotThreadSafe
  public static final class Builder {
    /**
     * Must equal 0x1|0x2 = 0x3. checkRequiredAttributes compares for equality, so a new required
     * attribute needs the next bit (0x4) and ALL raised to 0x7.
     */
    private static final long INITIALIZED_BITSET_ALL = 0x3L;
    private static final long INITIALIZED_BIT_TIME_INTERVAL = 0x1L;
    private static final long INITIALIZED_BIT_FIRST_TIME = 0x2L;
    /**
     * Starts at 0, and setters only OR bits in, so repeated calls keep the bit and the last value
     * wins. eventPolygons has no bit and may stay empty.
     */
    private long initializedBitset;

    @Nullable private TimeInterval timeInterval;
    @Nullable private DateTime firstTime;
    private ImmutableSet.Builder<EventPolygons> eventPolygonsBuilder = ImmutableSet.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PersistentEventPolygons} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PersistentEventPolygons instance) {
      // timeInterval and firstTime overwrite, but eventPolygons elements are appended to whatever
      // the builder already holds.
      Preconditions.checkNotNull(instance);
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
    public final Builder timeInterval(TimeInterval timeInterval) {
      this.timeInterval = Preconditions.checkNotNull(timeInterval);
      initializedBitset |= INITIALIZED_BIT_TIME_INTERVAL;
      return this;
    }

    /**
     * Initializes the value for the {@link PersistentEventPolygons#getFirstTime() firstTime} attribute.
     * @param firstTime The value for firstTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder firstTime(DateTime firstTime) {
      this.firstTime = Preconditions.checkNotNull(firstTime);
      initializedBitset |= INITIALIZED_BIT_FIRST_TIME;
      return this;
    }

    /**
     * Adds one element to {@link PersistentEventPolygons#getEventPolygons() eventPolygons} set.
     * @param element A eventPolygons element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addEventPolygons(EventPolygons element) {
      eventPolygonsBuilder.add(element);
      return this;
    }

    /**
     * Adds elements to {@link PersistentEventPolygons#getEventPolygons() eventPolygons} set.
     * @param elements An array of eventPolygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addEventPolygons(EventPolygons... elements) {
      eventPolygonsBuilder.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PersistentEventPolygons#getEventPolygons() eventPolygons} set.
     * @param elements An iterable of eventPolygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder eventPolygons(Iterable<? extends EventPolygons> elements) {
      // Starts a fresh builder, so earlier elements are dropped, unlike addAllEventPolygons.
      eventPolygonsBuilder = ImmutableSet.builder();
      return addAllEventPolygons(elements);
    }

    /**
     * Adds elements to {@link PersistentEventPolygons#getEventPolygons() eventPolygons} set.
     * @param elements An iterable of eventPolygons elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllEventPolygons(Iterable<? extends EventPolygons> elements) {
      eventPolygonsBuilder.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutablePersistentEventPolygons ImmutablePersistentEventPolygons}.
     * @return An immutable instance of PersistentEventPolygons
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePersistentEventPolygons build() {
      checkRequiredAttributes();
      return new ImmutablePersistentEventPolygons(this);
    }

    private boolean timeIntervalIsSet() {
      return (initializedBitset & INITIALIZED_BIT_TIME_INTERVAL) != 0;
    }

    private boolean firstTimeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_FIRST_TIME) != 0;
    }

    private void checkRequiredAttributes() {
      // Any unset bit fails here before the constructor runs, so no null reaches the instance
      // fields.
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Names follow declaration order; with neither set, the message ends in [timeInterval,
      // firstTime].
      Collection<String> attributes = Lists.newArrayList();
      if (!timeIntervalIsSet()) {
        attributes.add("timeInterval");
      }
      if (!firstTimeIsSet()) {
        attributes.add("firstTime");
      }
      return "Cannot build PersistentEventPolygons, some of required attributes are not set " + attributes;
    }
  }
}
