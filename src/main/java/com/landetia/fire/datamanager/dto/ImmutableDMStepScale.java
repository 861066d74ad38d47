package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value type for a start, step and count. No range is enforced, so a zero or negative count, a
 * zero step, NaN and infinities are all stored as given.
 */
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableDMStepScale implements DMStepScale {
  private double start;
  private double step;
  private int count;

  private ImmutableDMStepScale() {}

  /**
   * Used by of(). It takes the values directly, skipping the builder's required-attribute
   * tracking, since all three arguments are mandatory there anyway.
   */
  private ImmutableDMStepScale(double start, double step, int count) {
    this.start = start;
    this.step = step;
    this.count = count;
  }

  private ImmutableDMStepScale(Builder builder) {
    this.start = builder.start;
    this.step = builder.step;
    this.count = builder.count;
  }

  /**
   * Every field comes from the explicit arguments, and original is not read.
   */
  private ImmutableDMStepScale(ImmutableDMStepScale original, double start, double step, int count) {
    this.start = start;
    this.step = step;
    this.count = count;
  }

  /**
   * @return The value of the {@code start} attribute
   */
  @Override
  public double getStart() {
    return start;
  }

  /**
   * @return The value of the {@code step} attribute
   */
  @Override
  public double getStep() {
    return step;
  }

  /**
   * @return The value of the {@code count} attribute
   */
  @Override
  public int getCount() {
    return count;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMStepScale#getStart() start} attribute.
   * @param value A new value for start
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMStepScale withStart(double value) {
    // withStart and withStep have no equality short-cut and always return a new instance.
    double newValue = value;
    return new ImmutableDMStepScale(this, newValue, this.step, this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMStepScale#getStep() step} attribute.
   * @param value A new value for step
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMStepScale withStep(double value) {
    double newValue = value;
    return new ImmutableDMStepScale(this, this.start, newValue, this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMStepScale#getCount() count} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for count
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMStepScale withCount(int value) {
    // Ints compare by value, so an unchanged count returns this, unlike the double setters.
    if (this.count == value) return this;
    int newValue = value;
    return new ImmutableDMStepScale(this, this.start, this.step, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMStepScale} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMStepScale
        && equalTo((ImmutableDMStepScale) another);
  }

  private boolean equalTo(ImmutableDMStepScale another) {
    // Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ; this
    // matches Doubles.hashCode.
    return Double.doubleToLongBits(start) == Double.doubleToLongBits(another.start)
        && Double.doubleToLongBits(step) == Double.doubleToLongBits(another.step)
        && count == another.count;
  }

  /**
   * Computes a hash code from attributes: {@code start}, {@code step}, {@code count}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // With start 0.0, step 0.0 and count 3: 31 * 17 = 527, then 527 * 17 = 8959, then 8959 * 17 +
    // 3 = 152306. A start of -0.0 hashes differently from 0.0, in line with equals treating them
    // as different.
    int h = 31;
    h = h * 17 + Doubles.hashCode(start);
    h = h * 17 + Doubles.hashCode(step);
    h = h * 17 + count;
    return h;
  }

  /**
   * Prints the immutable value {@code DMStepScale} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMStepScale")
        .add("start", start)
        .add("step", step)
        .add("count", count)
        .toString();
  }

  /**
   * Construct a new immutable {@code DMStepScale} instance.
   * @param start The value for the {@code start} attribute
   * @param step The value for the {@code step} attribute
   * @param count The value for the {@code count} attribute
   * @return An immutable DMStepScale instance
   */
  public static ImmutableDMStepScale of(double start, double step, int count) {
    // No validation is done, and the result equals one built by the builder with the same three
    // values.
    return new ImmutableDMStepScale(start, step, count);
  }

  /**
   * Creates an immutable copy of a {@link DMStepScale} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMStepScale instance
   */
  public static ImmutableDMStepScale copyOf(DMStepScale instance) {
    // Already-immutable input comes back as the same reference.
    if (instance instanceof ImmutableDMStepScale) {
      return (ImmutableDMStepScale) instance;
    }
    return ImmutableDMStepScale.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMStepScale ImmutableDMStepScale}.
   * <pre>
   * ImmutableDMStepScale.builder()
   *    .start(double) // required {@link DMStepScale#getStart() start}
   *    .step(double) // required {@link DMStepScale#getStep() step}
   *    .count(int) // required {@link DMStepScale#getCount() count}
   *    .build();
   * </pre>
   * @return A new ImmutableDMStepScale builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMStepScale ImmutableDMStepScale}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * There is one bit per required attribute, because default values of 0 and 0.0 cannot show
     * whether a value was set. A new attribute needs bit 0x8L, a place in the full mask and a
     * check in the message.
     */
    private static final long INITIALIZED_BIT_START = 0x1L;
    private static final long INITIALIZED_BIT_STEP = 0x2L;
    private static final long INITIALIZED_BIT_COUNT = 0x4L;
    private static final long INITIALIZED_BITSET_ALL =
        INITIALIZED_BIT_START
        | INITIALIZED_BIT_STEP
        | INITIALIZED_BIT_COUNT;

    private long initializedBitset;

    private double start;
    private double step;
    private int count;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMStepScale} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DMStepScale instance) {
      Preconditions.checkNotNull(instance);
      start(instance.getStart());
      step(instance.getStep());
      count(instance.getCount());
      return this;
    }

    /**
     * Initializes the value for the {@link DMStepScale#getStart() start} attribute.
     * @param start The value for start 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder start(double start) {
      this.start = start;
      initializedBitset |= INITIALIZED_BIT_START;
      return this;
    }

    /**
     * Initializes the value for the {@link DMStepScale#getStep() step} attribute.
     * @param step The value for step 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder step(double step) {
      this.step = step;
      initializedBitset |= INITIALIZED_BIT_STEP;
      return this;
    }

    /**
     * Initializes the value for the {@link DMStepScale#getCount() count} attribute.
     * @param count The value for count 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder count(int count) {
      this.count = count;
      initializedBitset |= INITIALIZED_BIT_COUNT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMStepScale ImmutableDMStepScale}.
     * @return An immutable instance of DMStepScale
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMStepScale build() {
      checkRequiredAttributes();
      return new ImmutableDMStepScale(this);
    }

    private boolean startIsSet() {
      return (initializedBitset & INITIALIZED_BIT_START) != 0;
    }

    private boolean stepIsSet() {
      return (initializedBitset & INITIALIZED_BIT_STEP) != 0;
    }

    private boolean countIsSet() {
      return (initializedBitset & INITIALIZED_BIT_COUNT) != 0;
    }

    private void checkRequiredAttributes() {
      // Fails with IllegalStateException listing the missing names in order, for example "[step,
      // count]" when only start was set.
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      Collection<String> attributes = Lists.newArrayList();
      if (!startIsSet()) {
        attributes.add("start");
      }
      if (!stepIsSet()) {
        attributes.add("step");
      }
      if (!countIsSet()) {
        attributes.add("count");
      }
      return "Cannot build DMStepScale, some of required attributes are not set " + attributes;
    }
  }
}
