package com.landetia.fire.datamanager.rest.dto;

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
 * Immutable implementation of {@link StepScale}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableStepScale.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableStepScale
    implements StepScale {
  // Fields are written only by the constructors below. No method changes them later, so a built
  // instance keeps its values for its whole life.
  private double start;
  private double step;
  private int count;

  private ImmutableStepScale() {
  }

  // Copies the builder's fields as they stand. build() calls this only after
  // checkRequiredAttributes has confirmed all three were set, so an unset default zero cannot slip
  // through.
  private ImmutableStepScale(Builder builder) {
    this.start = builder.start;
    this.step = builder.step;
    this.count = builder.count;
  }

  // Used by the with* methods. Every attribute is passed explicitly, so each copy takes its values
  // from these arguments alone.
  private ImmutableStepScale(
      ImmutableStepScale original,
      double start,
      double step,
      int count) {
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
   * Copy the current immutable object with a value for the {@link StepScale#getStart() start} attribute.
   * @param value A new value for start
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStepScale withStart(double value) {
    // There is no equality shortcut here, unlike withCount. The result is a new instance even when
    // value equals start. withStep behaves the same way.
    double newValue = value;
    return new ImmutableStepScale(this, newValue, step, count);
  }

  /**
   * Copy the current immutable object with a value for the {@link StepScale#getStep() step} attribute.
   * @param value A new value for step
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStepScale withStep(double value) {
    double newValue = value;
    return new ImmutableStepScale(this, start, newValue, count);
  }

  /**
   * Copy the current immutable object with a value for the {@link StepScale#getCount() count} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for count
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStepScale withCount(int value) {
    // Returns the same instance when count is unchanged, so callers must not rely on getting a
    // distinct object back.
    if (this.count == value) return this;
    int newValue = value;
    return new ImmutableStepScale(this, start, step, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStepScale} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStepScale
        && equalTo((ImmutableStepScale) another);
  }

  // Comparing raw bits instead of using == makes NaN equal to NaN and keeps 0.0 and -0.0 apart.
  // This matches Doubles.hashCode, so equals and hashCode stay consistent.
  private boolean equalTo(ImmutableStepScale another) {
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
    // Folds in each attribute in order with multiplier 17, and int overflow wraps silently.
    // Example: start 0.0, step 0.0, count 5 gives 31*17 = 527, then 527*17 = 8959, then 8959*17 +
    // 5 = 152308.
    int h = 31;
    h = h * 17 + Doubles.hashCode(start);
    h = h * 17 + Doubles.hashCode(step);
    h = h * 17 + count;
    return h;
  }

  /**
   * Prints the immutable value {@code StepScale} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("StepScale")
        .add("start", start)
        .add("step", step)
        .add("count", count)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link StepScale} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StepScale instance
   */
  public static ImmutableStepScale copyOf(StepScale instance) {
    // An instance that is already immutable is returned as is, without copying. Any other
    // implementation is read through its accessors. A null instance fails in Builder.from with
    // NullPointerException.
    if (instance instanceof ImmutableStepScale) {
      return (ImmutableStepScale) instance;
    }
    return ImmutableStepScale.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStepScale ImmutableStepScale}.
   * <pre>
   * ImmutableStepScale.builder()
   *    .start(double) // required {@link StepScale#getStart() start}
   *    .step(double) // required {@link StepScale#getStep() step}
   *    .count(int) // required {@link StepScale#getCount() count}
   *    .build();
   * </pre>
   * @return A new ImmutableStepScale builder
   */
  public static ImmutableStepScale.Builder builder() {
    return new ImmutableStepScale.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStepScale ImmutableStepScale}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Each required attribute owns one bit, and ALL is their OR: 0x1 | 0x2 | 0x4 = 0x7. A new
     * attribute needs the next bit, 0x8, and ALL raised to 0xf.
     */
    private static final long INITIALIZED_BITSET_ALL = 0x7L;
    private static final long INITIALIZED_BIT_START = 0x1L;
    private static final long INITIALIZED_BIT_STEP = 0x2L;
    private static final long INITIALIZED_BIT_COUNT = 0x4L;
    private long initializedBitset;
    private double start;
    private double step;
    private int count;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StepScale} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(StepScale instance) {
      // Fails with NullPointerException before any field changes. All three attributes are set
      // here, so the builder can build at once. Later setter calls override the copied values.
      Preconditions.checkNotNull(instance);
      start(instance.getStart());
      step(instance.getStep());
      count(instance.getCount());
      return this;
    }

    /**
     * Sets or overrides the value for the {@link StepScale#getStart() start} attribute.
     * @param start The new value for start 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder start(double start) {
      this.start = start;
      // The bit records that start was supplied. The value cannot show this itself, since 0.0 is
      // both the field default and a legal start.
      initializedBitset |= INITIALIZED_BIT_START;
      return this;
    }

    /**
     * Sets or overrides the value for the {@link StepScale#getStep() step} attribute.
     * @param step The new value for step 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder step(double step) {
      this.step = step;
      initializedBitset |= INITIALIZED_BIT_STEP;
      return this;
    }

    /**
     * Sets or overrides the value for the {@link StepScale#getCount() count} attribute.
     * @param count The new value for count 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder count(int count) {
      this.count = count;
      initializedBitset |= INITIALIZED_BIT_COUNT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStepScale ImmutableStepScale}.
     * @return An immutable instance of StepScale
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableStepScale build() {
      checkRequiredAttributes();
      return new ImmutableStepScale(this);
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
      // Exact comparison with ALL, so any missing bit throws. Example: only start and count set
      // gives 0x5, and the message ends with "[step]".
      if (initializedBitset != INITIALIZED_BITSET_ALL) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Collects every missing attribute in declaration order, so one exception names all of them
      // rather than only the first.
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
      return "Cannot build StepScale, some of required attributes are not set " + attributes;
    }
  }
}
