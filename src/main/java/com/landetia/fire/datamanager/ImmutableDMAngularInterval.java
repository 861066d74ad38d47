package com.landetia.fire.datamanager;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link DMAngularInterval}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMAngularInterval.builder()}.
 */
@Generated(from = "DMAngularInterval", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableDMAngularInterval implements DMAngularInterval {
  private final double start;
  private final double between;
  private final double stop;

  private ImmutableDMAngularInterval() {
    this.start = 0.0D;
    this.between = 0.0D;
    this.stop = 0.0D;
  }

  private ImmutableDMAngularInterval(
      double start,
      double between,
      double stop) {
    this.start = start;
    this.between = between;
    this.stop = stop;
  }

  @Override
  public double getStart() {
    return start;
  }

  @Override
  public double getBetween() {
    return between;
  }

  @Override
  public double getStop() {
    return stop;
  }

  public final ImmutableDMAngularInterval withStart(double value) {
    if (Double.doubleToLongBits(this.start) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new ImmutableDMAngularInterval(value, this.between, this.stop);
  }

  public final ImmutableDMAngularInterval withBetween(double value) {
    if (Double.doubleToLongBits(this.between) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new ImmutableDMAngularInterval(this.start, value, this.stop);
  }

  public final ImmutableDMAngularInterval withStop(double value) {
    if (Double.doubleToLongBits(this.stop) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new ImmutableDMAngularInterval(this.start, this.between, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMAngularInterval
        && equalTo((ImmutableDMAngularInterval) another);
  }

  private boolean equalTo(ImmutableDMAngularInterval another) {
    return Double.doubleToLongBits(start) == Double.doubleToLongBits(another.start)
        && Double.doubleToLongBits(between) == Double.doubleToLongBits(another.between)
        && Double.doubleToLongBits(stop) == Double.doubleToLongBits(another.stop);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(start);
    h += (h << 5) + Doubles.hashCode(between);
    h += (h << 5) + Doubles.hashCode(stop);
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMAngularInterval")
        .omitNullValues()
        .add("start", start)
        .add("between", between)
        .add("stop", stop)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DMAngularInterval} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMAngularInterval instance
   */
  public static ImmutableDMAngularInterval copyOf(DMAngularInterval instance) {
    if (instance instanceof ImmutableDMAngularInterval) {
      return (ImmutableDMAngularInterval) instance;
    }
    return ImmutableDMAngularInterval.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMAngularInterval ImmutableDMAngularInterval}.
   * <pre>
   * ImmutableDMAngularInterval.builder()
   *    .start(double) // required {@link DMAngularInterval#getStart() start}
   *    .between(double) // required {@link DMAngularInterval#getBetween() between}
   *    .stop(double) // required {@link DMAngularInterval#getStop() stop}
   *    .build();
   * </pre>
   * @return A new ImmutableDMAngularInterval builder
   */
  public static ImmutableDMAngularInterval.Builder builder() {
    return new ImmutableDMAngularInterval.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMAngularInterval ImmutableDMAngularInterval}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMAngularInterval", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_START = 0x1L;
    private static final long INIT_BIT_BETWEEN = 0x2L;
    private static final long INIT_BIT_STOP = 0x4L;
    private long initBits = 0x7L;

    private double start;
    private double between;
    private double stop;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMAngularInterval} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMAngularInterval instance) {
      Objects.requireNonNull(instance, "instance");
      start(instance.getStart());
      between(instance.getBetween());
      stop(instance.getStop());
      return this;
    }

    /**
     * Initializes the value for the {@link DMAngularInterval#getStart() start} attribute.
     * @param start The value for start 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder start(double start) {
      this.start = start;
      initBits &= ~INIT_BIT_START;
      return this;
    }

    /**
     * Initializes the value for the {@link DMAngularInterval#getBetween() between} attribute.
     * @param between The value for between 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder between(double between) {
      this.between = between;
      initBits &= ~INIT_BIT_BETWEEN;
      return this;
    }

    /**
     * Initializes the value for the {@link DMAngularInterval#getStop() stop} attribute.
     * @param stop The value for stop 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder stop(double stop) {
      this.stop = stop;
      initBits &= ~INIT_BIT_STOP;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMAngularInterval ImmutableDMAngularInterval}.
     * @return An immutable instance of DMAngularInterval
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMAngularInterval build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMAngularInterval(
          start,
          between,
          stop);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_START) != 0) attributes.add("start");
      if ((initBits & INIT_BIT_BETWEEN) != 0) attributes.add("between");
      if ((initBits & INIT_BIT_STOP) != 0) attributes.add("stop");
      return "Cannot build DMAngularInterval, some of required attributes are not set " + attributes;
    }
  }
}
