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
 * Immutable implementation of {@link TopsOptions}.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableTopsOptions.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "TopsOptions", generator = "Immutables")
@Immutable
public final class ImmutableTopsOptions implements TopsOptions {
  private final double blur;
  private final MomentLabel moment;
  private final boolean shadow;
  private final CompositeAlgorithm compositeAlgorithm;
  private final double reflectivityThreshold;

  private ImmutableTopsOptions() {
    this.blur = 0.0;
    this.moment = null;
    this.shadow = false;
    this.compositeAlgorithm = null;
    this.reflectivityThreshold = 0.0;
  }

  private ImmutableTopsOptions(
      double blur,
      MomentLabel moment,
      boolean shadow,
      CompositeAlgorithm compositeAlgorithm,
      double reflectivityThreshold) {
    this.blur = blur;
    this.moment = moment;
    this.shadow = shadow;
    this.compositeAlgorithm = compositeAlgorithm;
    this.reflectivityThreshold = reflectivityThreshold;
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
   * @return The value of the {@code moment} attribute
   */
  @JsonProperty("moment")
  @Override
  public MomentLabel getMoment() {
    return moment;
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
   * @return The value of the {@code reflectivityThreshold} attribute
   */
  @JsonProperty("reflectivityThreshold")
  @Override
  public double getReflectivityThreshold() {
    return reflectivityThreshold;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TopsOptions#getBlur() blur} attribute.
   * A value equality check is used to prevent copying if the value is not actually changed.
   * @param value A new value for blur
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTopsOptions withBlur(double value) {
    if (Double.doubleToLongBits(this.blur) == Double.doubleToLongBits(value)) return this;
    return new ImmutableTopsOptions(value, this.moment, this.shadow, this.compositeAlgorithm, this.reflectivityThreshold);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TopsOptions#getMoment() moment} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTopsOptions withMoment(MomentLabel value) {
    if (this.moment == value) return this;
    MomentLabel newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) return this;
    return new ImmutableTopsOptions(this.blur, newValue, this.shadow, this.compositeAlgorithm, this.reflectivityThreshold);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TopsOptions#getShadow() shadow} attribute.
   * @param value A new value for shadow
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTopsOptions withShadow(boolean value) {
    if (this.shadow == value) return this;
    return new ImmutableTopsOptions(this.blur, this.moment, value, this.compositeAlgorithm, this.reflectivityThreshold);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TopsOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compositeAlgorithm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTopsOptions withCompositeAlgorithm(CompositeAlgorithm value) {
    if (this.compositeAlgorithm == value) return this;
    CompositeAlgorithm newValue = Objects.requireNonNull(value, "compositeAlgorithm");
    if (Objects.equals(this.compositeAlgorithm, newValue)) return this;
    return new ImmutableTopsOptions(this.blur, this.moment, this.shadow, newValue, this.reflectivityThreshold);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TopsOptions#getReflectivityThreshold() reflectivityThreshold} attribute.
   * A value equality check is used to prevent copying if the value is not actually changed.
   * @param value A new value for reflectivityThreshold
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTopsOptions withReflectivityThreshold(double value) {
    if (Double.doubleToLongBits(this.reflectivityThreshold) == Double.doubleToLongBits(value)) return this;
    return new ImmutableTopsOptions(this.blur, this.moment, this.shadow, this.compositeAlgorithm, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTopsOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTopsOptions
        && equalTo((ImmutableTopsOptions) another);
  }

  private boolean equalTo(ImmutableTopsOptions another) {
    return Double.doubleToLongBits(blur) == Double.doubleToLongBits(another.blur)
        && moment.equals(another.moment)
        && shadow == another.shadow
        && compositeAlgorithm.equals(another.compositeAlgorithm)
        && Double.doubleToLongBits(reflectivityThreshold) == Double.doubleToLongBits(another.reflectivityThreshold);
  }

  /**
   * Computes a hash code from attributes: {@code blur}, {@code moment}, {@code shadow}, {@code compositeAlgorithm}, {@code reflectivityThreshold}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(blur);
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + Booleans.hashCode(shadow);
    h += (h << 5) + compositeAlgorithm.hashCode();
    h += (h << 5) + Doubles.hashCode(reflectivityThreshold);
    return h;
  }

  /**
   * Prints the immutable value {@code TopsOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TopsOptions")
        .omitNullValues()
        .add("blur", blur)
        .add("moment", moment)
        .add("shadow", shadow)
        .add("compositeAlgorithm", compositeAlgorithm)
        .add("reflectivityThreshold", reflectivityThreshold)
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
  @Generated(from = "TopsOptions", generator = "Immutables")
  static final class Json implements TopsOptions {
    double blur;
    boolean blurIsSet;
    @Nullable
    MomentLabel moment;
    boolean shadow;
    boolean shadowIsSet;
    @Nullable
    CompositeAlgorithm compositeAlgorithm;
    double reflectivityThreshold;
    boolean reflectivityThresholdIsSet;
    @JsonProperty("blur")
    public void setBlur(double blur) {
      this.blur = blur;
      this.blurIsSet = true;
    }
    @JsonProperty("moment")
    public void setMoment(MomentLabel moment) {
      this.moment = moment;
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
    @JsonProperty("reflectivityThreshold")
    public void setReflectivityThreshold(double reflectivityThreshold) {
      this.reflectivityThreshold = reflectivityThreshold;
      this.reflectivityThresholdIsSet = true;
    }
    @Override
    public double getBlur() { throw new UnsupportedOperationException(); }
    @Override
    public MomentLabel getMoment() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getShadow() { throw new UnsupportedOperationException(); }
    @Override
    public CompositeAlgorithm getCompositeAlgorithm() { throw new UnsupportedOperationException(); }
    @Override
    public double getReflectivityThreshold() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this constructor, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTopsOptions fromJson(Json json) {
    ImmutableTopsOptions.Builder builder = ImmutableTopsOptions.builder();
    if (json.blurIsSet) {
      builder.blur(json.blur);
    }
    if (json.moment != null) {
      builder.moment(json.moment);
    }
    if (json.shadowIsSet) {
      builder.shadow(json.shadow);
    }
    if (json.compositeAlgorithm != null) {
      builder.compositeAlgorithm(json.compositeAlgorithm);
    }
    if (json.reflectivityThresholdIsSet) {
      builder.reflectivityThreshold(json.reflectivityThreshold);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TopsOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TopsOptions instance
   */
  public static ImmutableTopsOptions copyOf(TopsOptions instance) {
    if (instance instanceof ImmutableTopsOptions) {
      return (ImmutableTopsOptions) instance;
    }
    return ImmutableTopsOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTopsOptions ImmutableTopsOptions}.
   * <pre>
   * ImmutableTopsOptions.builder()
   *    .blur(double) // required {@link TopsOptions#getBlur() blur}
   *    .moment(com.landetia.fire.shared.dto.MomentLabel) // required {@link TopsOptions#getMoment() moment}
   *    .shadow(boolean) // required {@link TopsOptions#getShadow() shadow}
   *    .compositeAlgorithm(com.landetia.fire.shared.composites.CompositeAlgorithm) // required {@link TopsOptions#getCompositeAlgorithm() compositeAlgorithm}
   *    .reflectivityThreshold(double) // required {@link TopsOptions#getReflectivityThreshold() reflectivityThreshold}
   *    .build();
   * </pre>
   * @return A new ImmutableTopsOptions builder
   */
  public static ImmutableTopsOptions.Builder builder() {
    return new ImmutableTopsOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTopsOptions ImmutableTopsOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TopsOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_BLUR = 0x1L;
    private static final long INIT_BIT_MOMENT = 0x2L;
    private static final long INIT_BIT_SHADOW = 0x4L;
    private static final long INIT_BIT_COMPOSITE_ALGORITHM = 0x8L;
    private static final long INIT_BIT_REFLECTIVITY_THRESHOLD = 0x10L;
    private long initBits = 0x1fL;

    private double blur;
    @Nullable
    private MomentLabel moment;
    private boolean shadow;
    @Nullable
    private CompositeAlgorithm compositeAlgorithm;
    private double reflectivityThreshold;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveRasterOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveRasterOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code HeightProductOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(HeightProductOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code TopsOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TopsOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof LiveRasterOptions) {
        LiveRasterOptions instance = (LiveRasterOptions) object;
        shadow(instance.getShadow());
        compositeAlgorithm(instance.getCompositeAlgorithm());
      }
      if (object instanceof HeightProductOptions) {
        HeightProductOptions instance = (HeightProductOptions) object;
        reflectivityThreshold(instance.getReflectivityThreshold());
      }
      if (object instanceof LiveOptions) {
        LiveOptions instance = (LiveOptions) object;
        blur(instance.getBlur());
        moment(instance.getMoment());
      }
    }

    /**
     * Initializes the value for the {@link TopsOptions#getBlur() blur} attribute.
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
     * Initializes the value for the {@link TopsOptions#getMoment() moment} attribute.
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
     * Initializes the value for the {@link TopsOptions#getShadow() shadow} attribute.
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
     * Initializes the value for the {@link TopsOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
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
     * Initializes the value for the {@link TopsOptions#getReflectivityThreshold() reflectivityThreshold} attribute.
     * @param reflectivityThreshold The value for reflectivityThreshold 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("reflectivityThreshold")
    @CanIgnoreReturnValue 
    public final Builder reflectivityThreshold(double reflectivityThreshold) {
      this.reflectivityThreshold = reflectivityThreshold;
      initBits &= ~INIT_BIT_REFLECTIVITY_THRESHOLD;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTopsOptions ImmutableTopsOptions}.
     * @return An immutable instance of TopsOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTopsOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTopsOptions(blur, moment, shadow, compositeAlgorithm, reflectivityThreshold);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_BLUR) != 0) attributes.add("blur");
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_SHADOW) != 0) attributes.add("shadow");
      if ((initBits & INIT_BIT_COMPOSITE_ALGORITHM) != 0) attributes.add("compositeAlgorithm");
      if ((initBits & INIT_BIT_REFLECTIVITY_THRESHOLD) != 0) attributes.add("reflectivityThreshold");
      return "Cannot build TopsOptions, some of required attributes are not set " + attributes;
    }
  }
}
