package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.datamanager.DMAngularInterval;

import java.time.Instant;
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
 * Immutable implementation of {@link DMRay}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMRay.builder()}.
 */
@Generated(from = "DMRay", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableDMRay implements DMRay {
  private final Instant startTime;
  private final Instant endTime;
  private final int index;
  private final DMAngularInterval azimuthInterval;
  private final DMAngularInterval elevationInterval;
  private final DMRayConfig config;

  private ImmutableDMRay() {
    this.startTime = null;
    this.endTime = null;
    this.index = 0;
    this.azimuthInterval = null;
    this.elevationInterval = null;
    this.config = null;
  }

  private ImmutableDMRay(
      Instant startTime,
      Instant endTime,
      int index,
      DMAngularInterval azimuthInterval,
      DMAngularInterval elevationInterval,
      DMRayConfig config) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.index = index;
    this.azimuthInterval = azimuthInterval;
    this.elevationInterval = elevationInterval;
    this.config = config;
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
   * @return The value of the {@code index} attribute
   */
  @Override
  public int getIndex() {
    return index;
  }

  /**
   * @return The value of the {@code azimuthInterval} attribute
   */
  @Override
  public DMAngularInterval getAzimuthInterval() {
    return azimuthInterval;
  }

  /**
   * @return The value of the {@code elevationInterval} attribute
   */
  @Override
  public DMAngularInterval getElevationInterval() {
    return elevationInterval;
  }

  /**
   * @return The value of the {@code config} attribute
   */
  @Override
  public DMRayConfig getConfig() {
    return config;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRay#getStartTime() startTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRay withStartTime(Instant value) {
    if (this.startTime == value) return this;
    Instant newValue = Objects.requireNonNull(value, "startTime");
    return new ImmutableDMRay(newValue, this.endTime, this.index, this.azimuthInterval, this.elevationInterval, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRay#getEndTime() endTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRay withEndTime(Instant value) {
    if (this.endTime == value) return this;
    Instant newValue = Objects.requireNonNull(value, "endTime");
    return new ImmutableDMRay(this.startTime, newValue, this.index, this.azimuthInterval, this.elevationInterval, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRay#getIndex() index} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for index
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRay withIndex(int value) {
    if (this.index == value) return this;
    return new ImmutableDMRay(this.startTime, this.endTime, value, this.azimuthInterval, this.elevationInterval, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRay#getAzimuthInterval() azimuthInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for azimuthInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRay withAzimuthInterval(DMAngularInterval value) {
    if (this.azimuthInterval == value) return this;
    DMAngularInterval newValue = Objects.requireNonNull(value, "azimuthInterval");
    return new ImmutableDMRay(this.startTime, this.endTime, this.index, newValue, this.elevationInterval, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRay#getElevationInterval() elevationInterval} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for elevationInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRay withElevationInterval(DMAngularInterval value) {
    if (this.elevationInterval == value) return this;
    DMAngularInterval newValue = Objects.requireNonNull(value, "elevationInterval");
    return new ImmutableDMRay(this.startTime, this.endTime, this.index, this.azimuthInterval, newValue, this.config);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMRay#getConfig() config} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for config
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMRay withConfig(DMRayConfig value) {
    if (this.config == value) return this;
    DMRayConfig newValue = Objects.requireNonNull(value, "config");
    return new ImmutableDMRay(this.startTime, this.endTime, this.index, this.azimuthInterval, this.elevationInterval, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMRay} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRay
        && equalTo((ImmutableDMRay) another);
  }

  private boolean equalTo(ImmutableDMRay another) {
    return startTime.equals(another.startTime)
        && endTime.equals(another.endTime)
        && index == another.index
        && azimuthInterval.equals(another.azimuthInterval)
        && elevationInterval.equals(another.elevationInterval)
        && config.equals(another.config);
  }

  /**
   * Computes a hash code from attributes: {@code startTime}, {@code endTime}, {@code index}, {@code azimuthInterval}, {@code elevationInterval}, {@code config}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + startTime.hashCode();
    h += (h << 5) + endTime.hashCode();
    h += (h << 5) + index;
    h += (h << 5) + azimuthInterval.hashCode();
    h += (h << 5) + elevationInterval.hashCode();
    h += (h << 5) + config.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DMRay} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRay")
        .omitNullValues()
        .add("startTime", startTime)
        .add("endTime", endTime)
        .add("index", index)
        .add("azimuthInterval", azimuthInterval)
        .add("elevationInterval", elevationInterval)
        .add("config", config)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DMRay} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRay instance
   */
  public static ImmutableDMRay copyOf(DMRay instance) {
    if (instance instanceof ImmutableDMRay) {
      return (ImmutableDMRay) instance;
    }
    return ImmutableDMRay.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMRay ImmutableDMRay}.
   * <pre>
   * ImmutableDMRay.builder()
   *    .startTime(java.time.Instant) // required {@link DMRay#getStartTime() startTime}
   *    .endTime(java.time.Instant) // required {@link DMRay#getEndTime() endTime}
   *    .index(int) // required {@link DMRay#getIndex() index}
   *    .azimuthInterval(com.landetia.fire.datamanager.DMAngularInterval) // required {@link DMRay#getAzimuthInterval() azimuthInterval}
   *    .elevationInterval(com.landetia.fire.datamanager.DMAngularInterval) // required {@link DMRay#getElevationInterval() elevationInterval}
   *    .config(com.landetia.fire.datamanager.dto.DMRayConfig) // required {@link DMRay#getConfig() config}
   *    .build();
   * </pre>
   * @return A new ImmutableDMRay builder
   */
  public static ImmutableDMRay.Builder builder() {
    return new ImmutableDMRay.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMRay ImmutableDMRay}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMRay", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_START_TIME = 0x1L;
    private static final long INIT_BIT_END_TIME = 0x2L;
    private static final long INIT_BIT_INDEX = 0x4L;
    private static final long INIT_BIT_AZIMUTH_INTERVAL = 0x8L;
    private static final long INIT_BIT_ELEVATION_INTERVAL = 0x10L;
    private static final long INIT_BIT_CONFIG = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable Instant startTime;
    private @Nullable Instant endTime;
    private int index;
    private @Nullable DMAngularInterval azimuthInterval;
    private @Nullable DMAngularInterval elevationInterval;
    private @Nullable DMRayConfig config;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMRay} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRay instance) {
      Objects.requireNonNull(instance, "instance");
      startTime(instance.getStartTime());
      endTime(instance.getEndTime());
      index(instance.getIndex());
      azimuthInterval(instance.getAzimuthInterval());
      elevationInterval(instance.getElevationInterval());
      config(instance.getConfig());
      return this;
    }

    /**
     * Initializes the value for the {@link DMRay#getStartTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder startTime(Instant startTime) {
      this.startTime = Objects.requireNonNull(startTime, "startTime");
      initBits &= ~INIT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRay#getEndTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder endTime(Instant endTime) {
      this.endTime = Objects.requireNonNull(endTime, "endTime");
      initBits &= ~INIT_BIT_END_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRay#getIndex() index} attribute.
     * @param index The value for index 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder index(int index) {
      this.index = index;
      initBits &= ~INIT_BIT_INDEX;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRay#getAzimuthInterval() azimuthInterval} attribute.
     * @param azimuthInterval The value for azimuthInterval 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder azimuthInterval(DMAngularInterval azimuthInterval) {
      this.azimuthInterval = Objects.requireNonNull(azimuthInterval, "azimuthInterval");
      initBits &= ~INIT_BIT_AZIMUTH_INTERVAL;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRay#getElevationInterval() elevationInterval} attribute.
     * @param elevationInterval The value for elevationInterval 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder elevationInterval(DMAngularInterval elevationInterval) {
      this.elevationInterval = Objects.requireNonNull(elevationInterval, "elevationInterval");
      initBits &= ~INIT_BIT_ELEVATION_INTERVAL;
      return this;
    }

    /**
     * Initializes the value for the {@link DMRay#getConfig() config} attribute.
     * @param config The value for config 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder config(DMRayConfig config) {
      this.config = Objects.requireNonNull(config, "config");
      initBits &= ~INIT_BIT_CONFIG;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMRay ImmutableDMRay}.
     * @return An immutable instance of DMRay
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRay build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRay(startTime, endTime, index, azimuthInterval, elevationInterval, config);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_START_TIME) != 0) attributes.add("startTime");
      if ((initBits & INIT_BIT_END_TIME) != 0) attributes.add("endTime");
      if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
      if ((initBits & INIT_BIT_AZIMUTH_INTERVAL) != 0) attributes.add("azimuthInterval");
      if ((initBits & INIT_BIT_ELEVATION_INTERVAL) != 0) attributes.add("elevationInterval");
      if ((initBits & INIT_BIT_CONFIG) != 0) attributes.add("config");
      return "Cannot build DMRay, some of required attributes are not set " + attributes;
    }
  }
}
