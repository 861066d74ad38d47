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
 * Immutable implementation of {@link VvpGraphOptions}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableVvpGraphOptions.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "VvpGraphOptions", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableVvpGraphOptions implements VvpGraphOptions {
  private final double maxHeight;
  private final int plotDataMask;
  private final double maxHvel;
  private final double maxVvel;
  private final double maxReflectivity;
  private final double minRhohv;
  private final VvpThresholds thresholds;

  private ImmutableVvpGraphOptions() {
    this.maxHeight = 0.0;
    this.plotDataMask = 0;
    this.maxHvel = 0.0;
    this.maxVvel = 0.0;
    this.maxReflectivity = 0.0;
    this.minRhohv = 0.0;
    this.thresholds = null;
  }

  private ImmutableVvpGraphOptions(
      double maxHeight,
      int plotDataMask,
      double maxHvel,
      double maxVvel,
      double maxReflectivity,
      double minRhohv,
      VvpThresholds thresholds) {
    this.maxHeight = maxHeight;
    this.plotDataMask = plotDataMask;
    this.maxHvel = maxHvel;
    this.maxVvel = maxVvel;
    this.maxReflectivity = maxReflectivity;
    this.minRhohv = minRhohv;
    this.thresholds = thresholds;
  }

  /**
   * @return The value of the {@code maxHeight} attribute
   */
  @JsonProperty("maxHeight")
  @Override
  public double getMaxHeight() {
    return maxHeight;
  }

  /**
   * @return The value of the {@code plotDataMask} attribute
   */
  @JsonProperty("plotDataMask")
  @Override
  public int getPlotDataMask() {
    return plotDataMask;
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
   * @return The value of the {@code minRhohv} attribute
   */
  @JsonProperty("minRhohv")
  @Override
  public double getMinRhohv() {
    return minRhohv;
  }

  /**
   * @return The value of the {@code thresholds} attribute
   */
  @JsonProperty("thresholds")
  @Override
  public VvpThresholds getThresholds() {
    return thresholds;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpGraphOptions#getMaxHeight() maxHeight} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxHeight
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpGraphOptions withMaxHeight(double value) {
    if (Double.doubleToLongBits(this.maxHeight) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpGraphOptions(value, this.plotDataMask, this.maxHvel, this.maxVvel, this.maxReflectivity, this.minRhohv, this.thresholds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpGraphOptions#getPlotDataMask() plotDataMask} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for plotDataMask
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpGraphOptions withPlotDataMask(int value) {
    if (this.plotDataMask == value) return this;
    return new ImmutableVvpGraphOptions(this.maxHeight, value, this.maxHvel, this.maxVvel, this.maxReflectivity, this.minRhohv, this.thresholds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpGraphOptions#getMaxHvel() maxHvel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxHvel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpGraphOptions withMaxHvel(double value) {
    if (Double.doubleToLongBits(this.maxHvel) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpGraphOptions(this.maxHeight, this.plotDataMask, value, this.maxVvel, this.maxReflectivity, this.minRhohv, this.thresholds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpGraphOptions#getMaxVvel() maxVvel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxVvel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpGraphOptions withMaxVvel(double value) {
    if (Double.doubleToLongBits(this.maxVvel) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpGraphOptions(this.maxHeight, this.plotDataMask, this.maxHvel, value, this.maxReflectivity, this.minRhohv, this.thresholds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpGraphOptions#getMaxReflectivity() maxReflectivity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxReflectivity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpGraphOptions withMaxReflectivity(double value) {
    if (Double.doubleToLongBits(this.maxReflectivity) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpGraphOptions(this.maxHeight, this.plotDataMask, this.maxHvel, this.maxVvel, value, this.minRhohv, this.thresholds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpGraphOptions#getMinRhohv() minRhohv} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minRhohv
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpGraphOptions withMinRhohv(double value) {
    if (Double.doubleToLongBits(this.minRhohv) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpGraphOptions(this.maxHeight, this.plotDataMask, this.maxHvel, this.maxVvel, this.maxReflectivity, value, this.thresholds);
  }

  /**
   * Copy the current immutable object by setting a <em>non-null</em> value for the {@link VvpGraphOptions#getThresholds() thresholds} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for thresholds
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpGraphOptions withThresholds(VvpThresholds value) {
    if (this.thresholds == value) return this;
    VvpThresholds newValue = Objects.requireNonNull(value, "thresholds");
    return new ImmutableVvpGraphOptions(this.maxHeight, this.plotDataMask, this.maxHvel, this.maxVvel, this.maxReflectivity, this.minRhohv, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableVvpGraphOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableVvpGraphOptions
        && equalTo((ImmutableVvpGraphOptions) another);
  }

  private boolean equalTo(ImmutableVvpGraphOptions another) {
    return Double.doubleToLongBits(maxHeight) == Double.doubleToLongBits(another.maxHeight)
        && plotDataMask == another.plotDataMask
        && Double.doubleToLongBits(maxHvel) == Double.doubleToLongBits(another.maxHvel)
        && Double.doubleToLongBits(maxVvel) == Double.doubleToLongBits(another.maxVvel)
        && Double.doubleToLongBits(maxReflectivity) == Double.doubleToLongBits(another.maxReflectivity)
        && Double.doubleToLongBits(minRhohv) == Double.doubleToLongBits(another.minRhohv)
        && thresholds.equals(another.thresholds);
  }

  /**
   * Computes a hash code from attributes: {@code maxHeight}, {@code plotDataMask}, {@code maxHvel}, {@code maxVvel}, {@code maxReflectivity}, {@code minRhohv}, {@code thresholds}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(maxHeight);
    h += (h << 5) + plotDataMask;
    h += (h << 5) + Doubles.hashCode(maxHvel);
    h += (h << 5) + Doubles.hashCode(maxVvel);
    h += (h << 5) + Doubles.hashCode(maxReflectivity);
    h += (h << 5) + Doubles.hashCode(minRhohv);
    h += (h << 5) + thresholds.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code VvpGraphOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("VvpGraphOptions")
        .omitNullValues()
        .add("maxHeight", maxHeight)
        .add("plotDataMask", plotDataMask)
        .add("maxHvel", maxHvel)
        .add("maxVvel", maxVvel)
        .add("maxReflectivity", maxReflectivity)
        .add("minRhohv", minRhohv)
        .add("thresholds", thresholds)
        .toString();
  }

  /**
   * Mutable holder that Jackson fills during deserialization before it is turned into an immutable instance.
   * @deprecated Do not use this type directly, it only serves JSON deserialization
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "VvpGraphOptions", generator = "Immutables")
  static final class Json implements VvpGraphOptions {
    double maxHeight;
    boolean maxHeightIsSet;
    int plotDataMask;
    boolean plotDataMaskIsSet;
    double maxHvel;
    boolean maxHvelIsSet;
    double maxVvel;
    boolean maxVvelIsSet;
    double maxReflectivity;
    boolean maxReflectivityIsSet;
    double minRhohv;
    boolean minRhohvIsSet;
    @Nullable VvpThresholds thresholds;
    @JsonProperty("maxHeight")
    @SuppressWarnings("unused")
    public void setMaxHeight(double maxHeight) {
      this.maxHeight = maxHeight;
      this.maxHeightIsSet = true;
    }
    @JsonProperty("plotDataMask")
    @SuppressWarnings("unused")
    public void setPlotDataMask(int plotDataMask) {
      this.plotDataMask = plotDataMask;
      this.plotDataMaskIsSet = true;
    }
    @JsonProperty("maxHvel")
    @SuppressWarnings("unused")
    public void setMaxHvel(double maxHvel) {
      this.maxHvel = maxHvel;
      this.maxHvelIsSet = true;
    }
    @JsonProperty("maxVvel")
    @SuppressWarnings("unused")
    public void setMaxVvel(double maxVvel) {
      this.maxVvel = maxVvel;
      this.maxVvelIsSet = true;
    }
    @JsonProperty("maxReflectivity")
    @SuppressWarnings("unused")
    public void setMaxReflectivity(double maxReflectivity) {
      this.maxReflectivity = maxReflectivity;
      this.maxReflectivityIsSet = true;
    }
    @JsonProperty("minRhohv")
    @SuppressWarnings("unused")
    public void setMinRhohv(double minRhohv) {
      this.minRhohv = minRhohv;
      this.minRhohvIsSet = true;
    }
    @JsonProperty("thresholds")
    @SuppressWarnings("unused")
    public void setThresholds(VvpThresholds thresholds) {
      this.thresholds = thresholds;
    }
    @Override
    public double getMaxHeight() { throw new UnsupportedOperationException(); }
    @Override
    public int getPlotDataMask() { throw new UnsupportedOperationException(); }
    @Override
    public double getMaxHvel() { throw new UnsupportedOperationException(); }
    @Override
    public double getMaxVvel() { throw new UnsupportedOperationException(); }
    @Override
    public double getMaxReflectivity() { throw new UnsupportedOperationException(); }
    @Override
    public double getMinRhohv() { throw new UnsupportedOperationException(); }
    @Override
    public VvpThresholds getThresholds() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of VvpGraphOptions
   * @deprecated Do not use this constructor, fields are set directly when using JSON deserialization
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableVvpGraphOptions fromJson(Json json) {
    Builder builder = ImmutableVvpGraphOptions.builder();
    if (json.maxHeightIsSet) {
      builder.maxHeight(json.maxHeight);
    }
    if (json.plotDataMaskIsSet) {
      builder.plotDataMask(json.plotDataMask);
    }
    if (json.maxHvelIsSet) {
      builder.maxHvel(json.maxHvel);
    }
    if (json.maxVvelIsSet) {
      builder.maxVvel(json.maxVvel);
    }
    if (json.maxReflectivityIsSet) {
      builder.maxReflectivity(json.maxReflectivity);
    }
    if (json.minRhohvIsSet) {
      builder.minRhohv(json.minRhohv);
    }
    if (json.thresholds != null) {
      builder.thresholds(json.thresholds);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link VvpGraphOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable VvpGraphOptions instance
   */
  public static ImmutableVvpGraphOptions copyOf(VvpGraphOptions instance) {
    if (instance instanceof ImmutableVvpGraphOptions) {
      return (ImmutableVvpGraphOptions) instance;
    }
    return ImmutableVvpGraphOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableVvpGraphOptions ImmutableVvpGraphOptions}.
   * <pre>
   * ImmutableVvpGraphOptions.builder()
   *    .maxHeight(double) // required {@link VvpGraphOptions#getMaxHeight() maxHeight}
   *    .plotDataMask(int) // required {@link VvpGraphOptions#getPlotDataMask() plotDataMask}
   *    .maxHvel(double) // required {@link VvpGraphOptions#getMaxHvel() maxHvel}
   *    .maxVvel(double) // required {@link VvpGraphOptions#getMaxVvel() maxVvel}
   *    .maxReflectivity(double) // required {@link VvpGraphOptions#getMaxReflectivity() maxReflectivity}
   *    .minRhohv(double) // required {@link VvpGraphOptions#getMinRhohv() minRhohv}
   *    .thresholds(com.landetia.fire.shared.dto.VvpThresholds) // required {@link VvpGraphOptions#getThresholds() thresholds}
   *    .build();
   * </pre>
   * @return A new ImmutableVvpGraphOptions builder
   */
  public static ImmutableVvpGraphOptions.Builder builder() {
    return new ImmutableVvpGraphOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableVvpGraphOptions ImmutableVvpGraphOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "VvpGraphOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MAX_HEIGHT = 0x1L;
    private static final long INIT_BIT_PLOT_DATA_MASK = 0x2L;
    private static final long INIT_BIT_MAX_HVEL = 0x4L;
    private static final long INIT_BIT_MAX_VVEL = 0x8L;
    private static final long INIT_BIT_MAX_REFLECTIVITY = 0x10L;
    private static final long INIT_BIT_MIN_RHOHV = 0x20L;
    private static final long INIT_BIT_THRESHOLDS = 0x40L;
    private long initBits = 0x7fL;

    private double maxHeight;
    private int plotDataMask;
    private double maxHvel;
    private double maxVvel;
    private double maxReflectivity;
    private double minRhohv;
    private @Nullable VvpThresholds thresholds;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code VvpGraphOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(VvpGraphOptions instance) {
      Objects.requireNonNull(instance, "instance");
      maxHeight(instance.getMaxHeight());
      plotDataMask(instance.getPlotDataMask());
      maxHvel(instance.getMaxHvel());
      maxVvel(instance.getMaxVvel());
      maxReflectivity(instance.getMaxReflectivity());
      minRhohv(instance.getMinRhohv());
      thresholds(instance.getThresholds());
      return this;
    }

    /**
     * Initializes the value for the {@link VvpGraphOptions#getMaxHeight() maxHeight} attribute.
     * @param maxHeight The value for maxHeight 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxHeight")
    @CanIgnoreReturnValue 
    public final Builder maxHeight(double maxHeight) {
      this.maxHeight = maxHeight;
      initBits &= ~INIT_BIT_MAX_HEIGHT;
      return this;
    }

    /**
     * Initializes the value for the {@link VvpGraphOptions#getPlotDataMask() plotDataMask} attribute.
     * @param plotDataMask The value for plotDataMask 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("plotDataMask")
    @CanIgnoreReturnValue 
    public final Builder plotDataMask(int plotDataMask) {
      this.plotDataMask = plotDataMask;
      initBits &= ~INIT_BIT_PLOT_DATA_MASK;
      return this;
    }

    /**
     * Initializes the value for the {@link VvpGraphOptions#getMaxHvel() maxHvel} attribute.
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
     * Initializes the value for the {@link VvpGraphOptions#getMaxVvel() maxVvel} attribute.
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
     * Initializes the value for the {@link VvpGraphOptions#getMaxReflectivity() maxReflectivity} attribute.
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
     * Initializes the value for the {@link VvpGraphOptions#getMinRhohv() minRhohv} attribute.
     * @param minRhohv The value for minRhohv 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("minRhohv")
    @CanIgnoreReturnValue 
    public final Builder minRhohv(double minRhohv) {
      this.minRhohv = minRhohv;
      initBits &= ~INIT_BIT_MIN_RHOHV;
      return this;
    }

    /**
     * Initializes the value for the {@link VvpGraphOptions#getThresholds() thresholds} attribute.
     * @param thresholds The value for thresholds 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("thresholds")
    @CanIgnoreReturnValue 
    public final Builder thresholds(VvpThresholds thresholds) {
      this.thresholds = Objects.requireNonNull(thresholds, "thresholds");
      initBits &= ~INIT_BIT_THRESHOLDS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableVvpGraphOptions ImmutableVvpGraphOptions}.
     * @return An immutable instance of VvpGraphOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableVvpGraphOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableVvpGraphOptions(
          maxHeight,
          plotDataMask,
          maxHvel,
          maxVvel,
          maxReflectivity,
          minRhohv,
          thresholds);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MAX_HEIGHT) != 0) attributes.add("maxHeight");
      if ((initBits & INIT_BIT_PLOT_DATA_MASK) != 0) attributes.add("plotDataMask");
      if ((initBits & INIT_BIT_MAX_HVEL) != 0) attributes.add("maxHvel");
      if ((initBits & INIT_BIT_MAX_VVEL) != 0) attributes.add("maxVvel");
      if ((initBits & INIT_BIT_MAX_REFLECTIVITY) != 0) attributes.add("maxReflectivity");
      if ((initBits & INIT_BIT_MIN_RHOHV) != 0) attributes.add("minRhohv");
      if ((initBits & INIT_BIT_THRESHOLDS) != 0) attributes.add("thresholds");
      return "Cannot build VvpGraphOptions, some of required attributes are not set " + attributes;
    }
  }
}
