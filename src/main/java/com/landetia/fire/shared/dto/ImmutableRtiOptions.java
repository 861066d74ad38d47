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
 * Immutable implementation of {@link RtiOptions}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRtiOptions.builder()}.
 */
@Generated(from = "RtiOptions", generator = "Immutables")
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableRtiOptions implements RtiOptions {
  private final double blur;
  private final MomentLabel moment;
  private final ElevationIndex sweepIndex;

  private ImmutableRtiOptions() {
    this.blur = 0.0;
    this.moment = null;
    this.sweepIndex = null;
  }

  private ImmutableRtiOptions(double blur, MomentLabel moment, ElevationIndex sweepIndex) {
    this.blur = blur;
    this.moment = moment;
    this.sweepIndex = sweepIndex;
  }

  /**
   * @return the value of the {@code blur} attribute
   */
  @Override
  @JsonProperty("blur")
  public double getBlur() {
    return blur;
  }

  /**
   * {@inheritDoc}
   * @return the value of the {@code moment} attribute
   */
  @Override
  @JsonProperty("moment")
  public MomentLabel getMoment() {
    return moment;
  }

  /**
   * {@inheritDoc}
   * @return the value of the {@code sweepIndex} attribute
   */
  @Override
  @JsonProperty("sweepIndex")
  public ElevationIndex getSweepIndex() {
    return sweepIndex;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RtiOptions#getBlur() blur} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for blur
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRtiOptions withBlur(double value) {
    if (Double.doubleToLongBits(this.blur) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRtiOptions(value, this.moment, this.sweepIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RtiOptions#getMoment() moment} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRtiOptions withMoment(MomentLabel value) {
    if (this.moment == value) return this;
    MomentLabel newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) return this;
    return new ImmutableRtiOptions(this.blur, newValue, this.sweepIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RtiOptions#getSweepIndex() sweepIndex} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sweepIndex
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRtiOptions withSweepIndex(ElevationIndex value) {
    if (this.sweepIndex == value) return this;
    ElevationIndex newValue = Objects.requireNonNull(value, "sweepIndex");
    return new ImmutableRtiOptions(this.blur, this.moment, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRtiOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRtiOptions
        && equalTo((ImmutableRtiOptions) another);
  }

  private boolean equalTo(ImmutableRtiOptions another) {
    return Double.doubleToLongBits(blur) == Double.doubleToLongBits(another.blur)
        && moment.equals(another.moment)
        && sweepIndex.equals(another.sweepIndex);
  }

  /**
   * Computes a hash code from attributes: {@code blur}, {@code moment}, {@code sweepIndex}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(blur);
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + sweepIndex.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RtiOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RtiOptions")
        .omitNullValues()
        .add("blur", blur)
        .add("moment", moment)
        .add("sweepIndex", sweepIndex)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link RtiOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RtiOptions instance
   */
  public static ImmutableRtiOptions copyOf(RtiOptions instance) {
    if (instance instanceof ImmutableRtiOptions) {
      return (ImmutableRtiOptions) instance;
    }
    return ImmutableRtiOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRtiOptions ImmutableRtiOptions}.
   * @return A new ImmutableRtiOptions builder
   */
  public static ImmutableRtiOptions.Builder builder() {
    return new ImmutableRtiOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRtiOptions ImmutableRtiOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RtiOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_BLUR = 0x1L;
    private static final long INIT_BIT_MOMENT = 0x2L;
    private static final long INIT_BIT_SWEEP_INDEX = 0x4L;
    private long initBits = 0x7L;

    private double blur;
    private @Nullable MomentLabel moment;
    private @Nullable ElevationIndex sweepIndex;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RtiOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(RtiOptions instance) {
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

    private void from(Object object) {
      if (object instanceof RtiOptions) {
        RtiOptions instance = (RtiOptions) object;
        sweepIndex(instance.getSweepIndex());
      }
      if (object instanceof LiveOptions) {
        LiveOptions instance = (LiveOptions) object;
        blur(instance.getBlur());
        moment(instance.getMoment());
      }
    }

    /**
     * Initializes the value for the {@link RtiOptions#getBlur() blur} attribute.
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
     * Initializes the value for the {@link RtiOptions#getMoment() moment} attribute.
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
     * Initializes the value for the {@link RtiOptions#getSweepIndex() sweepIndex} attribute.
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
     * Builds a new {@link ImmutableRtiOptions ImmutableRtiOptions}.
     * @return An immutable instance of RtiOptions
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRtiOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRtiOptions(blur, moment, sweepIndex);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_BLUR) != 0) attributes.add("blur");
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_SWEEP_INDEX) != 0) attributes.add("sweepIndex");
      return "Cannot build RtiOptions, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "RtiOptions", generator = "Immutables")
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements RtiOptions {
    double blur;
    boolean blurIsSet;
    @Nullable MomentLabel moment;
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
    @JsonProperty("sweepIndex")
    public void setSweepIndex(ElevationIndex sweepIndex) {
      this.sweepIndex = sweepIndex;
    }
    @Override
    public double getBlur() { throw new UnsupportedOperationException(); }
    @Override
    public MomentLabel getMoment() { throw new UnsupportedOperationException(); }
    @Override
    public ElevationIndex getSweepIndex() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRtiOptions fromJson(Json json) {
    Builder builder = ImmutableRtiOptions.builder();
    if (json.blurIsSet) {
      builder.blur(json.blur);
    }
    if (json.moment != null) {
      builder.moment(json.moment);
    }
    if (json.sweepIndex != null) {
      builder.sweepIndex(json.sweepIndex);
    }
    return builder.build();
  }
}
