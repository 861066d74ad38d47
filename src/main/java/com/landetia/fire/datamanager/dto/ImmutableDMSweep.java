package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.landetia.fire.datamanager.DMSweepMoment;

import java.time.Instant;
import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link DMSweep}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMSweep.builder()}.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableDMSweep implements DMSweep {
  /**
   * Every field is non-null in instances made by the builder or a with-method. equalTo, hashCode
   * and the getters rely on this and never check for null. An empty list stands for "no elements";
   * null never does.
   */
  private final Instant startTime;
  private final Instant endTime;
  private final DMSweepConfiguration configuration;
  private final ImmutableList<DMSweepMoment> sweepMoments;
  private final ImmutableList<DMRay> rays;

  private ImmutableDMSweep() {
    this.startTime = null;
    this.endTime = null;
    this.configuration = null;
    this.sweepMoments = null;
    this.rays = null;
  }

  /**
   * A list that was never added to is built as an empty ImmutableList, not null. Only the three
   * scalar attributes are checked by build().
   */
  private ImmutableDMSweep(Builder builder) {
    this.startTime = builder.startTime;
    this.endTime = builder.endTime;
    this.configuration = builder.configuration;
    this.sweepMoments = builder.sweepMomentsBuilder.build();
    this.rays = builder.raysBuilder.build();
  }

  /**
   * Performs no checks of its own. Every caller passes values that are already non-null and lists
   * that are already immutable.
   */
  private ImmutableDMSweep(
      ImmutableDMSweep original,
      Instant startTime,
      Instant endTime,
      DMSweepConfiguration configuration,
      ImmutableList<DMSweepMoment> sweepMoments,
      ImmutableList<DMRay> rays) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.configuration = configuration;
    this.sweepMoments = sweepMoments;
    this.rays = rays;
  }

  /**
   * @return The value of the {@code startTime} attribute
   */
  @Override
  public Instant getStartTime() {
    return startTime;
  }

  /**
   * @return The value of the {@code endTime} attribute
   */
  @Override
  public Instant getEndTime() {
    return endTime;
  }

  /**
   * @return The value of the {@code configuration} attribute
   */
  @Override
  public DMSweepConfiguration getConfiguration() {
    return configuration;
  }

  /**
   * @return The value of the {@code sweepMoments} attribute
   */
  @Override
  public ImmutableList<DMSweepMoment> getSweepMoments() {
    return sweepMoments;
  }

  /**
   * @return The value of the {@code rays} attribute
   */
  @Override
  public ImmutableList<DMRay> getRays() {
    return rays;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweep#getStartTime() startTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweep withStartTime(Instant value) {
    // The reference check runs before the null check. An equal but distinct Instant still produces
    // a new copy. Null never matches the stored non-null value, so it always reaches checkNotNull
    // and throws NullPointerException.
    if (this.startTime == value) return this;
    Instant newValue = Preconditions.checkNotNull(value);
    return new ImmutableDMSweep(
        this,
        newValue,
        this.endTime,
        this.configuration,
        this.sweepMoments,
        this.rays);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweep#getEndTime() endTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweep withEndTime(Instant value) {
    // Same order as withStartTime: the identity short-circuit first, then null is rejected.
    if (this.endTime == value) return this;
    Instant newValue = Preconditions.checkNotNull(value);
    return new ImmutableDMSweep(
        this,
        this.startTime,
        newValue,
        this.configuration,
        this.sweepMoments,
        this.rays);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweep#getConfiguration() configuration} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for configuration
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweep withConfiguration(DMSweepConfiguration value) {
    // An equal but distinct configuration object still produces a new copy; only the same
    // reference returns this.
    if (this.configuration == value) return this;
    DMSweepConfiguration newValue = Preconditions.checkNotNull(value);
    return new ImmutableDMSweep(
        this,
        this.startTime,
        this.endTime,
        newValue,
        this.sweepMoments,
        this.rays);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMSweep#getSweepMoments() sweepMoments}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMSweep withSweepMoments(DMSweepMoment... elements) {
    // There is no identity short-circuit, so a new instance is always returned. A null array
    // element makes copyOf throw NullPointerException.
    ImmutableList<DMSweepMoment> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMSweep(
        this,
        this.startTime,
        this.endTime,
        this.configuration,
        newValue,
        this.rays);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMSweep#getSweepMoments() sweepMoments}.
   * A shallow reference equality check is used on unboxed value of sweepMoments to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of sweepMoments elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMSweep withSweepMoments(Iterable<? extends DMSweepMoment> elements) {
    // This matches only when the caller passes back the very list returned by getSweepMoments().
    // copyOf may reuse an ImmutableList argument. Any other iterable is copied, so later changes
    // to it do not reach the new instance.
    if (this.sweepMoments == elements) return this;
    ImmutableList<DMSweepMoment> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMSweep(
        this,
        this.startTime,
        this.endTime,
        this.configuration,
        newValue,
        this.rays);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMSweep#getRays() rays}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMSweep withRays(DMRay... elements) {
    // The array is copied on every call, even when its contents equal the current rays.
    ImmutableList<DMRay> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMSweep(
        this,
        this.startTime,
        this.endTime,
        this.configuration,
        this.sweepMoments,
        newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMSweep#getRays() rays}.
   * A shallow reference equality check is used on unboxed value of rays to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of rays elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMSweep withRays(Iterable<? extends DMRay> elements) {
    // Same identity rule as withSweepMoments(Iterable). A mutable list with equal contents is
    // still copied into a new instance.
    if (this.rays == elements) return this;
    ImmutableList<DMRay> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDMSweep(
        this,
        this.startTime,
        this.endTime,
        this.configuration,
        this.sweepMoments,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMSweep} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only ImmutableDMSweep instances can be equal. Another DMSweep implementation holding the
    // same values compares unequal unless it is passed through copyOf first.
    if (this == another) return true;
    return another instanceof ImmutableDMSweep
        && equalTo((ImmutableDMSweep) another);
  }

  private boolean equalTo(ImmutableDMSweep another) {
    // The lists compare element by element in order. The same rays in a different order make two
    // sweeps unequal.
    return startTime.equals(another.startTime)
        && endTime.equals(another.endTime)
        && configuration.equals(another.configuration)
        && sweepMoments.equals(another.sweepMoments)
        && rays.equals(another.rays);
  }

  /**
   * Computes a hash code from attributes: {@code startTime}, {@code endTime}, {@code configuration}, {@code sweepMoments}, {@code rays}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17, over the fields in declaration order. If every field hash were 0,
    // the result would be 31 * 17^5 = 44015567. Larger hashes wrap on int overflow. That does no
    // harm, since only agreement with equals matters.
    int h = 31;
    h = h * 17 + startTime.hashCode();
    h = h * 17 + endTime.hashCode();
    h = h * 17 + configuration.hashCode();
    h = h * 17 + sweepMoments.hashCode();
    h = h * 17 + rays.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMSweep} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The output is labelled with the interface name, as in DMSweep{startTime=..., endTime=...,
    // ...}.
    return MoreObjects.toStringHelper("DMSweep")
        .add("startTime", startTime)
        .add("endTime", endTime)
        .add("configuration", configuration)
        .add("sweepMoments", sweepMoments)
        .add("rays", rays)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DMSweep} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMSweep instance
   */
  public static ImmutableDMSweep copyOf(DMSweep instance) {
    // Returns the argument itself rather than a copy. That is sound only because instances never
    // change after construction.
    if (instance instanceof ImmutableDMSweep) {
      return (ImmutableDMSweep) instance;
    }
    // A null from any of the instance's getters fails in the builder's checkNotNull with
    // NullPointerException, not IllegalStateException.
    return ImmutableDMSweep.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMSweep ImmutableDMSweep}.
   * @return A new ImmutableDMSweep builder
   */
  public static ImmutableDMSweep.Builder builder() {
    return new ImmutableDMSweep.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMSweep ImmutableDMSweep}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Each required scalar attribute owns one bit. The lists have none, so a sweep with no moments
     * or rays still builds. The setters OR in the literals 0x1L, 0x2L and 0x4L, not these
     * constants, so both must change together.
     */
    private static final long INITIALIZED_BIT_START_TIME = 0x1L;
    private static final long INITIALIZED_BIT_END_TIME = 0x2L;
    private static final long INITIALIZED_BIT_CONFIGURATION = 0x4L;
    private long initializedBitset;

    private @Nullable Instant startTime;
    private @Nullable Instant endTime;
    private @Nullable DMSweepConfiguration configuration;
    private ImmutableList.Builder<DMSweepMoment> sweepMomentsBuilder = ImmutableList.builder();
    private ImmutableList.Builder<DMRay> raysBuilder = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMSweep} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DMSweep instance) {
      // Scalars are overwritten, but list elements are appended. Calling from() twice, or after
      // addSweepMoments/addRays, duplicates moments and rays.
      Preconditions.checkNotNull(instance);
      startTime(instance.getStartTime());
      endTime(instance.getEndTime());
      configuration(instance.getConfiguration());
      addAllSweepMoments(instance.getSweepMoments());
      addAllRays(instance.getRays());
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweep#getStartTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder startTime(Instant startTime) {
      // Setting the value again keeps the last one; the bit simply stays set.
      this.startTime = Preconditions.checkNotNull(startTime);
      initializedBitset |= 0x1L;
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweep#getEndTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder endTime(Instant endTime) {
      this.endTime = Preconditions.checkNotNull(endTime);
      initializedBitset |= 0x2L;
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweep#getConfiguration() configuration} attribute.
     * @param configuration The value for configuration 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder configuration(DMSweepConfiguration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      initializedBitset |= 0x4L;
      return this;
    }

    /**
     * Adds one element to {@link DMSweep#getSweepMoments() sweepMoments} list.
     * @param element A sweepMoments element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSweepMoments(DMSweepMoment element) {
      // ImmutableList.Builder rejects a null element with NullPointerException at add time, not at
      // build().
      this.sweepMomentsBuilder.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DMSweep#getSweepMoments() sweepMoments} list.
     * @param elements An array of sweepMoments elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSweepMoments(DMSweepMoment... elements) {
      this.sweepMomentsBuilder.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link DMSweep#getSweepMoments() sweepMoments} list.
     * @param elements An iterable of sweepMoments elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sweepMoments(Iterable<? extends DMSweepMoment> elements) {
      // A fresh builder is created rather than clearing the old one. This discards everything
      // added earlier before the new elements are appended.
      this.sweepMomentsBuilder = ImmutableList.builder();
      return addAllSweepMoments(elements);
    }

    /**
     * Adds elements to {@link DMSweep#getSweepMoments() sweepMoments} list.
     * @param elements An iterable of sweepMoments elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSweepMoments(Iterable<? extends DMSweepMoment> elements) {
      this.sweepMomentsBuilder.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link DMSweep#getRays() rays} list.
     * @param element A rays element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addRays(DMRay element) {
      this.raysBuilder.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DMSweep#getRays() rays} list.
     * @param elements An array of rays elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addRays(DMRay... elements) {
      this.raysBuilder.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link DMSweep#getRays() rays} list.
     * @param elements An iterable of rays elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder rays(Iterable<? extends DMRay> elements) {
      this.raysBuilder = ImmutableList.builder();
      return addAllRays(elements);
    }

    /**
     * Adds elements to {@link DMSweep#getRays() rays} list.
     * @param elements An iterable of rays elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllRays(Iterable<? extends DMRay> elements) {
      this.raysBuilder.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMSweep ImmutableDMSweep}.
     * @return An immutable instance of DMSweep
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMSweep build() {
      checkRequiredAttributes();
      return new ImmutableDMSweep(this);
    }

    private boolean startTimeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_START_TIME) != 0;
    }

    private boolean endTimeIsSet() {
      return (initializedBitset & INITIALIZED_BIT_END_TIME) != 0;
    }

    private boolean configurationIsSet() {
      return (initializedBitset & INITIALIZED_BIT_CONFIGURATION) != 0;
    }

    private void checkRequiredAttributes() {
      // This is an exact match against 0x7 (0x1 | 0x2 | 0x4). Only these three bits are ever set,
      // so any other value means something is missing. For example, setting only startTime and
      // configuration gives 0x5, and the message lists [endTime].
      if (initializedBitset != 0x7L) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Collects every missing name in declaration order, so one exception reports them all.
      Collection<String> attributes = Lists.newArrayList();
      if (!startTimeIsSet()) attributes.add("startTime");
      if (!endTimeIsSet()) attributes.add("endTime");
      if (!configurationIsSet()) attributes.add("configuration");
      return "Cannot build DMSweep, some of required attributes are not set " + attributes;
    }
  }
}
