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
 * Immutable implementation of {@link VvpTimeHeightOptions}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableVvpTimeHeightOptions.builder()}.
 */
@Generated(from = "VvpTimeHeightOptions", generator = "Immutables")
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableVvpTimeHeightOptions implements VvpTimeHeightOptions {
  private final UnderlayType underlay;
  private final double maxHeight;
  private final VvpThresholds thresholds;

  private ImmutableVvpTimeHeightOptions() {
    this.underlay = null;
    this.maxHeight = 0.0;
    this.thresholds = null;
  }

  private ImmutableVvpTimeHeightOptions(UnderlayType underlay, double maxHeight, VvpThresholds thresholds) {
    this.underlay = underlay;
    this.maxHeight = maxHeight;
    this.thresholds = thresholds;
  }

  /**
   * @return The value of the {@code underlay} attribute
   */
  @JsonProperty("underlay")
  @Override
  public UnderlayType getUnderlay() {
    return underlay;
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
   * @return The value of the {@code thresholds} attribute
   */
  @JsonProperty("thresholds")
  @Override
  public VvpThresholds getThresholds() {
    return thresholds;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpTimeHeightOptions#getUnderlay() underlay} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for underlay
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpTimeHeightOptions withUnderlay(UnderlayType value) {
    if (this.underlay == value) return this;
    UnderlayType newValue = Objects.requireNonNull(value, "underlay");
    if (Objects.equals(this.underlay, newValue)) return this;
    return new ImmutableVvpTimeHeightOptions(newValue, this.maxHeight, this.thresholds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpTimeHeightOptions#getMaxHeight() maxHeight} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxHeight
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpTimeHeightOptions withMaxHeight(double value) {
    if (Double.doubleToLongBits(this.maxHeight) == Double.doubleToLongBits(value)) return this;
    return new ImmutableVvpTimeHeightOptions(this.underlay, value, this.thresholds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VvpTimeHeightOptions#getThresholds() thresholds} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for thresholds
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVvpTimeHeightOptions withThresholds(VvpThresholds value) {
    if (this.thresholds == value) return this;
    VvpThresholds newValue = Objects.requireNonNull(value, "thresholds");
    return new ImmutableVvpTimeHeightOptions(this.underlay, this.maxHeight, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableVvpTimeHeightOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableVvpTimeHeightOptions
        && equalTo((ImmutableVvpTimeHeightOptions) another);
  }

  private boolean equalTo(ImmutableVvpTimeHeightOptions another) {
    return underlay.equals(another.underlay)
        && Double.doubleToLongBits(maxHeight) == Double.doubleToLongBits(another.maxHeight)
        && thresholds.equals(another.thresholds);
  }

  /**
   * Computes a hash code from attributes: {@code underlay}, {@code maxHeight}, {@code thresholds}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + underlay.hashCode();
    h += (h << 5) + Doubles.hashCode(maxHeight);
    h += (h << 5) + thresholds.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code VvpTimeHeightOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("VvpTimeHeightOptions")
        .omitNullValues()
        .add("underlay", underlay)
        .add("maxHeight", maxHeight)
        .add("thresholds", thresholds)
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
  @Generated(from = "VvpTimeHeightOptions", generator = "Immutables")
  static final class Json implements VvpTimeHeightOptions {
    @Nullable UnderlayType underlay;
    double maxHeight;
    boolean maxHeightIsSet;
    @Nullable VvpThresholds thresholds;
    @JsonProperty("underlay")
    public void setUnderlay(UnderlayType underlay) {
      this.underlay = underlay;
    }
    @JsonProperty("maxHeight")
    public void setMaxHeight(double maxHeight) {
      this.maxHeight = maxHeight;
      this.maxHeightIsSet = true;
    }
    @JsonProperty("thresholds")
    public void setThresholds(VvpThresholds thresholds) {
      this.thresholds = thresholds;
    }
    @Override
    public UnderlayType getUnderlay() { throw new UnsupportedOperationException(); }
    @Override
    public double getMaxHeight() { throw new UnsupportedOperationException(); }
    @Override
    public VvpThresholds getThresholds() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableVvpTimeHeightOptions fromJson(Json json) {
    Builder builder = ImmutableVvpTimeHeightOptions.builder();
    if (json.underlay != null) {
      builder.underlay(json.underlay);
    }
    if (json.maxHeightIsSet) {
      builder.maxHeight(json.maxHeight);
    }
    if (json.thresholds != null) {
      builder.thresholds(json.thresholds);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link VvpTimeHeightOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable VvpTimeHeightOptions instance
   */
  public static ImmutableVvpTimeHeightOptions copyOf(VvpTimeHeightOptions instance) {
    if (instance instanceof ImmutableVvpTimeHeightOptions) {
      return (ImmutableVvpTimeHeightOptions) instance;
    }
    return ImmutableVvpTimeHeightOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableVvpTimeHeightOptions ImmutableVvpTimeHeightOptions}.
   * <pre>
   * ImmutableVvpTimeHeightOptions.builder()
   *    .underlay(com.landetia.fire.shared.dto.VvpTimeHeightOptions.UnderlayType) // required {@link VvpTimeHeightOptions#getUnderlay() underlay}
   *    .maxHeight(double) // required {@link VvpTimeHeightOptions#getMaxHeight() maxHeight}
   *    .thresholds(com.landetia.fire.shared.dto.VvpThresholds) // required {@link VvpTimeHeightOptions#getThresholds() thresholds}
   *    .build();
   * </pre>
   * @return A new ImmutableVvpTimeHeightOptions builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableVvpTimeHeightOptions ImmutableVvpTimeHeightOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "VvpTimeHeightOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UNDERLAY = 0x1L;
    private static final long INIT_BIT_MAX_HEIGHT = 0x2L;
    private static final long INIT_BIT_THRESHOLDS = 0x4L;
    private long initBits = 0x7L;

    private @Nullable UnderlayType underlay;
    private double maxHeight;
    private @Nullable VvpThresholds thresholds;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code VvpTimeHeightOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(VvpTimeHeightOptions instance) {
      Objects.requireNonNull(instance, "instance");
      underlay(instance.getUnderlay());
      maxHeight(instance.getMaxHeight());
      thresholds(instance.getThresholds());
      return this;
    }

    /**
     * Initializes the value for the {@link VvpTimeHeightOptions#getUnderlay() underlay} attribute.
     * @param underlay The value for underlay 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("underlay")
    @CanIgnoreReturnValue 
    public final Builder underlay(UnderlayType underlay) {
      this.underlay = Objects.requireNonNull(underlay, "underlay");
      initBits &= ~INIT_BIT_UNDERLAY;
      return this;
    }

    /**
     * Initializes the value for the {@link VvpTimeHeightOptions#getMaxHeight() maxHeight} attribute.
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
     * Initializes the value for the {@link VvpTimeHeightOptions#getThresholds() thresholds} attribute.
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
     * Builds a new {@link ImmutableVvpTimeHeightOptions ImmutableVvpTimeHeightOptions}.
     * @return An immutable instance of VvpTimeHeightOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableVvpTimeHeightOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableVvpTimeHeightOptions(underlay, maxHeight, thresholds);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UNDERLAY) != 0) attributes.add("underlay");
      if ((initBits & INIT_BIT_MAX_HEIGHT) != 0) attributes.add("maxHeight");
      if ((initBits & INIT_BIT_THRESHOLDS) != 0) attributes.add("thresholds");
      return "Cannot build VvpTimeHeightOptions, some of required attributes are not set " + attributes;
    }
  }
}
