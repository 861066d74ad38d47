package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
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
 * Immutable implementation of {@link VvpThresholds}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableVvpThresholds.builder()}.
 */
@Generated(from = "VvpThresholds", generator = "Immutables")
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableVvpThresholds implements VvpThresholds {
  private final double hvelStd;
  private final double maxHvel;
  private final double minHvel;
  private final double maxVvel;
  private final double maxReflectivity;
  private final int minVelocitySamples;

  private ImmutableVvpThresholds() {
    this.hvelStd = 0.0;
    this.maxHvel = 0.0;
    this.minHvel = 0.0;
    this.maxVvel = 0.0;
    this.maxReflectivity = 0.0;
    this.minVelocitySamples = 0;
  }

  private ImmutableVvpThresholds(
      double hvelStd,
      double maxHvel,
      double minHvel,
      double maxVvel,
      double maxReflectivity,
      int minVelocitySamples) {
    this.hvelStd = hvelStd;
    this.maxHvel = maxHvel;
    this.minHvel = minHvel;
    this.maxVvel = maxVvel;
    this.maxReflectivity = maxReflectivity;
    this.minVelocitySamples = minVelocitySamples;
  }

  /**
   * @return The value of the {@code hvelStd} attribute
   */
  @JsonProperty("hvelStd")
  @Override
  public double getHvelStd() {
    return hvelStd;
  }

  /**
   * @return The value of the {@code maxHvel} attribute
   */
  @JsonProperty("maxHvel")
  @Override
  public double getMaxHvel() {
    return maxHvel;
  }

  /**
   * @return The value of the {@code minHvel} attribute
   */
  @JsonProperty("minHvel")
  @Override
  public double getMinHvel() {
    return minHvel;
  }

  /**
   * @return The value of the {@code maxVvel} attribute
   */
  @JsonProperty("maxVvel")
  @Override
  public double getMaxVvel() {
    return maxVvel;
  }

  /**
   * @return The value of the {@code maxReflectivity} attribute
   */
  @JsonProperty("maxReflectivity")
  @Override
  public double getMaxReflectivity() {
    return maxReflectivity;
  }

  /**
   * @return The value of the {@code minVelocitySamples} attribute
   */
  @JsonProperty("minVelocitySamples")
  @Override
  public int getMinVelocitySamples() {
    return minVelocitySamples;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpThresholds#getHvelStd() hvelStd} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hvelStd
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpThresholds withHvelStd(double value) {
    if (Double.doubleToLongBits(this.hvelStd) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpThresholds(value, this.maxHvel, this.minHvel, this.maxVvel, this.maxReflectivity, this.minVelocitySamples);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpThresholds#getMaxHvel() maxHvel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxHvel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpThresholds withMaxHvel(double value) {
    if (Double.doubleToLongBits(this.maxHvel) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpThresholds(this.hvelStd, value, this.minHvel, this.maxVvel, this.maxReflectivity, this.minVelocitySamples);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpThresholds#getMinHvel() minHvel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minHvel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpThresholds withMinHvel(double value) {
    if (Double.doubleToLongBits(this.minHvel) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpThresholds(this.hvelStd, this.maxHvel, value, this.maxVvel, this.maxReflectivity, this.minVelocitySamples);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpThresholds#getMaxVvel() maxVvel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxVvel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpThresholds withMaxVvel(double value) {
    if (Double.doubleToLongBits(this.maxVvel) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpThresholds(this.hvelStd, this.maxHvel, this.minHvel, value, this.maxReflectivity, this.minVelocitySamples);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpThresholds#getMaxReflectivity() maxReflectivity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxReflectivity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpThresholds withMaxReflectivity(double value) {
    if (Double.doubleToLongBits(this.maxReflectivity) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpThresholds(this.hvelStd, this.maxHvel, this.minHvel, this.maxVvel, value, this.minVelocitySamples);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpThresholds#getMinVelocitySamples() minVelocitySamples} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minVelocitySamples
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpThresholds withMinVelocitySamples(int value) {
    if (this.minVelocitySamples == value) return this;
    return new ImmutableVvpThresholds(this.hvelStd, this.maxHvel, this.minHvel, this.maxVvel, this.maxReflectivity, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableVvpThresholds} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableVvpThresholds
        && equalTo((ImmutableVvpThresholds) another);
  }

  private boolean equalTo(ImmutableVvpThresholds another) {
    return Double.doubleToLongBits(hvelStd) == Double.doubleToLongBits(another.hvelStd)
        && Double.doubleToLongBits(maxHvel) == Double.doubleToLongBits(another.maxHvel)
        && Double.doubleToLongBits(minHvel) == Double.doubleToLongBits(another.minHvel)
        && Double.doubleToLongBits(maxVvel) == Double.doubleToLongBits(another.maxVvel)
        && Double.doubleToLongBits(maxReflectivity) == Double.doubleToLongBits(another.maxReflectivity)
        && minVelocitySamples == another.minVelocitySamples;
  }

  /**
   * Computes a hash code from attributes: {@code hvelStd}, {@code maxHvel}, {@code minHvel}, {@code maxVvel}, {@code maxReflectivity}, {@code minVelocitySamples}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(hvelStd);
    h += (h << 5) + Doubles.hashCode(maxHvel);
    h += (h << 5) + Doubles.hashCode(minHvel);
    h += (h << 5) + Doubles.hashCode(maxVvel);
    h += (h << 5) + Doubles.hashCode(maxReflectivity);
    h += (h << 5) + minVelocitySamples;
    return h;
  }

  /**
   * Prints the immutable value {@code VvpThresholds} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("VvpThresholds")
        .omitNullValues()
        .add("hvelStd", hvelStd)
        .add("maxHvel", maxHvel)
        .add("minHvel", minHvel)
        .add("maxVvel", maxVvel)
        .add("maxReflectivity", maxReflectivity)
        .add("minVelocitySamples", minVelocitySamples)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "VvpThresholds", generator = "Immutables")
  static final class Json implements VvpThresholds {
    double hvelStd;
    boolean hvelStdIsSet;
    double maxHvel;
    boolean maxHvelIsSet;
    double minHvel;
    boolean minHvelIsSet;
    double maxVvel;
    boolean maxVvelIsSet;
    double maxReflectivity;
    boolean maxReflectivityIsSet;
    int minVelocitySamples;
    boolean minVelocitySamplesIsSet;
    @JsonProperty("hvelStd")
    public void setHvelStd(double hvelStd) {
      this.hvelStd = hvelStd;
      this.hvelStdIsSet = true;
    }
    @JsonProperty("maxHvel")
    public void setMaxHvel(double maxHvel) {
      this.maxHvel = maxHvel;
      this.maxHvelIsSet = true;
    }
    @JsonProperty("minHvel")
    public void setMinHvel(double minHvel) {
      this.minHvel = minHvel;
      this.minHvelIsSet = true;
    }
    @JsonProperty("maxVvel")
    public void setMaxVvel(double maxVvel) {
      this.maxVvel = maxVvel;
      this.maxVvelIsSet = true;
    }
    @JsonProperty("maxReflectivity")
    public void setMaxReflectivity(double maxReflectivity) {
      this.maxReflectivity = maxReflectivity;
      this.maxReflectivityIsSet = true;
    }
    @JsonProperty("minVelocitySamples")
    public void setMinVelocitySamples(int minVelocitySamples) {
      this.minVelocitySamples = minVelocitySamples;
      this.minVelocitySamplesIsSet = true;
    }
    @Override
    public double getHvelStd() { throw new UnsupportedOperationException(); }
    @Override
    public double getMaxHvel() { throw new UnsupportedOperationException(); }
    @Override
    public double getMinHvel() { throw new UnsupportedOperationException(); }
    @Override
    public double getMaxVvel() { throw new UnsupportedOperationException(); }
    @Override
    public double getMaxReflectivity() { throw new UnsupportedOperationException(); }
    @Override
    public int getMinVelocitySamples() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableVvpThresholds fromJson(Json json) {
    Builder builder = ImmutableVvpThresholds.builder();
    if (json.hvelStdIsSet) {
      builder.hvelStd(json.hvelStd);
    }
    if (json.maxHvelIsSet) {
      builder.maxHvel(json.maxHvel);
    }
    if (json.minHvelIsSet) {
      builder.minHvel(json.minHvel);
    }
    if (json.maxVvelIsSet) {
      builder.maxVvel(json.maxVvel);
    }
    if (json.maxReflectivityIsSet) {
      builder.maxReflectivity(json.maxReflectivity);
    }
    if (json.minVelocitySamplesIsSet) {
      builder.minVelocitySamples(json.minVelocitySamples);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link VvpThresholds} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable VvpThresholds instance
   */
  public static ImmutableVvpThresholds copyOf(VvpThresholds instance) {
    if (instance instanceof ImmutableVvpThresholds) {
      return (ImmutableVvpThresholds) instance;
    }
    return ImmutableVvpThresholds.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableVvpThresholds ImmutableVvpThresholds}.
   * <pre>
   * ImmutableVvpThresholds.builder()
   *    .hvelStd(double) // required {@link VvpThresholds#getHvelStd() hvelStd}
   *    .maxHvel(double) // required {@link VvpThresholds#getMaxHvel() maxHvel}
   *    .minHvel(double) // required {@link VvpThresholds#getMinHvel() minHvel}
   *    .maxVvel(double) // required {@link VvpThresholds#getMaxVvel() maxVvel}
   *    .maxReflectivity(double) // required {@link VvpThresholds#getMaxReflectivity() maxReflectivity}
   *    .minVelocitySamples(int) // required {@link VvpThresholds#getMinVelocitySamples() minVelocitySamples}
   *    .build();
   * </pre>
   * @return A new ImmutableVvpThresholds builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableVvpThresholds ImmutableVvpThresholds}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "VvpThresholds", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_HVEL_STD = 0x1L;
    private static final long INIT_BIT_MAX_HVEL = 0x2L;
    private static final long INIT_BIT_MIN_HVEL = 0x4L;
    private static final long INIT_BIT_MAX_VVEL = 0x8L;
    private static final long INIT_BIT_MAX_REFLECTIVITY = 0x10L;
    private static final long INIT_BIT_MIN_VELOCITY_SAMPLES = 0x20L;
    private long initBits = 0x3fL;

    private double hvelStd;
    private double maxHvel;
    private double minHvel;
    private double maxVvel;
    private double maxReflectivity;
    private int minVelocitySamples;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code VvpThresholds} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(VvpThresholds instance) {
      Objects.requireNonNull(instance, "instance");
      hvelStd(instance.getHvelStd());
      maxHvel(instance.getMaxHvel());
      minHvel(instance.getMinHvel());
      maxVvel(instance.getMaxVvel());
      maxReflectivity(instance.getMaxReflectivity());
      minVelocitySamples(instance.getMinVelocitySamples());
      return this;
    }

    /**
     * Initializes the value for the {@link VvpThresholds#getHvelStd() hvelStd} attribute.
     * @param hvelStd The value for hvelStd 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("hvelStd")
    @CanIgnoreReturnValue 
    public final Builder hvelStd(double hvelStd) {
      this.hvelStd = hvelStd;
      initBits &= ~INIT_BIT_HVEL_STD;
      return this;
    }

    /**
     * Initializes the value for the {@link VvpThresholds#getMaxHvel() maxHvel} attribute.
     * @param maxHvel The value for maxHvel 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxHvel")
    @CanIgnoreReturnValue 
    public final Builder maxHvel(double maxHvel) {
      this.maxHvel = maxHvel;
      initBits &= ~INIT_BIT_MAX_HVEL;
      return this;
    }

    /**
     * Initializes the value for the {@link VvpThresholds#getMinHvel() minHvel} attribute.
     * @param minHvel The value for minHvel 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("minHvel")
    @CanIgnoreReturnValue 
    public final Builder minHvel(double minHvel) {
      this.minHvel = minHvel;
      initBits &= ~INIT_BIT_MIN_HVEL;
      return this;
    }

    /**
     * Initializes the value for the {@link VvpThresholds#getMaxVvel() maxVvel} attribute.
     * @param maxVvel The value for maxVvel 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxVvel")
    @CanIgnoreReturnValue 
    public final Builder maxVvel(double maxVvel) {
      this.maxVvel = maxVvel;
      initBits &= ~INIT_BIT_MAX_VVEL;
      return this;
    }

    /**
     * Initializes the value for the {@link VvpThresholds#getMaxReflectivity() maxReflectivity} attribute.
     * @param maxReflectivity The value for maxReflectivity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxReflectivity")
    @CanIgnoreReturnValue 
    public final Builder maxReflectivity(double maxReflectivity) {
      this.maxReflectivity = maxReflectivity;
      initBits &= ~INIT_BIT_MAX_REFLECTIVITY;
      return this;
    }

    /**
     * Initializes the value for the {@link VvpThresholds#getMinVelocitySamples() minVelocitySamples} attribute.
     * @param minVelocitySamples The value for minVelocitySamples 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("minVelocitySamples")
    @CanIgnoreReturnValue 
    public final Builder minVelocitySamples(int minVelocitySamples) {
      this.minVelocitySamples = minVelocitySamples;
      initBits &= ~INIT_BIT_MIN_VELOCITY_SAMPLES;
      return this;
    }

    /**
     * Builds a new {@link ImmutableVvpThresholds ImmutableVvpThresholds}.
     * @return An immutable instance of VvpThresholds
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableVvpThresholds build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableVvpThresholds(
          hvelStd,
          maxHvel,
          minHvel,
          maxVvel,
          maxReflectivity,
          minVelocitySamples);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_HVEL_STD) != 0) attributes.add("hvelStd");
      if ((initBits & INIT_BIT_MAX_HVEL) != 0) attributes.add("maxHvel");
      if ((initBits & INIT_BIT_MIN_HVEL) != 0) attributes.add("minHvel");
      if ((initBits & INIT_BIT_MAX_VVEL) != 0) attributes.add("maxVvel");
      if ((initBits & INIT_BIT_MAX_REFLECTIVITY) != 0) attributes.add("maxReflectivity");
      if ((initBits & INIT_BIT_MIN_VELOCITY_SAMPLES) != 0) attributes.add("minVelocitySamples");
      return "Cannot build VvpThresholds, some of required attributes are not set " + attributes;
    }
  }
}
