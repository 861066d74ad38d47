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

@Generated(from = "CappiOptions", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableCappiOptions implements CappiOptions {
  private final MomentLabel moment;
  private final double blur;
  private final boolean shadow;
  private final CompositeAlgorithm compositeAlgorithm;
  private final double altitude;
  private final boolean pseudoCappi;

  private ImmutableCappiOptions() {
    this.moment = null;
    this.blur = 0.0;
    this.shadow = false;
    this.compositeAlgorithm = null;
    this.altitude = 0.0;
    this.pseudoCappi = false;
  }

  private ImmutableCappiOptions(
      MomentLabel moment,
      double blur,
      boolean shadow,
      CompositeAlgorithm compositeAlgorithm,
      double altitude,
      boolean pseudoCappi) {
    this.moment = moment;
    this.blur = blur;
    this.shadow = shadow;
    this.compositeAlgorithm = compositeAlgorithm;
    this.altitude = altitude;
    this.pseudoCappi = pseudoCappi;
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
   * @return The value of the {@code altitude} attribute
   */
  @JsonProperty("altitude")
  @Override
  public double getAltitude() {
    return altitude;
  }

  /**
   * @return The value of the {@code pseudoCappi} attribute
   */
  @JsonProperty("pseudoCappi")
  @Override
  public boolean getPseudoCappi() {
    return pseudoCappi;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getMoment() moment} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withMoment(MomentLabel value) {
    if (this.moment == value) return this;
    MomentLabel newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) return this;
    return new ImmutableCappiOptions(
        newValue,
        this.blur,
        this.shadow,
        this.compositeAlgorithm,
        this.altitude,
        this.pseudoCappi);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getBlur() blur} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for blur
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withBlur(double value) {
    if (Double.doubleToLongBits(this.blur) == Double.doubleToLongBits(value)) return this;
    return new ImmutableCappiOptions(this.moment, value, this.shadow, this.compositeAlgorithm, this.altitude, this.pseudoCappi);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getShadow() shadow} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shadow
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withShadow(boolean value) {
    if (this.shadow == value) return this;
    return new ImmutableCappiOptions(this.moment, this.blur, value, this.compositeAlgorithm, this.altitude, this.pseudoCappi);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compositeAlgorithm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withCompositeAlgorithm(CompositeAlgorithm value) {
    if (this.compositeAlgorithm == value) return this;
    CompositeAlgorithm newValue = Objects.requireNonNull(value, "compositeAlgorithm");
    if (Objects.equals(this.compositeAlgorithm, newValue)) return this;
    return new ImmutableCappiOptions(this.moment, this.blur, this.shadow, newValue, this.altitude, this.pseudoCappi);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getAltitude() altitude} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for altitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withAltitude(double value) {
    if (Double.doubleToLongBits(this.altitude) == Double.doubleToLongBits(value)) return this;
    return new ImmutableCappiOptions(this.moment, this.blur, this.shadow, this.compositeAlgorithm, value, this.pseudoCappi);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CappiOptions#getPseudoCappi() pseudoCappi} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pseudoCappi
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCappiOptions withPseudoCappi(boolean value) {
    if (this.pseudoCappi == value) return this;
    return new ImmutableCappiOptions(this.moment, this.blur, this.shadow, this.compositeAlgorithm, this.altitude, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCappiOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCappiOptions
        && equalTo((ImmutableCappiOptions) another);
  }

  private boolean equalTo(ImmutableCappiOptions another) {
    return moment.equals(another.moment)
        && Double.doubleToLongBits(blur) == Double.doubleToLongBits(another.blur)
        && shadow == another.shadow
        && compositeAlgorithm.equals(another.compositeAlgorithm)
        && Double.doubleToLongBits(altitude) == Double.doubleToLongBits(another.altitude)
        && pseudoCappi == another.pseudoCappi;
  }

  /**
   * Computes a hash code from attributes: {@code moment}, {@code blur}, {@code shadow}, {@code compositeAlgorithm}, {@code altitude}, {@code pseudoCappi}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + Doubles.hashCode(blur);
    h += (h << 5) + Booleans.hashCode(shadow);
    h += (h << 5) + compositeAlgorithm.hashCode();
    h += (h << 5) + Doubles.hashCode(altitude);
    h += (h << 5) + Booleans.hashCode(pseudoCappi);
    return h;
  }

  /**
   * Prints the immutable value {@code CappiOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CappiOptions")
        .omitNullValues()
        .add("moment", moment)
        .add("blur", blur)
        .add("shadow", shadow)
        .add("compositeAlgorithm", compositeAlgorithm)
        .add("altitude", altitude)
        .add("pseudoCappi", pseudoCappi)
        .toString();
  }

  /**
   * Creates a builder for {@link ImmutableCappiOptions ImmutableCappiOptions}.
   * <pre>
   * ImmutableCappiOptions.builder()
   *    .moment(com.landetia.fire.shared.dto.MomentLabel) // required {@link CappiOptions#getMoment() moment}
   *    .blur(double) // required {@link CappiOptions#getBlur() blur}
   *    .shadow(boolean) // required {@link CappiOptions#getShadow() shadow}
   *    .compositeAlgorithm(com.landetia.fire.shared.composites.CompositeAlgorithm) // required {@link CappiOptions#getCompositeAlgorithm() compositeAlgorithm}
   *    .altitude(double) // required {@link CappiOptions#getAltitude() altitude}
   *    .pseudoCappi(boolean) // required {@link CappiOptions#getPseudoCappi() pseudoCappi}
   *    .build();
   * </pre>
   * @return A new ImmutableCappiOptions builder
   */
  public static ImmutableCappiOptions.Builder builder() {
    return new ImmutableCappiOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCappiOptions ImmutableCappiOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CappiOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MOMENT = 0x1L;
    private static final long INIT_BIT_BLUR = 0x2L;
    private static final long INIT_BIT_SHADOW = 0x4L;
    private static final long INIT_BIT_COMPOSITE_ALGORITHM = 0x8L;
    private static final long INIT_BIT_ALTITUDE = 0x10L;
    private static final long INIT_BIT_PSEUDO_CAPPI = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable MomentLabel moment;
    private double blur;
    private boolean shadow;
    private @Nullable CompositeAlgorithm compositeAlgorithm;
    private double altitude;
    private boolean pseudoCappi;

    private Builder() {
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

    /**
     * Fill a builder with attribute values from the provided {@code CappiOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CappiOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof LiveRasterOptions) {
        LiveRasterOptions instance = (LiveRasterOptions) object;
        blur(instance.getBlur());
        shadow(instance.getShadow());
        compositeAlgorithm(instance.getCompositeAlgorithm());
        moment(instance.getMoment());
      }
      if (object instanceof CappiOptions) {
        CappiOptions instance = (CappiOptions) object;
        altitude(instance.getAltitude());
        pseudoCappi(instance.getPseudoCappi());
      }
    }

    /**
     * Initializes the value for the {@link CappiOptions#getMoment() moment} attribute.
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
     * Initializes the value for the {@link CappiOptions#getBlur() blur} attribute.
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
     * Initializes the value for the {@link CappiOptions#getShadow() shadow} attribute.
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
     * Initializes the value for the {@link CappiOptions#getCompositeAlgorithm() compositeAlgorithm} attribute.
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
     * Initializes the value for the {@link CappiOptions#getAltitude() altitude} attribute.
     * @param altitude The value for altitude 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("altitude")
    @CanIgnoreReturnValue 
    public final Builder altitude(double altitude) {
      this.altitude = altitude;
      initBits &= ~INIT_BIT_ALTITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link CappiOptions#getPseudoCappi() pseudoCappi} attribute.
     * @param pseudoCappi The value for pseudoCappi 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("pseudoCappi")
    @CanIgnoreReturnValue 
    public final Builder pseudoCappi(boolean pseudoCappi) {
      this.pseudoCappi = pseudoCappi;
      initBits &= ~INIT_BIT_PSEUDO_CAPPI;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCappiOptions ImmutableCappiOptions}.
     * @return An immutable instance of CappiOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCappiOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCappiOptions(moment, blur, shadow, compositeAlgorithm, altitude, pseudoCappi);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_BLUR) != 0) attributes.add("blur");
      if ((initBits & INIT_BIT_SHADOW) != 0) attributes.add("shadow");
      if ((initBits & INIT_BIT_COMPOSITE_ALGORITHM) != 0) attributes.add("compositeAlgorithm");
      if ((initBits & INIT_BIT_ALTITUDE) != 0) attributes.add("altitude");
      if ((initBits & INIT_BIT_PSEUDO_CAPPI) != 0) attributes.add("pseudoCappi");
      return "Cannot build CappiOptions, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "CappiOptions", generator = "Immutables")
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements CappiOptions {
    @Nullable MomentLabel moment;
    double blur;
    boolean blurIsSet;
    boolean shadow;
    boolean shadowIsSet;
    @Nullable CompositeAlgorithm compositeAlgorithm;
    double altitude;
    boolean altitudeIsSet;
    boolean pseudoCappi;
    boolean pseudoCappiIsSet;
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
    @JsonProperty("altitude")
    public void setAltitude(double altitude) {
      this.altitude = altitude;
      this.altitudeIsSet = true;
    }
    @JsonProperty("pseudoCappi")
    public void setPseudoCappi(boolean pseudoCappi) {
      this.pseudoCappi = pseudoCappi;
      this.pseudoCappiIsSet = true;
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
    public double getAltitude() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getPseudoCappi() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCappiOptions fromJson(Json json) {
    Builder builder = ImmutableCappiOptions.builder();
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
    if (json.altitudeIsSet) {
      builder.altitude(json.altitude);
    }
    if (json.pseudoCappiIsSet) {
      builder.pseudoCappi(json.pseudoCappi);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CappiOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CappiOptions instance
   */
  public static ImmutableCappiOptions copyOf(CappiOptions instance) {
    if (instance instanceof ImmutableCappiOptions) {
      return (ImmutableCappiOptions) instance;
    }
    return ImmutableCappiOptions.builder()
        .from(instance)
        .build();
  }
}
