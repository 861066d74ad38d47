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

@Generated(from = "PpiOptions", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutablePpiOptions implements PpiOptions {
  private final double blur;
  private final MomentLabel moment;
  private final boolean shadow;
  private final CompositeAlgorithm compositeAlgorithm;
  private final ElevationIndex sweepIndex;

  private ImmutablePpiOptions() {
    this.blur = 0.0;
    this.moment = null;
    this.shadow = false;
    this.compositeAlgorithm = null;
    this.sweepIndex = null;
  }

  private ImmutablePpiOptions(
      double blur,
      MomentLabel moment,
      boolean shadow,
      CompositeAlgorithm compositeAlgorithm,
      ElevationIndex sweepIndex) {
    this.blur = blur;
    this.moment = moment;
    this.shadow = shadow;
    this.compositeAlgorithm = compositeAlgorithm;
    this.sweepIndex = sweepIndex;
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
   * @return The value of the {@code sweepIndex} attribute
   */
  @JsonProperty("sweepIndex")
  @Override
  public ElevationIndex getSweepIndex() {
    return sweepIndex;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PpiOptions#getBlur() blur} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for blur
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePpiOptions withBlur(double value) {
    if (Double.doubleToLongBits(this.blur) == Double.doubleToLongBits(value)) return this;
    return new ImmutablePpiOptions(value, this.moment, this.shadow, this.compositeAlgorithm, this.sweepIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PpiOptions#getMoment() moment} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePpiOptions withMoment(MomentLabel value) {
    if (this.moment == value) return this;
    MomentLabel newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) return this;
    return new ImmutablePpiOptions(this.blur, newValue, this.shadow, this.compositeAlgorithm, this.sweepIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PpiOptions#getShadow() shadow} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shadow
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePpiOptions withShadow(boolean value) {
    if (this.shadow == value) return this;
    return new ImmutablePpiOptions(this.blur, this.moment, value, this.compositeAlgorithm, this.sweepIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PpiOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compositeAlgorithm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePpiOptions withCompositeAlgorithm(CompositeAlgorithm value) {
    if (this.compositeAlgorithm == value) return this;
    CompositeAlgorithm newValue = Objects.requireNonNull(value, "compositeAlgorithm");
    if (Objects.equals(this.compositeAlgorithm, newValue)) return this;
    return new ImmutablePpiOptions(this.blur, this.moment, this.shadow, newValue, this.sweepIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PpiOptions#getSweepIndex() sweepIndex} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sweepIndex
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePpiOptions withSweepIndex(ElevationIndex value) {
    if (this.sweepIndex == value) return this;
    ElevationIndex newValue = Objects.requireNonNull(value, "sweepIndex");
    return new ImmutablePpiOptions(this.blur, this.moment, this.shadow, this.compositeAlgorithm, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePpiOptions
        && equalTo((ImmutablePpiOptions) another);
  }

  private boolean equalTo(ImmutablePpiOptions another) {
    return Double.doubleToLongBits(blur) == Double.doubleToLongBits(another.blur)
        && moment.equals(another.moment)
        && shadow == another.shadow
        && compositeAlgorithm.equals(another.compositeAlgorithm)
        && sweepIndex.equals(another.sweepIndex);
  }

  /**
   * Computes a hash code from attributes: {@code blur}, {@code moment}, {@code shadow}, {@code compositeAlgorithm}, {@code sweepIndex}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(blur);
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + Booleans.hashCode(shadow);
    h += (h << 5) + compositeAlgorithm.hashCode();
    h += (h << 5) + sweepIndex.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PpiOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PpiOptions")
        .omitNullValues()
        .add("blur", blur)
        .add("moment", moment)
        .add("shadow", shadow)
        .add("compositeAlgorithm", compositeAlgorithm)
        .add("sweepIndex", sweepIndex)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PpiOptions", generator = "Immutables")
  static final class Json implements PpiOptions {
    double blur;
    boolean blurIsSet;
    @Nullable MomentLabel moment;
    boolean shadow;
    boolean shadowIsSet;
    @Nullable CompositeAlgorithm compositeAlgorithm;
    @Nullable ElevationIndex sweepIndex;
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
    @JsonProperty("sweepIndex")
    public void setSweepIndex(ElevationIndex sweepIndex) {
      this.sweepIndex = sweepIndex;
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
    public ElevationIndex getSweepIndex() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePpiOptions fromJson(Json json) {
    Builder builder = ImmutablePpiOptions.builder();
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
    if (json.sweepIndex != null) {
      builder.sweepIndex(json.sweepIndex);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PpiOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PpiOptions instance
   */
  public static ImmutablePpiOptions copyOf(PpiOptions instance) {
    if (instance instanceof ImmutablePpiOptions) {
      return (ImmutablePpiOptions) instance;
    }
    return ImmutablePpiOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePpiOptions ImmutablePpiOptions}.
   * @return A new ImmutablePpiOptions builder
   */
  public static ImmutablePpiOptions.Builder builder() {
    return new ImmutablePpiOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePpiOptions ImmutablePpiOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PpiOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_BLUR = 0x1L;
    private static final long INIT_BIT_MOMENT = 0x2L;
    private static final long INIT_BIT_SHADOW = 0x4L;
    private static final long INIT_BIT_COMPOSITE_ALGORITHM = 0x8L;
    private static final long INIT_BIT_SWEEP_INDEX = 0x10L;
    private long initBits = 0x1fL;

    private double blur;
    private @Nullable MomentLabel moment;
    private boolean shadow;
    private @Nullable CompositeAlgorithm compositeAlgorithm;
    private @Nullable ElevationIndex sweepIndex;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveRasterOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveRasterOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PpiOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     */
    @CanIgnoreReturnValue 
    public final Builder from(PpiOptions instance) {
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
      if (object instanceof LiveOptions) {
        LiveOptions instance = (LiveOptions) object;
        blur(instance.getBlur());
        moment(instance.getMoment());
      }
      if (object instanceof PpiOptions) {
        PpiOptions instance = (PpiOptions) object;
        sweepIndex(instance.getSweepIndex());
      }
    }

    /**
     * Initializes the value for the {@link PpiOptions#getBlur() blur} attribute.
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
     * Initializes the value for the {@link PpiOptions#getMoment() moment} attribute.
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
     * Initializes the value for the {@link PpiOptions#getShadow() shadow} attribute.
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
     * Initializes the value for the {@link PpiOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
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
     * Initializes the value for the {@link PpiOptions#getSweepIndex() sweepIndex} attribute.
     * @param sweepIndex The value for sweepIndex 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepIndex")
    @CanIgnoreReturnValue 
    public final Builder sweepIndex(ElevationIndex sweepIndex) {
      this.sweepIndex = Objects.requireNonNull(sweepIndex, "sweepIndex");
      initBits &= ~INIT_BIT_SWEEP_INDEX;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePpiOptions ImmutablePpiOptions}.
     * @return An immutable instance of PpiOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePpiOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePpiOptions(
          blur,
          moment,
          shadow,
          compositeAlgorithm,
          sweepIndex);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_BLUR) != 0) attributes.add("blur");
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_SHADOW) != 0) attributes.add("shadow");
      if ((initBits & INIT_BIT_COMPOSITE_ALGORITHM) != 0) attributes.add("compositeAlgorithm");
      if ((initBits & INIT_BIT_SWEEP_INDEX) != 0) attributes.add("sweepIndex");
      return "Cannot build PpiOptions, some of required attributes are not set " + attributes;
    }
  }
}
