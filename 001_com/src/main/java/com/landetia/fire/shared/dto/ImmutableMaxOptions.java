package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.composites.CompositeAlgorithm;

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
 * Immutable implementation of {@link MaxOptions}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableMaxOptions.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "MaxOptions", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableMaxOptions implements MaxOptions {
  private final MomentLabel moment;
  private final double blur;
  private final boolean shadow;
  private final CompositeAlgorithm compositeAlgorithm;
  private final double minHeight;
  private final double maxHeight;

  private ImmutableMaxOptions() {
    this.moment = null;
    this.blur = 0.0;
    this.shadow = false;
    this.compositeAlgorithm = null;
    this.minHeight = 0.0;
    this.maxHeight = 0.0;
  }

  private ImmutableMaxOptions(
      MomentLabel moment,
      double blur,
      boolean shadow,
      CompositeAlgorithm compositeAlgorithm,
      double minHeight,
      double maxHeight) {
    this.moment = moment;
    this.blur = blur;
    this.shadow = shadow;
    this.compositeAlgorithm = compositeAlgorithm;
    this.minHeight = minHeight;
    this.maxHeight = maxHeight;
  }

  /**
   * @return The value of the {@code moment} attribute
   */
  @JsonProperty("moment")
  @Override
  public MomentLabel getMoment() {
    return moment;
  }

  /**
   * @return The value of the {@code blur} attribute
   */
  @JsonProperty("blur")
  @Override
  public double getBlur() {
    return blur;
  }

  /**
   * @return The value of the {@code shadow} attribute
   */
  @JsonProperty("shadow")
  @Override
  public boolean getShadow() {
    return shadow;
  }

  /**
   * @return The value of the {@code compositeAlgorithm} attribute
   */
  @JsonProperty("compositeAlgorithm")
  @Override
  public CompositeAlgorithm getCompositeAlgorithm() {
    return compositeAlgorithm;
  }

  /**
   * @return The value of the {@code minHeight} attribute
   */
  @JsonProperty("minHeight")
  @Override
  public double getMinHeight() {
    return minHeight;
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
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getMoment() moment} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withMoment(MomentLabel value) {
    if (this.moment == value) return this;
    MomentLabel newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) return this;
    return new ImmutableMaxOptions(newValue, this.blur, this.shadow, this.compositeAlgorithm, this.minHeight, this.maxHeight);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getBlur() blur} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for blur
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withBlur(double value) {
    if (Double.doubleToLongBits(this.blur) == Double.doubleToLongBits(value)) return this;
    return new ImmutableMaxOptions(this.moment, value, this.shadow, this.compositeAlgorithm, this.minHeight, this.maxHeight);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getShadow() shadow} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shadow
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withShadow(boolean value) {
    if (this.shadow == value) return this;
    return new ImmutableMaxOptions(this.moment, this.blur, value, this.compositeAlgorithm, this.minHeight, this.maxHeight);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compositeAlgorithm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withCompositeAlgorithm(CompositeAlgorithm value) {
    if (this.compositeAlgorithm == value) return this;
    CompositeAlgorithm newValue = Objects.requireNonNull(value, "compositeAlgorithm");
    if (Objects.equals(this.compositeAlgorithm, newValue)) return this;
    return new ImmutableMaxOptions(this.moment, this.blur, this.shadow, newValue, this.minHeight, this.maxHeight);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getMinHeight() minHeight} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minHeight
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withMinHeight(double value) {
    if (Double.doubleToLongBits(this.minHeight) == Double.doubleToLongBits(value)) return this;
    return new ImmutableMaxOptions(this.moment, this.blur, this.shadow, this.compositeAlgorithm, value, this.maxHeight);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MaxOptions#getMaxHeight() maxHeight} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxHeight
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMaxOptions withMaxHeight(double value) {
    if (Double.doubleToLongBits(this.maxHeight) == Double.doubleToLongBits(value)) return this;
    return new ImmutableMaxOptions(this.moment, this.blur, this.shadow, this.compositeAlgorithm, this.minHeight, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMaxOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMaxOptions
        && equalTo((ImmutableMaxOptions) another);
  }

  private boolean equalTo(ImmutableMaxOptions another) {
    return moment.equals(another.moment)
        && Double.doubleToLongBits(blur) == Double.doubleToLongBits(another.blur)
        && shadow == another.shadow
        && compositeAlgorithm.equals(another.compositeAlgorithm)
        && Double.doubleToLongBits(minHeight) == Double.doubleToLongBits(another.minHeight)
        && Double.doubleToLongBits(maxHeight) == Double.doubleToLongBits(another.maxHeight);
  }

  /**
   * Computes a hash code from attributes: {@code moment}, {@code blur}, {@code shadow}, {@code compositeAlgorithm}, {@code minHeight}, {@code maxHeight}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + Doubles.hashCode(blur);
    h += (h << 5) + Booleans.hashCode(shadow);
    h += (h << 5) + compositeAlgorithm.hashCode();
    h += (h << 5) + Doubles.hashCode(minHeight);
    h += (h << 5) + Doubles.hashCode(maxHeight);
    return h;
  }

  /**
   * Prints the immutable value {@code MaxOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MaxOptions")
        .omitNullValues()
        .add("moment", moment)
        .add("blur", blur)
        .add("shadow", shadow)
        .add("compositeAlgorithm", compositeAlgorithm)
        .add("minHeight", minHeight)
        .add("maxHeight", maxHeight)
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
  @Generated(from = "MaxOptions", generator = "Immutables")
  static final class Json implements MaxOptions {
    @Nullable MomentLabel moment;
    double blur;
    boolean blurIsSet;
    boolean shadow;
    boolean shadowIsSet;
    @Nullable CompositeAlgorithm compositeAlgorithm;
    double minHeight;
    boolean minHeightIsSet;
    double maxHeight;
    boolean maxHeightIsSet;
    @JsonProperty("moment")
    public void setMoment(MomentLabel moment) {
      this.moment = moment;
    }
    @JsonProperty("blur")
    public void setBlur(double blur) {
      this.blur = blur;
      this.blurIsSet = true;
    }
    @JsonProperty("shadow")
    public void setShadow(boolean shadow) {
      this.shadow = shadow;
      this.shadowIsSet = true;
    }
    @JsonProperty("compositeAlgorithm")
    public void setCompositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = compositeAlgorithm;
    }
    @JsonProperty("minHeight")
    public void setMinHeight(double minHeight) {
      this.minHeight = minHeight;
      this.minHeightIsSet = true;
    }
    @JsonProperty("maxHeight")
    public void setMaxHeight(double maxHeight) {
      this.maxHeight = maxHeight;
      this.maxHeightIsSet = true;
    }
    @Override
    public MomentLabel getMoment() { throw new UnsupportedOperationException(); }
    @Override
    public double getBlur() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getShadow() { throw new UnsupportedOperationException(); }
    @Override
    public CompositeAlgorithm getCompositeAlgorithm() { throw new UnsupportedOperationException(); }
    @Override
    public double getMinHeight() { throw new UnsupportedOperationException(); }
    @Override
    public double getMaxHeight() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableMaxOptions fromJson(Json json) {
    ImmutableMaxOptions.Builder builder = ImmutableMaxOptions.builder();
    if (json.moment != null) {
      builder.moment(json.moment);
    }
    if (json.blurIsSet) {
      builder.blur(json.blur);
    }
    if (json.shadowIsSet) {
      builder.shadow(json.shadow);
    }
    if (json.compositeAlgorithm != null) {
      builder.compositeAlgorithm(json.compositeAlgorithm);
    }
    if (json.minHeightIsSet) {
      builder.minHeight(json.minHeight);
    }
    if (json.maxHeightIsSet) {
      builder.maxHeight(json.maxHeight);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link MaxOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MaxOptions instance
   */
  public static ImmutableMaxOptions copyOf(MaxOptions instance) {
    if (instance instanceof ImmutableMaxOptions) {
      return (ImmutableMaxOptions) instance;
    }
    return ImmutableMaxOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMaxOptions ImmutableMaxOptions}.
   * <pre>
   * ImmutableMaxOptions.builder()
   *    .moment(com.landetia.fire.shared.dto.MomentLabel) // required {@link MaxOptions#getMoment() moment}
   *    .blur(double) // required {@link MaxOptions#getBlur() blur}
   *    .shadow(boolean) // required {@link MaxOptions#getShadow() shadow}
   *    .compositeAlgorithm(com.landetia.fire.shared.composites.CompositeAlgorithm) // required {@link MaxOptions#getCompositeAlgorithm() compositeAlgorithm}
   *    .minHeight(double) // required {@link MaxOptions#getMinHeight() minHeight}
   *    .maxHeight(double) // required {@link MaxOptions#getMaxHeight() maxHeight}
   *    .build();
   * </pre>
   * @return A new ImmutableMaxOptions builder
   */
  public static ImmutableMaxOptions.Builder builder() {
    return new ImmutableMaxOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMaxOptions ImmutableMaxOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "MaxOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MOMENT = 0x1L;
    private static final long INIT_BIT_BLUR = 0x2L;
    private static final long INIT_BIT_SHADOW = 0x4L;
    private static final long INIT_BIT_COMPOSITE_ALGORITHM = 0x8L;
    private static final long INIT_BIT_MIN_HEIGHT = 0x10L;
    private static final long INIT_BIT_MAX_HEIGHT = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable MomentLabel moment;
    private double blur;
    private boolean shadow;
    private @Nullable CompositeAlgorithm compositeAlgorithm;
    private double minHeight;
    private double maxHeight;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MaxOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(MaxOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveRasterOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveRasterOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof MaxOptions) {
        MaxOptions instance = (MaxOptions) object;
        minHeight(instance.getMinHeight());
        maxHeight(instance.getMaxHeight());
      }
      if (object instanceof LiveRasterOptions) {
        LiveRasterOptions instance = (LiveRasterOptions) object;
        blur(instance.getBlur());
        shadow(instance.getShadow());
        compositeAlgorithm(instance.getCompositeAlgorithm());
        moment(instance.getMoment());
      }
    }

    /**
     * Initializes the value for the {@link MaxOptions#getMoment() moment} attribute.
     * @param moment The value for moment 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("moment")
    @CanIgnoreReturnValue 
    public final Builder moment(MomentLabel moment) {
      this.moment = Objects.requireNonNull(moment, "moment");
      initBits &= ~INIT_BIT_MOMENT;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getBlur() blur} attribute.
     * @param blur The value for blur 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("blur")
    @CanIgnoreReturnValue 
    public final Builder blur(double blur) {
      this.blur = blur;
      initBits &= ~INIT_BIT_BLUR;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getShadow() shadow} attribute.
     * @param shadow The value for shadow 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("shadow")
    @CanIgnoreReturnValue 
    public final Builder shadow(boolean shadow) {
      this.shadow = shadow;
      initBits &= ~INIT_BIT_SHADOW;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
     * @param compositeAlgorithm The value for compositeAlgorithm 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("compositeAlgorithm")
    @CanIgnoreReturnValue 
    public final Builder compositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = Objects.requireNonNull(compositeAlgorithm, "compositeAlgorithm");
      initBits &= ~INIT_BIT_COMPOSITE_ALGORITHM;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getMinHeight() minHeight} attribute.
     * @param minHeight The value for minHeight 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("minHeight")
    @CanIgnoreReturnValue 
    public final Builder minHeight(double minHeight) {
      this.minHeight = minHeight;
      initBits &= ~INIT_BIT_MIN_HEIGHT;
      return this;
    }

    /**
     * Initializes the value for the {@link MaxOptions#getMaxHeight() maxHeight} attribute.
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
     * Builds a new {@link ImmutableMaxOptions ImmutableMaxOptions}.
     * @return An immutable instance of MaxOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMaxOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMaxOptions(moment,
          blur,
          shadow,
          compositeAlgorithm,
          minHeight,
          maxHeight);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_BLUR) != 0) attributes.add("blur");
      if ((initBits & INIT_BIT_SHADOW) != 0) attributes.add("shadow");
      if ((initBits & INIT_BIT_COMPOSITE_ALGORITHM) != 0) attributes.add("compositeAlgorithm");
      if ((initBits & INIT_BIT_MIN_HEIGHT) != 0) attributes.add("minHeight");
      if ((initBits & INIT_BIT_MAX_HEIGHT) != 0) attributes.add("maxHeight");
      return "Cannot build MaxOptions, some of required attributes are not set " + attributes;
    }
  }
}
